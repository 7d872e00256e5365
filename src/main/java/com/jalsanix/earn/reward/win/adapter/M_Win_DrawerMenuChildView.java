package com.jalsanix.earn.reward.win.adapter;

import com.jalsanix.earn.reward.win.async.models.M_Win_SubMenuListItem;

/**
 * A side menu entry row of M_Win_DrawerMenuParentAdapter.
 */
public class M_Win_DrawerMenuChildView {
    public M_Win_SubMenuListItem subMenuItem;
}
