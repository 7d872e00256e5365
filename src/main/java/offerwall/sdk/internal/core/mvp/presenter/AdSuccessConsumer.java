/*
 * Turns the ad-success response for the offer list into view callbacks. Code 0 passes the entity
 * data to the view. Any other code is reported as an error, and the view then gets the failing
 * code. The view is called only when hasView returns true.
 */
package offerwall.sdk.internal.core.mvp.presenter;

import io.reactivex.functions.Consumer;

import net.youmi.overseas.android.mvp.model.GetAdSuccessEntity;

import offerwall.sdk.core.internal.base.BasePresenter;
import offerwall.sdk.internal.core.http.ApiResponse;
import offerwall.sdk.internal.core.mvp.contract.IOfferListView;

public class AdSuccessConsumer implements Consumer<ApiResponse<GetAdSuccessEntity>> {
    public final OfferListPresenter presenter;

    public AdSuccessConsumer(OfferListPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void accept(ApiResponse<GetAdSuccessEntity> ret) {
        if (ret.getCode() == 0) {
           if (this.presenter.hasView()){
               ((IOfferListView) this.presenter.view).getAdPointSuccess(ret.getData());
           }
        } else {
            // The report is sent before the view check, so a failing code is recorded even when no
            // view is attached.
            this.presenter.reportError("/v1/ad/success", "", BasePresenter.formatError(ret.getCode(), ret.getMessage()));
            if (this.presenter.hasView()){
                ((IOfferListView) this.presenter.view).getAdPointFail(ret.getCode());
            }
        }
    }
}
