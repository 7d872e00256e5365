package offerwall.sdk.core.internal.dialog;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

// Image span drawn vertically centered on the surrounding text line
public class CenteredImageSpan extends ImageSpan {

    @Override
    public final void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        Drawable drawable = getDrawable();
        canvas.save();
        Paint.FontMetricsInt fontMetricsInt = paint.getFontMetricsInt();
        // Example: with ascent -30, descent 10 and a 40 px drawable, the offset is y+10-(20+20) =
        // y-30, so the drawable spans from y-30 to y+10, exactly the text's height.
        canvas.translate(x, (float) ((y + fontMetricsInt.descent) - (((fontMetricsInt.descent - fontMetricsInt.ascent) / 2) + ((drawable.getBounds().bottom - drawable.getBounds().top) / 2))));
        drawable.draw(canvas);
        canvas.restore();
    }

    @Override
    public final int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fontMetricsInt) {
        Drawable drawable = getDrawable();
        Rect bounds = drawable.getBounds();
        if (fontMetricsInt != null) {
            Paint.FontMetricsInt fontMetricsInt2 = paint.getFontMetricsInt();
            int textHeight = fontMetricsInt2.descent - fontMetricsInt2.ascent;
            int drawableHeight = bounds.bottom - bounds.top;
            // centerY is measured from the baseline. With ascent -30 and descent 10, centerY =
            // 20-30 = -10.
            int centerY = (textHeight / 2) + fontMetricsInt2.ascent;
            // With a 60 px drawable, ascent becomes -40 and descent 20, so the line grows to fit
            // the image around the text's centre.
            fontMetricsInt.ascent = centerY - (drawableHeight / 2);
            fontMetricsInt.top = fontMetricsInt.ascent;
            fontMetricsInt.bottom = (drawableHeight / 2) + centerY;
            fontMetricsInt.descent = fontMetricsInt.bottom;
        }
        // The advance width is the right bound, which equals the drawable width only when
        // bounds.left is 0.
        return drawable.getBounds().right;
    }

    public CenteredImageSpan(Drawable drawable) {
        super(drawable);
    }
}
