/*
 * An RxJava consumer that ignores the value it receives. On each call it adds one to the snap
 * reporter's activity report counter and sets the six sensor text fields to empty strings, so the
 * next report starts from blank readings.
 */
package activity;

import io.reactivex.functions.Consumer;

import net.youmi.overseas.android.base.YoumiBaseActivity$SnapReporter;

public final class ResetConsumer implements Consumer {
    /**
     * Chooses the branch in accept, but every code takes the same steps, so any int behaves alike.
     */
    public final int type;
    public final YoumiBaseActivity$SnapReporter reporter;

    public ResetConsumer(YoumiBaseActivity$SnapReporter snapReporter, int type) {
        this.type = type;
        this.reporter = snapReporter;
    }

    @Override // io.reactivex.functions.Consumer
    public final void accept(Object obj) {
        // After this runs the sensor fields hold empty strings, not null, and reportCount has
        // grown by exactly one per emitted value.
        YoumiBaseActivity$SnapReporter snapReporter = this.reporter;
        switch (type) {
            case 0:
                snapReporter.activity.reportCount++;
                snapReporter.activity.coordinate = "";
                snapReporter.activity.angle = "";
                snapReporter.activity.light = "";
                snapReporter.activity.magneticField = "";
                snapReporter.activity.orientation = "";
                snapReporter.activity.rotationVector = "";
                return;
            default:
                snapReporter.activity.reportCount++;
                snapReporter.activity.coordinate = "";
                snapReporter.activity.angle = "";
                snapReporter.activity.light = "";
                snapReporter.activity.magneticField = "";
                snapReporter.activity.orientation = "";
                snapReporter.activity.rotationVector = "";
                return;
        }
    }
}
