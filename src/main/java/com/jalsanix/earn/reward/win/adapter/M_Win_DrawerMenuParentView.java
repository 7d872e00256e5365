package com.jalsanix.earn.reward.win.adapter;

import com.jalsanix.earn.reward.win.async.models.M_Win_MenuDrawerListItem;

import java.util.ArrayList;

/**
 * A side menu group row of M_Win_DrawerMenuParentAdapter, with the entry rows it expands to.
 */
public class M_Win_DrawerMenuParentView {
    public M_Win_MenuDrawerListItem menuItem;
    public ArrayList<M_Win_DrawerMenuChildView> children;
}
