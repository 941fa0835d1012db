package com.fennono.tvisionbox.view.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.mediacity.mediacitybox.R;

import app.media.core.model.entity.PlayerSetting;
import app.media.core.model.store.PlayerSettingsStore;
import app.misc.common.AppConst;
import app.series.settings.helper.DeviceSettings;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

/**
 * The settings screen. Its views are bound by SettingsActivity_ViewBinding (found by ButterKnife.bind), which sends
 * every click of its 34 clickable views to onViewClicked.
 */
public class SettingsActivity extends AppCompatActivity {
    Toolbar toolbar;
    CardView rlPlayerCard;
    LinearLayout llPlayer;
    CardView cvplayersettingscard;
    LinearLayout rlParental;
    CardView rlParentalCard;
    LinearLayout rlEPGShift;
    CardView rlEPGShiftCard;
    LinearLayout rlStreamFormat;
    CardView rlStreamCard;
    LinearLayout rlTimeFormat;
    CardView rlTimeCard;
    LinearLayout rlAutomation;
    CardView rlAutomationCard;
    LinearLayout rlGeneralSettings;
    CardView multiscreen;
    LinearLayout multi_inner;
    CardView rlGeneralSettingsCard;
    TextView date;
    TextView time;
    ImageView logo;
    LinearLayout rlPlayerSettings;
    CardView cardAppUpdate;
    LinearLayout llAppUpdate;
    CardView cardRateus;
    CardView speedtest;
    LinearLayout ll_Rateus;
    LinearLayout speed_test;
    CardView cvExteranlPlayers;
    LinearLayout llExternalPlayer;
    CardView card_screenType;
    LinearLayout ll_screenType;
    ImageView iv_screenType;
    CardView card_backup_restore;
    LinearLayout ll_backup_restore;
    ImageView iv_backup_restore;
    CardView cv_vpn;
    LinearLayout ll_vpn;
    ImageView iv_back_button;
    ImageView iv_general_settings;
    ImageView iv_epg_shift;
    ImageView iv_stream_format;
    ImageView iv_automation;
    ImageView iv_time_format;
    ImageView iv_parental;
    ImageView iv_player_selection;
    ImageView iv_player_settings;
    ImageView iv_external_player;
    ImageView iv_multi_inner;
    ImageView iv_speed_test;
    ImageView iv_vpn;
    ImageView iv_Rateus;
    LinearLayout ll_feedback_crd;
    CardView card_feedBack;
    ImageView iv_feedback;

    /** A sample of the video URLs that external players are handed; only used to ask which apps play them. */
    static final String VIDEO_URL = "http://localhost/video.mp4";

    Unbinder unbinder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);
        unbinder = ButterKnife.bind(this);
    }

    @Override
    protected void onDestroy() {
        unbinder.unbind();
        super.onDestroy();
    }

    /**
     * Decides by the clicked view's id; an entry's card and its inner layout do the same. The entries not named here
     * open screens that are not part of this code, so their clicks end here.
     */
    void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.rl_epgLayout_2 || id == R.id.rl_epgLayout) {
            showAutomation();
        } else if (id == R.id.cast_button || id == R.id.ll_sign_in_link_2) {
            showScreenType();
        } else if (id == R.id.cv_player_card_ || id == R.id.ll_hr_line) {
            showExternalPlayers();
        }
    }

    /**
     * Turns the automatic channel and EPG updates on ("checked") or off ("unchecked"): the preferences that the
     * multi-user screens read.
     */
    private void showAutomation() {
        final SharedPreferences channels = getSharedPreferences("automation_channels", MODE_PRIVATE);
        final SharedPreferences epg = getSharedPreferences("automation_epg", MODE_PRIVATE);
        boolean[] checked = {channels.getString("automation_channels", "").equals("checked"),
                epg.getString("automation_epg", "").equals("checked")};
        new AlertDialog.Builder(this)
                .setTitle(R.string.settings_automation)
                .setMultiChoiceItems(R.array.settings_automation_items, checked, new DialogInterface.OnMultiChoiceClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which, boolean isChecked) {
                        String value = isChecked ? "checked" : "unchecked";
                        if (which == 0) {
                            channels.edit().putString("automation_channels", value).apply();
                        } else {
                            epg.edit().putString("automation_epg", value).apply();
                        }
                    }
                })
                .setPositiveButton(android.R.string.ok, null)
                .show();
    }

    /**
     * Chooses the device type ("mobile" or "tv") that DeviceSettings and the other device-type readers read.
     */
    private void showScreenType() {
        final String[] types = {"mobile", AppConst.DEVICE_TYPE_TV};
        int current = new DeviceSettings(this).getDeviceType().equals(AppConst.DEVICE_TYPE_TV) ? 1 : 0;
        new AlertDialog.Builder(this)
                .setTitle(R.string.settings_screen_type)
                .setSingleChoiceItems(R.array.settings_screen_types, current, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        getSharedPreferences("deviceTypePrefs", MODE_PRIVATE).edit()
                                .putString("deviceType", types[which]).apply();
                        dialog.dismiss();
                    }
                })
                .show();
    }

    /**
     * Lists the installed apps that play a video URL the way ExternalPlayerActivity hands it over, leaving out the
     * saved ones; the one chosen is saved as an external player (the players that the video list offers).
     */
    private void showExternalPlayers() {
        final PlayerSettingsStore store = new PlayerSettingsStore(this);
        Set<String> packages = new HashSet<>();
        for (PlayerSetting player : store.getPlayerSettings()) {
            packages.add(player.getPackageName());
        }
        final ArrayList<PlayerSetting> players = new ArrayList<>();
        ArrayList<String> names = new ArrayList<>();
        PackageManager packageManager = getPackageManager();
        Intent video = new Intent(Intent.ACTION_VIEW).setDataAndType(Uri.parse(VIDEO_URL), "video/*");
        for (ResolveInfo info : packageManager.queryIntentActivities(video, 0)) {
            if (packages.add(info.activityInfo.packageName)) {
                PlayerSetting player = new PlayerSetting();
                player.setName(info.loadLabel(packageManager).toString());
                player.setPackageName(info.activityInfo.packageName);
                players.add(player);
                names.add(player.getName());
            }
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(this).setTitle(R.string.settings_external_players);
        if (players.isEmpty()) {
            builder.setMessage(R.string.settings_no_players);
        } else {
            builder.setItems(names.toArray(new String[0]), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    store.addPlayerSetting(players.get(which));
                }
            });
        }
        builder.show();
    }
}
