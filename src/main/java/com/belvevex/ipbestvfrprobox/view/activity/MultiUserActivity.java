/*
 * Lists LocalDatabase's saved users as PlaylistEntry rows in a three-column MultiUserAdapter grid,
 * with an add_playlist marker row appended after them.
 */
package com.belvevex.ipbestvfrprobox.view.activity;

import android.os.Bundle;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.resources.api.RequestBuilder;
import app.resources.model.PlaylistEntry;
import app.resources.model.database.LocalDatabase;

import com.belvevex.ipbestvfrprobox.view.adapter.MultiUserAdapter;
import com.mediacity.mediacitybox.R;

import java.util.ArrayList;

// The saved users as cards, then the "Add user" card
public class MultiUserActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_multi_user);
        // Sets the static RequestBuilder.client to a builder for this activity before the adapter
        // is created.
        RequestBuilder.client = new RequestBuilder(this);
        ArrayList<PlaylistEntry> users = new LocalDatabase(this).getAllUsers();
        PlaylistEntry add = new PlaylistEntry();
        add.setItemType("add_playlist");
        // Appending to the list that getAllUsers returned puts the marker last, so the grid shows
        // it after every saved user.
        users.add(add);
        RecyclerView list = findViewById(R.id.rv_users);
        list.setLayoutManager(new GridLayoutManager(this, 3));
        list.setAdapter(new MultiUserAdapter(this, users, this, "false", null, (LinearLayout) findViewById(R.id.ll_users)));
    }
}
