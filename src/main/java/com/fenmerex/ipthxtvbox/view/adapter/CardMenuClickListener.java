/*
 * Handles a pick from a user card's popup menu by calling back into MultiUserAdapter: the playlist
 * editor when the adapter's playlist type is m3u, otherwise the user-details editor with the
 * card's stored strings, id and position.
 */
package com.fenmerex.ipthxtvbox.view.adapter;

import android.view.MenuItem;

import androidx.appcompat.widget.PopupMenu;

import app.tv.core.model.AccountEntry;

// The card menu: edits the M3U playlist or the API account of the long-pressed user
public class CardMenuClickListener implements PopupMenu.OnMenuItemClickListener {
    private final MultiUserAdapter adapter;
    private final String name;
    private final String user;
    private final String pass;
    private final String url;
    private final int userId;
    private final int position;

    public CardMenuClickListener(MultiUserAdapter adapter, String name, String user, String pass, String url, int userId,
            int position, MultiUserAdapter.MyViewHolder holder, AccountEntry entry) {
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
        // playlistType is read at click time, not at construction, so the choice follows the
        // adapter's type as it is when the item is picked.
        if ("m3u".equals(adapter.playlistType)) {
            adapter.showEditPlaylistPopup(name, adapter.accounts, position, userId);
        } else {
            adapter.showEditUserPopup(adapter.hostActivity, name, user, pass, url, adapter.playlistType, userId, position);
        }
        // Returning false tells PopupMenu the click was not consumed.
        return false;
    }
}
