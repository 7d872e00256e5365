package offerwall.sdk.core.internal.base;

/** What every offer wall screen shows for its presenter. */
public interface BaseView {
    void showNetErrDialog();
}
