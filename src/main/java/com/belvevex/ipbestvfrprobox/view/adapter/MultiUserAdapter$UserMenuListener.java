package com.belvevex.ipbestvfrprobox.view.adapter;

import android.view.MenuItem;

import androidx.appcompat.widget.PopupMenu;

import app.resources.model.PlaylistEntry;

// The card menu: edits the M3U playlist or the API account of the long-pressed user (the adapter names this class
// with its '$', so it is a top-level class of that name)
public class MultiUserAdapter$UserMenuListener implements PopupMenu.OnMenuItemClickListener {
    private final MultiUserAdapter adapter;
    private final String name;
    private final String user;
    private final String pass;
    private final String url;
    private final int userId;
    private final int position;

    public MultiUserAdapter$UserMenuListener(MultiUserAdapter adapter, String name, String user, String pass, String url,
            int userId, int position, MultiUserAdapter.MyViewHolder holder, PlaylistEntry entry) {
        this.adapter = adapter;
        this.name = name;
        this.user = user;
        this.pass = pass;
        this.url = url;
        this.userId = userId;
        this.position = position;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        if ("m3u".equals(adapter.streamType)) {
            MultiUserAdapter.showEditSource(adapter, name, adapter.users, position, userId);
        } else {
            MultiUserAdapter.openUserDetailDialog(adapter, adapter.activity, name, user, pass, url, adapter.streamType,
                    userId, position);
        }
        return false;
    }
}
