package lib.cache.core;

import android.content.Context;

import com.galvinia.mobile.JJRWAApplication;
import com.galvinia.mobile.comm.utils.AppPreferences;
import com.galvinia.mobile.comm.utils.LoginSession;

import java.io.File;

/**
 * Clears what the earlier account left behind, before a new login is saved: the stored login,
 * the search histories and the files in the cache dir (cached detail pages, images).
 */
public class CacheManager {

    public static void clear() {
        Context context = JJRWAApplication.getContext();
        LoginSession.clearLoginInfo();
        AppPreferences preferences = AppPreferences.getInstance(context);
        preferences.saveHomeHotKeywords(null);
        preferences.saveBidHotKeywords(null);
        preferences.saveRecruitHotKeywords(null);
        deleteContents(context.getCacheDir());
    }

    /**
     * Deletes everything inside the folder and keeps the folder itself.
     */
    private static void deleteContents(File folder) {
        File[] files = folder == null ? null : folder.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            if (file.isDirectory()) {
                deleteContents(file);
            }
            file.delete();
        }
    }
}
