/*
 * Like NetErrorDialog, a bare Dialog whose constructor only forwards its arguments.
 */
package offerwall.sdk.core.internal.dialog;

import android.app.Dialog;
import android.content.Context;

public class RequestingDialog extends Dialog {

    public RequestingDialog(Context context, int i) {
        super(context, i);
    }
}
