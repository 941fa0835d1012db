/*
 * Shared Robolectric groundwork for the multi-user screen tests of several app variants. Once per
 * test class, startServers starts a local panel server that answers from a users file, a licence
 * server, and a socket that accepts each connection and closes it at once. Before each test, setUp
 * points the app_settings preference licence_endpoint at the licence server and routes plain HTTP
 * through the panel via the http.proxy system properties. The helpers insert users into
 * AppDatabase, write playlist files, start activities, find cards, icons, popup views and buttons,
 * and poll the main looper until a toast or a started activity appears.
 */
package app.tv.core;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;

import app.tv.core.model.database.AppDatabase;
import app.tv.core.model.database.MultiUserDatabase;

import com.mediacity.mediacitybox.R;

import java.io.File;
import java.io.FileWriter;
import java.net.ServerSocket;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubs.LicenceServer;
import stubs.PanelServer;

// What the multi-user screens' tests share (every variant's helpers reach app.tv.core's stores): the panel and
// licence stand-ins on 127.0.0.1, the saved users, the user list of a started MultiUserActivity, waits on the main looper
public abstract class MultiUserTestBase {
    protected static PanelServer panel;
    protected static LicenceServer licence;
    /**
     * Giving this socket's port to proxy() makes HTTP requests fail without reaching any server.
     */
    protected static ServerSocket dead;
    protected Context context;

    @BeforeClass
    public static void startServers() throws Exception {
        // Port 0 lets the system choose a free port; url() and port() then report the one in use.
        panel = PanelServer.start(0, Paths.get("stubs/server/users.txt"));
        licence = LicenceServer.start(0);
        // a proxy that takes the connection and closes it: the connectivity probe fails without going anywhere
        dead = new ServerSocket(0);
        // The loop never ends by itself. Closing dead in stopServers makes accept() throw, which
        // returns from the thread.
        Thread closer = new Thread(() -> {
            while (true) {
                try {
                    dead.accept().close();
                } catch (Exception e) {
                    return;
                }
            }
        });
        // As a daemon thread it cannot keep the JVM alive if the socket is never closed.
        closer.setDaemon(true);
        closer.start();
    }

    @AfterClass
    public static void stopServers() throws Exception {
        panel.stop();
        licence.stop();
        dead.close();
        // The proxy settings are JVM-wide, so clearing them keeps later test classes in the same
        // JVM from being routed to a stopped server.
        System.clearProperty("http.proxyHost");
        System.clearProperty("http.proxyPort");
    }

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        // commit() writes synchronously, so the endpoint is stored before any activity of the test
        // reads it.
        context.getSharedPreferences("app_settings", Context.MODE_PRIVATE).edit()
                .putString("licence_endpoint", licence.url()).commit();
        // Each test starts routed through the panel, and a test can re-point the proxy, for
        // example to dead's port.
        proxy(panel.port());
    }

    protected static void proxy(int port) {
        // These properties apply to http: URLs opened through the JVM's URL connections.
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(port));
    }

    protected int addUser(String name, String user, String pass, String url, String loginType, String sourceType) {
        // The activation_code column is always set to an empty string here.
        AppDatabase.get(context).execSQL("INSERT INTO users (name, username, password, server_url, login_type,"
                + " activation_code, source_type) VALUES (?, ?, ?, ?, ?, '', ?)",
                new Object[]{name, user, pass, url, loginType, sourceType});
        // The new row's id is read back through MultiUserDatabase, passing the same values plus
        // two empty strings.
        return new MultiUserDatabase(context).getUserId(name, user, pass, url, loginType, "", "");
    }

    protected String playlist(String name, String text) throws Exception {
        // The file goes into the app's internal files directory. Its absolute path is what callers
        // store as the user's server_url.
        File file = new File(context.getFilesDir(), name);
        try (FileWriter out = new FileWriter(file)) {
            out.write(text);
        }
        return file.getAbsolutePath();
    }

    protected static <T extends Activity> T start(Class<T> type) {
        T activity = Robolectric.buildActivity(type).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    protected static RecyclerView list(Activity activity) {
        return activity.findViewById(R.id.rv_users);
    }

    // The drawable resource that a card's icon view shows
    protected static int icon(Activity activity, int position, int viewId) {
        // The child index matches the card position only while every card is laid out, which holds
        // for the few users the tests add.
        ImageView view = list(activity).getChildAt(position).findViewById(viewId);
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    // The views of that type that a user sees in a popup, in screen order
    protected static <T extends View> List<T> shown(View view, Class<T> type) {
        List<T> found = new ArrayList<>();
        // A view that is not VISIBLE hides its whole subtree, so its children are skipped even
        // when they are visible themselves. Found views come in depth-first, child order.
        if (view.getVisibility() != View.VISIBLE) {
            return found;
        }
        if (type.isInstance(view)) {
            found.add(type.cast(view));
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                found.addAll(shown(((ViewGroup) view).getChildAt(i), type));
            }
        }
        return found;
    }

    // The one Save button that a popup shows
    protected View save(View popup) {
        List<View> saves = new ArrayList<>();
        for (Button button : shown(popup, Button.class)) {
            // The match is against the app's localized save string, not a view id.
            if (button.getText().toString().equals(text(R.string.save))) {
                saves.add(button);
            }
        }
        // A popup with no Save button, or with two, fails here.
        assertEquals(1, saves.size());
        return saves.get(0);
    }

    protected static View card(Activity activity, int position) {
        return list(activity).getChildAt(position).findViewById(R.id.rlOuter);
    }

    protected static void waitFor(BooleanSupplier done) throws Exception {
        // Polls up to 300 times with a 30 ms sleep between tries, about 9 seconds in all, then
        // idles once more. It returns without failing if the condition never holds, so callers
        // must assert the outcome afterwards.
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(30);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static String waitForToast() throws Exception {
        // A toast already shown earlier in the same test ends the wait at once. Tests call
        // ShadowToast.reset() before waiting for a second toast.
        waitFor(() -> ShadowToast.getLatestToast() != null);
        return ShadowToast.getTextOfLatestToast();
    }

    protected static Class<?> waitForStart(Activity activity) throws Exception {
        android.content.Intent[] next = new android.content.Intent[1];
        // getNextStartedActivity removes the intent it returns, so the lambda keeps it in the
        // one-slot array instead of asking again. The result is null if nothing started within the
        // wait.
        waitFor(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
        return next[0] == null ? null : Class.forName(next[0].getComponent().getClassName());
    }

    protected String text(int res) {
        return context.getString(res);
    }

    protected static void pickMenuItem(View card) {
        pickMenuItem(card, 0);
    }

    // Long-presses the card and picks that item of its menu
    protected static void pickMenuItem(View card, int item) {
        card.performLongClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The long-press menu is expected to be the latest popup window, with a ListView as its
        // content.
        ListView menu = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        // Both the position and the id are set to the item index.
        menu.performItemClick(null, item, item);
        shadowOf(Looper.getMainLooper()).idle();
    }
}
