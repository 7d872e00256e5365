package offerwall.sdk.core.internal.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.material.imageview.ShapeableImageView;

import io.reactivex.disposables.Disposable;
import io.reactivex.internal.observers.LambdaObserver;

import net.youmi.overseas.android.base.YoumiBaseActivity;

public class InfoDialog extends Dialog {
    public static final int DEFAULT_STATE;

    public ShapeableImageView iconView;
    public TextView titleView;
    public TextView messageView;
    public TextView confirmView;
    public ImageView closeView;
    public TextView cancelView;
    public TextView detailView;
    public TextView footerView;
    public TextView actionView;
    public Context context;
    public LambdaObserver subscription;

    static {
        DEFAULT_STATE = 0;
    }

    public InfoDialog(Context context, int i) {
        super(context, i);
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
        WindowManager windowManager = ((YoumiBaseActivity) this.context).getWindowManager();
        windowManager.getDefaultDisplay();
        android.view.WindowManager.LayoutParams attributes = getWindow().getAttributes();
        attributes.width = (int) (((double) windowManager.getDefaultDisplay().getWidth()) * 0.85d);
        getWindow().setAttributes(attributes);
    }
}
