/*
 * A Robolectric test of C: running it on a view attached as an activity's content makes the view
 * visible. Running it on a view never attached leaves the view invisible.
 */
package com.applovin.exoplayer2.b;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CTest {
    @Test
    public void revealShowsAnAttachedViewAndLeavesADetachedOneAlone() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        View attached = new View(activity);
        attached.setVisibility(View.INVISIBLE);
        activity.setContentView(attached);
        // Runs the tasks pending on the main looper, so setContentView's work is finished before C
        // runs.
        shadowOf(Looper.getMainLooper()).idle();
        new C(attached, 300L, 1).run();
        assertEquals(View.VISIBLE, attached.getVisibility());

        View detached = new View(activity);
        detached.setVisibility(View.INVISIBLE);
        new C(detached, 300L, 1).run();
        assertEquals(View.INVISIBLE, detached.getVisibility());
    }
}
