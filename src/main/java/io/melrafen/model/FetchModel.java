package io.melrafen.model;

/**
 * A user's pending or completed task, as the pending and completed lists send it.
 */
public class FetchModel {
    private String appName;
    private String description;
    private int rewardCoins;
    private String logoUrl;

    public String getAppName() {
        return appName;
    }

    public String getDescription() {
        return description;
    }

    public int getRewardCoins() {
        return rewardCoins;
    }

    public String getLogoUrl() {
        return logoUrl;
    }
}
