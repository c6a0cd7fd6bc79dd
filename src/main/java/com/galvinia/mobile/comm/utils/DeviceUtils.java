/*
 * Works out the app's distribution channel and device identity and gathers a DeviceInfo snapshot
 * for the client. The channel comes from manifest metadata. The device id is an MD5-based UUID
 * built from build properties, or a random one, and is kept in preferences under "deviceId".
 * syncDeviceIdWithFile reconciles that stored id with a config file, and the file's value wins
 * once the file exists. collectDeviceInfo reuses getChannel. Several methods read package data
 * through the application singleton rather than a passed Context.
 */
package com.galvinia.mobile.comm.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory;
import com.galvinia.mobile.JJRWAApplication;
import com.galvinia.mobile.entity.DeviceInfo;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.security.MessageDigest;
import java.util.UUID;

public class DeviceUtils {
    /**
     * Each channel carries a numeric code, and it is the code, not the name, that ends up in
     * DeviceInfo.channel.
     */
    public enum MarketChannel{
         TEST(0),
         PRODUCTION(1),
         QQ(2),
         WANDOUJIA(3),
         HUAWEI(4),
         MEIZU(5),
         XIAOMI(6),
         OPPO(7),
         VIVO(8),
         BAIDU(9),
         QIHU(10),
         SAMSUNG(11);
         int code;

        MarketChannel(int code) {
            this.code = code;
        }
        /**
         * Matching is exact and case-sensitive, and any unlisted name falls back to PRODUCTION, so
         * "huawei" or "1" both give PRODUCTION.
         */
        public static MarketChannel fromName(String name){
             switch (name){
                  case "PRODUCTION":return PRODUCTION;
                  case "TEST":return TEST;
                  case "QQ":return QQ;
                  case "WANDOUJIA":return WANDOUJIA;
                  case "HUAWEI":return HUAWEI;
                  case "MEIZU":return MEIZU;
                  case "XIAOMI":return XIAOMI;
                  case "OPPO":return OPPO;
                  case "VIVO":return VIVO;
                  case "BAIDU":return BAIDU;
                  case "QIHU":return QIHU;
                  case "SAMSUNG":return SAMSUNG;
                  default:
                       return PRODUCTION;
             }
        }

        public int getCode() {
            return code;
        }
    }
    /**
     * Starts from PRODUCTION, so a failed package lookup still yields a usable channel.
     */
    public static MarketChannel getChannel(Context context){
        MarketChannel channel = MarketChannel.PRODUCTION;
        try {
            ApplicationInfo appInfo = context.getPackageManager().getApplicationInfo(context.getPackageName(),
                    PackageManager.GET_META_DATA);
            // The fallback passed to getString is "1", the PRODUCTION code, which is not a listed
            // name; fromName then takes its default branch, so a missing key also ends as
            // PRODUCTION.
            String channelName = appInfo.metaData.getString("UMENG_CHANNEL", String.valueOf(MarketChannel.PRODUCTION.getCode()));
            channel = MarketChannel.fromName(channelName);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return channel;
    }
    
    /**
     * The same build properties always hash to the same UUID, so the id survives reinstalls on one
     * device; the random branch is the only source of variation.
     */
    public static String buildDeviceUuid(){

        String m_szDevIDShort = Build.BOARD +
                Build.BRAND +
                Build.CPU_ABI +
                Build.DEVICE +
                Build.DISPLAY +
                Build.HOST +
                Build.ID +
                Build.MANUFACTURER +
                Build.MODEL +
                Build.PRODUCT +
                Build.TAGS +
                Build.TYPE+
                Build.USER;
        // Removing every "unknown" substring drops properties the platform could not report; if
        // nothing is left, the hash is skipped and a random UUID is returned.
        m_szDevIDShort = m_szDevIDShort.replaceAll("unknown","");
        if(m_szDevIDShort.length()>=1){
            MessageDigest hash = null;
            try {
                hash = MessageDigest.getInstance("MD5");
                hash.update(m_szDevIDShort.getBytes());
                byte[] hex = hash.digest();

                // Worked example: a digest byte 0xA7 becomes 0x07 and then 0x37 at index 6, and
                // 0xD5 becomes 0x15 and then 0x95 at index 8, giving the version and variant bits
                // of a name-based UUID.
                hex[6] &= 0x0F;  /* clear version        */
                hex[6] |= 0x30;  /* set to version 3     */
                hex[8] &= 0x3F;  /* clear variant        */
                hex[8] |= 0x80;  /* set to IETF variant  */
                long mostSigBits = 0;
                long leastSigBits = 0;

                // Bytes are packed big-endian, eight per long; the & 0xff stops sign extension,
                // since without it byte 0x95 (-107) would set all the upper bits.
                for (int i = 0; i < 8; i++)
                    mostSigBits = (mostSigBits << 8) | (hex[i] & 0xff);
                for (int i = 8; i < 16; i++)
                    leastSigBits = (leastSigBits << 8) | (hex[i] & 0xff);
                UUID uuid =  new UUID(mostSigBits, leastSigBits);
                return  uuid.toString();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Reached when the property string is empty or hashing throws; the value differs on every
        // call, which is why getOrCreateDeviceId stores its result.
        UUID uuid = UUID.randomUUID();
        return uuid.toString();
    }
    
    
    /**
     * Builds a fresh DeviceInfo on each call; version data comes from the application singleton,
     * while screen size and preferences come from mContext.
     */
    public static DeviceInfo collectDeviceInfo(Context mContext) {
        DeviceInfo device = new DeviceInfo();
        // 获取应用程序版本信息
        PackageInfo pi = null;
        try {
            pi = JJRWAApplication.getInstance().getPackageManager().getPackageInfo(JJRWAApplication.getInstance().getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // If the package lookup failed, appVersion and appVersionCode keep their DeviceInfo
        // defaults.
        if (pi != null) {
            device.appVersion = pi.versionName;
            device.appVersionCode = pi.versionCode;
        }

        device.osVersion = Build.VERSION.RELEASE;
        // Sends the numeric channel code as text, for example HUAWEI becomes "4".
        device.channel = String.valueOf(getChannel(mContext).getCode());
        device.deviceBrand = Build.BRAND;


        device.deviceToken = PushServiceFactory.getCloudPushService().getUTDeviceId();
        device.deviceModel = android.os.Build.MODEL;
        // Both sizes are in pixels, from the current resources' display metrics.
        device.width = mContext.getResources().getDisplayMetrics().widthPixels;
        device.height = mContext.getResources().getDisplayMetrics().heightPixels;
        device.platform = 1;
        AppPreferences preferences = AppPreferences.getInstance(mContext);
        // Location is not measured here; it is whatever strings were saved earlier under
        // "latitude" and "longitude".
        device.latitude=preferences.getValue("latitude",java.lang.String.class);
        device.longitude=preferences.getValue("longitude",java.lang.String.class);
        return device;
    }

    /**
     * Synchronized so that concurrent first calls cannot each build and store a different id when
     * the random fallback is taken.
     */
    public static synchronized String getOrCreateDeviceId(){
        AppPreferences preferences = AppPreferences.getInstance(JJRWAApplication.getInstance());
        String deviceId = preferences.getValue("deviceId", String.class);
        // A new id is built and stored only when the stored value is judged empty; later calls
        // return the stored one.
        if(!ListUtils.isNotEmpty(deviceId)){
            deviceId = buildDeviceUuid();
            preferences.putValue("deviceId",deviceId);
        }
        return deviceId;
    }
    /**
     * Returns 0 when the package lookup fails, so callers can treat 0 as "unknown".
     */
    public static int getAppVersionCode() {
        PackageManager packageManager = JJRWAApplication.getInstance().getPackageManager();
        PackageInfo packInfo = null;
        try {
            packInfo = packageManager.getPackageInfo(JJRWAApplication.getInstance().getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return 0;
        }
        return packInfo.versionCode;
    }

    /**
     * 将设备id与配置文件同步，文件已存在时以文件中的id为准并返回true，否则写入文件并返回false
     */
    public static boolean syncDeviceIdWithFile() {
        // Writes whatever id the preferences hold at that moment, so running getOrCreateDeviceId
        // first makes that id the one that gets persisted.
        AppPreferences preferences = AppPreferences.getInstance(JJRWAApplication.getInstance());
        String path = AppPaths.getInstance(JJRWAApplication.getInstance()).getPath(AppPaths.PathType.STORAGE_CONFIG);
        File file = new File(path);
        if(file.exists()){
            try {
                String fileDeviceId = IoUtils.readString(new FileInputStream(file));
                String pDeviceId = preferences.getValue("deviceId",java.lang.String.class);
                // The file copy overwrites a differing preference value, keeping the id stable
                // even if preferences were cleared.
                if(!fileDeviceId.equals(pDeviceId)){
                    preferences.putValue("deviceId",fileDeviceId);
                }
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }
            // True is returned even when opening the file failed and the preferences were left
            // untouched.
            return true;
        }
        IoUtils.writeToFile(preferences.getValue("deviceId",java.lang.String.class),file.getAbsolutePath());
        if(file.exists()){
            // The file is marked read-only after the first write, so later runs only read it.
            file.setReadOnly();
        }
        return false;
    }
}
