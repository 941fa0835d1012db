package app.tv.core.view.activity;

import android.os.Bundle;
import android.view.Gravity;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

// A screen whose own work is not in this code: it opens and shows its title (its manifest label)
public class PlainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView title = new TextView(this);
        title.setText(getTitle());
        title.setTextSize(22);
        title.setGravity(Gravity.CENTER);
        setContentView(title);
    }
}
