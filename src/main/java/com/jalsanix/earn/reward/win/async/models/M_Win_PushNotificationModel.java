/*
 * Holds what a notification carries to open a screen: a screen number, title, URL, item and task
 * ids, and an image. All are strings with getters only.
 */
package com.jalsanix.earn.reward.win.async.models;

/**
 * Data of a push notification that opens a screen.
 */
public class M_Win_PushNotificationModel {
    private String screenNo;
    private String title;
    private String url;
    private String id;
    private String taskId;
    private String image;

    public String getScreenNo() {
        return screenNo;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    public String getId() {
        return id;
    }

    public String getTaskId() {
        return taskId;
    }

    public String getImage() {
        return image;
    }
}
