/*
 * Gives SeriesCategoriesActivity a SeriesAddMoreAdapter; the base class's onCreate calls
 * createAdapter with "-1", every series of the login.
 */
package com.fennono.tvisionbox.view.activity;

import androidx.recyclerview.widget.RecyclerView;

import app.series.adapter.SeriesAddMoreAdapter;

/**
 * The series categories screen listed by SeriesAddMoreAdapter.
 */
public class SeriesAddMoreActivity extends SeriesCategoriesActivity {

    @Override
    protected RecyclerView.Adapter<?> createAdapter(String selected) {
        return new SeriesAddMoreAdapter(this, selected);
    }
}
