package app.media.core.util.common;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class YouTubeUtils {
    private static final Pattern VIDEO_ID = Pattern.compile("(?:youtu\\.be/|[?&]v=|/embed/|/shorts/|/v/)([A-Za-z0-9_-]{11})");

    /**
     * The 11-character video id of a YouTube URL (youtu.be/ID, watch?v=ID, /embed/ID, /shorts/ID,
     * /v/ID), or null when the URL holds none.
     */
    public static String getVideoId(String url) {
        Matcher matcher = VIDEO_ID.matcher(url);
        return matcher.find() ? matcher.group(1) : null;
    }
}
