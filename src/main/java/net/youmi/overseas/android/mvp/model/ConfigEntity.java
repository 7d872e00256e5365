/*
 * Read-only holder for the config response: the fields have no setters and only getters read them.
 * The title and button colours and text, the currency icon, the snapshot switch with its interval
 * and daily limit, the check flags and the guide popup flag are all kept as they arrive.
 */
package net.youmi.overseas.android.mvp.model;

/** /v1/config: the offer wall's looks, sensor snapshots and checks. */
public class ConfigEntity {
    private String titleBackgroundColor;
    private String titleTextColor;
    private String titleText;
    private String btnTextColor;
    private String btnBackgroundColor;
    private String btnCurrencyIcon;
    /**
     * The snapshot switch and newUserGuidePopup are booleans, while the check flags and
     * clientCallback are ints, so callers test those against numbers.
     */
    private boolean enableCollectDevSnap;
    /**
     * Interval and daily limit come as plain ints, with no range check here; zero or negative
     * values pass through unchanged.
     */
    private int collectInterval;
    private int dailyLimit;
    private int isCheckDebugging;
    private int isCheckVpn;
    private int isCheckProxy;
    private boolean newUserGuidePopup;
    private int clientCallback;

    public String getTitleBackgroundColor() {
        return titleBackgroundColor;
    }

    public String getTitleTextColor() {
        return titleTextColor;
    }

    public String getTitleText() {
        return titleText;
    }

    public String getBtnTextColor() {
        return btnTextColor;
    }

    public String getBtnBackgroundColor() {
        return btnBackgroundColor;
    }

    public String getBtnCurrencyIcon() {
        return btnCurrencyIcon;
    }

    public boolean isEnableCollectDevSnap() {
        return enableCollectDevSnap;
    }

    public int getCollectInterval() {
        return collectInterval;
    }

    public int getDailyLimit() {
        return dailyLimit;
    }

    public int getIsCheckDebugging() {
        return isCheckDebugging;
    }

    public int getIsCheckVpn() {
        return isCheckVpn;
    }

    public int getIsCheckProxy() {
        return isCheckProxy;
    }

    public boolean getNewUserGuidePopup() {
        return newUserGuidePopup;
    }

    public int getClientCallback() {
        return clientCallback;
    }
}
