/*
 * Drives the saved-users screen under Robolectric. Each test stores users with addUser, starts
 * MultiUserActivity, then clicks a card or calls a MultiUserAdapter method, and checks the started
 * activity, the latest toast, loginPrefs and the databases. A card click branches on the login
 * type: a playlist file is parsed and imported, and a playlist URL is downloaded first. In these
 * tests, api and onestream_api clicks end in the status_suspend toast, so the tests call the
 * adapter's later login steps directly. Edit tests work through the popup held in the static
 * MultiUserAdapter.popupWindow and read it again after each menu opens.
 */
package com.fenmerex.ipthxtvbox.view.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import app.model.database.M3uDatabase;
import app.tv.core.MultiUserTestBase;
import app.tv.core.model.database.AppDatabase;
import app.tv.core.model.database.LiveStreamDatabase;
import app.tv.core.model.database.MultiUserDatabase;
import app.tv.core.model.database.SharedPrefHelper;

import com.fenmerex.ipthxtvbox.view.activity.ImportM3uActivity;
import com.fenmerex.ipthxtvbox.view.activity.ImportOneStreamActivity;
import com.fenmerex.ipthxtvbox.view.activity.MultiUserActivity;
import com.fenmerex.ipthxtvbox.view.activity.NewDashboardActivity;
import com.fenmerex.ipthxtvbox.view.activity.RoutingActivity;
import com.mediacity.mediacitybox.R;

import java.io.File;
import java.io.FileWriter;
import java.util.ArrayList;
import java.util.Arrays;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

// The fenmerex multi-user screen against the panel and licence stand-ins on 127.0.0.1
@RunWith(RobolectricTestRunner.class)
public class MultiUserAdapterTest extends MultiUserTestBase {
    /**
     * Every test adds its users before this call, so the list the activity builds already holds
     * them.
     */
    private MultiUserActivity start() {
        return start(MultiUserActivity.class);
    }

    /**
     * The cast gives tests direct access to adapter members such as loadedContent, loginHelper and
     * the connect and fetch methods that carry a login past the licence check.
     */
    private static MultiUserAdapter adapter(Activity activity) {
        return (MultiUserAdapter) list(activity).getAdapter();
    }

    @Test
    public void listsSavedUsersThenTheAddCard() {
        // Two saved users plus the trailing add card make three items (2 + 1). Icons alternate by
        // position: box_1 at position 0 and box_2 at position 1.
        addUser("Kitchen", "playlist", "playlist", "/nowhere.m3u", "m3u", "file");
        addUser("Alice", "alice", "alice123", panel.url(), "api", "api");
        MultiUserActivity activity = start();
        assertEquals(3, list(activity).getAdapter().getItemCount());
        TextView second = list(activity).getChildAt(1).findViewById(R.id.tvMovieCategoryName);
        TextView add = list(activity).getChildAt(2).findViewById(R.id.tvMovieCategoryName);
        assertEquals("Alice", second.getText().toString());
        assertEquals(text(R.string.add_user), add.getText().toString());
        assertEquals(R.drawable.box_1, icon(activity, 0, R.id.iv_playlist_icon));
        assertEquals(R.drawable.box_2, icon(activity, 1, R.id.iv_playlist_icon));
    }

    @Test
    public void addUserCardOpensRouting() throws Exception {
        // With no saved users, the only card, at position 0, is the add card.
        MultiUserActivity activity = start();
        card(activity, 0).performClick();
        assertEquals(RoutingActivity.class, waitForStart(activity));
        // After RoutingActivity, no further activity may be queued, so the click starts exactly
        // one screen.
        assertEquals(null, shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void m3uFileUserIsParsedSavedAndImported() throws Exception {
        // One entry in group News, so the parse succeeds and the click goes on to import.
        String path = playlist("home.m3u", "#EXTM3U\n#EXTINF:-1 group-title=\"News\",World News\nhttp://127.0.0.1/1.ts\n");
        int id = addUser("Home", "playlist", "playlist", path, "m3u", "file");
        MultiUserActivity activity = start();
        card(activity, 0).performClick();
        assertEquals(ImportM3uActivity.class, waitForStart(activity));
        // Before the import screen opens, the click stores the login type, the row id returned by
        // addUser and the file path under serverM3UUrl.
        assertEquals("m3u", SharedPrefHelper.getLoginType(context));
        assertEquals(id, SharedPrefHelper.getUserId(context));
        assertEquals(path, context.getSharedPreferences("loginPrefs", Context.MODE_PRIVATE).getString("serverM3UUrl", ""));
    }

    @Test
    public void importedM3uUserGoesToTheDashboard() throws Exception {
        addUser("Home", "playlist", "playlist", playlist("home.m3u", "http://127.0.0.1/1.ts\n"), "m3u", "file");
        // With the "all" import status set to "1", the click skips importing and opens the
        // dashboard.
        new LiveStreamDatabase(context).updateImportStatus("all", "1");
        MultiUserActivity activity = start();
        card(activity, 0).performClick();
        assertEquals(NewDashboardActivity.class, waitForStart(activity));
    }

    @Test
    public void missingOrUnparsableFileShowsItsMessage() throws Exception {
        addUser("Gone", "playlist", "playlist", "/no/such/file.m3u", "m3u", "file");
        addUser("Junk", "playlist", "playlist", playlist("junk.m3u", "#EXTM3U\nnothing here\n"), "m3u", "file");
        MultiUserActivity activity = start();
        // A path that does not exist gives its toast during the click itself, so it is read
        // without waiting.
        card(activity, 0).performClick();
        assertEquals(text(R.string.m3u_file_not_found), ShadowToast.getTextOfLatestToast());
        // Reset clears the first message, so waitForToast can only see the toast from the second
        // user.
        ShadowToast.reset();
        // The file exists but has no playable entry. The failure arrives later, and the "all"
        // import status is left at "2".
        card(activity, 1).performClick();
        assertEquals(text(R.string.unable_to_login), waitForToast());
        assertEquals("2", new LiveStreamDatabase(context).getImportStatus("all").getStatus());
    }

    @Test
    public void m3uUrlUserIsProbedDownloadedAndImported() throws Exception {
        // The URL points at the local panel. The download is saved as data_temp.txt in the files
        // dir before the import screen starts.
        addUser("Alice TV", "playlist", "playlist", panel.url() + "get.php?username=alice&password=alice123", "m3u", "url");
        MultiUserActivity activity = start();
        card(activity, 0).performClick();
        assertEquals(ImportM3uActivity.class, waitForStart(activity));
        assertTrue(new String(java.nio.file.Files.readAllBytes(new File(context.getFilesDir(), "data_temp.txt").toPath()))
                .contains(",Big Film\n" + panel.url() + "live/alice/alice123/4.ts"));
        // loadedContent holds the parsed playlist as a JSON array; the panel's list gives four
        // entries, the fourth being the stream whose URL is checked above.
        assertEquals(4, new JSONArray(adapter(activity).loadedContent).length());
    }

    @Test
    public void unreachablePlaylistUrlShowsItsMessage() throws Exception {
        // Port 1 on the loopback address is expected to refuse the connection, so the download
        // fails and the not-valid-URL toast shows.
        addUser("Closed", "playlist", "playlist", "http://127.0.0.1:1/x.m3u", "m3u", "url");
        MultiUserActivity activity = start();
        card(activity, 0).performClick();
        assertEquals(text(R.string.file_url_not_valid), waitForToast());
    }

    @Test
    public void noConnectionShowsTheDialogWhoseButtonsClose() throws Exception {
        addUser("Alice TV", "playlist", "playlist", panel.url() + "get.php?username=alice&password=alice123", "m3u", "url");
        // Connections go through the base class's dead port, so the adapter shows its
        // NoInternetDialog in place of downloading.
        proxy(dead.getLocalPort());
        MultiUserActivity activity = start();
        card(activity, 0).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof MultiUserAdapter.NoInternetDialog);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof MultiUserAdapter.NoInternetDialog && dialog.isShowing());
        // Only the try-again button is clicked here; it must dismiss the dialog.
        dialog.findViewById(R.id.btn_try_again).performClick();
        assertFalse(dialog.isShowing());
    }

    // The licence stand-in refuses; behind the check, the login through the server list
    @Test
    public void apiUserIsRefusedThenLogsInBehindTheCheck() throws Exception {
        addUser("Alice", "alice", "alice123", panel.url(), "api", "api");
        MultiUserActivity activity = start();
        card(activity, 0).performClick();
        // The click stops at the licence check with status_suspend.
        assertEquals(text(R.string.status_suspend), waitForToast());
        // Calling login directly runs the steps after that check. Calling connectWithPortalList
        // then repeats the login through a one-entry server list. Both must reach the import
        // screen and leave status Active and login type api in the prefs.
        adapter(activity).loginHelper.login("alice", "alice123");
        assertEquals(ImportOneStreamActivity.class, waitForStart(activity));
        adapter(activity).connectWithPortalList(panel.url());
        assertEquals(ImportOneStreamActivity.class, waitForStart(activity));
        assertEquals("Active", context.getSharedPreferences("loginPrefs", Context.MODE_PRIVATE).getString("status", ""));
        assertEquals("api", SharedPrefHelper.getLoginType(context));
    }

    @Test
    public void expiredAccountTriesEveryServerThenFails() throws Exception {
        addUser("Carol", "carol", "carol123", panel.url(), "api", "api");
        MultiUserActivity activity = start();
        card(activity, 0).performClick();
        // The suspend toast is awaited and cleared, so the next waitForToast returns only the
        // message from the server list.
        waitForToast();
        ShadowToast.reset();
        // The comma-separated list names the panel twice; only after both attempts fail is this
        // literal message shown.
        adapter(activity).connectWithPortalList(panel.url() + "," + panel.url());
        assertEquals("Your Account is invalid or has expired !", waitForToast());
    }

    @Test
    public void oneStreamUserLogsInBehindTheCheck() throws Exception {
        addUser("Alice One", "alice", "alice123", panel.url(), "onestream_api", "onestream_api");
        MultiUserActivity activity = start();
        card(activity, 0).performClick();
        assertEquals(text(R.string.status_suspend), waitForToast());
        // The one-stream path logs in from a server string and must store a non-empty token before
        // the import screen starts.
        adapter(activity).connectWithServerString(panel.url());
        assertEquals(ImportOneStreamActivity.class, waitForStart(activity));
        assertFalse(SharedPrefHelper.getToken(context).isEmpty());
    }

    @Test
    public void failedUserInfoRequestTriesTheNextServer() throws Exception {
        addUser("Alice One", "alice", "alice123", panel.url(), "onestream_api", "onestream_api");
        MultiUserActivity activity = start();
        card(activity, 0).performClick();
        waitForToast();
        // Replacing the token with "expired" makes the user-info request fail first. The list
        // holds one server, and the import screen must still start.
        SharedPrefHelper.setToken("expired", context);
        adapter(activity).fetchUserInfo(new ArrayList<>(Arrays.asList(panel.url())));
        assertEquals(ImportOneStreamActivity.class, waitForStart(activity));
    }

    @Test
    public void inactiveOneStreamAccountEndsInItsMessage() throws Exception {
        addUser("Carol", "carol", "carol123", panel.url(), "onestream_api", "onestream_api");
        MultiUserActivity activity = start();
        card(activity, 0).performClick();
        waitForToast();
        ShadowToast.reset();
        // The account is rejected after the server answers, so the flow ends in invalid_details
        // and no activity is started.
        adapter(activity).connectWithServerString(panel.url());
        assertEquals(text(R.string.invalid_details), waitForToast());
        assertEquals(null, shadowOf(activity).getNextStartedActivity());
    }

    // A new file through the file chooser; the user's cached data cleared; re-imported
    @Test
    public void editM3uUserPicksANewFileAndReimports() throws Exception {
        // The user gets one epg row under its id, and the M3U store gets one live stream. After
        // the edit both must be gone, with counts of 0.
        int id = addUser("Home", "playlist", "playlist", playlist("old.m3u", "http://127.0.0.1/1.ts\n"), "m3u", "file");
        AppDatabase.get(context).execSQL("INSERT INTO epg (user_id, title) VALUES (?, 'old')", new Object[]{id});
        new M3uDatabase(context).getWritableDatabase().execSQL("INSERT INTO streams (name, type) VALUES ('old', 'live')");
        // The new file is placed in the external files dir; in the file chooser it appears as item
        // 1, as the path shown in tv_end_time confirms.
        File fresh = new File(context.getExternalFilesDir(null), "new.m3u");
        try (FileWriter out = new FileWriter(fresh)) {
            out.write("#EXTINF:-1,Sports\nhttp://127.0.0.1/2.ts\n");
        }
        MultiUserActivity activity = start();
        pickMenuItem(card(activity, 0));
        // popupWindow is static, so the editor's view is read from the class once the menu item
        // has opened it.
        View popup = MultiUserAdapter.popupWindow.getContentView();
        popup.findViewById(R.id.bt_browse).performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        assertEquals(fresh.getAbsolutePath(), ((TextView) popup.findViewById(R.id.tv_end_time)).getText().toString());
        // Closing with img_close applies the edit. The row's server URL becomes the new path, the
        // cached epg rows and live streams are cleared, and ImportM3uActivity starts.
        popup.findViewById(R.id.img_close).performClick();
        assertEquals(ImportM3uActivity.class, waitForStart(activity));
        assertEquals(fresh.getAbsolutePath(), new MultiUserDatabase(context).getUserById(id).get(0).getServerUrl());
        assertEquals(0, android.database.DatabaseUtils.queryNumEntries(AppDatabase.get(context), "epg"));
        assertEquals(0, new M3uDatabase(context).getStreamCount("live"));
    }

    // A file browsed in one user's editor, which is then closed, is not saved into the next user's
    @Test
    public void fileBrowsedInAClosedEditorStaysThere() throws Exception {
        addUser("Home", "playlist", "playlist", playlist("home.m3u", "http://127.0.0.1/1.ts\n"), "m3u", "file");
        String path = playlist("den.m3u", "http://127.0.0.1/2.ts\n");
        int id = addUser("Den", "playlist", "playlist", path, "m3u", "file");
        // An empty file is enough for it to show up as chooser item 1 for the first editor.
        new File(context.getExternalFilesDir(null), "new.m3u").createNewFile();
        MultiUserActivity activity = start();
        pickMenuItem(card(activity, 0));
        View popup = MultiUserAdapter.popupWindow.getContentView();
        popup.findViewById(R.id.bt_browse).performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        // rl_sidebar closes the first editor after a file has been browsed, without saving it.
        popup.findViewById(R.id.rl_sidebar).performClick();
        pickMenuItem(card(activity, 1));
        // Opening the second user's menu replaces the static popup, so its content view is fetched
        // again.
        popup = MultiUserAdapter.popupWindow.getContentView();
        ((EditText) popup.findViewById(R.id.et_link)).setText("Den TV");
        // Closing the second editor saves only its own fields; the row must keep its original
        // path, not the file browsed in the first editor.
        popup.findViewById(R.id.img_close).performClick();
        assertEquals(path, new MultiUserDatabase(context).getUserById(id).get(0).getServerUrl());
    }

    // An API account checked by the edit presenter against the panel, then saved
    @Test
    public void editApiUserIsCheckedAndSaved() throws Exception {
        // The stored password is "old", so the edit has to change it for the final check to pass.
        int id = addUser("Alice", "alice", "old", panel.url(), "api", "api");
        MultiUserActivity activity = start();
        pickMenuItem(card(activity, 0));
        View popup = MultiUserAdapter.popupWindow.getContentView();
        ((EditText) popup.findViewById(R.id.transition_layout_save)).setText("Alice Home");
        ((EditText) popup.findViewById(R.id.tv_next_program)).setText("alice123");
        // In this layout, transition_layout_save holds the name and tv_next_program the password.
        // Saving checks the account against the panel before the row is updated, so the toast is
        // awaited.
        popup.findViewById(R.id.bt_save).performClick();
        // The expected text ends in a space and must match exactly.
        assertEquals("Changes saved successfully ", waitForToast());
        assertEquals("Alice Home", new MultiUserDatabase(context).getUserById(id).get(0).getName());
        assertEquals("alice123", new MultiUserDatabase(context).getUserById(id).get(0).getPassword());
    }

    @Test
    public void editWithAnEmptyFieldShowsItsMessage() throws Exception {
        addUser("Alice", "alice", "alice123", panel.url(), "api", "api");
        MultiUserActivity activity = start();
        pickMenuItem(card(activity, 0));
        View popup = MultiUserAdapter.popupWindow.getContentView();
        ((EditText) popup.findViewById(R.id.tv_skip_hint)).setText("");
        popup.findViewById(R.id.bt_save).performClick();
        // The empty-field toast is read without waiting, so validation runs during the click,
        // before any request.
        assertEquals(text(R.string.please_enter_username), ShadowToast.getTextOfLatestToast());
    }
}
