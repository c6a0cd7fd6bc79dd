package com.dalvoro.base64;

import android.util.Base64InputStream;
import android.util.Base64OutputStream;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Base64 (RFC 2045 alphabet) for streams and files.
 */
public class Base64 {

    /**
     * Decodes the Base64 text read from in and writes the bytes to out. Neither stream is closed.
     * Text that is not Base64 throws IOException.
     */
    public static void decode(InputStream in, OutputStream out) throws IOException {
        InputStream decoder = new Base64InputStream(in, android.util.Base64.DEFAULT);
        byte[] buffer = new byte[8192];
        int count;
        while ((count = decoder.read(buffer)) != -1) {
            out.write(buffer, 0, count);
        }
    }

    /**
     * Writes the bytes read from in to out as one line of Base64 text. Neither stream is closed.
     */
    public static void encode(InputStream in, OutputStream out) throws IOException {
        OutputStream encoder = new Base64OutputStream(out, android.util.Base64.NO_WRAP | android.util.Base64.NO_CLOSE);
        byte[] buffer = new byte[8192];
        int count;
        while ((count = in.read(buffer)) != -1) {
            encoder.write(buffer, 0, count);
        }
        encoder.close();
    }

    /**
     * The bytes of file as one line of Base64 text; null when it cannot be read.
     */
    public static String encodeImageFile(File file) {
        try {
            InputStream in = new FileInputStream(file);
            try {
                byte[] bytes = new byte[(int) file.length()];
                int offset = 0;
                int count;
                while (offset < bytes.length && (count = in.read(bytes, offset, bytes.length - offset)) != -1) {
                    offset += count;
                }
                return android.util.Base64.encodeToString(bytes, 0, offset, android.util.Base64.NO_WRAP);
            } finally {
                in.close();
            }
        } catch (IOException e) {
            return null;
        }
    }
}
