/*
 * Sets up the user picker in onCreate. A new LicenseRequest becomes the shared
 * LicenseRequest.service, and every saved user is read from MultiUserDatabase. An item of type
 * "add_playlist" is then appended, and MultiUserAdapter shows the whole list in a three-column
 * grid.
 */
package com.pribevex.jaystreambox.view.activity;

import android.os.Bundle;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mediacity.mediacitybox.R;
import com.pribevex.jaystreambox.view.adapter.MultiUserAdapter;

import java.util.ArrayList;

import tv.player.core.license.LicenseRequest;
import tv.player.core.model.MultiUserItem;
import tv.player.core.model.database.MultiUserDatabase;

// The saved users as cards, then the "Add user" card
public class MultiUserActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_multi_user);
        // Assigned before the adapter exists, so the service is already set when any card starts a
        // licence request.
        LicenseRequest.service = new LicenseRequest(this);
        ArrayList<MultiUserItem> users = new MultiUserDatabase(this).getAllUsers();
        MultiUserItem add = new MultiUserItem();
        add.setItemType("add_playlist");
        // Added last, so with no saved users the grid still shows this one card.
        users.add(add);
        RecyclerView list = findViewById(R.id.rv_users);
        list.setLayoutManager(new GridLayoutManager(this, 3));
        list.setAdapter(new MultiUserAdapter(this, users, this, "false", null, (LinearLayout) findViewById(R.id.ll_users)));
    }
}
