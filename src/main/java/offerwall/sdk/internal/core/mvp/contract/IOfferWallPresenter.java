package offerwall.sdk.internal.core.mvp.contract;

/** The presenter side of its screen's contract. */
public interface IOfferWallPresenter {
}
