package com.fennono.tvisionbox.view.activity;

import android.annotation.SuppressLint;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Filterable;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mediacity.mediacitybox.R;

import java.util.ArrayList;

import app.misc.common.AppConst;
import app.misc.common.TaskHolder;
import app.model.CategoryHolder;
import app.model.CategoryItem;
import app.model.database.LoginSettings;
import app.model.database.M3uDatabase;
import app.model.database.SeriesCountDatabase;
import app.model.database.StreamDatabase;

/**
 * What the two series screens share: the series categories of the current login in CategoryHolder, listed by the
 * screen's adapter with a search box, and the series of the opened category beside them.
 */
public abstract class SeriesCategoriesActivity extends AppCompatActivity {
    public EditText searchBox;
    public TextView noResultsText;
    public ProgressBar loader;
    public RecyclerView categoryList;
    public TextView categoryTitle;
    public ListView seriesList;
    public RecyclerView.Adapter<?> adapter;
    public M3uDatabase m3uStore;
    public StreamDatabase streamStore;
    public SeriesCountDatabase savedStore;

    /** The screen's adapter over CategoryHolder's categories, with the given category selected. */
    protected abstract RecyclerView.Adapter<?> createAdapter(String selected);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_series_categories);
        searchBox = findViewById(R.id.et_search_series);
        noResultsText = findViewById(R.id.tv_no_results);
        loader = findViewById(R.id.pb_series_loader);
        categoryList = findViewById(R.id.rv_series_categories);
        categoryTitle = findViewById(R.id.tv_series_category);
        seriesList = findViewById(R.id.lv_series);
        m3uStore = new M3uDatabase(this);
        streamStore = new StreamDatabase(this);
        savedStore = new SeriesCountDatabase(this);

        // "-1" is every series of the login, "-4" the saved series; the store's categories follow.
        ArrayList<CategoryItem> categories = new ArrayList<>();
        categories.add(new CategoryItem("-1", getString(R.string.series_all), 0));
        categories.add(new CategoryItem("-4", getString(R.string.series_saved), 0));
        categories.addAll(isM3u() ? m3uStore.getCategories("series")
                : streamStore.getCategories("series", LoginSettings.getUserId(this)));
        CategoryHolder.getInstance().setCategories(categories);

        adapter = createAdapter("-1");
        categoryList.setLayoutManager(new LinearLayoutManager(this));
        categoryList.setAdapter(adapter);
        searchBox.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                ((Filterable) adapter).getFilter().filter(s.toString());
            }
        });
        showLoader();
        openCategory("-1", getString(R.string.series_all));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        m3uStore.close();
        streamStore.close();
        savedStore.close();
    }

    private boolean isM3u() {
        return LoginSettings.getLoginType(this).equals("m3u");
    }

    public void showNoResults() {
        noResultsText.setVisibility(View.VISIBLE);
    }

    public void hideNoResults() {
        noResultsText.setVisibility(View.GONE);
    }

    public void showLoader() {
        loader.setVisibility(View.VISIBLE);
    }

    /** While a category loads, rebinding the list does not move focus to the selected row. */
    public boolean isFocusLocked() {
        return loader.getVisibility() == View.VISIBLE;
    }

    /** Focus in the search box stays there while the filtered list rebinds. */
    public boolean hasFocusElsewhere() {
        return searchBox.hasFocus();
    }

    /** Loads the category's series from the store in the background and shows them under its name. */
    public void openCategory(String id, String name) {
        categoryTitle.setText(name);
        CategoryLoadTask task = new CategoryLoadTask(id);
        TaskHolder.currentTask = task;
        task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    @SuppressLint("StaticFieldLeak")
    public class CategoryLoadTask extends AsyncTask<Void, Void, ArrayList<String>> {
        private final String id;

        CategoryLoadTask(String id) {
            this.id = id;
        }

        @Override
        protected ArrayList<String> doInBackground(Void... voids) {
            if (id.equals("-4")) {
                return savedStore.getSavedNames();
            }
            String categoryId = id.equals("-1") ? null : id;
            return isM3u() ? m3uStore.getStreamNames("series", categoryId)
                    : streamStore.getStreamNames("series", categoryId, LoginSettings.getUserId(SeriesCategoriesActivity.this));
        }

        @Override
        protected void onPostExecute(ArrayList<String> names) {
            seriesList.setAdapter(new ArrayAdapter<>(SeriesCategoriesActivity.this,
                    android.R.layout.simple_list_item_1, names));
            loader.setVisibility(View.GONE);
            // A stalker portal's counts are known only once a category is loaded: the selected row shows it.
            if (LoginSettings.getLoginType(SeriesCategoriesActivity.this).equals("stalker_api")) {
                AppConst.selectedCategoryCount = String.valueOf(names.size());
                adapter.notifyDataSetChanged();
            }
        }
    }
}
