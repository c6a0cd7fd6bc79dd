package com.dalvoro.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.Environment;

import java.io.File;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Facts about the installed app and the device storage.
 */
public class UtilEnvironment {

    private final Context context;

    /**
     * Uses the running application as the context.
     */
    public UtilEnvironment() {
        this(currentApplication());
    }

    public UtilEnvironment(Context context) {
        this.context = context;
    }

    /**
     * The primary shared storage directory.
     */
    public static File getExternalStorageDirectory() {
        return Environment.getExternalStorageDirectory();
    }

    /**
     * The versionName of the app, e.g. "1.2.0"; "" when it cannot be read.
     */
    public String getCurrentVersionName() {
        PackageInfo info = getPackageInfo(0);
        return info == null || info.versionName == null ? "" : info.versionName;
    }

    /**
     * The versionName behind prefix, e.g. "v1.2.0" for prefix "v".
     */
    public String getCurrentVersionName(String prefix) {
        return prefix + getCurrentVersionName();
    }

    /**
     * The versionCode of the app; 0 when it cannot be read.
     */
    @SuppressWarnings("deprecation")
    public int getCurrentVersionCode() {
        PackageInfo info = getPackageInfo(0);
        return info == null ? 0 : info.versionCode;
    }

    /**
     * SHA-1 of the app's first signing certificate as upper-case hex pairs joined by ':'; "" when
     * the app has no readable signature.
     */
    @SuppressWarnings("deprecation")
    public String getAPKSignatureSHA1() {
        PackageInfo info = getPackageInfo(PackageManager.GET_SIGNATURES);
        Signature[] signatures = info == null ? null : info.signatures;
        if (signatures == null || signatures.length == 0) {
            return "";
        }
        try {
            byte[] digest = MessageDigest.getInstance("SHA1").digest(signatures[0].toByteArray());
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                if (hex.length() > 0) {
                    hex.append(':');
                }
                hex.append(String.format("%02X", b & 0xFF));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            return "";
        }
    }

    private PackageInfo getPackageInfo(int flags) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), flags);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    private static Context currentApplication() {
        try {
            return (Context) Class.forName("android.app.ActivityThread")
                    .getMethod("currentApplication").invoke(null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("No running application", e);
        }
    }
}
