package com.rendalor.satqtvbox.view.activity;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.MediaController;
import android.widget.TextView;
import android.widget.VideoView;

/**
 * The built-in player: plays "VIDEO_URL" in the platform's VideoView under the title "VIDEO_TITLE".
 * The extras "type" (where the video comes from, "external_video" from the video list) and "pos"
 * (its row there) are not used here.
 */
public class ExoPlayerMoviesSeries extends Activity {
    public VideoView videoView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String url = getIntent().getStringExtra("VIDEO_URL");

        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        TextView titleText = new TextView(this);
        titleText.setText(getIntent().getStringExtra("VIDEO_TITLE"));
        layout.addView(titleText);
        videoView = new VideoView(this);
        layout.addView(videoView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        setContentView(layout);

        if (url != null) {
            videoView.setMediaController(new MediaController(this));
            videoView.setVideoURI(Uri.parse(url));
            videoView.start();
        }
    }
}
