/*
 * Consumer whose accept only casts its argument to ContinueResult; any other argument throws
 * ClassCastException.
 */
package com.jalsanix.earn.reward.win.activity;

import com.onesignal.ContinueResult;

import java.util.function.Consumer;

public final class ContinueResultConsumer implements Consumer {
    @Override
    public void accept(Object o) {
        ContinueResult continueResult = (ContinueResult) o;
    }
}
