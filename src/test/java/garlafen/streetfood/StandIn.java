package garlafen.streetfood;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.BindException;
import java.time.Duration;
import java.util.concurrent.Callable;

import standin.StandInServer;

/** The stand-in service of stubs/server for the tests, and waiting for the app's loads. */
final class StandIn {
    private static HttpServer server;

    private StandIn() {
    }

    /** Starts the stand-in unless it runs already, in this run or started by hand. */
    static void up() throws IOException {
        if (server == null) {
            try {
                server = StandInServer.start(StandInServer.PORT);
            } catch (BindException startedByHand) {
                // it answers on the port already
            }
        }
    }

    static void down() {
        server.stop(0);
        server = null;
    }

    /** Runs the main looper, as the device would, until the condition holds (20 s at most). */
    static void until(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 400 && !condition.call(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        assertTrue("timed out", condition.call());
    }
}
