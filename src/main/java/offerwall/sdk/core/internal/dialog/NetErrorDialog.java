/*
 * A bare Dialog subclass whose constructor passes both arguments straight to Dialog.
 */
package offerwall.sdk.core.internal.dialog;

import android.app.Dialog;
import android.content.Context;

public class NetErrorDialog extends Dialog {

    public NetErrorDialog(Context context, int i) {
        super(context, i);
    }
}
