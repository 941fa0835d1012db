package com.fennono.tvisionbox.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.robolectric.Shadows.shadowOf;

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
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {

    /** Records what reaches onViewClicked; ButterKnife.bind finds SettingsActivity's binding for it. */
    public static class Recording extends SettingsActivity {
        final List<Integer> clicked = new ArrayList<>();

        @Override
        void onViewClicked(View view) {
            clicked.add(view.getId());
            super.onViewClicked(view);
        }
    }

    @Test
    public void opensWithEveryFieldBoundAndUnbindsOnce() throws Exception {
        ActivityController<SettingsActivity> controller = Robolectric.buildActivity(SettingsActivity.class).setup();
        SettingsActivity activity = controller.get();
        int views = 0;
        for (Field field : SettingsActivity.class.getDeclaredFields()) {
            if (View.class.isAssignableFrom(field.getType())) {
                assertNotNull(field.getName(), field.get(activity));
                views++;
            }
        }
        assertEquals(55, views);
        controller.destroy();
        assertNull(activity.toolbar);
        assertThrows(IllegalStateException.class, () -> activity.unbinder.unbind());
    }

    @Test
    public void everyClickableViewReachesOnViewClicked() {
        Recording activity = Robolectric.buildActivity(Recording.class).setup().get();
        List<Integer> clickable = new ArrayList<>();
        collectClickable(activity.findViewById(android.R.id.content), clickable);
        for (int id : clickable) {
            activity.findViewById(id).performClick();
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(34, clickable.size());
        assertEquals(clickable, activity.clicked);
    }

    private static void collectClickable(View view, List<Integer> ids) {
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
