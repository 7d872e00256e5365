package app.callbacks;

import io.reactivex.functions.Consumer;

import offerwall.sdk.internal.core.base.SnapHelper;

/**
 * Ignores the emitted value and resets the owner's fragment: snapCount goes up by one and all six
 * snap values become empty strings. Both branches are identical, so the mode value does not change
 * the result.
 */
public final class ResetStateConsumer implements Consumer {


    public final int mode;
    public final SnapHelper owner;

    public ResetStateConsumer(SnapHelper owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public final void accept(Object o) {
        switch (mode) {
            case 0:
                owner.fragment.snapCount += 1;
                owner.fragment.firstSnapValue = "";
                owner.fragment.secondSnapValue = "";
                owner.fragment.thirdSnapValue = "";
                owner.fragment.fourthSnapValue = "";
                owner.fragment.fifthSnapValue = "";
                owner.fragment.sixthSnapValue = "";
                break;

            default:
                owner.fragment.snapCount += 1;
                owner.fragment.firstSnapValue = "";
                owner.fragment.secondSnapValue = "";
                owner.fragment.thirdSnapValue = "";
                owner.fragment.fourthSnapValue = "";
                owner.fragment.fifthSnapValue = "";
                owner.fragment.sixthSnapValue = "";
                break;

        }

    }
}
