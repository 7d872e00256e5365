/*
 * One side menu group: a title, an icon, a screen number and a URL for its action, and a list of
 * M_Win_SubMenuListItem children. All scalars are strings with getters only.
 */
package com.jalsanix.earn.reward.win.async.models;

import java.util.List;

/**
 * One side menu group.
 */
public class M_Win_MenuDrawerListItem {
    private String title;
    private String icon;
    private String screenNo;
    private String url;
    private List<M_Win_SubMenuListItem> subMenuList;

    public String getTitle() {
        return title;
    }

    public String getIcon() {
        return icon;
    }

    public String getScreenNo() {
        return screenNo;
    }

    public String getUrl() {
        return url;
    }

    public List<M_Win_SubMenuListItem> getSubMenuList() {
        return subMenuList;
    }
}
