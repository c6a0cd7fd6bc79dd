package com.dalvoro.model.provider;

import android.net.Uri;

/**
 * Reads {@link SQLContentProvider} from an entity class.
 */
public class UtilSQLContentProviderAnnotation {

    /**
     * content://authorities/contentPath of the entity's table, or null when the class has no
     * {@link SQLContentProvider}.
     */
    public static Uri getContentURI(Class<?> type) {
        SQLContentProvider provider = type.getAnnotation(SQLContentProvider.class);
        if (provider == null) {
            return null;
        }
        return new Uri.Builder()
                .scheme("content")
                .authority(provider.authorities())
                .appendEncodedPath(provider.contentPath())
                .build();
    }
}
