package pk.com.nortavan.health;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.function.BooleanSupplier;

import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Shared by the tests: starts the stand-in server (stubs/) once for the whole run, on the port that
 * surefire's proxy setting names, and drives the app against it.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class StandInTestBase {
    /** A member of category 02, who may intimate claims (stubs/data/members.tsv). */
    protected static final String LOGIN_02 = "ali.raza", PASSWORD_02 = "secret02";
    /** A member of category 01, who may not. */
    protected static final String LOGIN_01 = "sara.khan", PASSWORD_01 = "secret01";

    @BeforeClass
    public static void startStandIn() throws Exception {
        if (System.getProperty("stand-in.started") == null) {
            System.getProperties().put("stand-in.server", Class.forName("HealthServer").getMethod("start", int.class)
                    .invoke(null, Integer.getInteger("https.proxyPort")));
            System.setProperty("stand-in.started", "true");
        }
    }

    /** Has the stand-in answer the path with this body, as a server in trouble does, until the result is closed. */
    protected static AutoCloseable replyWith(String path, String body) {
        HttpServer server = (HttpServer) System.getProperties().get("stand-in.server");
        server.createContext(path, exchange -> {
            byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        });
        return () -> server.removeContext(path);
    }

    /** Idles the main looper until the condition holds, as Volley delivers its replies there. */
    protected static void waitUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            assertTrue("timed out waiting", System.currentTimeMillis() < end);
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Starts LoginActivity as the launcher does, through the manifest's MAIN/LAUNCHER entry, and taps Login with these. */
    protected static LoginActivity typeIn(String login, String password) {
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class, launcher).setup().get();
        ((EditText) activity.findViewById(R.id.email)).setText(login);
        ((EditText) activity.findViewById(R.id.password)).setText(password);
        activity.findViewById(R.id.btnLogin).performClick();
        return activity;
    }

    /** Logs in through LoginActivity against the stand-in and waits for MainActivity to be started. */
    protected static void logIn(String login, String password) {
        LoginActivity activity = typeIn(login, password);
        waitUntil(() -> shadowOf(activity).getNextStartedActivity() != null || activity.isFinishing());
        assertTrue("login failed", activity.isFinishing());
        nextStartedActivity();
    }

    protected static <T extends Activity> T launch(Class<T> activityClass) {
        return Robolectric.buildActivity(activityClass).setup().get();
    }

    /** The intent of the activity most recently started and not yet taken; null if none. */
    protected static Intent nextStartedActivity() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    protected static void assertStarted(Class<?> activityClass) {
        Intent intent = nextStartedActivity();
        assertTrue("nothing was started", intent != null);
        assertEquals(activityClass.getName(), intent.getComponent().getClassName());
    }

    protected static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    protected static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /** Waits until the list has an adapter with items, lays it out and returns the item view at the position. */
    protected static View item(RecyclerView list, int position) {
        waitUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > position);
        list.measure(View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 4000, 8000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }
}
