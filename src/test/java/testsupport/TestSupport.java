/*
 * Runs the game server in a child JVM once per test JVM and blocks until it reports ready.
 * runUntil lets Robolectric's main looper catch up with the app's background work by idling and
 * polling in turns.
 */
package testsupport;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import gameserver.GameServer;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.nio.file.Paths;
import java.util.function.BooleanSupplier;

/** Starts the game-server stand-in once per test JVM, and lets the app's threads and UI run. */
public final class TestSupport {
    private static Process server;

    /**
     * The stand-in runs in a JVM of its own, as it does for the start: inside Robolectric's sandbox
     * the JDK's HTTPS server can't complete a handshake under the Conscrypt provider.
     */
    public static synchronized void startGameServer() throws Exception {
        if (server != null) {
            return;
        }
        // Uses the same JDK's java and merges stderr into stdout, so the one reader below sees all
        // output.
        server = new ProcessBuilder(Paths.get(System.getProperty("java.home"), "bin", "java").toString(),
                "-Djavax.net.ssl.trustStore=" + GameServer.KEY_STORE, "-cp", "target/classes",
                GameServer.class.getName(), "localhost").redirectErrorStream(true).start();
        Runtime.getRuntime().addShutdownHook(new Thread(server::destroy));
        BufferedReader output = new BufferedReader(new InputStreamReader(server.getInputStream()));
        // Tests go on only after this ready line arrives; any lines before it are echoed to
        // stdout.
        for (String line; !(line = output.readLine()).startsWith("Game server"); ) {
            System.out.println(line);
        }
    }

    /** Runs the main looper until the condition holds (10 s at most); returns whether it held. */
    public static boolean runUntil(BooleanSupplier condition) throws InterruptedException {
        // 200 rounds with 50 ms sleeps cap the wait at about 10 s; a condition already true after
        // the first idle returns without sleeping.
        for (int i = 0; i < 200; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return true;
            }
            Thread.sleep(50);
        }
        return false;
    }
}
