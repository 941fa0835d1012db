/*
 * Sets up the user picker in onCreate. A new RequestQueue becomes RequestQueue.client, and
 * LocalDb's saved rows become Account objects through AccountEntry.rows, each given an icon. An
 * "add_playlist" Account built on an empty AccountEntry goes last, and MultiUserAdapter shows
 * three cards per row.
 */
package com.rendalor.satqtvbox.view.activity;

import android.os.Bundle;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.resources2.auth.RequestQueue;
import app.resources2.model.Account;
import app.resources2.model.database.LocalDb;
import app.tv.core.model.AccountEntry;

import com.mediacity.mediacitybox.R;
import com.rendalor.satqtvbox.view.adapter.MultiUserAdapter;

import java.util.ArrayList;

// The saved users as cards (icons box_1 to box_10 in turn), then the "Add user" card
public class MultiUserActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_multi_user);
        RequestQueue.client = new RequestQueue(this);
        ArrayList<Account> users = AccountEntry.rows(new LocalDb(this).getAllUsers(), Account::new);
        for (int i = 0; i < users.size(); i++) {
            // i % 10 + 1 cycles from 1 to 10: user 0 gets box_1, user 9 gets box_10, and user 10
            // gets box_1 again. The stored name is the drawable's numeric id as text, which is "0"
            // when getIdentifier finds no such drawable.
            users.get(i).setIconName(String.valueOf(getResources().getIdentifier("box_" + (i % 10 + 1), "drawable", getPackageName())));
        }
        // Built after the icon loop, so this card gets no box_ icon.
        Account add = new Account(new AccountEntry());
        add.setItemType("add_playlist");
        users.add(add);
        RecyclerView list = findViewById(R.id.rv_users);
        list.setLayoutManager(new GridLayoutManager(this, 3));
        list.setAdapter(new MultiUserAdapter(this, users, this, "false", null, (LinearLayout) findViewById(R.id.ll_users)));
    }
}
