/*
 * A single click listener class serving three controls on TaskDetailsActivity, with the action
 * fixed by the index given at construction. Index 0 routes a back press through the activity's
 * dispatcher, and 1 opens the FAQ page in a browser. Any other value shows or hides the help body
 * and turns the arrow to match.
 */
package io.melrafen;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.safedk.android.utils.Logger;

public final class TaskDetailsClickListener implements View.OnClickListener {

    /**
     * Fixed when the listener is built; see the switch in onClick for what each value does.
     */
    public final int index;
    public final TaskDetailsActivity activity;

    public TaskDetailsClickListener(TaskDetailsActivity activity, int index) {
        this.index = index;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        switch (index) {
            case 0:
                // Going through the dispatcher lets any registered back callbacks run before the
                // activity's own back handling.
                activity.getOnBackPressedDispatcher().onBackPressed();
                break;

            case 1:
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://offerwall.example/faq"));
                loggedStartActivity(activity , intent);
                break;

            // Covers 2 and any other unknown index. The current visibility decides the direction:
            // opening turns the arrow from 0° to 180° and closing from 180° to 0°, each over 300
            // ms.
            default:
                if (activity.helpBody.getVisibility() == View.GONE) {
                    activity.helpBody.setVisibility(View.VISIBLE);
                    ObjectAnimator rotate = ObjectAnimator.ofFloat(activity.helpArrow, "rotation", 0f, 180f);
                    rotate.setDuration(300);
                    rotate.start();
                } else {
                    activity.helpBody.setVisibility(View.GONE);
                    ObjectAnimator rotate = ObjectAnimator.ofFloat(activity.helpArrow, "rotation", 180f, 0f);
                    rotate.setDuration(300);
                    rotate.start();
                }
                break;
        }
    }
    /**
     * Logs the call, skips a null intent, and starts the activity from the given context.
     */
    public static void loggedStartActivity(Context context, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        context.startActivity(intent);
    }

}
