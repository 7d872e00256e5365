package io.melrafen.model;

/**
 * Request body that names the user of the offer wall: the host app's id and account, its user and the device's
 * advertising id.
 */
public class PendingFetchBody {
    public final int appId;
    public final int accountId;
    public final String userId;
    public final String gaId;

    public PendingFetchBody(int appId, int accountId, String userId, String gaId) {
        this.appId = appId;
        this.accountId = accountId;
        this.userId = userId;
        this.gaId = gaId;
    }
}
