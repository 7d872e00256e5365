/*
 * Dialog whose public view fields are assigned outside this class. On start it sizes its window to
 * 85% of the screen width, and when detached it disposes its subscription. showGuide copies the
 * four guide texts from a TranslateEntity. EmitterSource emits the translation cached by
 * TranslateCache and then completes, or completes without an item when nothing is cached.
 */
package offerwall.sdk.core.internal.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.material.imageview.ShapeableImageView;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.disposables.Disposable;
import io.reactivex.internal.observers.LambdaObserver;

import net.youmi.overseas.android.base.YoumiBaseActivity;
import net.youmi.overseas.android.mvp.model.TranslateEntity;

import offerwall.sdk.internal.core.util.task.TranslateCache;

public class InfoDialog extends Dialog {

    public ShapeableImageView logoView;
    public TextView titleView;
    public TextView contentView;
    public TextView clickTaskView;
    public ImageView closeView;
    public TextView guideTitleView;
    public TextView step1ContentView;
    public TextView step2ContentView;
    public TextView step3ContentView;
    /**
     * Separate from Dialog's own context. It must be set to a YoumiBaseActivity before the dialog
     * starts, because onStart casts it and would throw otherwise.
     */
    public Context context;
    /**
     * Disposed and nulled in onDetachedFromWindow, so its callbacks cannot reach this dialog's
     * views after it closes.
     */
    public LambdaObserver subscription;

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
        // Example: a display 1080 px wide gives a dialog width of (int)(1080 * 0.85) = 918 px.
        attributes.width = (int) (((double) windowManager.getDefaultDisplay().getWidth()) * 0.85d);
        getWindow().setAttributes(attributes);
    }

    /** Shows the guide texts of the translation that EmitterSource found. */
    public final void showGuide(TranslateEntity translate) {
        // getLang() and all four guide views must be non-null here, or this throws
        // NullPointerException.
        guideTitleView.setText(translate.getLang().getGuideTitle());
        step1ContentView.setText(translate.getLang().getGuideStep1());
        step2ContentView.setText(translate.getLang().getGuideStep2());
        step3ContentView.setText(translate.getLang().getGuideStep3());
    }

    /** Emits the translation cached on this device, if there is one. */
    public static class EmitterSource implements ObservableOnSubscribe<TranslateEntity> {
        @Override
        public void subscribe(ObservableEmitter<TranslateEntity> emitter) {
            TranslateEntity translate = TranslateCache.instance.load();
            if (translate != null) {
                emitter.onNext(translate);
            }
            // onComplete always follows, so a subscriber sees either one translation and
            // completion, or completion alone.
            emitter.onComplete();
        }
    }
}
