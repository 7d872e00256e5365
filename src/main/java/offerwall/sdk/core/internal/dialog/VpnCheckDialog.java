/*
 * Dialog that inflates the VPN-check layout and starts a VpnCheckSource check on an IO thread from
 * its constructor. It shows itself only when the check emits true. The confirm button dismisses
 * it, and detaching disposes the pending check. On start its width is set to 85% of the screen
 * width.
 */
package offerwall.sdk.core.internal.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.WindowManager;
import android.widget.TextView;


import app.callbacks.LogErrorConsumer;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.internal.operators.observable.ObservableCreate;
import io.reactivex.schedulers.Schedulers;

import net.youmi.overseas.android.R;

public class VpnCheckDialog extends Dialog {
    public final Activity activity;

    public Disposable subscription;
    public final TextView titleView;
    public final TextView contentView;
    public final TextView confirmView;

    public VpnCheckDialog(Activity activity) {
        super(activity, R.style.Youmi_DialogTheme);
        this.activity = activity;
        setContentView(R.layout.dialog_youmi_check_vpn);
        titleView = findViewById(R.id.tv_title);
        contentView = findViewById(R.id.tv_content);
        confirmView = findViewById(R.id.tv_confirm);
        // Run the VPN check off the main thread and deliver the result on it
        this.subscription = (new ObservableCreate<>(new VpnCheckSource())).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(found -> { if (found) show(); }, new LogErrorConsumer(27));
        this.confirmView.setOnClickListener(view -> dismiss());
    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        Disposable disposable = this.subscription;
        if (disposable != null) {
            disposable.dispose();
            this.subscription = null;
        }
    }

    // Dialog takes 85% of the screen width
    @Override
    public final void onStart() {
        super.onStart();
        WindowManager windowManager = this.activity.getWindowManager();
        windowManager.getDefaultDisplay();
        android.view.WindowManager.LayoutParams attributes = getWindow().getAttributes();
        // Example: a display 720 px wide gives a dialog width of (int)(720 * 0.85) = 612 px.
        attributes.width = (int) (((double) windowManager.getDefaultDisplay().getWidth()) * 0.85d);
        getWindow().setAttributes(attributes);
    }
}
