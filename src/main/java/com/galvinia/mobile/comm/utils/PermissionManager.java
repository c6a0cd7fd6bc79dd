/*
 * Records runtime permission outcomes in AppPreferences, using the permission name as the key and
 * a PermissionState name as the value. requestPermissions checks these records first: a stored
 * rejection leads to a dialog pointing to the app's settings screen instead of a system request.
 * The activity must forward the system result to onRequestPermissionsResult, which stores each
 * outcome and calls PermissionCallback. hasPermissions marks granted permissions as RESOLVE, which
 * replaces any earlier rejection. For location, the settings dialog is shown at most once an hour,
 * measured from a timestamp saved when the user cancels it.
 */
package com.galvinia.mobile.comm.utils;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AlertDialog;

import com.galvinia.mobile.JJRWAApplication;

import java.util.HashMap;

public class PermissionManager {


    /**
     * Stored in preferences by name(), for example "REJECT", and read back with valueOf.
     */
    public enum PermissionState{
        NONE,REJECT,RESOLVE
    }

    private static PermissionManager instance;
    /**
     * Holds the most recent dialog, so showing a new one first dismisses a visible old one.
     */
    private AlertDialog rationaleDialog;

    private PermissionManager(){
        // Chinese labels used in the settings dialog message; a permission missing from this map
        // is formatted as "null".
        this.permissionLabels = new HashMap<String,String>(){
            {
                put("android.permission.READ_PHONE_STATE","获取手机状态");
                put("android.permission.ACCESS_COARSE_LOCATION","定位");
                put("android.permission.ACCESS_FINE_LOCATION","定位");
                put("android.permission.CAMERA","相机");
                put("android.permission.WRITE_EXTERNAL_STORAGE","写入外储存");
                put("android.permission.READ_EXTERNAL_STORAGE","读取外储存");
                put("android.permission.WRITE_CALENDAR","写入日程");
                put("android.permission.READ_CALENDAR","读取日程");
                put("android.permission.SYSTEM_ALERT_WINDOW","显示提示信息");
            }
        };

        this.prefs = AppPreferences.getInstance(
                JJRWAApplication.getInstance());
    }

    private AppPreferences prefs;

    public static PermissionManager getInstance(){
        if (instance == null){
            synchronized (PermissionManager.class){
                instance = new PermissionManager();
            }
        }

        return instance;
    }

    public HashMap<String,String> permissionLabels;

    /**
     * Returns the first permission, in argument order, whose stored state is REJECT. Keys never
     * stored read as "" and are skipped, and a stored value that is not an enum name makes valueOf
     * throw IllegalArgumentException.
     */
    private String findRejectedPermission(String... perms){
        for (String perm : perms) {
            String stateValue = prefs.getValue(perm,String.class);
            if (ListUtils.isNotEmpty(stateValue) && PermissionState.valueOf(stateValue) == PermissionState.REJECT){
                return perm;
            }
        }
        return null;
    }

    @TargetApi(Build.VERSION_CODES.M)
    public void requestPermissions(int requestCode, Activity activity, String... perms){
        String rejectedPermission = findRejectedPermission(perms);
        // A single stored rejection stops the whole request, so no permission in perms is asked
        // from the system.
        if (rejectedPermission != null){
            boolean isLocationPermission = false;
            if (rejectedPermission.equals(Manifest.permission.ACCESS_COARSE_LOCATION) || rejectedPermission.equals(Manifest.permission.ACCESS_FINE_LOCATION)){
                isLocationPermission = true;
            }

            if (isLocationPermission){
                //每隔一小时弹一次
                Long lastRejectTime = prefs.getValue("loc_permission_last_reject_time",long.class);
                if (System.currentTimeMillis() - lastRejectTime < 60 * 60 * 1000) return;
            }

            showSettingsDialog(activity,String.format(
                    "%s权限已被您拒绝,将无法使用本功能,若要使用,请设置打开权限",permissionLabels.get(rejectedPermission)), isLocationPermission);
            return;
        }

        // The outcome arrives in the activity's result callback, which should pass it on to
        // onRequestPermissionsResult.
        ActivityCompat.requestPermissions(activity, perms,requestCode);
    }


    public void onRequestPermissionsResult(Context context, int requestCode, String[] permissions,
                                           int[] grantResults, PermissionCallback callback) {
        // index pairs each result with permissions[index], so both arrays must have the same
        // length.
        int index=0;
        for (int grantResult : grantResults) {
            // A stored REJECT makes the next requestPermissions show the settings dialog instead
            // of asking the system again.
            PermissionState state =  grantResult == PackageManager.PERMISSION_DENIED ? PermissionState.REJECT : PermissionState.RESOLVE;
            prefs.putValue(permissions[index],state.name());
            index++;
        }

        // An empty result array, as from an interrupted request, counts as not granted.
        boolean allGranted = grantResults.length > 0;
        for (int grantResult : grantResults) {
            if (grantResult != PackageManager.PERMISSION_GRANTED) {
                allGranted = false;
                break;
            }
        }

        if (allGranted) {
            callback.onGranted(requestCode);
        } else {
            // The context must be an Activity. A denial counts as permanent when the system gives
            // no rationale for at least one of the denied permissions.
            boolean permanentlyDenied = false;
            for (int i = 0; i < grantResults.length; i++) {
                if (grantResults[i] != PackageManager.PERMISSION_GRANTED
                        && !ActivityCompat.shouldShowRequestPermissionRationale((Activity) context, permissions[i])) {
                    permanentlyDenied = true;
                    break;
                }
            }
            if (permanentlyDenied) {
                callback.onPermanentlyDenied(requestCode);
            } else {
                callback.onDenied(requestCode);
            }
        }
    }



    /**
     * Both buttons dismiss the dialog. The positive button opens this app's system settings page,
     * and the negative button records the cancel time for location permissions only.
     */
    public void showSettingsDialog(Context context, String message,boolean isLocationPermission) {
        if (rationaleDialog != null && rationaleDialog.isShowing())
            rationaleDialog.dismiss();

        rationaleDialog = new AlertDialog.Builder(context)
                .setTitle("提示")
                .setMessage(message)
                .setPositiveButton("去设置", (dialog, which) -> {
                    dialog.dismiss();
                    Intent intent = new Intent(
                            Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                            Uri.parse("package:" + context.getPackageName()));
                    // The context is cast to Activity, so callers must pass an Activity.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    ((Activity) context).startActivity(intent);
                })
                .setNegativeButton("取消", (dialog, which) -> {
                    if (isLocationPermission){
                        // This timestamp is what requestPermissions compares against for its
                        // one-hour wait.
                        prefs.putValue("loc_permission_last_reject_time",System.currentTimeMillis());
                    }
                    dialog.dismiss();
                }).create();

        rationaleDialog.show();
    }

    /** Check whether a rationale should be shown for every permission in the set. */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public boolean shouldShowRationale(Activity activity, String... perms) {
        for (String perm : perms) {
            // An empty perms array returns true, and a single permission without a rationale
            // returns false.
            boolean shouldShowRationale = (ActivityCompat.shouldShowRequestPermissionRationale(activity,  perm));
            if (!shouldShowRationale) {
                return false;
            }
        }

        return true;
    }


    /** Check if the calling context has a set of permissions. */
    @TargetApi(Build.VERSION_CODES.M)
    public boolean hasPermissions(Context context, String... perms) {
        for (String perm : perms) {
            // Granted permissions are marked RESOLVE as they are checked; the loop stops at the
            // first missing one, so later permissions keep their old state.
            boolean hasPerm = (android.support.v4.content.ContextCompat.checkSelfPermission(context, perm) ==
                    PackageManager.PERMISSION_GRANTED);
            if (!hasPerm) {
                return false;
            }else{
                prefs.putValue(perm,PermissionState.RESOLVE.name());
            }
        }

        return true;
    }







    /**
     * onGranted when every permission was granted; onPermanentlyDenied when some denied permission
     * gets no rationale; onDenied otherwise.
     */
    public interface PermissionCallback {

        void onGranted(int requestCode);

        void onDenied(int requestCode);

        void onPermanentlyDenied(int requestCode);
    }


}
