/*
 * Static helpers for unit conversion, string checks, file cleanup, device ids, connectivity
 * checks, log export and JSON list conversion. The display fields are process-wide state. setDisp
 * fills all of them, while setWH sets only the pixel size. The px/dp/sp helpers that take no
 * Context read density and scaledDensity from these fields, so setDisp must run first; otherwise
 * those helpers return 0, Infinity or NaN. setAppName must precede writeLogFile, which names its
 * file from logFileName. listToString and stringToList are inverses over a Mapper that turns each
 * element into a string.
 */
package com.galvinia.mobile.entity.widget.entity;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.DisplayMetrics;
import android.util.TypedValue;

import com.dalvoro.common.Mylog;
import com.dalvoro.prefs.text.Mapper;
import com.dalvoro.util.UtilMD5;
import com.dalvoro.util.UtilNotNull;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * 工具类
 */
public class Util {

    /**
     * Time of the last click that isClickFast accepted; rejected clicks do not move it.
     */
    private static long lastClickTime;

    /**
     * 屏幕宽度，像素单位
     */
    public static int widthPixels;
    /**
     * 屏幕高度，像素单位
     */
    public static int heightPixels;
    /**
     * 屏幕像素密度 (160的整数倍)
     */
    public static int densityDpi;
    /**
     * 逻辑密度，logical density of screen，非精确单位, 360*640 ==> density=2 , dpi=320
     */
    public static float density;
    /**
     * 字体缩放比例，默认为1.0f
     */
    public static float scaledDensity;
    /**
     * dPi 单位英寸内显示的像素点个数
     */
    public static float xDpi, yDpi;
    /**
     * 屏幕宽高,单位英寸
     */
    public static float widthInches, heightInches;
    /**
     * 屏幕对角线尺寸，单位英寸
     */
    public static float screenSizeInches;
    public enum ScreenSize {
        SMALL, NORMAL, LARGE, XLARGE, UNDEFINED
    }

    /**
     * Screen size in dp, derived in setDisp by dividing the pixel size by density.
     */
    public static float widthDp;
    public static float heightDp;

    /**
     * App Name
     */
    public static String appName;
    /**
     * Null until setAppName runs.
     */
    public static String logFileName;

    public static final String thapuMail = "thapu_email";
    public static final String thapuPass = "thapu_pass";
    public static final String thapuDest = "thapu_dest";

    /**
     * 当前屏幕尺寸
     */
    private static ScreenSize screenSize = null;
    /**
     * 当前屏幕密度
     */
    public enum ScreenDensity {
        /**
         * 120dpi
         */
        LDPI,
        /**
         * 160dpi
         */
        MDPI,
        /**
         * 240dpi
         */
        HDPI,
        /**
         * 320dpi
         */
        XHDPI,
        /**
         * 480dpi
         */
        XXHDPI,
        /**
         * TV use，213dpi
         */
        TV,
        /* 未知 */
        UNKNOWN,
        /**
         * 640dpi
         */
        XXXHDPI
    }
    /**
     * Null until setDisp runs; written only by setScreenDensity.
     */
    private static ScreenDensity screenDensity = null;

    /**
     * dpi转pix
     * @param dp：dp值
     * @return dpi pix
     */
    public static int dpToPx(int dp) {
        // Rounds to nearest by adding 0.5 before truncating: 5dp at density 1.5 gives 7.5 + 0.5 =
        // 8. density is 0 until setDisp runs, and every result is then 0.
        return (int) (dp * density + 0.5);
    }

    /**
     * dpi转pix
     */
    public static int dpToPx(Context context, int dp) {
        //  context:context是上下文
        //  dp:dp值
        //  TypedValue.COMPLEX_UNIT_DIP:就是把dp单位转化为px单位。
        //  getResources().getDisplayMetrics():屏幕像素密度参数。
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        // The cast truncates instead of rounding, so 5dp at density 1.5 gives 7 here but 8 from
        // dpToPx(int).
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, displayMetrics);
    }

    /**
     * pix转dpi
     */
    public static int pxToDp(Context context, int px) {
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        final float scale = displayMetrics.density;
        // Truncates: 7px at density 2 gives 3, not 3.5.
        return (int) (px / scale);
    }

    public static float pxTodp(float px) {
        // Before setDisp, density is 0, so this gives Infinity for non-zero px and NaN for 0.
        return px / density;
    }

    /**
     * sp转pix
     */
    public static int spToPx(int sp) {
        // Same rounding as dpToPx(int), but it uses the font scale, so the user's text size
        // setting changes the result.
        return (int) (sp * scaledDensity + 0.5);
    }

    /**
     * sp转pix
     */
    public static int spToPx(Context context, int sp) {
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        // Truncated by the cast, like dpToPx(Context).
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, displayMetrics);
    }
    /**
     * pix转sp
     */
    public static float pxTosp(int px) {
        return px / scaledDensity;
    }

    /**
     * 生成文本带颜色的文本。
     *
     * @param text  源文本。
     * @param color 要设定的文本颜色。
     * @return 带颜色的文本。
     */
    public static SpannableString genColorText(String text, int color) {
        final SpannableString sp = new SpannableString(text);
        final ForegroundColorSpan colorSpan = new ForegroundColorSpan(color);
        // The span covers the whole text, and SPAN_EXCLUSIVE_EXCLUSIVE leaves text later inserted
        // at either end uncolored.
        sp.setSpan(colorSpan, 0, sp.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return sp;
    }
    /**
     * 获取当前日期
     *
     * @return yyyy.MM.dd
     */
    public static String getCurrentDateTime() {
        Calendar c = Calendar.getInstance(Locale.getDefault());
        c.setTimeInMillis(System.currentTimeMillis());
        // %<t reuses the same Calendar for month and day, giving a four-digit year and a
        // zero-padded month and day joined by dots.
        return String.format(Locale.getDefault(), "%1$tY.%<tm.%<td", c);
    }

    /**
     * 获取当前屏幕宽度
     */
    public static int screenWidth(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return dm.widthPixels;
    }

    /**
     * 判断字符串是否为null 或 ""
     */
    public static boolean notNull(String str) {
        return null != str && str.length() >= 1;
    }

    /**
     * 判断字符串是否为null 或 ""
     */
    public static boolean notNull(StringBuffer str) {
        return null != str && str.length() >= 1;
    }

    /**
     * 判断List是否为null 或 没内容
     */
    public static boolean notNull(List lis) {
        return null != lis && lis.size() >= 1;
    }

    /**
     * 判断Integer是否为null
     */
    public static boolean notNull(Integer Int) {
        return null != Int;
    }

    /**
     * 获取字符串的所有 第一个字符
     */
    public static String getFirstLetter(String string) {
        if (!notNull(string))
            return null;
        // Splitting on a single space yields empty pieces where spaces repeat, and the trim check
        // skips them, so "ab  cd" gives "AC".
        String s[] = string.split(" ");
        StringBuffer strbuf = new StringBuffer();
        for (int i = 0; s != null && i < s.length; i++) {
            if (s[i].trim().length() > 0) {
                strbuf.append(s[i].charAt(0));
            }

        }
        return strbuf.toString().toUpperCase();
    }

    /**
     * string 转  拼音
     *
     * @param text string
     * @return 拼音
     */
    public static String getPingyin(String text) {
        if (!notNull(text)) {
            return null;
        }
        StringBuffer sb = new StringBuffer();
        char[] chars = text.toCharArray();
        for (char c : chars) {
        }
        return sb.toString();
    }

    public static String gendMD5Id(String base) {
        if (!notNull(base)) return null;
        // Uppercasing first makes the id independent of letter case.
        base = base.toUpperCase();
        // The pattern strips every whitespace character, and its empty matches change nothing, so
        // " ab c" plus a newline becomes "ABC".
        base = base.replaceAll("\\s*|\t|\r|\n", "");
        Mylog.info(base);
        return UtilMD5.MD5(base);
    }

    /**
     * 清理缓存文件夹
     */
    public static void cleanAppCache() {// 清除应用缓存
        File cacheDir = new File("/sdcard/Android/data/com.gtr.system.information.activity");
        // deleteAllFile removes the folder itself, so it is recreated empty here.
        deleteAllFile(cacheDir);
        if (!cacheDir.exists())
            cacheDir.mkdirs();
    }

    /**
     * 清理下载目录文件
     */
    public static void cleanDownloadFile() {
        // Runs both cleanups in this order; neither reports whether anything was deleted.
        cleanAppCache();// 清除应用缓存
        cleanGDTCache();// 清除广点通安装包
    }

    /**
     * 清除广点通安装包
     */
    public static void cleanGDTCache() {
        // Runs only when external storage is mounted; otherwise nothing is deleted.
        if (mountedExternalSDCard()) {
            File rootFile = Environment.getExternalStorageDirectory();
            if (rootFile == null) {
                // Falls back to the internal data directory if the storage root is null.
                rootFile = Environment.getDataDirectory();
            }
            File gdtDir = new File(rootFile.getPath(), "/GDTDOWNLOAD");
            deleteAllFile(gdtDir);
            File youmiCacheDir = new File(gdtDir.getPath(), "/.youmicache");

            deleteAllFile(youmiCacheDir);
        }
    }

    /**
     * 删除文件夹里面的所有内容
     *
     * @param f 文件夹
     */
    public static void deleteAllFile(File f) {
        // Null is ignored; f may also be a plain file, which is simply deleted.
        if (null == f) return;
        if (f.isDirectory()) {
            // listFiles returns null for a directory it cannot read. The children are then
            // skipped, and the delete of f below returns false on a non-empty directory, a result
            // this method ignores.
            File files[] = f.listFiles();
            if (files != null && files.length >= 1)
                for (int i = 0; i < files.length; i++) {
                    // Recursion deletes each child, whole subtree first, before its parent is
                    // deleted.
                    deleteAllFile(files[i]);
                }
        }
        // Removal happens immediately, children first, so directories are empty when deleted.
        f.delete();
    }

    /**
     * 判断外存是否存在
     *
     * @return 外存是否存在
     */
    public static boolean mountedExternalSDCard() {
        return (Environment.MEDIA_MOUNTED).equals(Environment.getExternalStorageState());
    }

    /**
     * 连续点击 控制
     */
    public static boolean isClickFast() {
        boolean flag = false;
        // Example: after a click is accepted at 0 ms, one at 300 ms counts as fast; one at 600 ms
        // does not, because lastClickTime stayed at 0.
        long curClickTime = System.currentTimeMillis();
        // 忽略按钮的双击操作
        if ((curClickTime - lastClickTime) < 500) {
            flag = true;
        } else {
            // Only accepted clicks move the reference time, so rapid tapping cannot stretch the
            // 500 ms window.
            lastClickTime = curClickTime;
        }
        return flag;
    }

    /**
     * 根据设备信息生成编号，失败时返回随机编号
     */
    public static String genUUIDFromBuildInfo() {
        String serial;
        // The same device fields give the same string and so the same id on every call, with no
        // stored state.
        serial = Build.BOARD + Build.BRAND + Build.CPU_ABI + Build.CPU_ABI2 + Build.DEVICE + Build.DISPLAY + Build.HOST + Build.ID + Build.MANUFACTURER + Build.MODEL
                + Build.PRODUCT + Build.TAGS + Build.TYPE + Build.USER;
        // Strips the literal "unknown" that unset Build fields report, so a device with only
        // unknown values gets a random id below.
        serial = serial.replaceAll("unknown", "");
        UUID deviceUuid;
        if (serial.length() >= 1) {
            try {
                final MessageDigest md = MessageDigest.getInstance("MD5");
                md.update(serial.getBytes());
                byte[] md5Bytes = md.digest();
                // These four lines set the version nibble to 3 and the variant bits to binary 10,
                // making the digest a valid name-based (version 3) UUID.
                md5Bytes[6] &= 0x0f;
                md5Bytes[6] |= 0x30;
                md5Bytes[8] &= 0x3f;
                md5Bytes[8] |= 0x80;
                // Bytes 0 to 7 become the high 64 bits, and bytes 8 to 15 the low 64 bits.
                long most = getLong(md5Bytes, 0, 8);
                long least = getLong(md5Bytes, 8, 16);
                deviceUuid = new UUID(most, least);
                return deviceUuid.toString();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Reached when the cleaned string is empty or MD5 is unavailable; this id differs on every
        // call.
        deviceUuid = UUID.randomUUID();
        return deviceUuid.toString();
    }

    private static long getLong(byte[] bytes, int start, int end) {
        long ret = 0;
        // Big-endian: bytes {0x01, 0x02} give 0x0102. The 0xFF mask keeps a negative byte such as
        // 0x80 from sign-extending over bits already set.
        for (int i = start; i < end; i++) {
            ret <<= 8;
            ret |= bytes[i] & 0xFF;
        }
        return ret;
    }

    /**
     * 判断 连接
     */
    public static boolean isOnline(Context context) {
        ConnectivityManager cm =
                (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // getActiveNetworkInfo returns null when there is no active network, which counts as
        // offline.
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        return netInfo != null && netInfo.isConnected();
    }

    /**
     * 判断 连接
     */
    public static boolean isOnline() {
        Runtime runtime = Runtime.getRuntime();
        try {
            // Blocks the calling thread until the single ping exits. Exit code 0 means a reply
            // arrived, and any exception, an interrupt included, yields false.
            Process ipProcess = runtime.exec("ping -c 1 www.google.com");
            int exitValue = ipProcess.waitFor();
            return (exitValue == 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Each setWH overload updates only the pixel size; density, dp and inch fields keep their
     * earlier values.
     */
    public static void setWH(DisplayMetrics dm) {
        widthPixels = dm.widthPixels;
        heightPixels = dm.heightPixels;
    }

    public static void setWH(Context mContext) {
        DisplayMetrics dm = mContext.getResources().getDisplayMetrics();
        widthPixels = dm.widthPixels;
        heightPixels = dm.heightPixels;
    }

    public static void setWH(int width, int height) {
        widthPixels = width;
        heightPixels = height;
    }

    private static void setScreenSize(Resources resources) {
        // The mask keeps only the size bits of screenLayout.
        int screenSize = resources.getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK;
        ScreenSize size;
        switch (screenSize) {
            case Configuration.SCREENLAYOUT_SIZE_LARGE:
                size = ScreenSize.LARGE;
                break;
            case Configuration.SCREENLAYOUT_SIZE_NORMAL:
                size = ScreenSize.NORMAL;
                break;
            case Configuration.SCREENLAYOUT_SIZE_SMALL:
                size = ScreenSize.SMALL;
                break;
            case Configuration.SCREENLAYOUT_SIZE_XLARGE:
                size = ScreenSize.XLARGE;
                break;
            case Configuration.SCREENLAYOUT_SIZE_UNDEFINED:
                size = ScreenSize.UNDEFINED;
                break;
            default:
                // An unrecognized value leaves screenSize as it was, which is null if it was never
                // set.
                return;
        }
        Util.screenSize = size;
    }

    private static void setScreenDensity(Resources resources) {
        int density = resources.getDisplayMetrics().densityDpi;
        ScreenDensity screenDensity;
        // Only exact standard dpi values match; a value between them, such as 400, maps to
        // UNKNOWN.
        if (density == DisplayMetrics.DENSITY_HIGH) {
            //240
            screenDensity = ScreenDensity.HDPI;
        } else if (density == DisplayMetrics.DENSITY_MEDIUM) {
            //160
            screenDensity = ScreenDensity.MDPI;
        } else if (density == DisplayMetrics.DENSITY_LOW) {
            //120
            screenDensity = ScreenDensity.LDPI;
        } else if (density == DisplayMetrics.DENSITY_TV) {
            screenDensity = ScreenDensity.TV;
        } else if (density == DisplayMetrics.DENSITY_XHIGH) {
            screenDensity = ScreenDensity.XHDPI;
        } else if (density == DisplayMetrics.DENSITY_XXHIGH) {
            //480
            screenDensity = ScreenDensity.XXHDPI;
        } else if (density == DisplayMetrics.DENSITY_XXXHIGH) {
            //640
            screenDensity = ScreenDensity.XXXHDPI;
        }else {
            screenDensity = ScreenDensity.UNKNOWN;
        }
        Util.screenDensity = screenDensity;
    }
    /**
     * Order matters: density must be stored before pxTodp runs, and xDpi and yDpi must be stored
     * before the inch sizes are computed.
     */
    private static void setDisp(Resources resources) {
        DisplayMetrics dm = resources.getDisplayMetrics();
        widthPixels = dm.widthPixels;
        heightPixels = dm.heightPixels;
        /**  dPi 单位英寸内显示的像素点的个数  */
        xDpi = dm.xdpi;
        yDpi = dm.ydpi;
        scaledDensity = dm.scaledDensity;
        density = dm.density;
        densityDpi = dm.densityDpi;
        // Example: 1080x1920 px at density 3 gives 360x640 dp.
        heightDp = pxTodp(heightPixels);
        widthDp = pxTodp(widthPixels);
        widthInches = widthPixels / xDpi;
        heightInches = heightPixels / yDpi;
        // Pythagoras on the physical size: 3 by 4 inches gives a 5-inch diagonal.
        screenSizeInches = (float) Math.sqrt(Math.pow(heightInches, 2) + Math.pow(widthInches, 2));
        // The size class and density bucket are filled last, from the same Resources.
        setScreenSize(resources);
        setScreenDensity(resources);
    }

    public static void setAppName(String appName) {
        Util.appName = appName;
        // The log file name follows the app name; if this has not been called, writeLogFile writes
        // to "null_LOG.txt".
        logFileName = Util.appName + "_LOG.txt";
    }

    public static void setDisp(Context mContext) {
        setDisp(mContext.getResources());
    }

    public static void dispData() {
        Mylog.info("Display Parameters", "" +
                "Width (px) : " + widthPixels + "\t\tWidth (dp) : " + widthDp + "\t\tWidth (inches) : " + widthInches + "\n" +
                "Height (px) : " + heightPixels + "\t\tHeight (dp) : " + heightDp + "\t\tHeight (inches) : " + heightInches + "\n" +
                "Screen Size (inches) : " + screenSizeInches + "\t\tScreen Size : " + screenSize + "\n" +
                "Screen Density Scale : " + density + "\t\tFont Scale : " + scaledDensity + "\n" +
                "Screen Density (dpi) : " + densityDpi + "\t\tScreen Density : " + screenDensity + "\n" +
                "xDpi : " + xDpi + "\t\tyDpi : " + yDpi + "\n");
    }

    public static ScreenSize getScreenSize() {
        // Null until setDisp has run, or if the size class was not recognized.
        return screenSize;
    }

    public static ScreenDensity getScreenDensity() {
        return screenDensity;
    }
    /**
     * 把设备信息和 logcat 输出写入日志文件
     *
     * @return 日志文件的 Uri，失败时为 null
     */
    public static String writeLogFile(Context context) {
        PackageInfo packageInfo = null;
        PackageManager manager = context.getPackageManager();
        try {
            // A failed lookup leaves packageInfo null, and the header then shows "(null)" instead
            // of a version.
            packageInfo = manager.getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        String model = android.os.Build.MODEL;
        // Adds the manufacturer only if the model does not already start with it, so the name is
        // not repeated.
        if (!model.startsWith(android.os.Build.MANUFACTURER)) {
            model = android.os.Build.MANUFACTURER + " " + model;
        }
        File file = new File(context.getFilesDir(), logFileName);
        if (file.exists()) file.delete();
        // The Uri is built before anything is written; it uses the file scheme and points into the
        // app's private files directory.
        Uri uri = Uri.fromFile(file);
        FileWriter fw = null;
        InputStreamReader isr = null;
        try {
            Process process;
            // -d dumps the current log buffer and exits, which lets the read loop below end. Above
            // API level 15 the whole log is read; on older levels a tag filter built from appName
            // is passed.
            if (Build.VERSION.SDK_INT > 15)
                process = Runtime.getRuntime().exec("logcat -d -v time");
            else
                process = Runtime.getRuntime().exec("logcat -d -v time " + appName + ":v dalvikvm:v System.err:v *:UtilFile");
            isr = new InputStreamReader(process.getInputStream());
            fw = new FileWriter(file);
            fw.write("User : " + Build.USER + "\n");
            fw.write("Android version: " + Build.VERSION.SDK_INT + "\n");
            fw.write("Brand:" + Build.BRAND + "\n");
            fw.write("Device: " + model + "\n");
            if (packageInfo == null) {
                fw.write("App version: " + "(null)" + "\n");
            } else {
                fw.write("App version: " + packageInfo.versionCode + "\n");
            }

            char[] buf = new char[10000];
            int len;
            // Copies the logcat output in chunks of up to 10000 chars until end of stream.
            while ((len = isr.read(buf, 0, buf.length)) != -1) {
                fw.write(buf, 0, len);
            }
            isr.close();
            fw.close();
        } catch (IOException e) {
            // On an IOException, both streams are closed, each in its own guard, and null is
            // returned instead of the Uri.
            if (fw != null) {
                try {
                    fw.close();
                } catch (IOException err) {
                    err.printStackTrace();
                }
            }
            if (isr != null) {
                try {
                    isr.close();
                } catch (IOException err) {
                    err.printStackTrace();
                }
            }
            return null;
        }
        return uri.toString();
    }
    /**
     * 给TextView设置HTML时 用到
     *
     * @param string html
     * @return Spanned
     */
    @SuppressWarnings("deprecation")
    public static Spanned toHtmlSpanned(String string) {
        Spanned spanned;
        // From API 24 on, compact mode separates block elements with single line breaks; older
        // levels use the one-argument form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            spanned = Html.fromHtml(string, Html.FROM_HTML_MODE_COMPACT);
        } else {
            spanned = Html.fromHtml(string);
        }
        return spanned;
    }

    public static String wrapBreaklineContent(String content) {
        if (!notNull(content)) return null;
        // Removes tabs, carriage returns and line feeds but keeps spaces, so text spread over
        // several lines is joined with no separator.
        return content.replaceAll("\\t|\r|\n", "");
    }

    public static String wrapBreaklineContentEn(String content) {
        if (!notNull(content)) return null;
        // After line breaks are removed, the full-width space, full-width comma, full-width period
        // and ideographic full stop become their ASCII forms.
        content = content.replaceAll("\\t|\r|\n", "").replaceAll("　", " ")
                .replaceAll("，", ",").replaceAll("．", ".").replaceAll("。", ".");
        return content;
    }
    public static <T> String listToString(List<T> datas, Mapper<T> mapper) {
        // Returns null when UtilNotNull.check rejects the list.
        if (!UtilNotNull.check(datas)) return  null;
        JSONArray array = new JSONArray();
        for (int i = 0, len = datas.size(); i < len; i++) {
            // Each element is stored as a string, so a mapper that returns JSON text, as
            // Week.WeekMap does, yields an array of escaped strings, which stringToList reads back
            // with optString.
            array.put(mapper.formatValue(datas.get(i)));
        }
        return array.toString();
    }
    public static <T> List<T> stringToList(String json, Mapper<T> mapper) {
        if (!UtilNotNull.check(json)) return null;
        List<T> each = new ArrayList<>();
        try {
            JSONArray array = new JSONArray(json);
            int i = 0, len = array.length();
            String element;
            while (i < len) {
                element = array.optString(i++);
                // Entries that UtilNotNull.check rejects are skipped and never reach the mapper.
                if (!UtilNotNull.check(element)) {
                    continue;
                }
                // An IllegalArgumentException thrown by the mapper is not caught and leaves this
                // method.
                each.add(mapper.parseValue(element));
            }
        } catch (JSONException e) {
            // Only the JSONArray constructor can throw here, so malformed input yields an empty
            // list; null is returned only for input rejected by check.
            Mylog.printStackTrace(e);
        }
        return each;
    }
}
