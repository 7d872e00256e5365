/*
 * Drives the countdown shown on the task button. startCountdown subscribes it to a one-second
 * interval. Each tick shows the remaining time as hh:mm:ss and keeps the button disabled. The tick
 * equal to the starting seconds re-enables the button, restores its colour and payout text, and
 * disposes the subscription stored in mActivity.mCountdownDisposable.
 */
package net.youmi.overseas.android.ui.activity;

import android.graphics.Color;
import android.text.TextUtils;

import io.reactivex.functions.Consumer;

import net.youmi.overseas.android.R;

import offers.sdk.core.lib.AppConfig;

public class YoumiTaskDetailActivity$CountdownConsumer implements Consumer<Long> {

        /**
         * Seconds left when the countdown began. Ticks count up from 0, so the seconds shown are
         * mRemainTime minus the tick.
         */
        public final long mRemainTime;
        public final YoumiTaskDetailActivity mActivity;

        public YoumiTaskDetailActivity$CountdownConsumer(YoumiTaskDetailActivity activity, long remainTime) {
            mActivity = activity;
            mRemainTime = remainTime;
        }

        @Override
        public void accept(Long aLong) {
            // Converts to milliseconds and back: with mRemainTime 3725 and tick 0 this is 3725000,
            // which becomes 3725 seconds below.
            long mCountdown = (mRemainTime - aLong) * 1000;
            // The end text always uses the string resource, never the translated label that
            // onTaskDetailLoaded prefers.
            if (aLong.longValue() == mRemainTime) {
                // Example with 3 seconds: ticks 0, 1 and 2 show 00:00:03, 00:00:02 and 00:00:01,
                // and tick 3 lands here and enables the button.
                mActivity.mClDoTask.setEnabled(true);
                if (!TextUtils.isEmpty(AppConfig.getInstance().buttonBgColor)) {
                    mActivity.mIvDoTaskBg.setBackgroundColor(Color.parseColor(AppConfig.getInstance().buttonBgColor));
                } else {
                    mActivity.mIvDoTaskBg.setBackgroundColor(Color.parseColor("#5D5FEF"));
                }
                mActivity.mTvDoTask.setText(mActivity.mContext.getString(R.string.youmi_earn_coins, mActivity.mTaskDetailEntity.getTotPayout() + AppConfig.getInstance().coinUnit));
                // Disposing stops the ticks, so the display never goes below zero.
                mActivity.mCountdownDisposable.dispose();
            } else {
                int second = (int) (mCountdown / 1000);
                int minute = 0;
                int hour = 0;
                // Example with 3725 seconds: this gives 62 minutes and 5 seconds, the next step
                // gives 1 hour and 2 minutes, and the display is 01:02:05.
                if (second >= 60) {
                    minute = second / 60;
                    second = second % 60;
                }
                if (minute >= 60) {
                    hour = minute / 60;
                    minute = minute % 60;
                }
                // Each part is padded to two digits, but an hour count of 100 or more prints all
                // of its digits.
                String sHour = (hour >= 10 ? hour + ":" : "0" + hour + ":");
                String sMinute = (minute >= 10 ? (minute + ":") : "0" + minute + ":");
                String sSecond = second >= 10 ? String.valueOf(second) : "0" + second;
                mActivity.mTvDoTask.setText(String.format(mActivity.getString(R.string.step_click_after), sHour + sMinute + sSecond));
                mActivity.mClDoTask.setEnabled(false);
            }
        }
    }
