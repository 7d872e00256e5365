package net.youmi.overseas.android.mvp.model;

/** /v1/ad/success: the points of rewards not yet shown to the user. */
public class GetAdSuccessEntity {
    private int points;
    private String pointsFloatStr;

    public int getPoints() {
        return points;
    }

    public String getPointsFloatStr() {
        return pointsFloatStr;
    }
}
