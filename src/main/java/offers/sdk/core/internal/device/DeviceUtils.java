/*
 * Gives the device's name and id and runs separate boolean environment checks. Each check reads
 * files, build properties, settings or installed packages and returns at the first match, and no
 * state is kept between calls.
 */
package offers.sdk.core.internal.device;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;

import java.io.File;

/** The device's name and id, and the environment checks the offer wall reports (it blocks nothing on them). */
public final class DeviceUtils {
    /**
     * Common locations of a su binary or a root manager APK; any one that exists counts as rooted.
     */
    private static final String[] SU_PATHS = {"/system/bin/su", "/system/xbin/su", "/sbin/su", "/system/app/Superuser.apk", "/data/local/bin/su"};
    private static final String[] RISK_PACKAGES = {"com.topjohnwu.magisk", "eu.chainfire.supersu", "com.saurik.substrate", "de.robv.android.xposed.installer"};

    private DeviceUtils() {
    }

    public static String getDeviceName(Context context) {
        String name = Settings.Global.getString(context.getContentResolver(), "device_name");
        // Falls back to the build model when the device_name global setting is absent.
        return name == null ? Build.MODEL : name;
    }

    public static String getAndroidId(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        // An absent id becomes an empty string, so callers never get null.
        return id == null ? "" : id;
    }

    public static boolean isRooted() {
        return anyExists(SU_PATHS);
    }

    /** The emulator's pipes. */
    public static boolean checkEmulator() {
        return anyExists(new String[]{"/dev/socket/qemud", "/dev/qemu_pipe"});
    }

    /** Hardware of a virtual device. */
    public static boolean checkVirtualDevice() {
        // Matches by substring, so any hardware string that contains one of the three names
        // counts.
        return Build.HARDWARE.contains("goldfish") || Build.HARDWARE.contains("ranchu") || Build.HARDWARE.contains("vbox86");
    }

    /** Developer options are on. */
    public static boolean hasRiskSetting(Context context) {
        // A missing setting defaults to 0, which reads as off.
        return Settings.Global.getInt(context.getContentResolver(), Settings.Global.DEVELOPMENT_SETTINGS_ENABLED, 0) == 1;
    }

    /** A root or hooking app is installed. */
    public static boolean hasRiskPackage(Context context) {
        for (String name : RISK_PACKAGES) {
            try {
                // Throws when the package is absent, which moves on to the next name; the first
                // package found returns true.
                context.getPackageManager().getPackageInfo(name, 0);
                return true;
            } catch (PackageManager.NameNotFoundException notInstalled) {
                // next
            }
        }
        return false;
    }

    /** A hooking server is on the device. */
    public static boolean hasRiskEnvironment() {
        return anyExists(new String[]{"/data/local/tmp/frida-server", "/data/local/tmp/re.frida.server"});
    }

    private static boolean anyExists(String[] paths) {
        for (String path : paths) {
            // Stops at the first path that exists; an empty array gives false.
            if (new File(path).exists()) {
                return true;
            }
        }
        return false;
    }
}
