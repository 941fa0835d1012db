/*
 * Seeds the users table with four saved accounts, one for each source kind: a local playlist file,
 * a playlist URL, an API login and a one-stream API login.
 */
package com.fenmerex.ipthxtvbox.view.activity;

import android.content.Context;

import app.tv.core.model.database.AppDatabase;

// Saved users for the start command: mvn -q test -Dtest=Start -Dseed=com.fenmerex.ipthxtvbox.view.activity.SampleUsers
public class SampleUsers {

    public static void seed(Context context) {
        String[][] users = {
                {"Home playlist", "playlist", "playlist", "/sdcard/home.m3u", "m3u", "file"},
                {"Alice TV", "playlist", "playlist", "http://127.0.0.1:8080/get.php?username=alice&password=alice123", "m3u", "url"},
                {"Alice", "alice", "alice123", "http://127.0.0.1:8080/", "api", "api"},
                {"Alice One", "alice", "alice123", "http://127.0.0.1:8080/", "onestream_api", "onestream_api"}};
        // Each six-value row binds to the six placeholders in column order, source_type last;
        // activation_code is written as a literal and is not bound.
        for (String[] u : users) {
            AppDatabase.get(context).execSQL("INSERT INTO users (name, username, password, server_url, login_type,"
                    + " activation_code, source_type) VALUES (?, ?, ?, ?, ?, '', ?)", u);
        }
    }
}
