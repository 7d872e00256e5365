package net.youmi.overseas.android.mvp.model;

/** Posted on EventBus for the host when the user received points. */
public class OfferWallCallbackEntity {
    public final String userId;
    public final int points;

    public OfferWallCallbackEntity(String userId, int points) {
        this.userId = userId;
        this.points = points;
    }
}
