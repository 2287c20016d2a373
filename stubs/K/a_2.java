// Stand-in for AndroidX MultiDex (shrunk to K.a_2): tells whether the VM loads secondary dex files
// itself and records the apks its install step was given.
package K;

import android.content.Context;

import java.io.File;
import java.util.HashSet;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class a_2 {
    public static final HashSet<File> a = new HashSet<>();
    public static final boolean b = vmLoadsMultidex(System.getProperty("java.vm.version"));

    // ART (VM version 2.1 and later) loads every dex file of the apk on its own.
    static boolean vmLoadsMultidex(String version) {
        Matcher matcher = Pattern.compile("(\\d+)\\.(\\d+)").matcher(version == null ? "" : version);
        if (!matcher.lookingAt()) {
            return false;
        }
        int major = Integer.parseInt(matcher.group(1));
        return major > 2 || (major == 2 && Integer.parseInt(matcher.group(2)) >= 1);
    }

    public static void b(Context context, File sourceApk, File dataDir) {
        synchronized (a) {
            a.add(sourceApk);
        }
    }
}
