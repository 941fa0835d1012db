/*
 * Reads PlaylistStore's saved users, wraps each one as a Playlist, appends an add_playlist marker
 * row and shows the list in a three-column MultiUserAdapter grid.
 */
package com.alberex.ipcablemagicobox.view.activity;

import android.os.Bundle;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.tv.core.model.AccountEntry;
import app.ui.attrs2.license.RequestRegistry;
import app.ui.attrs2.model.Playlist;
import app.ui.attrs2.model.database.PlaylistStore;

import com.alberex.ipcablemagicobox.view.adapter.MultiUserAdapter;
import com.mediacity.mediacitybox.R;

import java.util.ArrayList;

// The saved users as cards, then the "Add user" card
public class MultiUserActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_multi_user);
        // The static RequestRegistry instance is replaced with one bound to this activity before
        // the list and adapter are built.
        RequestRegistry.instance = new RequestRegistry(this);
        // Each stored user row becomes a Playlist through its AccountEntry constructor.
        ArrayList<Playlist> users = AccountEntry.rows(new PlaylistStore(this).getAllUsers(), Playlist::new);
        Playlist add = new Playlist();
        // Only the item type is set, so the marker keeps every other default of Playlist's
        // no-argument constructor.
        add.setItemType("add_playlist");
        users.add(add);
        RecyclerView list = findViewById(R.id.rv_users);
        list.setLayoutManager(new GridLayoutManager(this, 3));
        list.setAdapter(new MultiUserAdapter(this, users, this, "false", null, findViewById(R.id.ll_users)));
    }
}
