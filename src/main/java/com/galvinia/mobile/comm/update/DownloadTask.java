/*
 * Downloads a URL into a local file on whatever thread runs it, streaming 1 KB chunks from an
 * HttpURLConnection into a RandomAccessFile at the current offset. Each chunk advances downloaded
 * and is reported through onProgress before it is written. A full read ends in onComplete with the
 * file, and a URL or IO failure ends in onError. The constructor creates an empty target file if
 * none exists.
 */
package com.galvinia.mobile.comm.update;

import com.galvinia.mobile.comm.utils.IoUtils;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

public class DownloadTask implements Runnable {

    /**
     * Read timeout in milliseconds, static and so shared by every task.
     */
    public static int readTimeout = 10 * 1000;

    private DownloadCallback listener;
    /**
     * Byte offset reached so far; run resumes from here, and a nonzero value adds a Range header.
     */
    private int downloaded;
    private long fileSize;
    private String url;
    private String filePath;
    private boolean cancelled = false;


    public DownloadTask(long fileSize, String url, String filePath, DownloadCallback listener) {
        this.filePath = filePath;
        this.fileSize = fileSize;
        this.url = url;
        this.listener = listener;

        File apkFile = new File(filePath);
        if (!apkFile.exists()) {
            try {
                apkFile.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    private void downloadFrom(int position) {
        HttpURLConnection conn = null;
        InputStream inputStream = null;
        RandomAccessFile outputStream = null;
        try {
            java.net.URL url = new URL(this.url);
            conn = (HttpURLConnection) url.openConnection();
            conn.setReadTimeout(readTimeout);
            conn.setRequestMethod("GET");
            // Asks for an uncompressed body so the counted bytes equal the bytes written to the
            // file.
            conn.addRequestProperty("Accept-Encoding", "identity");
            // A first run starts at 0 and fetches the whole body; otherwise, for example, position
            // 4096 and fileSize 10000 send "bytes=4096-10000".
            if (downloaded > 0) {
                conn.setRequestProperty("Range", "bytes=" + position + "-" + fileSize);
            }
            inputStream = conn.getInputStream();


            outputStream = new RandomAccessFile(filePath, "rw");
            // Seeking to position makes a resumed body land after the bytes already on disk.
            outputStream.seek(position);

            byte[] b = new byte[1024];
            int read = -1;

            while ((read = inputStream.read(b)) != -1) {
                if (!cancelled) {
                    position += read;
                    downloaded = position;
                    listener.onProgress(position, fileSize);
                    outputStream.write(b, 0, read);
                } else {
                    break;
                }
            }

            inputStream.close();
            outputStream.close();

            // A cancelled read stops without reporting either onComplete or onError.
            if (cancelled) {
                return;
            }
            listener.onComplete(new File(filePath));

            conn.disconnect();
            return;
        } catch (MalformedURLException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            IoUtils.close(inputStream);
            IoUtils.close(outputStream);
            if (conn != null) {
                conn.disconnect();
            }
        }

        // Reached only after a caught exception, since both other paths return earlier.
        listener.onError();
    }

    @Override
    public void run() {
        downloadFrom(downloaded);
    }
}
