package com.jalsanix.earn.reward.win.activity;

import androidx.appcompat.app.AppCompatActivity;

/**
 * A screen the app opens; its full form comes with the issue that names it.
 */
public class M_Win_WatchVideosActivity extends AppCompatActivity {
}
