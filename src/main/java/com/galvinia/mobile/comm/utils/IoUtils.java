package com.galvinia.mobile.comm.utils;

import android.app.Activity;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * Reading and writing of local files: asset text, cached html pages and unpacked resource packs.
 * Failures are printed and not thrown, so callers on callbacks need no try block.
 */
public class IoUtils {

    /**
     * Reads the whole stream as UTF-8 text and closes it. Returns null if reading fails.
     */
    public static String readString(InputStream in) {
        if (in == null) return null;
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            copy(in, out);
            return out.toString("UTF-8");
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } finally {
            close(in);
        }
    }

    /**
     * Writes the text as UTF-8 to the file at path, replacing it and creating missing parent
     * folders. A null text writes nothing.
     */
    public static void writeToFile(String text, String path) {
        if (text == null || path == null) return;
        File file = new File(path);
        File parent = file.getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(file);
            out.write(text.getBytes("UTF-8"));
            out.flush();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            close(out);
        }
    }

    /**
     * Unpacks the zip stream into the folder at dirPath, creating it, and closes the stream.
     * Entries whose path would lead outside the folder are skipped.
     */
    public static void unzip(InputStream in, String dirPath) {
        if (in == null || dirPath == null) return;
        ZipInputStream zip = new ZipInputStream(in);
        try {
            File dir = new File(dirPath);
            dir.mkdirs();
            String dirCanonical = dir.getCanonicalPath() + File.separator;
            ZipEntry entry;
            while ((entry = zip.getNextEntry()) != null) {
                File target = new File(dir, entry.getName());
                if (!target.getCanonicalPath().startsWith(dirCanonical)) {
                    continue;
                }
                if (entry.isDirectory()) {
                    target.mkdirs();
                    continue;
                }
                File parent = target.getParentFile();
                if (parent != null && !parent.exists()) {
                    parent.mkdirs();
                }
                FileOutputStream out = new FileOutputStream(target);
                try {
                    copy(zip, out);
                    out.flush();
                } finally {
                    close(out);
                }
                zip.closeEntry();
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            close(zip);
        }
    }

    /**
     * Local path of the named page, in the folder where the navigator keeps local html files.
     */
    public static String getFilePath(Activity activity, String fileName) {
        return AppPaths.getInstance(activity).getFilePath(fileName);
    }

    private static void copy(InputStream in, OutputStream out) throws IOException {
        byte[] buffer = new byte[8192];
        int count;
        while ((count = in.read(buffer)) != -1) {
            out.write(buffer, 0, count);
        }
    }

    public static void close(Closeable closeable) {
        if (closeable == null) return;
        try {
            closeable.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
