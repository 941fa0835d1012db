package com.fennono.tvisionbox.view.activity;

import androidx.recyclerview.widget.RecyclerView;

import app.series.adapter.SeriesSingleAdapter;

/**
 * The single-series categories screen listed by SeriesSingleAdapter; a stalker_api login shows no counts here.
 */
public class SeriesAllDataSingleActivity extends SeriesCategoriesActivity {

    @Override
    protected RecyclerView.Adapter<?> createAdapter(String selected) {
        return new SeriesSingleAdapter(this, selected);
    }
}
