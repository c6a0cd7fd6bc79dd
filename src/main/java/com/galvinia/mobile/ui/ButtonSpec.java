/*
 * Plain holder for a button's icon resource, label text and display style.
 */
package com.galvinia.mobile.ui;

public class ButtonSpec {

    public enum ButtonStyle {
        TEXT, BUTTON
    }

    public int iconRes;
    public String label;
    public ButtonStyle style;
}
