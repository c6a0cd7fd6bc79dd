/*
 * Names five icon resource ids as compile-time int constants that cannot be instantiated.
 */
package app.gallery;

/**
 * Icon resource ids.
 */
public final class IconResources {


    public static final int ic_check_off = 0x7f0e0070;
    public static final int ic_check_on = 0x7f0e0071;
    public static final int ic_launcher = 0x7f0e0100;
    public static final int ic_place_holder = 0x7f0e0147;
    public static final int ic_right = 0x7f0e017a;


    private IconResources() {
    }

}
