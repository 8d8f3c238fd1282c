package com.pingan.base.activity;

import android.content.pm.ActivityInfo;
import android.os.Bundle;

/**
 * A DetailActivity whose page turns with the device.
 */
public class DetailAutoOrientActivity extends DetailActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This runs after super.onCreate, so it replaces any orientation the parent sets there.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR);
    }
}
