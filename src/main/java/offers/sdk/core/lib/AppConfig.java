package offers.sdk.core.lib;

/**
 * The offer wall's one config and session: the host's app id, key and user, the session that registration issues,
 * and the looks and switches that locale setup and config send. YoumiOffersWallSdk.init starts a fresh one.
 */
public final class AppConfig {
    private static AppConfig instance = new AppConfig();

    // host and session
    public String appId;
    public String appKey;
    public String thirdUid;
    public String userId;
    public String token;
    public String signKey;
    public boolean newUser;
    public String gaid;
    public String locale;
    public boolean dialogShowing;

    // locale setup
    public String coinUnit;
    public boolean openDirectly;

    // config
    public boolean checkVpn;
    public boolean checkProxy;
    public boolean newUserGuideEnable;
    public boolean clientCallback;
    public String toolBarColor;
    public String titleColor;
    public String customTitle;
    public String buttonTextColor;
    public String buttonBgColor;
    public String coinIconUrl;
    public boolean sensorEnabled;
    public int sensorReportInterval;
    public int sensorReportTimes;
    public int isCheckDebugging;
    public String guideTitle;
    public boolean needsRefresh;

    public static AppConfig getInstance() {
        return instance;
    }

    public static void reset() {
        instance = new AppConfig();
    }
}
