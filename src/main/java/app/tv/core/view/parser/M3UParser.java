package app.tv.core.view.parser;

import android.content.Context;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;

// Reads an M3U playlist (or a bare list of stream URLs): one entry per http(s) line, named by the #EXTINF before
// it. Returns the entries as a JSON array text, "" when the input holds no stream.
public class M3UParser {

    public String parse(InputStream input, Context context) throws Exception {
        JSONArray entries = new JSONArray();
        JSONObject pending = null;
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(input, "UTF-8"))) {
            for (String line; (line = reader.readLine()) != null; ) {
                line = line.trim();
                if (line.startsWith("#EXTINF")) {
                    pending = new JSONObject();
                    pending.put("name", line.substring(line.lastIndexOf(',') + 1).trim());
                    pending.put("group", attribute(line, "group-title"));
                    pending.put("logo", attribute(line, "tvg-logo"));
                } else if (line.startsWith("http://") || line.startsWith("https://")) {
                    JSONObject entry = pending != null ? pending : new JSONObject().put("name", line);
                    entries.put(entry.put("url", line));
                    pending = null;
                }
            }
        }
        return entries.length() == 0 ? "" : entries.toString();
    }

    private static String attribute(String line, String name) {
        int start = line.indexOf(name + "=\"");
        if (start < 0) {
            return "";
        }
        start += name.length() + 2;
        int end = line.indexOf('"', start);
        return end < 0 ? "" : line.substring(start, end);
    }
}
