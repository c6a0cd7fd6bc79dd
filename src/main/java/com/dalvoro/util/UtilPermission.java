/*
 * Checks and asks for Android runtime permissions on behalf of one Activity, with every request
 * issued under request code 1. The single-permission helpers return true when the permission is
 * already held; otherwise they start the system dialog and return false. requestPermissions stores
 * a PermissionResult listener and then either reports at once or starts a dialog. The Activity
 * must forward its own onRequestPermissionsResult to this object, which reduces the raw grant
 * array to one granted-or-denied verdict for the stored listener. Because the listener field is
 * shared, a dialog started by a single-permission helper is reported to whatever listener
 * requestPermissions last stored.
 */
package com.dalvoro.util;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v4.content.ContextCompat;

public class UtilPermission {

    /**
     * Activity used both for the permission checks and as the host of the system dialog; set once
     * by the constructor.
     */
    Activity mActivity;

    /**
     * Listener kept from the latest requestPermissions call; it stays null until that method runs,
     * and each branch of onRequestPermissionsResult checks for null before using it.
     */
    PermissionResult permissionResult;

    public UtilPermission(Activity activity) {
        mActivity = activity;
    }


    /**
     * Reduces the per-permission outcome to one verdict: granted only if the array is non-empty
     * and every entry is PERMISSION_GRANTED. For example, {GRANTED, DENIED} stops at the second
     * entry and reports PERMISSION_DENIED, and an empty array from a cancelled dialog also reports
     * PERMISSION_DENIED.
     */
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        // Only code 1 is handled, matching the code every request in this class uses; any other
        // code is ignored and no listener is called.
        switch (requestCode) {
            case 1:
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0) {
                    for (int grantResult : grantResults) {
                        if (grantResult != PackageManager.PERMISSION_GRANTED) {
                            if (permissionResult != null) {
                                permissionResult.permissionsResult(PackageManager.PERMISSION_DENIED, permissions, grantResults);
                            }
                            return;
                        }
                    }

                    // permission was granted
                    if (permissionResult != null) {
                        permissionResult.permissionsResult(PackageManager.PERMISSION_GRANTED, permissions, grantResults);
                    }
                    return;
                }
                // permission denied
                if (permissionResult != null) {
                    permissionResult.permissionsResult(PackageManager.PERMISSION_DENIED, permissions, grantResults);
                }
                return;
        }
    }

    /**
     * Returns true right away if CAMERA is held; otherwise it starts the request dialog and
     * returns false, so the caller learns the outcome only through onRequestPermissionsResult.
     * Whatever shouldShowRequestPermissionRationale returns, the same request is made.
     */
    public boolean requestCamera() {
        if (ContextCompat.checkSelfPermission(mActivity, Manifest.permission.CAMERA)
                == PackageManager.PERMISSION_GRANTED) {
            return true;
        } else {
            if (android.support.v4.app.ActivityCompat.shouldShowRequestPermissionRationale(mActivity,
                    Manifest.permission.CAMERA)) {
                android.support.v4.app.ActivityCompat.requestPermissions(mActivity, new String[]{Manifest.permission.CAMERA},
                        1);
            } else {
                android.support.v4.app.ActivityCompat.requestPermissions(mActivity, new String[]{Manifest.permission.CAMERA},
                        1);
            }
            return false;
        }
    }

    /**
     * Same check-then-request pattern as requestCamera, for READ_CONTACTS.
     */
    public boolean requestContact() {
        if (ContextCompat.checkSelfPermission(mActivity, Manifest.permission.READ_CONTACTS)
                == PackageManager.PERMISSION_GRANTED) {
            return true;
        } else {

            if (android.support.v4.app.ActivityCompat.shouldShowRequestPermissionRationale(mActivity,
                    Manifest.permission.READ_CONTACTS)) {
                android.support.v4.app.ActivityCompat.requestPermissions(mActivity, new String[]{Manifest.permission.READ_CONTACTS},
                        1);
            } else {
                android.support.v4.app.ActivityCompat.requestPermissions(mActivity, new String[]{Manifest.permission.READ_CONTACTS},
                        1);
            }

            return false;
        }
    }


    /**
     * Same pattern, for INTERNET.
     */
    public boolean requestInternet() {
        if (ContextCompat.checkSelfPermission(mActivity, Manifest.permission.INTERNET)
                == PackageManager.PERMISSION_GRANTED) {
            return true;
        } else {

            if (android.support.v4.app.ActivityCompat.shouldShowRequestPermissionRationale(mActivity,
                    Manifest.permission.INTERNET)) {
                android.support.v4.app.ActivityCompat.requestPermissions(mActivity, new String[]{Manifest.permission.INTERNET},
                        1);
            } else {
                android.support.v4.app.ActivityCompat.requestPermissions(mActivity, new String[]{Manifest.permission.INTERNET},
                        1);
            }

            return false;
        }
    }


    /**
     * Same pattern, for ACCESS_COARSE_LOCATION only.
     */
    public boolean requestLocation() {
        if (ContextCompat.checkSelfPermission(mActivity, Manifest.permission.ACCESS_COARSE_LOCATION)
                == PackageManager.PERMISSION_GRANTED) {
            return true;
        } else {

            if (android.support.v4.app.ActivityCompat.shouldShowRequestPermissionRationale(mActivity,
                    Manifest.permission.ACCESS_COARSE_LOCATION)) {
                android.support.v4.app.ActivityCompat.requestPermissions(mActivity, new String[]{Manifest.permission.ACCESS_COARSE_LOCATION},
                        1);
            } else {
                android.support.v4.app.ActivityCompat.requestPermissions(mActivity, new String[]{Manifest.permission.ACCESS_COARSE_LOCATION},
                        1);
            }

            return false;
        }
    }


    /**
     * Checks each permission first and starts the dialog only if at least one is missing; the
     * dialog then asks for the whole array again, including those already held. When all are held,
     * the listener is called synchronously with PERMISSION_GRANTED and the checked results.
     */
    public void requestPermissions(String[] permissions, PermissionResult permissionResult) {

        // Stored before any dialog starts so that onRequestPermissionsResult can find it when the
        // system answers later.
        this.permissionResult = permissionResult;

        boolean isRequest = false;
        // Holds the checkSelfPermission results in the same order as permissions, so they can be
        // passed straight to the listener when nothing needs asking.
        int[] grantResults = new int[permissions.length];
        for (int i = 0; i < permissions.length; i++) {
            grantResults[i] = ContextCompat.checkSelfPermission(mActivity, permissions[i]);
            if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                isRequest = true;
            }
        }

        if (isRequest) {
            android.support.v4.app.ActivityCompat.requestPermissions(mActivity, permissions,
                    1);
        } else {
            // every permission is already granted
            this.permissionResult.permissionsResult(PackageManager.PERMISSION_GRANTED, permissions, grantResults);
        }

    }

    /**
     * Same pattern, for RECORD_AUDIO.
     */
    public boolean requestRecorder() {
        if (ContextCompat.checkSelfPermission(mActivity, Manifest.permission.RECORD_AUDIO)
                == PackageManager.PERMISSION_GRANTED) {
            return true;
        } else {

            if (android.support.v4.app.ActivityCompat.shouldShowRequestPermissionRationale(mActivity,
                    Manifest.permission.RECORD_AUDIO)) {
                android.support.v4.app.ActivityCompat.requestPermissions(mActivity, new String[]{Manifest.permission.RECORD_AUDIO},
                        1);
            } else {
                android.support.v4.app.ActivityCompat.requestPermissions(mActivity, new String[]{Manifest.permission.RECORD_AUDIO},
                        1);
            }
            return false;
        }
    }

    /**
     * Same pattern, for WRITE_EXTERNAL_STORAGE.
     */
    public boolean requestStore() {

        if (ContextCompat.checkSelfPermission(mActivity, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                == PackageManager.PERMISSION_GRANTED) {
            return true;
        } else {

            if (android.support.v4.app.ActivityCompat.shouldShowRequestPermissionRationale(mActivity,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                android.support.v4.app.ActivityCompat.requestPermissions(mActivity, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                        1);
            } else {
                android.support.v4.app.ActivityCompat.requestPermissions(mActivity, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                        1);
            }
            return false;
        }
    }

    /**
     * Receives res as PackageManager.PERMISSION_GRANTED or PERMISSION_DENIED, together with the
     * arrays the verdict was drawn from.
     */
    public interface PermissionResult {
        public void permissionsResult(int res, String[] permissions, int[] grantResults);
    }
}
