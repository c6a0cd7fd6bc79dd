package com.galvinia.mobile.comm.utils;

import android.content.Context;

import java.io.File;

/**
 * Resolves the app's local file paths: the H5 resources unpacked from the assets and the launch
 * downloads, the downloaded apk, the device id file and the cached pages. Everything lies under
 * the app's files dir, except cached pages, which lie in its cache dir.
 */
public class AppPaths {

    /**
     * Each type lives in a folder under the files dir; the file types name an entry file in it.
     */
    public enum PathType {
        RECRUIT("assets", "jjrw/index.html"),//招聘H5, unpacked from jjrw.zip into assets/jjrw
        ASSETS("assets", null),//本地H5资源与下载的资源包
        STORAGE("download", null),//下载的安装包
        STORAGE_CONFIG("config", "deviceId");//设备id

        private final String folderName;
        private final String fileName;

        PathType(String folderName, String fileName) {
            this.folderName = folderName;
            this.fileName = fileName;
        }

        public String getFolderName() {
            return folderName;
        }
    }

    private static AppPaths instance;

    private final Context context;

    private AppPaths(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized AppPaths getInstance(Context context) {
        if (instance == null) {
            instance = new AppPaths(context);
        }
        return instance;
    }

    /**
     * The folder of a folder type, or the entry file of a file type. The folder is created; the
     * entry file is not, so callers can test whether it has been unpacked.
     */
    public String getPath(PathType type) {
        String folder = getFolder(type.folderName);
        if (type.fileName == null) {
            return folder;
        }
        return new File(folder, type.fileName).getAbsolutePath();
    }

    /**
     * The named folder under the files dir, created if missing.
     */
    public String getFolder(String folderName) {
        File folder = new File(context.getFilesDir(), folderName);
        if (!folder.exists()) {
            folder.mkdirs();
        }
        return folder.getAbsolutePath();
    }

    /**
     * A file in the local H5 folder, e.g. a page of a resource pack or a detail page written
     * beside the templates.
     */
    public String getFilePath(String fileName) {
        return new File(getPath(PathType.ASSETS), fileName).getAbsolutePath();
    }

    /**
     * A file in the cache dir, which CacheManager empties when another account logs in.
     */
    public String getCacheFilePath(String fileName) {
        return new File(context.getCacheDir(), fileName).getAbsolutePath();
    }

    public void release() {
        instance = null;
    }
}
