/*
 * Robolectric tests that drive the multi-user screen's adapter end to end against HTTP servers on
 * 127.0.0.1. Each test seeds users with addUser, starts MultiUserActivity and clicks a card, or
 * opens a card's popup through pickMenuItem. It then waits for the next started activity or toast
 * and checks PrefsHelper values, the PlaylistDb rows or the adapter's fields. When the licence
 * check answers with a suspension toast, the tests call the adapter's follow-on methods
 * (retryWithServerList, streamLoader, processUrlString, fetchUserInfo) directly. The editor state
 * lives in the adapter's static popup field, which the edit tests read between steps.
 */
package com.renbevan.ipstreamersprobox.view.adapter;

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
import app.ui.resources.model.database.PlaylistDb;
import app.ui.resources.model.database.PrefsHelper;

import com.mediacity.mediacitybox.R;
import com.renbevan.ipstreamersprobox.view.activity.ImportM3uActivity;
import com.renbevan.ipstreamersprobox.view.activity.ImportOneStreamActivity;
import com.renbevan.ipstreamersprobox.view.activity.MultiUserActivity;
import com.renbevan.ipstreamersprobox.view.activity.RoutingActivity;

import java.io.File;
import java.io.FileWriter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

// The renbevan multi-user screen against the panel and licence stand-ins on 127.0.0.1
@RunWith(RobolectricTestRunner.class)
public class MultiUserAdapterTest extends MultiUserTestBase {

    /**
     * Finds root_view, the clickable part of a card, inside the list child at the given position.
     * Because getChildAt only returns views that are currently attached, the position must be on
     * screen.
     */
    protected static View card(Activity activity, int position) {
        return list(activity).getChildAt(position).findViewById(R.id.root_view);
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
        MultiUserActivity activity = start(MultiUserActivity.class);
        // Two saved users plus the trailing add card make three items.
        assertEquals(3, list(activity).getAdapter().getItemCount());
        // Users are listed in insertion order, so the second added user is at position 1 and the
        // add card at position 2.
        assertEquals("Alice", ((TextView) list(activity).getChildAt(1).findViewById(R.id.tvDescription)).getText().toString());
        assertEquals(text(R.string.add_user), ((TextView) list(activity).getChildAt(2).findViewById(R.id.tvDescription)).getText().toString());
        // The card at position 0 gets box_1 and the card at position 1 gets box_2.
        assertEquals(R.drawable.box_1, icon(activity, 0, R.id.iv_playlist));
        assertEquals(R.drawable.box_2, icon(activity, 1, R.id.iv_playlist));
    }

    @Test
    public void addUserCardOpensRouting() throws Exception {
        MultiUserActivity activity = start(MultiUserActivity.class);
        // With no saved users, position 0 is the add card.
        card(activity, 0).performClick();
        assertEquals(RoutingActivity.class, waitForStart(activity));
        // After the awaited start nothing else is queued, so the click opened RoutingActivity and
        // no other activity.
        assertEquals(null, shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void m3uFileUserIsParsedSavedAndImported() throws Exception {
        String path = playlist("home.m3u", "#EXTM3U\n#EXTINF:-1,World News\nhttp://127.0.0.1/1.ts\n");
        int id = addUser("Home", "playlist", "playlist", path, "m3u", "file");
        MultiUserActivity activity = start(MultiUserActivity.class);
        card(activity, 0).performClick();
        assertEquals(ImportM3uActivity.class, waitForStart(activity));
        assertEquals(id, PrefsHelper.getUserId(context));
        // The click stores the user's id and the file path under serverM3UUrl in loginPrefs before
        // the import opens.
        assertEquals(path, context.getSharedPreferences("loginPrefs", Context.MODE_PRIVATE).getString("serverM3UUrl", ""));
    }

    @Test
    public void m3uUrlUserIsProbedDownloadedAndImported() throws Exception {
        // With the "url" type the adapter downloads the playlist from get.php on the panel.
        addUser("Alice TV", "playlist", "playlist", panel.url() + "get.php?username=alice&password=alice123", "m3u", "url");
        MultiUserActivity activity = start(MultiUserActivity.class);
        card(activity, 0).performClick();
        assertEquals(ImportM3uActivity.class, waitForStart(activity));
        // The login type is stored as "m3u" on the way to the import.
        assertEquals("m3u", PrefsHelper.getLoginType(context));
        // every channel of alice's playlist, not just the first
        assertEquals(4, new JSONArray(adapter(activity).fileContent).length());
    }

    // The licence stand-in refuses; behind the check, the login through the server list
    @Test
    public void apiUserIsRefusedThenLogsInBehindTheCheck() throws Exception {
        addUser("Alice", "alice", "alice123", panel.url(), "api", "api");
        MultiUserActivity activity = start(MultiUserActivity.class);
        card(activity, 0).performClick();
        // The licence server refuses, and status_suspend is shown as a toast instead of logging
        // in.
        assertEquals(text(R.string.status_suspend), waitForToast());
        // Calls the step that follows a passed licence check directly, with the panel URL as the
        // server list source.
        adapter(activity).retryWithServerList(panel.url());
        assertEquals(ImportOneStreamActivity.class, waitForStart(activity));
        assertEquals("Active", context.getSharedPreferences("loginPrefs", Context.MODE_PRIVATE).getString("status", ""));
        // the single login's accepted reply routes on as well
        adapter(activity).streamLoader.load("alice", "alice123");
        assertEquals(ImportOneStreamActivity.class, waitForStart(activity));
    }

    @Test
    public void oneStreamUserLogsInBehindTheCheck() throws Exception {
        addUser("Alice One", "alice", "alice123", panel.url(), "onestream_api", "onestream_api");
        MultiUserActivity activity = start(MultiUserActivity.class);
        card(activity, 0).performClick();
        assertEquals(text(R.string.status_suspend), waitForToast());
        // A successful one-stream login leaves a non-empty token in PrefsHelper.
        adapter(activity).processUrlString(panel.url());
        assertEquals(ImportOneStreamActivity.class, waitForStart(activity));
        assertFalse(PrefsHelper.getToken(context).isEmpty());
        // a user-info request that fails (unknown token) goes on to the next server
        PrefsHelper.storeToken("expired", context);
        // The list holds the panel URL as the server to try after the failure, and the import must
        // still start.
        adapter(activity).fetchUserInfo(new ArrayList<>(Arrays.asList(panel.url())));
        assertEquals(ImportOneStreamActivity.class, waitForStart(activity));
    }

    // A new file through the file chooser; the user's guide cleared; re-imported
    @Test
    public void editM3uUserPicksANewFileAndReimports() throws Exception {
        int id = addUser("Home", "playlist", "playlist", playlist("old.m3u", "http://127.0.0.1/1.ts\n"), "m3u", "file");
        // Seeds one guide row for this user, so the count of zero at the end proves the edit
        // cleared it.
        AppDatabase.get(context).execSQL("INSERT INTO epg (user_id, title) VALUES (?, 'old')", new Object[]{id});
        // The chooser lists files from the external files directory, and the assertion below
        // confirms that its item 1 is this file's path.
        File fresh = new File(context.getExternalFilesDir(null), "new.m3u");
        try (FileWriter out = new FileWriter(fresh)) {
            out.write("#EXTINF:-1,Sports\nhttp://127.0.0.1/2.ts\n");
        }
        MultiUserActivity activity = start(MultiUserActivity.class);
        // pickMenuItem opens the card's editor popup and exposes it through the adapter's static
        // popup field.
        pickMenuItem(card(activity, 0));
        View popup = MultiUserAdapter.popup.getContentView();
        popup.findViewById(R.id.bt_browse).performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        // The chosen path is shown in tv_epg2_program before anything is saved.
        assertEquals(fresh.getAbsolutePath(), ((TextView) popup.findViewById(R.id.tv_epg2_program)).getText().toString());
        // R.id.infoOver submits the editor, which saves the path, clears the guide and starts the
        // import.
        popup.findViewById(R.id.infoOver).performClick();
        assertEquals(ImportM3uActivity.class, waitForStart(activity));
        assertEquals(fresh.getAbsolutePath(), new PlaylistDb(context).getPlaylistsById(id).get(0).getServerUrl());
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
        MultiUserActivity activity = start(MultiUserActivity.class);
        pickMenuItem(card(activity, 0));
        View popup = MultiUserAdapter.popup.getContentView();
        popup.findViewById(R.id.bt_browse).performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        // Closes the first user's editor without saving the browsed path.
        popup.findViewById(R.id.rl_subtitle_settings).performClick();
        pickMenuItem(card(activity, 1));
        popup = MultiUserAdapter.popup.getContentView();
        ((EditText) popup.findViewById(R.id.et_pin)).setText("Den TV");
        popup.findViewById(R.id.infoOver).performClick();
        // Den keeps its own path, so the file browsed for Home was dropped when that editor
        // closed.
        assertEquals(path, new PlaylistDb(context).getPlaylistsById(id).get(0).getServerUrl());
    }

    // An API account filled in through the popup's own four fields, checked by the edit presenter against the
    // panel, then saved
    @Test
    public void editApiUserIsCheckedAndSaved() throws Exception {
        int id = addUser("Alice", "alice", "old", panel.url(), "api", "api");
        MultiUserActivity activity = start(MultiUserActivity.class);
        pickMenuItem(card(activity, 0));
        View popup = MultiUserAdapter.popup.getContentView();
        // Collects the popup's shown EditText fields in layout order. Exactly four are expected,
        // with index 0 taking the name and index 2 the password.
        List<EditText> fields = shown(popup, EditText.class);
        assertEquals(4, fields.size());
        fields.get(0).setText("Alice Home");
        fields.get(2).setText("alice123");
        save(popup).performClick();
        // The toast text is compared exactly, including its trailing space.
        assertEquals("Changes saved successfully ", waitForToast());
        assertEquals("Alice Home", new PlaylistDb(context).getPlaylistsById(id).get(0).getPlaylistName());
        assertEquals("alice123", new PlaylistDb(context).getPlaylistsById(id).get(0).getPassword());
    }

    @Test
    public void noConnectionShowsTheDialogWhoseButtonsClose() throws Exception {
        addUser("Alice TV", "playlist", "playlist", panel.url() + "get.php?username=alice&password=alice123", "m3u", "url");
        // Points the proxy at the dead socket's port, so the playlist download cannot connect.
        proxy(dead.getLocalPort());
        MultiUserActivity activity = start(MultiUserActivity.class);
        card(activity, 0).performClick();
        // Polls until the latest dialog is the adapter's ErrorDialog, because the failure is
        // reported asynchronously.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof MultiUserAdapter.ErrorDialog);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof MultiUserAdapter.ErrorDialog && dialog.isShowing());
        // The close button must dismiss the dialog.
        dialog.findViewById(R.id.btn_close).performClick();
        assertFalse(dialog.isShowing());
    }
}
