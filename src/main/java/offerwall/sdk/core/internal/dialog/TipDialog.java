package offerwall.sdk.core.internal.dialog;

import android.app.Dialog;
import android.content.Context;

/**
 * Plain dialog built from a context and theme id; it adds nothing to Dialog.
 */
public class TipDialog extends Dialog {

    public TipDialog(Context context, int i) {
        super(context, i);
    }
}
