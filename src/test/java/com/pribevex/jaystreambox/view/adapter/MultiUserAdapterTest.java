/*
 * Robolectric tests that drive the multi-user screen's adapter end to end against HTTP servers on
 * 127.0.0.1. Each test seeds users with addUser, starts MultiUserActivity, and clicks a card or
 * picks an item from a card's menu. It then waits for the next started activity or toast and
 * checks the preferences, the user database or the adapter's fields. For API and one-stream users
 * the licence check answers with a suspension toast, so those tests call the adapter's next step
 * directly to reach the login path. The edit tests work through the adapter's static popupWindow,
 * which holds the open editor between steps.
 */
package com.pribevex.jaystreambox.view.adapter;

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

import app.tv.core.MultiUserTestBase;
import app.tv.core.model.database.AppDatabase;

import com.mediacity.mediacitybox.R;
import com.pribevex.jaystreambox.view.activity.ImportM3uActivity;
import com.pribevex.jaystreambox.view.activity.ImportOneStreamActivity;
import com.pribevex.jaystreambox.view.activity.MultiUserActivity;
import com.pribevex.jaystreambox.view.activity.RoutingActivity;

import java.io.File;
import java.io.FileWriter;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import tv.player.core.model.database.MultiUserDatabase;
import tv.player.core.model.database.PreferenceStore;

// The pribevex multi-user screen against the panel and licence stand-ins on 127.0.0.1
@RunWith(RobolectricTestRunner.class)
public class MultiUserAdapterTest extends MultiUserTestBase {

    /**
     * Shorthand for starting this family's MultiUserActivity through the inherited start helper.
     */
    private MultiUserActivity start() {
        return start(MultiUserActivity.class);
    }

    private static MultiUserAdapter adapter(Activity activity) {
        // The list's adapter is cast to MultiUserAdapter so that tests can reach its
        // package-visible fields and methods.
        return (MultiUserAdapter) list(activity).getAdapter();
    }

    @Test
    public void listsSavedUsersThenTheAddCard() {
        addUser("Kitchen", "playlist", "playlist", "/nowhere.m3u", "m3u", "file");
        addUser("Alice", "alice", "alice123", panel.url(), "api", "api");
        MultiUserActivity activity = start();
        // Two saved users plus the trailing add card make three items.
        assertEquals(3, list(activity).getAdapter().getItemCount());
        // Users are listed in insertion order, so the second added user sits at position 1 and the
        // add card follows at position 2.
        assertEquals("Alice", ((TextView) list(activity).getChildAt(1).findViewById(R.id.tvMovieCategoryName)).getText().toString());
        assertEquals(text(R.string.add_user), ((TextView) list(activity).getChildAt(2).findViewById(R.id.tvMovieCategoryName)).getText().toString());
        // The icon differs by position: the card at position 0 gets box_1 and the card at position
        // 1 gets box_2.
        assertEquals(R.drawable.box_1, icon(activity, 0, R.id.iv_playlist_icon));
        assertEquals(R.drawable.box_2, icon(activity, 1, R.id.iv_playlist_icon));
    }

    @Test
    public void addUserCardOpensRouting() throws Exception {
        MultiUserActivity activity = start();
        // With no saved users, position 0 is the add card.
        card(activity, 0).performClick();
        assertEquals(RoutingActivity.class, waitForStart(activity));
        // After the awaited start nothing else is queued, so the click opened RoutingActivity and
        // no other activity.
        assertEquals(null, shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void m3uFileUserIsParsedSavedAndImported() throws Exception {
        // The file holds one channel with a group-title attribute, and its path becomes the user's
        // server URL.
        String path = playlist("home.m3u", "#EXTM3U\n#EXTINF:-1 group-title=\"News\",World News\nhttp://127.0.0.1/1.ts\n");
        int id = addUser("Home", "playlist", "playlist", path, "m3u", "file");
        MultiUserActivity activity = start();
        card(activity, 0).performClick();
        assertEquals(ImportM3uActivity.class, waitForStart(activity));
        assertEquals("m3u", PreferenceStore.getAppType(context));
        assertEquals(id, PreferenceStore.getUserId(context));
        // The click stores the app type "m3u", the user's id and the file path under serverM3UUrl
        // in loginPrefs before the import opens.
        assertEquals(path, context.getSharedPreferences("loginPrefs", Context.MODE_PRIVATE).getString("serverM3UUrl", ""));
    }

    @Test
    public void m3uUrlUserIsProbedDownloadedAndImported() throws Exception {
        // With the "url" type the adapter fetches the playlist from get.php on the panel using the
        // account's username and password.
        addUser("Alice TV", "playlist", "playlist", panel.url() + "get.php?username=alice&password=alice123", "m3u", "url");
        MultiUserActivity activity = start();
        card(activity, 0).performClick();
        assertEquals(ImportM3uActivity.class, waitForStart(activity));
        // the whole playlist is saved and parsed: alice's four channels with their #EXTINF names
        assertTrue(new String(Files.readAllBytes(new File(context.getFilesDir(), "data_temp.txt").toPath()))
                .startsWith("#EXTM3U\n#EXTINF:-1 "));
        // playlistContent holds the parsed channels as a JSON array string. Four entries are
        // expected, and index 3, the fourth channel, is named "Big Film".
        JSONArray channels = new JSONArray(adapter(activity).playlistContent);
        assertEquals(4, channels.length());
        assertEquals("Big Film", channels.getJSONObject(3).getString("name"));
    }

    // The licence stand-in refuses; behind the check, the login through the server list
    @Test
    public void apiUserIsRefusedThenLogsInBehindTheCheck() throws Exception {
        addUser("Alice", "alice", "alice123", panel.url(), "api", "api");
        MultiUserActivity activity = start();
        card(activity, 0).performClick();
        // The licence server refuses, and the adapter shows status_suspend as a toast instead of
        // logging in.
        assertEquals(text(R.string.status_suspend), waitForToast());
        // Calls the step that follows a passed licence check directly, passing the panel URL as
        // the server list source.
        adapter(activity).loadServerList(panel.url());
        assertEquals(ImportOneStreamActivity.class, waitForStart(activity));
        // A successful login stores the status "Active" in loginPrefs.
        assertEquals("Active", context.getSharedPreferences("loginPrefs", Context.MODE_PRIVATE).getString("status", ""));
        assertEquals("api", PreferenceStore.getAppType(context));
    }

    // The single login (the licence's server list holds the user's server) saves the login and opens the import
    @Test
    public void apiUserSingleLoginOpensTheImport() throws Exception {
        addUser("Alice", "alice", "alice123", panel.url(), "api", "api");
        MultiUserActivity activity = start();
        card(activity, 0).performClick();
        assertEquals(text(R.string.status_suspend), waitForToast());
        // The single-login path calls portalLoader directly with the saved credentials and must
        // also reach the import.
        adapter(activity).portalLoader.login("alice", "alice123");
        assertEquals(ImportOneStreamActivity.class, waitForStart(activity));
        assertEquals("Active", context.getSharedPreferences("loginPrefs", Context.MODE_PRIVATE).getString("status", ""));
    }

    @Test
    public void oneStreamUserLogsInBehindTheCheck() throws Exception {
        addUser("Alice One", "alice", "alice123", panel.url(), "onestream_api", "onestream_api");
        MultiUserActivity activity = start();
        card(activity, 0).performClick();
        assertEquals(text(R.string.status_suspend), waitForToast());
        // The one-stream step takes the panel URL as its server string, and a successful login
        // leaves a non-empty auth token.
        adapter(activity).processServerString(panel.url());
        assertEquals(ImportOneStreamActivity.class, waitForStart(activity));
        assertFalse(PreferenceStore.getAuthToken(context).isEmpty());
    }

    // A user-info request that fails (a token the panel does not know) tries the next server
    @Test
    public void failedUserInfoTriesTheNextServer() throws Exception {
        addUser("Alice One", "alice", "alice123", panel.url(), "onestream_api", "onestream_api");
        MultiUserActivity activity = start();
        card(activity, 0).performClick();
        assertEquals(text(R.string.status_suspend), waitForToast());
        // An auth token the panel does not know makes the user-info request fail.
        PreferenceStore.setAuthToken("stale", context);
        // serverUrl is set directly because loadServerAuth works from the adapter's current server
        // as well as the list it is given.
        adapter(activity).serverUrl = panel.url();
        adapter(activity).loadServerAuth(new ArrayList<>(Arrays.asList(panel.url())));
        assertEquals(ImportOneStreamActivity.class, waitForStart(activity));
        // The progress dialog must be dismissed once the import starts, even after the failed
        // attempt.
        assertFalse(adapter(activity).progressDialog.isShowing());
    }

    // The card menu's "Edit" item is the M3U editor: a new file through the file chooser, the user's cached data
    // cleared, re-imported
    @Test
    public void editM3uUserPicksANewFileAndReimports() throws Exception {
        int id = addUser("Home", "playlist", "playlist", playlist("old.m3u", "http://127.0.0.1/1.ts\n"), "m3u", "file");
        // Seeds one guide row for this user, so the count of zero at the end proves the edit
        // cleared the user's cached data.
        AppDatabase.get(context).execSQL("INSERT INTO epg (user_id, title) VALUES (?, 'old')", new Object[]{id});
        // The chooser lists files from the external files directory, and the assertion below
        // confirms that its item 1 is this file's path.
        File fresh = new File(context.getExternalFilesDir(null), "new.m3u");
        try (FileWriter out = new FileWriter(fresh)) {
            out.write("#EXTINF:-1,Sports\nhttp://127.0.0.1/2.ts\n");
        }
        MultiUserActivity activity = start();
        // Menu item 0 opens the M3U editor popup for the card at position 0.
        pickMenuItem(card(activity, 0), 0);
        View popup = MultiUserAdapter.popupWindow.getContentView();
        popup.findViewById(R.id.bt_browse).performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        // The chosen path is shown in tv_epg3_date before anything is saved.
        assertEquals(fresh.getAbsolutePath(), ((TextView) popup.findViewById(R.id.tv_epg3_date)).getText().toString());
        // R.id.initial submits the editor. That saves the new path, clears the cached data and
        // starts the import.
        popup.findViewById(R.id.initial).performClick();
        assertEquals(ImportM3uActivity.class, waitForStart(activity));
        assertEquals(fresh.getAbsolutePath(), new MultiUserDatabase(context).getUserById(id).get(0).getServerUrl());
        assertEquals(0, android.database.DatabaseUtils.queryNumEntries(AppDatabase.get(context), "epg"));
    }

    // A file browsed in one user's editor, which is then closed, is not saved into the next user's
    @Test
    public void fileBrowsedInAClosedEditorStaysThere() throws Exception {
        addUser("Home", "playlist", "playlist", playlist("home.m3u", "http://127.0.0.1/1.ts\n"), "m3u", "file");
        String path = playlist("den.m3u", "http://127.0.0.1/2.ts\n");
        int id = addUser("Den", "playlist", "playlist", path, "m3u", "file");
        // An empty new.m3u is enough for it to appear as chooser item 1.
        new File(context.getExternalFilesDir(null), "new.m3u").createNewFile();
        MultiUserActivity activity = start();
        pickMenuItem(card(activity, 0), 0);
        View popup = MultiUserAdapter.popupWindow.getContentView();
        popup.findViewById(R.id.bt_browse).performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        // Closes the first user's editor without saving the browsed path.
        popup.findViewById(R.id.rl_time_format).performClick();
        pickMenuItem(card(activity, 1), 0);
        popup = MultiUserAdapter.popupWindow.getContentView();
        ((EditText) popup.findViewById(R.id.et_sign_in_email)).setText("Den TV");
        popup.findViewById(R.id.initial).performClick();
        // Den keeps its own original path, so the file browsed for Home was dropped when that
        // editor closed.
        assertEquals(path, new MultiUserDatabase(context).getUserById(id).get(0).getServerUrl());
    }

    // The "Edit details" item: an API account checked by the edit presenter against the panel, then saved
    @Test
    public void editApiUserIsCheckedAndSaved() throws Exception {
        int id = addUser("Alice", "alice", "old", panel.url(), "api", "api");
        MultiUserActivity activity = start();
        // Menu item 1 opens the details editor, which is used for API accounts.
        pickMenuItem(card(activity, 0), 1);
        View popup = MultiUserAdapter.popupWindow.getContentView();
        ((EditText) popup.findViewById(R.id.tvVOD)).setText("Alice Home");
        ((EditText) popup.findViewById(R.id.tv_no_active_services)).setText("alice123");
        popup.findViewById(R.id.bt_save).performClick();
        // The toast text is compared exactly, including its trailing space.
        assertEquals("Changes saved successfully ", waitForToast());
        assertEquals("Alice Home", new MultiUserDatabase(context).getUserById(id).get(0).getName());
        assertEquals("alice123", new MultiUserDatabase(context).getUserById(id).get(0).getPassword());
    }

    // Through this family's edit listener: details the panel refuses are not saved
    @Test
    public void editWithAWrongPasswordIsNotSaved() throws Exception {
        int id = addUser("Alice", "alice", "old", panel.url(), "api", "api");
        MultiUserActivity activity = start();
        pickMenuItem(card(activity, 0), 1);
        // Saving without changing the fields sends the stored password "old", which the panel
        // refuses.
        MultiUserAdapter.popupWindow.getContentView().findViewById(R.id.bt_save).performClick();
        assertEquals(text(R.string.invalid_server_response), waitForToast());
        // After the refusal the stored password stays "old".
        assertEquals("old", new MultiUserDatabase(context).getUserById(id).get(0).getPassword());
    }

    @Test
    public void noConnectionShowsTheDialogWhoseButtonsClose() throws Exception {
        addUser("Alice TV", "playlist", "playlist", panel.url() + "get.php?username=alice&password=alice123", "m3u", "url");
        // Points the proxy at the dead socket's port, so the playlist download cannot connect.
        proxy(dead.getLocalPort());
        MultiUserActivity activity = start();
        card(activity, 0).performClick();
        // Polls until the latest dialog is the adapter's NoInternetDialog, because the failure is
        // reported asynchronously.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof MultiUserAdapter.NoInternetDialog);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof MultiUserAdapter.NoInternetDialog && dialog.isShowing());
        // The close button must dismiss the dialog.
        dialog.findViewById(R.id.btn_close).performClick();
        assertFalse(dialog.isShowing());
    }
}
