/*
 * Names two menu resource ids, 0x7f0d0000 and 0x7f0d0001, as constants.
 */
package app.gallery;

/**
 * Menu resource ids.
 */
public final class MenuResources {


    public static final int menu_gallery = 0x7f0d0000;
    public static final int ucrop_menu_activity = 0x7f0d0001;

    private MenuResources() {
    }

}
