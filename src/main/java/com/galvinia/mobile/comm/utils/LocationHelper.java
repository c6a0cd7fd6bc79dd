/*
 * Finds the device position on a background thread and hands it to a listener on the main thread.
 * startLocation captures the current listener, runs locate on a new thread, and posts the result
 * through a main-looper Handler. locate takes the newest last-known fix across the enabled
 * providers and writes its coordinates to AppPreferences. It then asks the Geocoder for one
 * address to fill the place fields. The single instance keeps the application context, and every
 * caller of getInstance shares its one listener slot.
 */
package com.galvinia.mobile.comm.utils;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.content.ContextCompat;

import java.io.IOException;
import java.util.List;
import java.util.Locale;

/**
 * The device's last known location from LocationManager, with its address when the geocoder
 * can resolve it. A found position is stored as "latitude" / "longitude" in AppPreferences.
 */
public class LocationHelper {

    /**
     * Created on the first getInstance call under the class lock; later calls return this same
     * object.
     */
    private static LocationHelper instance;

    private final Context context;
    /**
     * One slot: a second setOnLocationListener replaces the first, and startLocation reads it only
     * once, when called.
     */
    private OnLocationListener listener;

    public interface OnLocationListener {
        /**
         * Called on the main thread once per startLocation. Without a position the latitude and
         * longitude are 0 and the address parts null.
         */
        void onLocation(LocationInfo location);
    }

    /**
     * Written directly by locate. The fields stay 0 or null when there is no fix or the geocoder
     * returns nothing.
     */
    public static class LocationInfo {
        private double latitude;
        private double longitude;
        private String country;
        private String province;
        private String city;
        private String district;
        private String address;

        public double getLatitude() {
            return latitude;
        }

        public double getLongitude() {
            return longitude;
        }

        public String getCountry() {
            return country;
        }

        public String getProvince() {
            return province;
        }

        public String getCity() {
            return city;
        }

        public String getDistrict() {
            return district;
        }

        public String getAddress() {
            return address;
        }
    }

    private LocationHelper(Context context) {
        // The application context is kept, so this process-wide instance holds no Activity.
        this.context = context.getApplicationContext();
    }

    /**
     * Only the context of the first call is used; later arguments are ignored.
     */
    public static synchronized LocationHelper getInstance(Context context) {
        if (instance == null) {
            instance = new LocationHelper(context);
        }
        return instance;
    }

    public void setOnLocationListener(OnLocationListener listener) {
        this.listener = listener;
    }

    /**
     * Looks the location up off the main thread and reports it to the listener set now.
     */
    public void startLocation() {
        // Copied into a final local, so a listener set after this call does not receive this
        // result.
        final OnLocationListener target = listener;
        // A main-looper Handler makes the callback run on the UI thread, although locate runs on
        // the worker thread.
        final Handler mainHandler = new Handler(Looper.getMainLooper());
        // A new thread is started on each call, because the geocoder lookup blocks.
        new Thread(() -> {
            final LocationInfo info = locate();
            // Without a listener the lookup still runs, so the preferences are still updated.
            if (target != null) {
                mainHandler.post(() -> target.onLocation(info));
            }
        }).start();
    }

    private LocationInfo locate() {
        LocationInfo info = new LocationInfo();
        Location location = getLastKnownLocation();
        // With no fix, info stays at 0,0 and nothing is written, so the previously stored position
        // remains.
        if (location == null) {
            return info;
        }
        info.latitude = location.getLatitude();
        info.longitude = location.getLongitude();
        AppPreferences preferences = AppPreferences.getInstance(context);
        // Stored as text through String.valueOf, for example 31.23 becomes "31.23".
        preferences.putValue("latitude", String.valueOf(info.latitude));
        preferences.putValue("longitude", String.valueOf(info.longitude));

        // When no geocoder service is present, only the coordinates are returned.
        if (Geocoder.isPresent()) {
            try {
                // Asks for at most one result for these coordinates.
                List<Address> addresses = new Geocoder(context, Locale.getDefault())
                        .getFromLocation(info.latitude, info.longitude, 1);
                if (addresses != null && !addresses.isEmpty()) {
                    Address address = addresses.get(0);
                    info.country = address.getCountryName();
                    info.province = address.getAdminArea();
                    info.city = address.getLocality();
                    info.district = address.getSubLocality();
                    info.address = address.getMaxAddressLineIndex() >= 0 ? address.getAddressLine(0) : null;
                }
            } catch (IOException | IllegalArgumentException e) {
                // A failed lookup keeps the coordinates and leaves every address part null.
                e.printStackTrace();
            }
        }
        return info;
    }

    /**
     * The newest fix among the enabled providers, or null without one or without the location
     * permission.
     */
    private Location getLastKnownLocation() {
        // Either fine or coarse permission is enough; null is returned only when both are missing.
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return null;
        }
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (manager == null) {
            return null;
        }
        Location best = null;
        try {
            // getProviders(true) lists only the enabled providers.
            for (String provider : manager.getProviders(true)) {
                Location location = manager.getLastKnownLocation(provider);
                // The newest fix wins by its time: a gps fix at 1000 and a network fix at 1500
                // leaves the network one.
                if (location != null && (best == null || location.getTime() > best.getTime())) {
                    best = location;
                }
            }
        } catch (SecurityException e) {
            // A SecurityException ends the loop early, and the best fix found so far is still
            // returned.
            e.printStackTrace();
        }
        return best;
    }
}
