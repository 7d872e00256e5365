package camera;

import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for the QR scanner's camera, a device: once started it "scans" the text that the scan.text system
 * property names and hands it to the screen; with none set it sees no code.
 */
public final class QrCamera {

    public interface Callback {
        void onScanned(String text);
    }

    private QrCamera() {
    }

    public static void start(Callback callback) {
        String text = System.getProperty("scan.text");
        if (text != null && !text.isEmpty()) {
            new Handler(Looper.getMainLooper()).post(() -> callback.onScanned(text));
        }
    }
}
