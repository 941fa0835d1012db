/*
 * Tests the series category screen through SeriesAddMoreActivity and SeriesAllDataSingleActivity:
 * the category rows with their counts, the series list, search and taps. Data goes straight into
 * the M3U, stream and saved-series stores, and the login type and user id in loginPrefs choose
 * which store is read. The executor of every AsyncTask is replaced by the queued list, so loads
 * and counts run only when run() drains it. This lets each test fix the order in which results
 * arrive. setUp resets the static selectedCategoryCount and currentTask because they keep their
 * values between tests.
 */
package com.fennono.tvisionbox.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mediacity.mediacitybox.R;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import app.misc.common.AppConst;
import app.misc.common.TaskHolder;
import app.model.database.M3uDatabase;
import app.model.database.SeriesCountDatabase;
import app.model.database.StreamDatabase;

@RunWith(RobolectricTestRunner.class)
public class SeriesCategoriesActivityTest {
    private final Context app = RuntimeEnvironment.getApplication();
    /** AsyncTasks (category loads, "-1" counts) wait here until run() is called. */
    private final List<Runnable> queued = new ArrayList<>();

    @Before
    public void setUp() {
        // Each test must start from "-1" and no current task, whatever the previous test left
        // behind.
        AppConst.selectedCategoryCount = "-1";
        TaskHolder.currentTask = null;
        ShadowPausedAsyncTask.overrideExecutor(queued::add);
        // One saved series for every test, so the Saved row counts 1 wherever counts show.
        new SeriesCountDatabase(app).getWritableDatabase().execSQL("INSERT INTO saved_series (name) VALUES (?)",
                new Object[]{"Saved One"});
    }

    private void login(String type, int userId) {
        // commit writes synchronously, so the activity built next reads this type and user id.
        app.getSharedPreferences("loginPrefs", Context.MODE_PRIVATE).edit()
                .putString("login_type", type).putInt("user_id", userId).commit();
    }

    /** A series category of the m3u store with its series. */
    private void m3u(String id, String name, String... series) {
        M3uDatabase db = new M3uDatabase(app);
        // Category columns are id, name, type; each stream row is name, category id, type.
        db.getWritableDatabase().execSQL("INSERT INTO categories VALUES (?, ?, 'series')", new Object[]{id, name});
        for (String s : series) {
            db.getWritableDatabase().execSQL("INSERT INTO streams VALUES (?, ?, 'series')", new Object[]{s, id});
        }
    }

    /** A category of the user's streams of that type, with its streams. */
    private void stream(int user, String type, String id, String name, String... streams) {
        StreamDatabase db = new StreamDatabase(app);
        // Same layout as the M3U store plus a user column: categories (id, name, type, user) and
        // streams (name, category id, type, user).
        db.getWritableDatabase().execSQL("INSERT INTO categories VALUES (?, ?, ?, ?)", new Object[]{id, name, type, user});
        for (String s : streams) {
            db.getWritableDatabase().execSQL("INSERT INTO streams VALUES (?, ?, ?, ?)", new Object[]{s, id, type, user});
        }
    }

    private void run() {
        // Tasks run in queue order, and the loop checks for emptiness each time, so tasks queued
        // by a finished task also run. Idling after each one delivers its result on the main
        // thread before the next task starts.
        while (!queued.isEmpty()) {
            queued.remove(0).run();
            shadowOf(Looper.getMainLooper()).idle();
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        // Polls at most 200 times with 10 ms sleeps, about two seconds in all, idling the main
        // looper each time; the final assert fails the test if the condition never became true.
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }

    private static String rows(SeriesCategoriesActivity activity) {
        // Builds "name count" for each attached row, joined by ", ". The count is "-" when its
        // view is not VISIBLE, e.g. "All 3, Saved -, Action -, Kids -".
        StringBuilder text = new StringBuilder();
        RecyclerView list = activity.categoryList;
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView count = list.getChildAt(i).findViewById(R.id.tv_created_date);
            text.append(((TextView) list.getChildAt(i).findViewById(R.id.tv_current_live)).getText()).append(' ')
                    .append(count.getVisibility() == View.VISIBLE ? count.getText() : "-").append(i + 1 < list.getChildCount() ? ", " : "");
        }
        return text.toString();
    }

    private static String series(SeriesCategoriesActivity activity) {
        // Produces "title:" followed by each series in adapter order, e.g. "Drama: D1 D2".
        StringBuilder text = new StringBuilder(activity.categoryTitle.getText() + ":");
        for (int i = 0; i < activity.seriesList.getAdapter().getCount(); i++) {
            text.append(' ').append(activity.seriesList.getAdapter().getItem(i));
        }
        return text.toString();
    }

    @Test
    public void m3uLoginListsItsCategoriesWithCounts() {
        login("m3u", 0);
        m3u("10", "Drama", "D1", "D2");
        m3u("11", "Comedy", "C1");
        SeriesAddMoreActivity activity = Robolectric.buildActivity(SeriesAddMoreActivity.class).setup().get();
        run();
        // All counts D1, D2 and C1 for 3. Saved is 1 from setUp. Each category counts its own
        // series.
        assertEquals("All 3, Saved 1, Drama 2, Comedy 1", rows(activity));
        assertEquals("All: D1 D2 C1", series(activity));
        assertEquals(View.GONE, activity.loader.getVisibility());
    }

    @Test
    public void apiLoginCountsOnlyTheUsersSeries() {
        login("api", 5);
        stream(5, "series", "7", "Action", "A1", "A2");
        stream(5, "live", "8", "News", "N1");
        stream(6, "series", "7", "Action", "X1");
        SeriesAllDataSingleActivity activity = Robolectric.buildActivity(SeriesAllDataSingleActivity.class).setup().get();
        run();
        // Only user 5's series are counted: All is 2, because the live stream and user 6's series
        // are left out.
        assertEquals("All 2, Saved 1, Action 2", rows(activity));
        assertEquals("All: A1 A2", series(activity));
    }

    @Test
    public void stalkerLoginShowsOnlyTheOpenedCategorysCountOnTheSingleScreen() {
        login("stalker_api", 5);
        stream(5, "series", "7", "Action", "A1", "A2");
        stream(5, "series", "9", "Kids", "K1");
        SeriesAllDataSingleActivity activity = Robolectric.buildActivity(SeriesAllDataSingleActivity.class).setup().get();
        run();
        // On the single screen with this login type, only All shows a count at first: 3, from two
        // Action series plus one Kids series.
        assertEquals("All 3, Saved -, Action -, Kids -", rows(activity));

        // Child 3 is Kids, after All, Saved and Action.
        activity.categoryList.getChildAt(3).performClick();
        // Until the queued count runs, the selected count stays "-1".
        assertEquals("-1", AppConst.selectedCategoryCount);
        run();
        // Once the count runs, only the opened category shows its count (Kids 1), and All falls
        // back to "-".
        assertEquals("All -, Saved -, Action -, Kids 1", rows(activity));
    }

    @Test
    public void searchFiltersTheCategoriesAndShowsNoResults() throws Exception {
        login("m3u", 0);
        m3u("10", "Drama", "D1");
        m3u("11", "Comedy", "C1");
        SeriesAddMoreActivity activity = Robolectric.buildActivity(SeriesAddMoreActivity.class).setup().get();
        run();
        // Matching ignores case, so "DRA" finds Drama. The filtered list arrives later, so the
        // test polls.
        activity.searchBox.setText("DRA");
        waitFor(() -> activity.categoryList.getChildCount() == 1);
        assertEquals("Drama 1", rows(activity));
        assertEquals(View.GONE, activity.noResultsText.getVisibility());

        activity.searchBox.setText("western");
        waitFor(() -> activity.categoryList.getChildCount() == 0);
        assertEquals(View.VISIBLE, activity.noResultsText.getVisibility());
    }

    @Test
    public void searchThatFailsOnAnUnnamedCategoryShowsNoResults() throws Exception {
        login("m3u", 0);
        // A category with a null name makes the search fail, and the screen must fall back to its
        // no-results text.
        m3u("10", null, "D1");
        SeriesAddMoreActivity activity = Robolectric.buildActivity(SeriesAddMoreActivity.class).setup().get();
        run();
        activity.searchBox.setText("d");
        waitFor(() -> activity.categoryList.getChildCount() == 0);
        assertEquals(View.VISIBLE, activity.noResultsText.getVisibility());
    }

    @Test
    public void tapOpensTheCategoryAndMovesTheHighlight() {
        login("m3u", 0);
        m3u("10", "Drama", "D1", "D2");
        m3u("11", "Comedy", "C1");
        SeriesAddMoreActivity activity = Robolectric.buildActivity(SeriesAddMoreActivity.class).setup().get();
        // Idling only the looper leaves the all-series load queued and unrun, held in
        // TaskHolder.currentTask.
        shadowOf(Looper.getMainLooper()).idle();
        AsyncTask<?, ?, ?> allSeries = TaskHolder.currentTask;
        // Child 2 is Drama. Tapping it must cancel the pending all-series load and show the loader
        // until the Drama load runs.
        activity.categoryList.getChildAt(2).performClick();
        assertTrue(allSeries.isCancelled());
        assertEquals(View.VISIBLE, activity.loader.getVisibility());
        run();
        assertEquals("Drama: D1 D2", series(activity));
        assertEquals(View.GONE, activity.loader.getVisibility());
        // The tapped row gets a ColorDrawable background as its highlight, and the All row loses
        // it.
        assertTrue(activity.categoryList.getChildAt(2).getBackground() instanceof ColorDrawable);
        assertTrue(!(activity.categoryList.getChildAt(0).getBackground() instanceof ColorDrawable));

        // Child 1, Saved, lists the series saved in setUp.
        activity.categoryList.getChildAt(1).performClick();
        run();
        assertEquals("Saved: Saved One", series(activity));
    }

    @Test
    public void countOfAllSeriesStaysOffARowThatTookItsHolder() throws Exception {
        login("m3u", 0);
        m3u("10", "Drama", "D1", "D2");
        m3u("11", "Comedy", "C1");
        SeriesAddMoreActivity activity = Robolectric.buildActivity(SeriesAddMoreActivity.class).setup().get();
        // The All count (3) stays queued, because only the looper is idled and run() is not
        // called.
        shadowOf(Looper.getMainLooper()).idle();
        // The count of "All" (3) is still queued when the search moves "Comedy" into its row.
        activity.searchBox.setText("comedy");
        waitFor(() -> activity.categoryList.getChildCount() == 1);
        // The late All count must not be written into the row now showing Comedy, which keeps its
        // own count of 1.
        run();
        assertEquals("Comedy 1", rows(activity));
    }
}
