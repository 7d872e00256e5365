/*
 * Dialog that sizes its window from activity to 90% of the screen width. It carries a close
 * callback and a selectable icon, which SelectToggleListener flips and SubmitClickListener reads.
 * It also holds an items list.
 */
package offerwall.sdk.core.internal.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.WindowManager;
import android.widget.ImageView;

import java.util.List;

import net.youmi.overseas.android.ui.activity.DialogCloseCallback;

public class OffersDialog extends Dialog {
    /**
     * Must be assigned before the dialog starts, since onStart reads its window manager.
     */
    public Activity activity;

    public interface Callback {
    }

    public DialogCloseCallback closeCallback;

    public ImageView selectIcon;

    public List items;

    public OffersDialog(Context context, int i) {
        super(context, i);
    }

    // Dialog takes 90% of the screen width
    @Override
    public final void onStart() {
        super.onStart();
        WindowManager windowManager = this.activity.getWindowManager();
        windowManager.getDefaultDisplay();
        android.view.WindowManager.LayoutParams attributes = getWindow().getAttributes();
        // Example: on a display 1080 px wide the dialog gets (int)(1080 * 0.9) = 972 px.
        attributes.width = (int) (((double) windowManager.getDefaultDisplay().getWidth()) * 0.9d);
        getWindow().setAttributes(attributes);
    }
}
