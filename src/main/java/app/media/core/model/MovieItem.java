package app.media.core.model;

import java.io.Serializable;

/**
 * One playable video: its title, poster image URL and video URL. The URL may be null, which
 * the video list treats as not playable. Serializable so a list of them can travel in an Intent.
 */
public class MovieItem implements Serializable {
    private final String title;
    private final String image;
    private final String url;

    public MovieItem(String title, String image, String url) {
        this.title = title;
        this.image = image;
        this.url = url;
    }

    public String getTitle() {
        return title;
    }

    public String getImage() {
        return image;
    }

    public String getUrl() {
        return url;
    }
}
