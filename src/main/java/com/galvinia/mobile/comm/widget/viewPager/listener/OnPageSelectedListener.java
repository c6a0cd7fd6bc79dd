/*
 * Callback with a single method that receives the int position of a selected page.
 */
package com.galvinia.mobile.comm.widget.viewPager.listener;

public interface OnPageSelectedListener {
    void onPageSelected(int position);
}
