/*
 * Tests one variant's MultiUserActivity and MultiUserAdapter against the servers and helpers of
 * MultiUserTestBase. Each test saves users straight into the database and starts the screen. It
 * then taps a card, or opens the card's long-press editor through the adapter's static
 * popupWindow, and checks the next started activity, the toasts, and the stored data read back
 * through PlaylistStore and SessionUtils. The licence check refuses and shows the status_suspend
 * toast. Login tests then call the adapter's server-list entry points directly:
 * commitNextServerUrl, loadUrlsFromString and loginController.login. A small local HttpServer
 * serves faulty onestream user-info replies to check that the next server is tried.
 */
package com.alberex.ipcablemagicobox.view.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import app.tv.core.MultiUserTestBase;
import app.ui.attrs2.model.database.PlaylistStore;
import app.ui.attrs2.model.database.SessionUtils;

import com.alberex.ipcablemagicobox.view.activity.ImportM3uActivity;
import com.alberex.ipcablemagicobox.view.activity.ImportOneStreamActivity;
import com.alberex.ipcablemagicobox.view.activity.MultiUserActivity;
import com.alberex.ipcablemagicobox.view.activity.RoutingActivity;
import com.mediacity.mediacitybox.R;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.FileWriter;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

// The jobs of the alberex multi-user screen (app.ui.attrs2 over app.tv.core) against the stand-ins on 127.0.0.1
@RunWith(RobolectricTestRunner.class)
public class MultiUserAdapterTest extends MultiUserTestBase {

    private static MultiUserAdapter adapter(MultiUserActivity activity) {
        return (MultiUserAdapter) list(activity).getAdapter();
    }

    // A OneStream server that logs anyone in but answers the user-info request with that status and body
    private static HttpServer oneStream(int status, String userInfo) throws Exception {
        // Port 0 picks a free port, and one context at "/" handles every path.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", ex -> {
            // A path ending in "auth" gets 200 with a JSON auth_token of t1. Every other path gets
            // the given status and body.
            boolean auth = ex.getRequestURI().getPath().endsWith("auth");
            byte[] body = (auth ? "{\"auth_token\":\"t1\"}" : userInfo).getBytes(StandardCharsets.UTF_8);
            // The content length is the UTF-8 byte count, so the client reads the whole body.
            ex.sendResponseHeaders(auth ? 200 : status, body.length);
            ex.getResponseBody().write(body);
            ex.close();
        });
        server.start();
        return server;
    }

    @Test
    public void listsSavedUsersThenTheAddCard() {
        addUser("Kitchen", "playlist", "playlist", "/nowhere.m3u", "m3u", "file");
        addUser("Alice", "alice", "alice123", panel.url(), "api", "api");
        MultiUserActivity activity = start(MultiUserActivity.class);
        // Two saved users plus the add card make three items. The add card comes last and the
        // users keep insertion order.
        assertEquals(3, adapter(activity).getItemCount());
        TextView second = list(activity).getChildAt(1).findViewById(R.id.tv_movie_category_name);
        TextView add = list(activity).getChildAt(2).findViewById(R.id.tv_movie_category_name);
        assertEquals("Alice", second.getText().toString());
        assertEquals(text(R.string.add_user), add.getText().toString());
        // Card icons follow the position: box_1 for the first card, box_2 for the second.
        assertEquals(R.drawable.box_1, icon(activity, 0, R.id.iv_playlist_icon));
        assertEquals(R.drawable.box_2, icon(activity, 1, R.id.iv_playlist_icon));
    }

    @Test
    public void addUserCardOpensRouting() throws Exception {
        MultiUserActivity activity = start(MultiUserActivity.class);
        // With no saved users, position 0 is the add card.
        card(activity, 0).performClick();
        assertEquals(RoutingActivity.class, waitForStart(activity));
        // Only one activity may start from the tap.
        assertEquals(null, shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void m3uFileUserIsParsedSavedAndImported() throws Exception {
        // A file-type m3u user whose server_url is a local playlist with one channel.
        int id = addUser("Home", "playlist", "playlist", playlist("home.m3u", "#EXTINF:-1,News\nhttp://127.0.0.1/1.ts\n"), "m3u", "file");
        MultiUserActivity activity = start(MultiUserActivity.class);
        card(activity, 0).performClick();
        assertEquals(ImportM3uActivity.class, waitForStart(activity));
        // After the tap, the session's user id must be the id of the tapped user.
        assertEquals(id, SessionUtils.getUserId(context));
    }

    @Test
    public void m3uUrlUserIsProbedDownloadedAndImported() throws Exception {
        addUser("Alice TV", "playlist", "playlist", panel.url() + "get.php?username=alice&password=alice123", "m3u", "url");
        MultiUserActivity activity = start(MultiUserActivity.class);
        card(activity, 0).performClick();
        assertEquals(ImportM3uActivity.class, waitForStart(activity));
        // playlistContent holds the downloaded playlist as a JSON array, four channels long for
        // this panel user.
        assertEquals(4, new JSONArray(adapter(activity).playlistContent).length());
    }

    // The licence stand-in refuses; behind the check, the login through the server list
    @Test
    public void apiUserIsRefusedThenLogsInBehindTheCheck() throws Exception {
        addUser("Alice", "alice", "alice123", panel.url(), "api", "api");
        MultiUserActivity activity = start(MultiUserActivity.class);
        card(activity, 0).performClick();
        // The licence server refuses, so the first tap ends in the status_suspend toast.
        assertEquals(text(R.string.status_suspend), waitForToast());
        // Passing the panel URL as the server list goes on with the login. Success opens
        // ImportOneStreamActivity and stores status "Active" in loginPrefs.
        adapter(activity).commitNextServerUrl(panel.url());
        assertEquals(ImportOneStreamActivity.class, waitForStart(activity));
        assertEquals("Active", context.getSharedPreferences("loginPrefs", Context.MODE_PRIVATE).getString("status", ""));
    }

    // The single login behind the check (the user's server in the licence list)
    @Test
    public void apiUserSingleLoginBehindTheCheckSavesAndOpens() throws Exception {
        addUser("Alice", "alice", "alice123", panel.url(), "api", "api");
        MultiUserActivity activity = start(MultiUserActivity.class);
        card(activity, 0).performClick();
        waitForToast();
        // Here the login controller is called with the user's credentials directly, instead of
        // through a server list.
        adapter(activity).loginController.login("alice", "alice123");
        assertEquals(ImportOneStreamActivity.class, waitForStart(activity));
        assertEquals("Active", context.getSharedPreferences("loginPrefs", Context.MODE_PRIVATE).getString("status", ""));
    }

    // A server that does not answer reaches onAuthFailed through the login presenter's onLoginFailed
    @Test
    public void unreachableServersEndInTheInvalidAccountMessage() throws Exception {
        addUser("Alice", "alice", "alice123", panel.url(), "api", "api");
        MultiUserActivity activity = start(MultiUserActivity.class);
        card(activity, 0).performClick();
        waitForToast();
        // The reset keeps waitForToast from returning the earlier status_suspend toast.
        ShadowToast.reset();
        // Both comma-separated entries point to port 1 on loopback. Once both logins fail, the
        // invalid-account toast is expected.
        adapter(activity).commitNextServerUrl("http://127.0.0.1:1/,http://127.0.0.1:1/");
        assertEquals("Your Account is invalid or has expired !", waitForToast());
    }

    @Test
    public void oneStreamUserIsRefusedThenLogsInBehindTheCheck() throws Exception {
        addUser("Alice One", "alice", "alice123", panel.url(), "onestream_api", "onestream_api");
        MultiUserActivity activity = start(MultiUserActivity.class);
        card(activity, 0).performClick();
        assertEquals(text(R.string.status_suspend), waitForToast());
        // The onestream_api user logs in through the panel and must leave a non-empty session
        // token.
        adapter(activity).loadUrlsFromString(panel.url());
        assertEquals(ImportOneStreamActivity.class, waitForStart(activity));
        assertFalse(SessionUtils.getSessionToken(context).isEmpty());
    }

    // A failed or incomplete user-info reply moves on to the next server
    @Test
    public void oneStreamUserInfoFailureTriesTheNextServer() throws Exception {
        // Status 500 on user info.
        oneStreamMovesOnFrom(oneStream(500, "{}"));
    }

    @Test
    public void oneStreamUserInfoWithoutUserInfoTriesTheNextServer() throws Exception {
        // Status 200, but the reply has no user_info.
        oneStreamMovesOnFrom(oneStream(200, "{\"server_info\":{}}"));
    }

    private void oneStreamMovesOnFrom(HttpServer broken) throws Exception {
        addUser("Alice One", "alice", "alice123", panel.url(), "onestream_api", "onestream_api");
        MultiUserActivity activity = start(MultiUserActivity.class);
        card(activity, 0).performClick();
        waitForToast();
        try {
            // The faulty server is listed first and the panel second. Reaching
            // ImportOneStreamActivity shows the second entry was tried.
            adapter(activity).loadUrlsFromString("http://127.0.0.1:" + broken.getAddress().getPort() + "/," + panel.url());
            assertEquals(ImportOneStreamActivity.class, waitForStart(activity));
        } finally {
            // Stopped in finally, so a failed assertion still frees the server.
            broken.stop(0);
        }
    }

    // A new file through the file chooser, then re-imported
    @Test
    public void editM3uUserPicksANewFileAndReimports() throws Exception {
        int id = addUser("Home", "playlist", "playlist", playlist("old.m3u", "http://127.0.0.1/1.ts\n"), "m3u", "file");
        // The chooser is expected to list files from the app's external files directory.
        File fresh = new File(context.getExternalFilesDir(null), "new.m3u");
        try (FileWriter out = new FileWriter(fresh)) {
            out.write("http://127.0.0.1/2.ts\n");
        }
        MultiUserActivity activity = start(MultiUserActivity.class);
        pickMenuItem(card(activity, 0));
        View popup = MultiUserAdapter.popupWindow.getContentView();
        popup.findViewById(R.id.bt_browse).performClick();
        // Item 1 of the file chooser is expected to be new.m3u.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        // In this variant, closing the popup with img_close saves the browsed file as the source
        // and reimports it.
        popup.findViewById(R.id.img_close).performClick();
        assertEquals(ImportM3uActivity.class, waitForStart(activity));
        assertEquals(fresh.getAbsolutePath(), new PlaylistStore(context).getPlaylistsById(id).get(0).getSource());
    }

    // A file browsed in one user's editor, which is then closed, is not saved into the next user's
    @Test
    public void fileBrowsedInAClosedEditorStaysThere() throws Exception {
        addUser("Home", "playlist", "playlist", playlist("home.m3u", "http://127.0.0.1/1.ts\n"), "m3u", "file");
        String path = playlist("den.m3u", "http://127.0.0.1/2.ts\n");
        int id = addUser("Den", "playlist", "playlist", path, "m3u", "file");
        new File(context.getExternalFilesDir(null), "new.m3u").createNewFile();
        MultiUserActivity activity = start(MultiUserActivity.class);
        pickMenuItem(card(activity, 0));
        View popup = MultiUserAdapter.popupWindow.getContentView();
        popup.findViewById(R.id.bt_browse).performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        // rl_sidebar closes Home's editor without saving, so the browsed file must not carry over
        // to Den's editor.
        popup.findViewById(R.id.rl_sidebar).performClick();
        pickMenuItem(card(activity, 1));
        popup = MultiUserAdapter.popupWindow.getContentView();
        ((EditText) popup.findViewById(R.id.et_link)).setText("Den TV");
        popup.findViewById(R.id.img_close).performClick();
        // Only Den's name was edited, so Den's source must still be its own file.
        assertEquals(path, new PlaylistStore(context).getPlaylistsById(id).get(0).getSource());
    }

    // An API account checked by the edit presenter against the panel, then saved
    @Test
    public void editApiUserIsCheckedAndSaved() throws Exception {
        int id = addUser("Alice", "alice", "old", panel.url(), "api", "api");
        MultiUserActivity activity = start(MultiUserActivity.class);
        pickMenuItem(card(activity, 0));
        View popup = MultiUserAdapter.popupWindow.getContentView();
        ((EditText) popup.findViewById(R.id.tv_next_program)).setText("alice123");
        popup.findViewById(R.id.bt_save).performClick();
        // The toast text ends with a space, so the comparison includes it.
        assertEquals("Changes saved successfully ", waitForToast());
        assertEquals("alice123", new PlaylistStore(context).getPlaylistsById(id).get(0).getPassword());
    }

    // A URL user without a connection: the no-internet dialog and its buttons
    @Test
    public void noConnectionShowsTheDialogWhoseButtonsClose() throws Exception {
        addUser("Alice TV", "playlist", "playlist", panel.url() + "get.php?username=alice&password=alice123", "m3u", "url");
        // With the proxy pointed at the closing socket, the connection check fails and the
        // adapter's ErrorDialog is expected.
        proxy(dead.getLocalPort());
        MultiUserActivity activity = start(MultiUserActivity.class);
        card(activity, 0).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof MultiUserAdapter.ErrorDialog);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.btn_close).performClick();
        assertFalse(dialog.isShowing());
    }
}
