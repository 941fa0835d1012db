package com.rendalor.satqtvbox.view.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.VideoListAdapter;
import app.media.core.model.MovieItem;

import java.util.ArrayList;

/**
 * Lists the videos handed to it in its Intent (extra {@link #EXTRA_VIDEOS}, an ArrayList of
 * MovieItem) through VideoListAdapter; a tap or long-press on a row opens its player.
 */
public class VideoListActivity extends AppCompatActivity {
    public static final String EXTRA_VIDEOS = "videos";

    public VideoListAdapter adapter;

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ArrayList<MovieItem> videos = (ArrayList<MovieItem>) getIntent().getSerializableExtra(EXTRA_VIDEOS);
        adapter = new VideoListAdapter(this, videos);
        RecyclerView list = new RecyclerView(this);
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(adapter);
        setContentView(list);
    }
}
