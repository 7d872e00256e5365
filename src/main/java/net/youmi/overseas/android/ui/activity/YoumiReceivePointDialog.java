/*
 * Shows a reward animation for the points text passed in the launching intent, then closes itself.
 * On Android 8.0, when the window style is translucent or floating, it clears the activity's
 * orientation lock by reflection before onCreate and ignores later orientation requests. Both of
 * these depend on the reflective style check. After the views are bound, one 3000 ms animator set
 * spins and scales the reward image while the star blinks. A DismissTask posted on a Handler
 * finishes the activity 5000 ms after creation.
 */
package net.youmi.overseas.android.ui.activity;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.content.res.TypedArray;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.widget.ImageView;
import android.widget.TextView;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

import net.youmi.overseas.android.R;

public class YoumiReceivePointDialog extends Activity {

    public ImageView starView;
    public ImageView rewardImage;
    public TextView pointText;


    public YoumiReceivePointDialog() {
    }

    // Asks ActivityInfo by reflection whether the current window style is translucent or floating
    public final boolean isWindowTranslucent() {
        // The result stays false when any reflection step throws, so the Android 8.0 workarounds
        // are skipped and the activity still opens.
        boolean result = false;
        try {
            Class<?> styleableClass = Class.forName("com.android.internal.R$styleable");
            Field windowField = styleableClass.getField("Window");
            int[] styleableRes = (int[]) windowField.get(null);
            // Resolves the internal Window attribute set against this activity's theme; the
            // TypedArray is recycled once the check has read it.
            final TypedArray a = obtainStyledAttributes(styleableRes);
            Method isTranslucentMethod = ActivityInfo.class.getMethod("isTranslucentOrFloating", TypedArray.class);
            isTranslucentMethod.setAccessible(true);
            // The call passes a null receiver, so the method is invoked as a static method with
            // the styled attributes as its only argument.
            result = (boolean) isTranslucentMethod.invoke(null, a);
            a.recycle();
            isTranslucentMethod.setAccessible(false);
        } catch (Exception e) {
            Log.e("garmeZaSdk", "reflect activity style happen an exception.", e);
        }
        return result;
    }

    @Override
    public final void setRequestedOrientation(int requestedOrientation) {
        // on API 26 a translucent activity ignores orientation requests
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O && isWindowTranslucent()) {
            //do nothing
        } else {
            super.setRequestedOrientation(requestedOrientation);
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        //android 8.0 translucent activity fix
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O) {
            if (isWindowTranslucent()) {
                try {
                    // The field is looked up on Activity itself, not on this subclass, because
                    // getDeclaredField does not search superclasses.
                    Field activityInfoField = Activity.class.getDeclaredField("mActivityInfo");
                    activityInfoField.setAccessible(true);
                    ActivityInfo activityInfo = (ActivityInfo) activityInfoField.get(this);
                    // Clears the orientation lock for this activity only.
                    activityInfo.screenOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED;
                    activityInfoField.setAccessible(false);
                } catch (Exception e) {
                    Log.e("garmeZaSdk", "reflect activity screen orientation happen an exception.", e);
                }
            }
        }
        // The orientation field is patched before super.onCreate, so it already holds the cleared
        // value during base initialisation.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_youmi_receive_point);
        // Taps outside the window do not close the dialog; only the posted DismissTask ends it.
        setFinishOnTouchOutside(false);
        starView = findViewById(R.id.img_star);
        rewardImage = findViewById(R.id.img_rp);
        pointText = findViewById(R.id.tv_point);

        // A missing "point" extra gives null, which the TextView shows as empty text.
        final String point = getIntent().getStringExtra("point");
        pointText.setText(point);

        ObjectAnimator rotate = ObjectAnimator.ofFloat(rewardImage, "rotation", 0f, 360f);
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(rewardImage, "scaleX", 0f, 1f);
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(rewardImage, "scaleY", 0f, 1f);
        // The six alpha keyframes are spread evenly over the set's 3000 ms, so the star fades in
        // three times, about once per 1000 ms.
        ObjectAnimator starAlpha = ObjectAnimator.ofFloat(starView, "alpha", 0f, 1f, 0f, 1f, 0f, 1f);
        AnimatorSet animatorSet = new AnimatorSet();
        // All four animators start together and share the duration set on the next line.
        animatorSet.play(rotate).with(starAlpha).with(scaleX).with(scaleY);
        animatorSet.setDuration(3000);
        animatorSet.start();
        // With a 5000 ms delay, the finished animation stays on screen for about 2000 ms before
        // the fade-out; the Handler uses the main looper that onCreate runs on.
        new Handler().postDelayed(new DismissTask(this), 5000);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
    }
}
