package app.tv.core;

import android.content.Context;

import app.tv.core.model.database.AppDatabase;
import app.tv.core.model.database.MultiUserDatabase;

import java.util.function.Consumer;

// Saved users of the multi-user screens (table users, which every variant's user store reads). As the start
// command's -Dsetup it saves users of stubs/server/users.txt on the panel stand-in at http://127.0.0.1:8080/
public class SampleUsers implements Consumer<Context> {

    public static int add(Context context, String name, String user, String pass, String url, String loginType,
            String sourceType) {
        AppDatabase.get(context).execSQL("INSERT INTO users (name, username, password, server_url, login_type,"
                + " activation_code, source_type) VALUES (?, ?, ?, ?, ?, '', ?)",
                new Object[]{name, user, pass, url, loginType, sourceType});
        return new MultiUserDatabase(context).getUserId(name, user, pass, url, loginType, "", "");
    }

    @Override
    public void accept(Context context) {
        String panel = "http://127.0.0.1:8080/";
        add(context, "Alice", "alice", "alice123", panel, "api", "api");
        add(context, "Alice One", "alice", "alice123", panel, "onestream_api", "onestream_api");
        add(context, "Alice TV", "playlist", "playlist", panel + "get.php?username=alice&password=alice123", "m3u", "url");
        add(context, "Bob", "bob", "bob123", panel, "api", "api");
    }
}
