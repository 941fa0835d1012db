package com.fennono.tvisionbox.view.activity;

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
     * Every entry (card and inner layout alike) opens a screen that is not part of this code, so its click ends here.
     */
    void onViewClicked(View view) {
    }
}
