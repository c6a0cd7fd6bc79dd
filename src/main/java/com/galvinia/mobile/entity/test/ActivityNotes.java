/*
 * A FragmentActivity whose onCreate only calls the superclass; it sets no content view or state.
 */
package com.galvinia.mobile.entity.test;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

public class ActivityNotes extends FragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
