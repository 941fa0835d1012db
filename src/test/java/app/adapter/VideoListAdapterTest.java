/*
 * Robolectric tests for the video list screen. start puts the given MovieItems into the
 * EXTRA_VIDEOS extra, builds VideoListActivity and drains the main looper. row finds a view inside
 * one row of the RecyclerView that sits first under the content root. Each test then taps,
 * long-presses, holds or focuses a row view and reads the intents the activity starts, one at a
 * time. Saved external players are written straight into PlayerSettingsStore's players table
 * before the screen starts. The tests check the row contents, the YouTube and built-in player
 * paths, external players, focus tracking and URLs that start nothing.
 */
package app.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ContentValues;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mediacity.mediacitybox.R;
import com.rendalor.satqtvbox.view.activity.ExoPlayerMoviesSeries;
import com.rendalor.satqtvbox.view.activity.VideoListActivity;
import com.rendalor.satqtvbox.view.activity.YouTubePlayerActivity;

import app.media.core.model.MovieItem;
import app.media.core.model.store.PlayerSettingsStore;
import app.media.core.ui.activity.ExternalPlayerActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class VideoListAdapterTest {
    /**
     * The part after v= is what the tap test expects to find in the you_tube_trailer extra and at
     * the end of the viewer's data.
     */
    private static final String YOUTUBE = "https://www.youtube.com/watch?v=dQw4w9WgXcQ";
    /**
     * A URL that is not a YouTube watch link, so a tap sends it to the built-in player rather than
     * the YouTube screen.
     */
    private static final String STREAM = "http://127.0.0.1:8080/movie/2.mp4";

    /**
     * One application context serves the intent, the players store and the popup lookup.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    private VideoListActivity start(MovieItem... videos) {
        // The list keeps argument order, so the first video becomes row 0.
        Intent intent = new Intent(app, VideoListActivity.class)
                .putExtra(VideoListActivity.EXTRA_VIDEOS, new ArrayList<>(Arrays.asList(videos)));
        // setup() takes the activity through create, start and resume. The following idle runs
        // posted work so the rows are laid out before any test looks them up.
        VideoListActivity activity = Robolectric.buildActivity(VideoListActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static View row(Activity activity, int index, int id) {
        // Only laid-out children count here. With the one or two videos these tests use, every row
        // is laid out, so the child index equals the list position.
        RecyclerView list = (RecyclerView) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        return list.getChildAt(index).findViewById(id);
    }

    private void savePlayer(String name, String packageName) {
        ContentValues values = new ContentValues();
        values.put(PlayerSettingsStore.KEY_NAME, name);
        values.put(PlayerSettingsStore.KEY_PACKAGE_NAME, packageName);
        PlayerSettingsStore store = new PlayerSettingsStore(app);
        // The row is inserted before the activity starts, so the long-press menu can list this
        // player.
        store.getWritableDatabase().insert(PlayerSettingsStore.TABLE_PLAYERS, null, values);
        store.close();
    }

    /** Presses the view with a finger until the long press fires, then lifts it. */
    private static void holdAndRelease(View view) {
        // Both events share the same down time, so they count as one gesture.
        long down = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 1, 1, 0));
        // Advancing the clock by twice the long-press timeout makes the pending long-press check
        // due before the finger lifts.
        shadowOf(Looper.getMainLooper()).idleFor(ViewConfiguration.getLongPressTimeout() * 2L, TimeUnit.MILLISECONDS);
        view.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 1, 1, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    private ListView popupList() {
        return (ListView) shadowOf(app).getLatestPopupWindow().getContentView();
    }

    /**
     * Checks the target class, the "external_video" type, the URL, the list position and the title
     * passed to the built-in player.
     */
    private static void assertBuiltInPlayer(Intent intent, String url, int pos, String title) {
        assertEquals(ExoPlayerMoviesSeries.class.getName(), intent.getComponent().getClassName());
        assertEquals("external_video", intent.getStringExtra("type"));
        assertEquals(url, intent.getStringExtra("VIDEO_URL"));
        // The -1 default makes a missing pos extra fail, where a default of 0 would pass for row
        // 0.
        assertEquals(pos, intent.getIntExtra("pos", -1));
        assertEquals(title, intent.getStringExtra("VIDEO_TITLE"));
    }

    @Test
    public void listsTheVideosWithTitleAndPlaceholderPoster() {
        // The second video has a blank poster string, which should leave the placeholder drawable
        // in its poster view.
        VideoListActivity activity = start(new MovieItem("Trailer", null, YOUTUBE), new MovieItem("Movie", " ", STREAM));

        RecyclerView list = (RecyclerView) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(2, list.getChildCount());
        // In this layout the title shows in the view with id tv_start_time, and the poster in
        // iv_parental.
        assertEquals("Movie", ((TextView) row(activity, 1, R.id.tv_start_time)).getText().toString());
        ImageView poster = (ImageView) row(activity, 1, R.id.iv_parental);
        assertEquals(R.drawable.login_icon, shadowOf(poster.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void tapOnYouTubeUrlHandsTheVideoIdToTheYouTubeScreen() {
        VideoListActivity activity = start(new MovieItem("Trailer", null, YOUTUBE));

        // A tap on the name area of a YouTube row.
        row(activity, 0, R.id.rl_name).performClick();

        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(YouTubePlayerActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("dQw4w9WgXcQ", intent.getStringExtra("you_tube_trailer"));
        // The YouTube screen is expected to pass the video on with an ACTION_VIEW intent whose
        // data ends in v=<id>, and then to finish itself.
        YouTubePlayerActivity player = Robolectric.buildActivity(YouTubePlayerActivity.class, intent).setup().get();
        Intent viewer = shadowOf(player).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, viewer.getAction());
        assertTrue(viewer.getDataString().endsWith("v=dQw4w9WgXcQ"));
        assertTrue(player.isFinishing());
    }

    @Test
    public void tapOnOtherUrlPlaysItInTheBuiltInPlayer() {
        VideoListActivity activity = start(new MovieItem("Trailer", null, YOUTUBE), new MovieItem("Movie", null, STREAM));

        // A tap on row 1's cast button must pass position 1, not the position of the tapped row 0
        // from an earlier test.
        row(activity, 1, R.id.cast_button).performClick();

        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertBuiltInPlayer(intent, STREAM, 1, "Movie");
        ExoPlayerMoviesSeries player = Robolectric.buildActivity(ExoPlayerMoviesSeries.class, intent).setup().get();
        // The built-in player is expected to load the STREAM URL into its video view.
        assertEquals(STREAM, shadowOf(player.videoView).getVideoURIString());
    }

    @Test
    public void longPressWithSavedPlayersOffersThemAndHandsTheUrlOver() {
        savePlayer("VLC", "org.videolan.vlc");
        VideoListActivity activity = start(new MovieItem("Trailer", null, YOUTUBE), new MovieItem("Movie", null, STREAM));

        // For a YouTube URL the menu starts with the built-in player, then shows one "Play with
        // <name>" entry per saved player.
        row(activity, 0, R.id.rl_name).performLongClick();
        ListView popup = popupList();
        assertEquals(2, popup.getAdapter().getCount());
        assertEquals("Built-in player", ((MenuItem) popup.getAdapter().getItem(0)).getTitle().toString());
        assertEquals("Play with VLC", ((MenuItem) popup.getAdapter().getItem(1)).getTitle().toString());
        // Picking entry 0 plays the YouTube URL itself in the built-in player at position 0.
        popup.performItemClick(null, 0, 0);
        assertBuiltInPlayer(shadowOf(activity).getNextStartedActivity(), YOUTUBE, 0, "Trailer");

        // A non-YouTube URL offers only the saved players.
        row(activity, 1, R.id.cast_button).performLongClick();
        popup = popupList();
        assertEquals(1, popup.getAdapter().getCount());
        // The only entry is the saved player, which goes through ExternalPlayerActivity with the
        // URL, the app name and the package name as extras.
        popup.performItemClick(null, 0, 0);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(ExternalPlayerActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(STREAM, intent.getStringExtra("url"));
        assertEquals("VLC", intent.getStringExtra("app_name"));
        assertEquals("org.videolan.vlc", intent.getStringExtra("packagename"));

        ExternalPlayerActivity player = Robolectric.buildActivity(ExternalPlayerActivity.class, intent).setup().get();
        // ExternalPlayerActivity is expected to hand the URL to the saved package in an intent
        // whose data is the stream URL.
        Intent handed = shadowOf(player).getNextStartedActivity();
        assertEquals("org.videolan.vlc", handed.getPackage());
        assertEquals(STREAM, handed.getDataString());
    }

    @Test
    public void longPressWithoutSavedPlayersPlaysAtOnce() {
        VideoListActivity activity = start(new MovieItem("Trailer", null, YOUTUBE));

        // With no saved players there is no menu, and a long press starts the built-in player
        // straight away.
        row(activity, 0, R.id.cast_button).performLongClick();

        assertBuiltInPlayer(shadowOf(activity).getNextStartedActivity(), YOUTUBE, 0, "Trailer");

        // Lifting the finger after a long press starts no second player through the tap.
        holdAndRelease(row(activity, 0, R.id.cast_button));
        holdAndRelease(row(activity, 0, R.id.rl_name));
        assertBuiltInPlayer(shadowOf(activity).getNextStartedActivity(), YOUTUBE, 0, "Trailer");
        assertBuiltInPlayer(shadowOf(activity).getNextStartedActivity(), YOUTUBE, 0, "Trailer");
        // Two holds should give exactly two starts, one from each long press. A third intent would
        // mean the release of a hold also counted as a tap.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void focusOnANameRowIsTracked() {
        VideoListActivity activity = start(new MovieItem("Trailer", null, YOUTUBE), new MovieItem("Movie", null, STREAM));

        // Gaining focus records the row's position 1 in the adapter's focusedPosition, and losing
        // it resets the value to -1.
        shadowOf(row(activity, 1, R.id.rl_name)).setViewFocus(true);
        assertEquals(1, activity.adapter.focusedPosition);
        shadowOf(row(activity, 1, R.id.rl_name)).setViewFocus(false);
        assertEquals(-1, activity.adapter.focusedPosition);
    }

    @Test
    public void nullUrlAndYouTubeUrlWithoutIdStartNothing() {
        // A null URL, and a YouTube channel URL that has no v= id.
        VideoListActivity activity = start(new MovieItem("No URL", null, null),
                new MovieItem("Channel", null, "https://www.youtube.com/channel/UC1234"));

        row(activity, 0, R.id.rl_name).performClick();
        row(activity, 0, R.id.rl_name).performLongClick();
        // Neither a tap nor a long press may start an activity for these rows, not even the
        // built-in player that a long press opens when no players are saved.
        row(activity, 1, R.id.cast_button).performClick();

        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
