// Stand-in for AndroidX MultiDex: tells whether the VM loads secondary dex files itself and records
// the apks its install step was given.
package androidx.multidex;

import android.content.Context;

import java.io.File;
import java.util.HashSet;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class MultiDex {
    public static final HashSet<File> installedApk = new HashSet<>();
    public static final boolean IS_VM_MULTIDEX_CAPABLE = vmLoadsMultidex(System.getProperty("java.vm.version"));

    // ART (VM version 2.1 and later) loads every dex file of the apk on its own.
    static boolean vmLoadsMultidex(String version) {
        Matcher matcher = Pattern.compile("(\\d+)\\.(\\d+)").matcher(version == null ? "" : version);
        if (!matcher.lookingAt()) {
            return false;
        }
        int major = Integer.parseInt(matcher.group(1));
        return major > 2 || (major == 2 && Integer.parseInt(matcher.group(2)) >= 1);
    }

    public static void doInstallation(Context context, File sourceApk, File dataDir) {
        synchronized (installedApk) {
            // Only records the apk; MultiDex extracts the secondary dex files and adds them to the
            // class loader.
            installedApk.add(sourceApk);
        }
    }
}
