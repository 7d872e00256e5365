/*
 * Read-only holder for the locale setup response; fields have no setters and are read through
 * getters.
 */
package net.youmi.overseas.android.mvp.model;

/** /v1/locale_setup: the app's currency, how links open, and the drawer's links. */
public class LocalStepEntity {
    private String currencyName;
    /**
     * An int flag, not a boolean, so callers compare it to a number.
     */
    private int openWithBrowser;
    private String customerServiceUrl;
    private String userAgreementUrl;

    public String getCurrencyName() {
        return currencyName;
    }

    public int getOpenWithBrowser() {
        return openWithBrowser;
    }

    public String getCustomerServiceUrl() {
        return customerServiceUrl;
    }

    public String getUserAgreementUrl() {
        return userAgreementUrl;
    }
}
