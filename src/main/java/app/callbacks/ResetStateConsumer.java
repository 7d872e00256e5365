package app.callbacks;

import io.reactivex.functions.Consumer;

import offerwall.sdk.core.internal.base.ReportTimer;

/**
 * Ignores the emitted value and resets the owner's fragment: reportCount goes up by one and all six
 * snap values become empty strings. Both branches are identical, so the mode value does not change
 * the result.
 */
public final class ResetStateConsumer implements Consumer {


    public final int mode;
    public final ReportTimer owner;

    public ResetStateConsumer(ReportTimer owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public final void accept(Object o) {
        switch (mode) {
            case 0:
                owner.fragment.reportCount += 1;
                owner.fragment.coordinate = "";
                owner.fragment.angle = "";
                owner.fragment.light = "";
                owner.fragment.magneticField = "";
                owner.fragment.orientation = "";
                owner.fragment.rotationVector = "";
                break;

            default:
                owner.fragment.reportCount += 1;
                owner.fragment.coordinate = "";
                owner.fragment.angle = "";
                owner.fragment.light = "";
                owner.fragment.magneticField = "";
                owner.fragment.orientation = "";
                owner.fragment.rotationVector = "";
                break;

        }

    }
}
