/*
 * Closes the requesting dialog that onResume shows. The interval emits tick 0 at once, so tick 4
 * comes about four seconds later. On that tick the dialog is dismissed if it is still showing, and
 * the activity's subscription is disposed and its field cleared.
 */
package net.youmi.overseas.android.ui.activity;

import io.reactivex.functions.Consumer;

public class YoumiTaskDetailActivity$DismissTimerConsumer implements Consumer<Long> {
        public final long mDismissTime;
        public final YoumiTaskDetailActivity mActivity;

        public YoumiTaskDetailActivity$DismissTimerConsumer(YoumiTaskDetailActivity activity) {
            mActivity = activity;
            mDismissTime = 4;
        }

        @Override
        public void accept(Long aLong) {
            if (aLong.longValue() == mDismissTime) {
                if (mActivity.mDialogRequesting != null && mActivity.mDialogRequesting.isShowing()) {
                    mActivity.mDialogRequesting.dismiss();
                }
                mActivity.mRequestingDialogDisposable.dispose();
                mActivity.mRequestingDialogDisposable = null;
            }
        }
    }
