/*
 * Handles a click on any entry of a user card's popup menu. The chosen MenuItem is not read; only
 * the adapter's current loginType decides the branch. For "m3u" it opens the adapter's edit popup
 * with the adapter's item list, the captured position and the playlist id. Otherwise it opens the
 * confirmation popup with the name, credentials and server URL captured when the menu was built.
 * It returns false in both cases.
 */
package com.renbevan.ipstreamersprobox.view.adapter;

import android.view.MenuItem;

import androidx.appcompat.widget.PopupMenu;

import app.ui.resources.model.PlaylistItem;

// The card menu (the adapter names it by its binary name): edits the M3U playlist or the API account of the
// long-pressed user
public class MultiUserAdapter$PlaylistMenuListener implements PopupMenu.OnMenuItemClickListener {
    private final MultiUserAdapter adapter;
    private final String name;
    private final String username;
    private final String password;
    private final String serverUrl;
    private final int playlistId;
    private final int position;

    public MultiUserAdapter$PlaylistMenuListener(MultiUserAdapter adapter, String name, String username, String password,
            String serverUrl, int playlistId, int position, MultiUserAdapter.MyViewHolder holder, PlaylistItem item) {
        this.adapter = adapter;
        this.name = name;
        this.username = username;
        this.password = password;
        this.serverUrl = serverUrl;
        this.playlistId = playlistId;
        this.position = position;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        // The constant comes first in the comparison, so a null loginType takes the else branch
        // instead of throwing.
        if ("m3u".equals(adapter.loginType)) {
            adapter.showEditPopup(name, adapter.items, position, playlistId);
        } else {
            adapter.showConfirmationPopup(adapter.activity, name, username, password, serverUrl, adapter.loginType,
                    playlistId, position);
        }
        return false;
    }
}
