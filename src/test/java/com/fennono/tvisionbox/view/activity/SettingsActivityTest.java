/*
 * Robolectric tests for the settings screen, each on a freshly built activity. The first two check
 * wiring: every View field is filled after setup and cleared on destroy, and every view with a
 * click listener routes through onViewClicked. The last three click one view, take the dialog it
 * opens through the open helper, pick an item through the dialog's shadow, and then read the value
 * that choice wrote into shared preferences, the device settings or the player store.
 */
package com.fennono.tvisionbox.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import com.mediacity.mediacitybox.R;

import app.media.core.model.entity.PlayerSetting;
import app.media.core.model.store.PlayerSettingsStore;
import app.series.settings.helper.DeviceSettings;

@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {

    /** Records what reaches onViewClicked; ButterKnife.bind finds SettingsActivity's binding for it. */
    public static class Recording extends SettingsActivity {
        /**
         * Ids in arrival order, so the list can be compared element by element with the tree-order
         * list that collectClickable builds.
         */
        final List<Integer> clicked = new ArrayList<>();

        @Override
        void onViewClicked(View view) {
            // The id is recorded before the real handler runs, and calling super keeps the
            // activity's own click behaviour unchanged.
            clicked.add(view.getId());
            super.onViewClicked(view);
        }
    }

    @Test
    public void opensWithEveryFieldBoundAndUnbindsOnce() throws Exception {
        // setup() drives the activity through create, start and resume, so the view binding is
        // already done when the fields are read.
        ActivityController<SettingsActivity> controller = Robolectric.buildActivity(SettingsActivity.class).setup();
        SettingsActivity activity = controller.get();
        int views = 0;
        // getDeclaredFields returns only the fields declared on SettingsActivity itself, not
        // inherited ones. Each View-typed field must be non-null, and the field's name becomes the
        // failure message.
        for (Field field : SettingsActivity.class.getDeclaredFields()) {
            if (View.class.isAssignableFrom(field.getType())) {
                assertNotNull(field.getName(), field.get(activity));
                views++;
            }
        }
        // Pins the number of bound View fields, so adding or removing a bound view means changing
        // this count.
        assertEquals(55, views);
        controller.destroy();
        // Destroying the activity must unbind, and unbinding clears the bound fields, so toolbar
        // is null afterwards.
        assertNull(activity.toolbar);
        // A second unbind throws IllegalStateException, which shows that destroy already unbound
        // this binder exactly once.
        assertThrows(IllegalStateException.class, () -> activity.unbinder.unbind());
    }

    @Test
    public void everyClickableViewReachesOnViewClicked() {
        Recording activity = Robolectric.buildActivity(Recording.class).setup().get();
        List<Integer> clickable = new ArrayList<>();
        // Starts from the content root, so only the activity's own layout is searched, in
        // depth-first order with each parent before its children.
        collectClickable(activity.findViewById(android.R.id.content), clickable);
        for (int id : clickable) {
            activity.findViewById(id).performClick();
            // Draining the main looper after each click runs any posted work before the next
            // click, so one click's effects cannot spill into the next.
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(34, clickable.size());
        // Equality in order and length means each clickable view reached onViewClicked exactly
        // once, in the order its view was clicked.
        assertEquals(clickable, activity.clicked);
    }

    @Test
    public void automationTurnsTheChannelAndEpgUpdatesOnAndOff() {
        Context context = RuntimeEnvironment.getApplication();
        AlertDialog dialog = open(R.id.rl_epgLayout_2);
        // Item 0 writes automation_channels and item 1 writes automation_epg. Each value is stored
        // as the string "checked" or "unchecked" under a key with the same name as its preferences
        // file.
        shadowOf(dialog).clickOnItem(0);
        shadowOf(dialog).clickOnItem(1);
        assertEquals("checked", context.getSharedPreferences("automation_channels", 0).getString("automation_channels", ""));
        assertEquals("checked", context.getSharedPreferences("automation_epg", 0).getString("automation_epg", ""));
        // Clicking the same item again toggles it, so the channel flag turns from "checked" to
        // "unchecked".
        shadowOf(dialog).clickOnItem(0);
        assertEquals("unchecked", context.getSharedPreferences("automation_channels", 0).getString("automation_channels", ""));
    }

    @Test
    public void screenTypeChangesTheDeviceType() {
        // Item 1 of the screen-type dialog stores "tv" as the device type.
        shadowOf(open(R.id.ll_sign_in_link_2)).clickOnItem(1);
        assertEquals("tv", new DeviceSettings(RuntimeEnvironment.getApplication()).getDeviceType());
    }

    @Test
    public void externalPlayersSavesTheChosenApp() {
        Context context = RuntimeEnvironment.getApplication();
        ResolveInfo vlc = new ResolveInfo();
        vlc.nonLocalizedLabel = "VLC";
        vlc.activityInfo = new ActivityInfo();
        vlc.activityInfo.packageName = "org.videolan.vlc";
        Intent video = new Intent(Intent.ACTION_VIEW).setDataAndType(Uri.parse(SettingsActivity.VIDEO_URL), "video/*");
        shadowOf(context.getPackageManager()).addResolveInfoForIntent(video, vlc);
        // The registered VLC entry is the only resolver, so it appears as item 0 of the player
        // list.
        shadowOf(open(R.id.cv_player_card_)).clickOnItem(0);
        PlayerSetting saved = new PlayerSettingsStore(context).getPlayerSettings().get(0);
        assertEquals("VLC", saved.getName());
        assertEquals("org.videolan.vlc", saved.getPackageName());
    }

    private static AlertDialog open(int id) {
        // Each call builds a new activity, so every dialog test starts from a fresh screen.
        SettingsActivity activity = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Returns the most recently shown alert dialog after the main looper has run the click's
        // posted work.
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    private static void collectClickable(View view, List<Integer> ids) {
        // Any view with a click listener is recorded, whether or not it has an id, and it is
        // recorded before its children are visited.
        if (view.hasOnClickListeners()) {
            ids.add(view.getId());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectClickable(((ViewGroup) view).getChildAt(i), ids);
            }
        }
    }
}
