/*
 * Receives a download's outcome: byte progress, the finished file, or failure.
 */
package com.galvinia.mobile.comm.update;

import java.io.File;

interface DownloadCallback {

    void onError();

    void onProgress(long progress, long max);

    void onComplete(File file);
}
