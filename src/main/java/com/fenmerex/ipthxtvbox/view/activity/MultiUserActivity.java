/*
 * Shows MultiUserDatabase's saved users as plain AccountEntry rows in a three-column
 * MultiUserAdapter grid, with an add_playlist marker row at the end.
 */
package com.fenmerex.ipthxtvbox.view.activity;

import android.os.Bundle;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.tv.core.api.ApiRequest;
import app.tv.core.model.AccountEntry;
import app.tv.core.model.database.MultiUserDatabase;

import com.fenmerex.ipthxtvbox.view.adapter.MultiUserAdapter;
import com.mediacity.mediacitybox.R;

import java.util.ArrayList;

// The saved users as cards, then the "Add user" card
public class MultiUserActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_multi_user);
        // The static ApiRequest.client is set to a request bound to this activity before anything
        // else is built.
        ApiRequest.client = new ApiRequest(this);
        ArrayList<AccountEntry> users = new MultiUserDatabase(this).getAllUsers();
        // The marker is a blank AccountEntry, and its item type, add_playlist, is the only field
        // set on it.
        AccountEntry add = new AccountEntry();
        add.setItemType("add_playlist");
        users.add(add);
        RecyclerView list = findViewById(R.id.rv_users);
        list.setLayoutManager(new GridLayoutManager(this, 3));
        list.setAdapter(new MultiUserAdapter(this, users, this, "false", null, (LinearLayout) findViewById(R.id.ll_users)));
    }
}
