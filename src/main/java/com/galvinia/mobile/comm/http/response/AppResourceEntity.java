package com.galvinia.mobile.comm.http.response;

import java.util.List;

/**
 * Resource files announced at launch. latestVersion is "0" when there is nothing new to download.
 */
public class AppResourceEntity {
    public String latestVersion;
    public List<FileItem> files;

    /**
     * One file to download: content is its URL, folderName the local folder it is unpacked into
     * (null for the default folder).
     */
    public static class FileItem {
        public String content;
        public String folderName;
    }
}
