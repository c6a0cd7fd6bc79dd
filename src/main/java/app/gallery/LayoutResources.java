package app.gallery;

import com.jjrw.mobile.R;

/**
 * Layout resource ids of the gallery screens.
 */
public final class LayoutResources {

    public static final int fragment_gallery = R.layout.fragment_gallery;
    public static final int fragment_preview = R.layout.fragment_preview;
    public static final int item_gallery = R.layout.item_gallery;
    public static final int item_photo_dir = R.layout.item_photo_dir;

    private LayoutResources() {
    }

}
