/*
 * Sets up the user picker in onCreate. A new RequestBuilder becomes the shared
 * RequestBuilder.client, and the rows from PlaylistDb.getAllUsers are wrapped as PlaylistItem
 * objects. An "add_playlist" item is appended at the end, and MultiUserAdapter shows the list
 * three cards to a row.
 */
package com.renbevan.ipstreamersprobox.view.activity;

import android.os.Bundle;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.tv.core.model.AccountEntry;
import app.ui.resources.license.RequestBuilder;
import app.ui.resources.model.PlaylistItem;
import app.ui.resources.model.database.PlaylistDb;

import com.mediacity.mediacitybox.R;
import com.renbevan.ipstreamersprobox.view.adapter.MultiUserAdapter;

import java.util.ArrayList;

// The saved users as cards, then the "Add user" card
public class MultiUserActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_multi_user);
        RequestBuilder.client = new RequestBuilder(this);
        // AccountEntry.rows applies PlaylistItem::new to the stored rows, so the adapter gets
        // PlaylistItem objects.
        ArrayList<PlaylistItem> users = AccountEntry.rows(new PlaylistDb(this).getAllUsers(), PlaylistItem::new);
        PlaylistItem add = new PlaylistItem();
        add.setItemType("add_playlist");
        // Appended after the stored users, so this card is always last, even when the list was
        // empty.
        users.add(add);
        RecyclerView list = findViewById(R.id.rv_users);
        list.setLayoutManager(new GridLayoutManager(this, 3));
        list.setAdapter(new MultiUserAdapter(this, users, this, "false", null, (LinearLayout) findViewById(R.id.ll_users)));
    }
}
