/*
 * Handles a click on any entry of a user card's popup menu, without reading which entry was
 * chosen. When the adapter's playerType is "m3u" it opens the playlist edit popup with the
 * adapter's accounts. Otherwise it opens the user edit popup with the details captured when the
 * menu was built. It returns false either way.
 */
package com.rendalor.satqtvbox.view.adapter;

import android.view.MenuItem;

import androidx.appcompat.widget.PopupMenu;

import app.resources2.model.Account;

// The card menu: edits the M3U playlist or the API account of the long-pressed user
public class MenuItemListener implements PopupMenu.OnMenuItemClickListener {
    private final MultiUserAdapter adapter;
    private final String name;
    private final String user;
    private final String pass;
    private final String url;
    private final int id;
    private final int position;

    public MenuItemListener(MultiUserAdapter adapter, String name, String user, String pass, String url, int id,
            int position, MultiUserAdapter.MyViewHolder holder, Account account) {
        this.adapter = adapter;
        this.name = name;
        this.user = user;
        this.pass = pass;
        this.url = url;
        this.id = id;
        this.position = position;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        // With the constant first, a null playerType goes to the user edit branch rather than
        // throwing.
        if ("m3u".equals(adapter.playerType)) {
            adapter.showEditPlaylistPopup(name, adapter.accounts, position, id);
        } else {
            adapter.showEditUserPopup(adapter.activity, name, user, pass, url, adapter.playerType, id, position);
        }
        return false;
    }
}
