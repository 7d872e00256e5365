/*
 * Converts five density-independent pixels into screen pixels by scaling with the display's dpi
 * over the 160 dpi baseline, so 320 dpi gives 10.
 */
package com.jalsanix.earn.reward.win.custom_controls.recyclerview_pagers;

import android.content.Context;
import android.util.DisplayMetrics;

public class M_Win_Const {
    public static float fiveDpToPx(Context context) {
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        return 5.0f * (displayMetrics.densityDpi / 160.0f);
    }
}
