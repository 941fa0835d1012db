package app.media.core.ui.activity;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.TextView;

import com.mediacity.mediacitybox.R;

/**
 * Hands the video "url" to the external player app with package "packagename", showing its name
 * "app_name". It closes once the app has it, and says so when that app is not installed.
 */
public class ExternalPlayerActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String url = getIntent().getStringExtra("url");
        String appName = getIntent().getStringExtra("app_name");
        String packageName = getIntent().getStringExtra("packagename");
        TextView nameText = new TextView(this);
        nameText.setText(appName);
        setContentView(nameText);

        if (url != null) {
            Intent intent = new Intent(Intent.ACTION_VIEW).setDataAndType(Uri.parse(url), "video/*").setPackage(packageName);
            try {
                startActivity(intent);
                finish();
            } catch (ActivityNotFoundException e) {
                nameText.setText(getString(R.string.player_not_installed, appName));
            }
        }
    }
}
