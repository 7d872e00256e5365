/*
 * Carries one slider banner from a server reply, every field as text. There are no setters or
 * constructor, so the fields are filled by reflection-based parsing such as Gson and only read
 * afterwards.
 */
package com.jalsanix.earn.reward.win.async.models;

/**
 * One slider banner.
 */
public class M_Win_SliderItem {
    private String id;
    private String type;
    private String screenNo;
    private String title;
    private String url;
    private String image;

    public String getId() {
        return id;
    }

    public String getType() {
        return type;
    }

    public String getScreenNo() {
        return screenNo;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    public String getImage() {
        return image;
    }
}
