package com.dalvoro.model.provider;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Publishes an entity's table as content://authorities/contentPath (all rows) and
 * content://authorities/contentPath/&lt;_id&gt; (one row). authorities must equal the provider's
 * android:authorities in the manifest.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface SQLContentProvider {

    String authorities();

    String contentPath();
}
