/*
 * Read-only holder for the register response; fields are only read through getters.
 */
package net.youmi.overseas.android.mvp.model;

/** /v1/sdk_register: the session the server issued. */
public class SdkRegisterEntity {
    private String appId;
    private String signKey;
    private String token;
    /**
     * The user id is a long while the app id is text.
     */
    private long userId;
    /**
     * An int flag, not a boolean.
     */
    private int isNewUser;

    public String getAppId() {
        return appId;
    }

    public String getSignKey() {
        return signKey;
    }

    public String getToken() {
        return token;
    }

    public long getUserId() {
        return userId;
    }

    public int getIsNewUser() {
        return isNewUser;
    }
}
