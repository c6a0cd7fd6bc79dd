package com.galvinia.mobile;

import android.widget.TabHost;

import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowViewGroup;

/**
 * Lets TabHost run its own code in Robolectric, as on a device: the built-in shadow keeps the tabs
 * out of the tab strip, so MainActivity's tabs would neither show nor take touches.
 */
@Implements(TabHost.class)
public class RealTabHost extends ShadowViewGroup {

    /** Likewise for the tab specs, whose indicator the built-in shadow keeps. */
    @Implements(TabHost.TabSpec.class)
    public static class Spec {
    }
}
