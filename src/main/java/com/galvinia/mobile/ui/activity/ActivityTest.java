/*
 * Minimal screen that only inflates the activity_test_1 layout when created, with no further
 * behaviour or state.
 */
package com.galvinia.mobile.ui.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.jjrw.mobile.R;

public class ActivityTest extends AppCompatActivity {


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test_1);
    }

}
