/*
 * Wires the settings screen's layout into a SettingsActivity using the ButterKnife Unbinder
 * contract, and later tears that wiring down. The constructor looks up every required view in the
 * given root, casts it to the declared widget type and stores it in a field of the activity. For
 * clickable views it also installs a debouncing listener that forwards to the activity's single
 * onViewClicked handler, and keeps the raw view in a field here. unbind must be called at most
 * once after construction: it nulls the activity's view fields, then removes each listener that
 * was installed and drops the kept views, leaving both objects free of each other's references.
 */
package com.fennono.tvisionbox.view.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amplifyframework.core.R;

/**
 * Binding object for one activity instance; it is created once with the inflated root and holds
 * state only until unbind runs, so one instance cannot bind twice or be reused for another
 * activity.
 */
public class SettingsActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses the null value to detect and reject a
   * second call, so nothing else should clear it.
   */
  public SettingsActivity target;

  /**
   * Each View field below keeps a view that got a click listener in the constructor, because
   * unbind needs the view itself to detach that listener after the matching activity field has
   * been nulled.
   */
  public View rlPlayerCardView;

  public View cvPlayerSettingsCardView;

  public View rlParentalView;

  public View rlParentalCardView;

  public View rlEPGShiftView;

  public View rlEPGShiftCardView;

  public View rlStreamFormatView;

  public View rlStreamCardView;

  public View rlTimeFormatView;

  public View rlTimeCardView;

  public View rlAutomationView;

  public View rlAutomationCardView;

  public View rlGeneralSettingsView;

  public View multiscreenView;

  public View multiInnerView;

  public View rlGeneralSettingsCardView;

  public View rlPlayerSettingsView;

  public View cardAppUpdateView;

  public View llAppUpdateView;

  public View cardRateusView;

  /**
   * speedtestView and speedTestView, declared further down, are two separate fields for two
   * different views, a card and a row; a rename must keep them apart, or one listener would never
   * be detached.
   */
  public View speedtestView;

  public View llRateusView;

  public View speedTestView;

  public View cvExternalPlayersView;

  public View llExternalPlayerView;

  public View cardScreenTypeView;

  public View llScreenTypeView;

  public View cardBackupRestoreView;

  public View llBackupRestoreView;

  public View cvVpnView;

  public View llVpnView;

  public View llFeedbackCrdView;

  public View cardFeedBackView;

  /**
   * Kept only here and never stored on the activity, so this field is the sole handle unbind has
   * for removing the sidebar's listener.
   */
  public View sidebarView;

  /**
   * Precondition: source must contain every id looked up below, each with a compatible widget
   * type. ButterKnife's Utils throws IllegalStateException on a missing view or a failed cast, so
   * one absent or mistyped view in the layout aborts the whole binding, and the activity is left
   * partly filled.
   */
  public SettingsActivity_ViewBinding(SettingsActivity target, View source) {
    this.target = target;

    // Found and cast in a single call, with no click handling, so no matching View field is kept
    // and unbind only nulls the activity field.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.transition_scene_layoutid_cache, "field 'toolbar'", Toolbar.class);
    // One local is reused for each clickable view in turn; every block copies it into its own
    // field before the next lookup overwrites it.
    View view;
    // The description string is used only in the exception message when the view is missing. It
    // names both the field and the method, because the view serves both.
    view = Utils.findRequiredView(source, com.mediacity.mediacitybox.R.id.cv_player_settings, "field 'rlPlayerCard' and method 'onViewClicked'");
    // castView checks the found view against CardView.class using the same id, so a layout change
    // to another widget type fails here rather than at a later use.
    target.rlPlayerCard = Utils.castView(view, com.mediacity.mediacitybox.R.id.cv_player_settings, "field 'rlPlayerCard'", CardView.class);
    rlPlayerCardView = view;
    // DebouncingOnClickListener in ButterKnife shares one enabled flag across all its instances
    // and re-enables it with a post to the main thread, so a second click on any bound view
    // arriving before that post runs is dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every listener here calls the same method with the clicked view, so the activity must
        // tell the sources apart by v's id; adding a clickable view means adding a case there too.
        target.onViewClicked(v);
      }
    });
    // No listener is installed for llPlayer, unlike its neighbours, so no View field is kept for
    // it and unbind only sets the activity field to null.
    target.llPlayer = Utils.findRequiredViewAsType(source, com.mediacity.mediacitybox.R.id.ll_restart, "field 'llPlayer'", LinearLayout.class);
    view = Utils.findRequiredView(source, com.mediacity.mediacitybox.R.id.cv_rating, "field 'cvplayersettingscard' and method 'onViewClicked'");
    target.cvplayersettingscard = Utils.castView(view, com.mediacity.mediacitybox.R.id.cv_rating, "field 'cvplayersettingscard'", CardView.class);
    cvPlayerSettingsCardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Rows like this one are LinearLayout while the card variants are CardView; both pairs route
    // to the same handler, so row and card clicks arrive with different ids.
    view = Utils.findRequiredView(source, com.mediacity.mediacitybox.R.id.rl_reply_ticket, "field 'rlParental' and method 'onViewClicked'");
    target.rlParental = Utils.castView(view, com.mediacity.mediacitybox.R.id.rl_reply_ticket, "field 'rlParental'", LinearLayout.class);
    rlParentalView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, com.mediacity.mediacitybox.R.id.rl_right, "field 'rlParentalCard' and method 'onViewClicked'");
    target.rlParentalCard = Utils.castView(view, com.mediacity.mediacitybox.R.id.rl_right, "field 'rlParentalCard'", CardView.class);
    rlParentalCardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The EPG-shift row and its card are bound as a pair, like the parental pair above, and each
    // pair member keeps its own View field.
    view = Utils.findRequiredView(source, com.mediacity.mediacitybox.R.id.rl_layout_to_hide_1, "field 'rlEPGShift' and method 'onViewClicked'");
    target.rlEPGShift = Utils.castView(view, com.mediacity.mediacitybox.R.id.rl_layout_to_hide_1, "field 'rlEPGShift'", LinearLayout.class);
    rlEPGShiftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, com.mediacity.mediacitybox.R.id.rl_layout_to_hide_2, "field 'rlEPGShiftCard' and method 'onViewClicked'");
    target.rlEPGShiftCard = Utils.castView(view, com.mediacity.mediacitybox.R.id.rl_layout_to_hide_2, "field 'rlEPGShiftCard'", CardView.class);
    rlEPGShiftCardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, com.mediacity.mediacitybox.R.id.rl_vod_layout, "field 'rlStreamFormat' and method 'onViewClicked'");
    target.rlStreamFormat = Utils.castView(view, com.mediacity.mediacitybox.R.id.rl_vod_layout, "field 'rlStreamFormat'", LinearLayout.class);
    rlStreamFormatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Same find, cast, keep and listen sequence; the kept view and the activity field refer to the
    // same object until unbind clears both.
    view = Utils.findRequiredView(source, com.mediacity.mediacitybox.R.id.root, "field 'rlStreamCard' and method 'onViewClicked'");
    target.rlStreamCard = Utils.castView(view, com.mediacity.mediacitybox.R.id.root, "field 'rlStreamCard'", CardView.class);
    rlStreamCardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, com.mediacity.mediacitybox.R.id.row_index_key, "field 'rlTimeFormat' and method 'onViewClicked'");
    target.rlTimeFormat = Utils.castView(view, com.mediacity.mediacitybox.R.id.row_index_key, "field 'rlTimeFormat'", LinearLayout.class);
    rlTimeFormatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, com.mediacity.mediacitybox.R.id.row_reverse, "field 'rlTimeCard' and method 'onViewClicked'");
    target.rlTimeCard = Utils.castView(view, com.mediacity.mediacitybox.R.id.row_reverse, "field 'rlTimeCard'", CardView.class);
    rlTimeCardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The automation row and card follow the same pair pattern: separate fields, one shared
    // handler.
    view = Utils.findRequiredView(source, com.mediacity.mediacitybox.R.id.rl_epgLayout, "field 'rlAutomation' and method 'onViewClicked'");
    target.rlAutomation = Utils.castView(view, com.mediacity.mediacitybox.R.id.rl_epgLayout, "field 'rlAutomation'", LinearLayout.class);
    rlAutomationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, com.mediacity.mediacitybox.R.id.rl_epgLayout_2, "field 'rlAutomationCard' and method 'onViewClicked'");
    target.rlAutomationCard = Utils.castView(view, com.mediacity.mediacitybox.R.id.rl_epgLayout_2, "field 'rlAutomationCard'", CardView.class);
    rlAutomationCardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, com.mediacity.mediacitybox.R.id.rl_left, "field 'rlGeneralSettings' and method 'onViewClicked'");
    target.rlGeneralSettings = Utils.castView(view, com.mediacity.mediacitybox.R.id.rl_left, "field 'rlGeneralSettings'", LinearLayout.class);
    rlGeneralSettingsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // multiscreen is a CardView and multi_inner, bound next, is a LinearLayout. Each keeps its own
    // View field, so both listeners are removed in unbind.
    view = Utils.findRequiredView(source, com.mediacity.mediacitybox.R.id.nav_move_to_live, "field 'multiscreen' and method 'onViewClicked'");
    target.multiscreen = Utils.castView(view, com.mediacity.mediacitybox.R.id.nav_move_to_live, "field 'multiscreen'", CardView.class);
    multiscreenView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, com.mediacity.mediacitybox.R.id.nav_host_fragment, "field 'multi_inner' and method 'onViewClicked'");
    target.multi_inner = Utils.castView(view, com.mediacity.mediacitybox.R.id.nav_host_fragment, "field 'multi_inner'", LinearLayout.class);
    multiInnerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, com.mediacity.mediacitybox.R.id.rl_left_channel, "field 'rlGeneralSettingsCard' and method 'onViewClicked'");
    target.rlGeneralSettingsCard = Utils.castView(view, com.mediacity.mediacitybox.R.id.rl_left_channel, "field 'rlGeneralSettingsCard'", CardView.class);
    rlGeneralSettingsCardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // date, time and logo are display-only views: found and cast with no listener, so only the
    // activity fields are set here and cleared later.
    target.date = Utils.findRequiredViewAsType(source, com.mediacity.mediacitybox.R.id.date_picker_actions, "field 'date'", TextView.class);
    target.time = Utils.findRequiredViewAsType(source, com.amazonaws.services.s3.R.id.topPanel, "field 'time'", TextView.class);
    target.logo = Utils.findRequiredViewAsType(source, com.mediacity.mediacitybox.R.id.main_layout, "field 'logo'", ImageView.class);
    // This row is bound after the display-only views, yet unbind clears listeners in the order the
    // View fields are listed, so the order of these blocks has no effect on teardown.
    view = Utils.findRequiredView(source, com.mediacity.mediacitybox.R.id.rl_stream_format, "field 'rlPlayerSettings' and method 'onViewClicked'");
    target.rlPlayerSettings = Utils.castView(view, com.mediacity.mediacitybox.R.id.rl_stream_format, "field 'rlPlayerSettings'", LinearLayout.class);
    rlPlayerSettingsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, com.mediacity.mediacitybox.R.id.card_feedBack, "field 'cardAppUpdate' and method 'onViewClicked'");
    target.cardAppUpdate = Utils.castView(view, com.mediacity.mediacitybox.R.id.card_feedBack, "field 'cardAppUpdate'", CardView.class);
    cardAppUpdateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, com.mediacity.mediacitybox.R.id.ll_bottom_footer_icons, "field 'llAppUpdate' and method 'onViewClicked'");
    target.llAppUpdate = Utils.castView(view, com.mediacity.mediacitybox.R.id.ll_bottom_footer_icons, "field 'llAppUpdate'", LinearLayout.class);
    llAppUpdateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, com.mediacity.mediacitybox.R.id.card_backup_restore, "field 'cardRateus' and method 'onViewClicked'");
    target.cardRateus = Utils.castView(view, com.mediacity.mediacitybox.R.id.card_backup_restore, "field 'cardRateus'", CardView.class);
    cardRateusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // speedtest here is a CardView, while speed_test a few blocks down is a LinearLayout; both go
    // through onViewClicked, and their ids are what separates them.
    view = Utils.findRequiredView(source, com.mediacity.mediacitybox.R.id.start_text, "field 'speedtest' and method 'onViewClicked'");
    target.speedtest = Utils.castView(view, com.mediacity.mediacitybox.R.id.start_text, "field 'speedtest'", CardView.class);
    speedtestView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, com.mediacity.mediacitybox.R.id.ll_aspect_ratio_4, "field 'll_Rateus' and method 'onViewClicked'");
    target.ll_Rateus = Utils.castView(view, com.mediacity.mediacitybox.R.id.ll_aspect_ratio_4, "field 'll_Rateus'", LinearLayout.class);
    llRateusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Kept in speedTestView, not speedtestView, which already holds the card above.
    view = Utils.findRequiredView(source, com.mediacity.mediacitybox.R.id.startVertical, "field 'speed_test' and method 'onViewClicked'");
    target.speed_test = Utils.castView(view, com.mediacity.mediacitybox.R.id.startVertical, "field 'speed_test'", LinearLayout.class);
    speedTestView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The field name on the activity is cvExteranlPlayers, spelled as shown; the description
    // string repeats it, and the activity must declare that exact name.
    view = Utils.findRequiredView(source, com.mediacity.mediacitybox.R.id.cv_player_card_, "field 'cvExteranlPlayers' and method 'onViewClicked'");
    target.cvExteranlPlayers = Utils.castView(view, com.mediacity.mediacitybox.R.id.cv_player_card_, "field 'cvExteranlPlayers'", CardView.class);
    cvExternalPlayersView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, com.mediacity.mediacitybox.R.id.ll_hr_line, "field 'llExternalPlayer' and method 'onViewClicked'");
    target.llExternalPlayer = Utils.castView(view, com.mediacity.mediacitybox.R.id.ll_hr_line, "field 'llExternalPlayer'", LinearLayout.class);
    llExternalPlayerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, com.mediacity.mediacitybox.R.id.cast_button, "field 'card_screenType' and method 'onViewClicked'");
    target.card_screenType = Utils.castView(view, com.mediacity.mediacitybox.R.id.cast_button, "field 'card_screenType'", CardView.class);
    cardScreenTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, com.mediacity.mediacitybox.R.id.ll_sign_in_link_2, "field 'll_screenType' and method 'onViewClicked'");
    target.ll_screenType = Utils.castView(view, com.mediacity.mediacitybox.R.id.ll_sign_in_link_2, "field 'll_screenType'", LinearLayout.class);
    llScreenTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The screen-type image only shows state and receives no clicks; its card and row above do.
    target.iv_screenType = Utils.findRequiredViewAsType(source, com.mediacity.mediacitybox.R.id.iv_spinner_down, "field 'iv_screenType'", ImageView.class);
    view = Utils.findRequiredView(source, com.mediacity.mediacitybox.R.id.card_layout, "field 'card_backup_restore' and method 'onViewClicked'");
    target.card_backup_restore = Utils.castView(view, com.mediacity.mediacitybox.R.id.card_layout, "field 'card_backup_restore'", CardView.class);
    cardBackupRestoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, com.mediacity.mediacitybox.R.id.ll_categories_view, "field 'll_backup_restore' and method 'onViewClicked'");
    target.ll_backup_restore = Utils.castView(view, com.mediacity.mediacitybox.R.id.ll_categories_view, "field 'll_backup_restore'", LinearLayout.class);
    llBackupRestoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Like iv_screenType, this image sits between its clickable card and row and has no listener,
    // so unbind only nulls it.
    target.iv_backup_restore = Utils.findRequiredViewAsType(source, com.mediacity.mediacitybox.R.id.iv_bt_up, "field 'iv_backup_restore'", ImageView.class);
    view = Utils.findRequiredView(source, com.mediacity.mediacitybox.R.id.cv_vpn_blank, "field 'cv_vpn' and method 'onViewClicked'");
    target.cv_vpn = Utils.castView(view, com.mediacity.mediacitybox.R.id.cv_vpn_blank, "field 'cv_vpn'", CardView.class);
    cvVpnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, com.mediacity.mediacitybox.R.id.logOptionsLayout, "field 'll_vpn' and method 'onViewClicked'");
    target.ll_vpn = Utils.castView(view, com.mediacity.mediacitybox.R.id.logOptionsLayout, "field 'll_vpn'", LinearLayout.class);
    llVpnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The block of ImageViews from here on is bound without listeners. Each is still required, so
    // any one missing from the layout throws and leaves the rest of the activity fields unset.
    target.iv_back_button = Utils.findRequiredViewAsType(source, com.mediacity.mediacitybox.R.id.iv_back_episodes, "field 'iv_back_button'", ImageView.class);
    target.iv_general_settings = Utils.findRequiredViewAsType(source, com.mediacity.mediacitybox.R.id.iv_image_icon, "field 'iv_general_settings'", ImageView.class);
    target.iv_epg_shift = Utils.findRequiredViewAsType(source, com.mediacity.mediacitybox.R.id.iv_folder, "field 'iv_epg_shift'", ImageView.class);
    target.iv_stream_format = Utils.findRequiredViewAsType(source, com.mediacity.mediacitybox.R.id.iv_unlock_button, "field 'iv_stream_format'", ImageView.class);
    target.iv_automation = Utils.findRequiredViewAsType(source, com.mediacity.mediacitybox.R.id.iv_back_button_1, "field 'iv_automation'", ImageView.class);
    target.iv_time_format = Utils.findRequiredViewAsType(source, com.mediacity.mediacitybox.R.id.jumpToStart, "field 'iv_time_format'", ImageView.class);
    target.iv_parental = Utils.findRequiredViewAsType(source, com.mediacity.mediacitybox.R.id.iv_play_from_onestream, "field 'iv_parental'", ImageView.class);
    target.iv_player_selection = Utils.findRequiredViewAsType(source, com.mediacity.mediacitybox.R.id.iv_radio, "field 'iv_player_selection'", ImageView.class);
    target.iv_player_settings = Utils.findRequiredViewAsType(source, com.mediacity.mediacitybox.R.id.iv_rec_aud, "field 'iv_player_settings'", ImageView.class);
    target.iv_external_player = Utils.findRequiredViewAsType(source, com.mediacity.mediacitybox.R.id.iv_foraward_arrow, "field 'iv_external_player'", ImageView.class);
    target.iv_multi_inner = Utils.findRequiredViewAsType(source, com.mediacity.mediacitybox.R.id.iv_pause, "field 'iv_multi_inner'", ImageView.class);
    target.iv_speed_test = Utils.findRequiredViewAsType(source, com.mediacity.mediacitybox.R.id.iv_thumbnail, "field 'iv_speed_test'", ImageView.class);
    target.iv_vpn = Utils.findRequiredViewAsType(source, R.id.labeled, "field 'iv_vpn'", ImageView.class);
    target.iv_Rateus = Utils.findRequiredViewAsType(source, com.mediacity.mediacitybox.R.id.iv_add_player, "field 'iv_Rateus'", ImageView.class);
    // Feedback row and card are the last clickable pair; each keeps its own View field for unbind.
    view = Utils.findRequiredView(source, com.mediacity.mediacitybox.R.id.ll_import_certificate, "field 'll_feedback_crd' and method 'onViewClicked'");
    target.ll_feedback_crd = Utils.castView(view, com.mediacity.mediacitybox.R.id.ll_import_certificate, "field 'll_feedback_crd'", LinearLayout.class);
    llFeedbackCrdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, com.mediacity.mediacitybox.R.id.card_notification, "field 'card_feedBack' and method 'onViewClicked'");
    target.card_feedBack = Utils.castView(view, com.mediacity.mediacitybox.R.id.card_notification, "field 'card_feedBack'", CardView.class);
    cardFeedBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The feedback icon is display-only, like the other iv_ fields.
    target.iv_feedback = Utils.findRequiredViewAsType(source, com.mediacity.mediacitybox.R.id.iv_hamburger_sidebar, "field 'iv_feedback'", ImageView.class);
    // The description names only a method, because the activity has no field for this view; it is
    // the one clickable view reachable only through sidebarView.
    view = Utils.findRequiredView(source, com.mediacity.mediacitybox.R.id.rl_sidebar, "method 'onViewClicked'");
    sidebarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * Reverses the constructor in two phases: first the activity's view fields, then the listeners
   * on the kept views. Must be called at most once.
   */
  @Override
  public void unbind() {
    SettingsActivity target = this.target;
    // A second call finds target already null and throws instead of silently doing nothing, so
    // callers must make sure teardown runs once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before any other work, so even if a later step throws, a retry is still rejected as
    // already cleared.
    this.target = null;

    // Nulling the activity fields releases its references to the view tree; after this the
    // activity must not touch these views, since every such access would hit null.
    target.toolbar = null;
    target.rlPlayerCard = null;
    target.llPlayer = null;
    target.cvplayersettingscard = null;
    target.rlParental = null;
    target.rlParentalCard = null;
    target.rlEPGShift = null;
    target.rlEPGShiftCard = null;
    target.rlStreamFormat = null;
    target.rlStreamCard = null;
    target.rlTimeFormat = null;
    target.rlTimeCard = null;
    target.rlAutomation = null;
    target.rlAutomationCard = null;
    target.rlGeneralSettings = null;
    target.multiscreen = null;
    target.multi_inner = null;
    target.rlGeneralSettingsCard = null;
    target.date = null;
    target.time = null;
    target.logo = null;
    target.rlPlayerSettings = null;
    target.cardAppUpdate = null;
    target.llAppUpdate = null;
    target.cardRateus = null;
    target.speedtest = null;
    target.ll_Rateus = null;
    target.speed_test = null;
    target.cvExteranlPlayers = null;
    target.llExternalPlayer = null;
    target.card_screenType = null;
    target.ll_screenType = null;
    target.iv_screenType = null;
    target.card_backup_restore = null;
    target.ll_backup_restore = null;
    target.iv_backup_restore = null;
    target.cv_vpn = null;
    target.ll_vpn = null;
    target.iv_back_button = null;
    target.iv_general_settings = null;
    target.iv_epg_shift = null;
    target.iv_stream_format = null;
    target.iv_automation = null;
    target.iv_time_format = null;
    target.iv_parental = null;
    target.iv_player_selection = null;
    target.iv_player_settings = null;
    target.iv_external_player = null;
    target.iv_multi_inner = null;
    target.iv_speed_test = null;
    target.iv_vpn = null;
    target.iv_Rateus = null;
    target.ll_feedback_crd = null;
    target.card_feedBack = null;
    target.iv_feedback = null;

    // Each anonymous listener captures the activity through the constructor parameter, so while a
    // listener stays on a view, that view keeps the activity reachable and a late click would
    // still reach onViewClicked with its fields already null. Removing each listener before
    // dropping the kept view cuts that path.
    rlPlayerCardView.setOnClickListener(null);
    rlPlayerCardView = null;
    cvPlayerSettingsCardView.setOnClickListener(null);
    cvPlayerSettingsCardView = null;
    rlParentalView.setOnClickListener(null);
    rlParentalView = null;
    rlParentalCardView.setOnClickListener(null);
    rlParentalCardView = null;
    rlEPGShiftView.setOnClickListener(null);
    rlEPGShiftView = null;
    rlEPGShiftCardView.setOnClickListener(null);
    rlEPGShiftCardView = null;
    rlStreamFormatView.setOnClickListener(null);
    rlStreamFormatView = null;
    rlStreamCardView.setOnClickListener(null);
    rlStreamCardView = null;
    rlTimeFormatView.setOnClickListener(null);
    rlTimeFormatView = null;
    rlTimeCardView.setOnClickListener(null);
    rlTimeCardView = null;
    rlAutomationView.setOnClickListener(null);
    rlAutomationView = null;
    rlAutomationCardView.setOnClickListener(null);
    rlAutomationCardView = null;
    rlGeneralSettingsView.setOnClickListener(null);
    rlGeneralSettingsView = null;
    multiscreenView.setOnClickListener(null);
    multiscreenView = null;
    multiInnerView.setOnClickListener(null);
    multiInnerView = null;
    rlGeneralSettingsCardView.setOnClickListener(null);
    rlGeneralSettingsCardView = null;
    rlPlayerSettingsView.setOnClickListener(null);
    rlPlayerSettingsView = null;
    cardAppUpdateView.setOnClickListener(null);
    cardAppUpdateView = null;
    llAppUpdateView.setOnClickListener(null);
    llAppUpdateView = null;
    cardRateusView.setOnClickListener(null);
    cardRateusView = null;
    speedtestView.setOnClickListener(null);
    speedtestView = null;
    llRateusView.setOnClickListener(null);
    llRateusView = null;
    speedTestView.setOnClickListener(null);
    speedTestView = null;
    cvExternalPlayersView.setOnClickListener(null);
    cvExternalPlayersView = null;
    llExternalPlayerView.setOnClickListener(null);
    llExternalPlayerView = null;
    cardScreenTypeView.setOnClickListener(null);
    cardScreenTypeView = null;
    llScreenTypeView.setOnClickListener(null);
    llScreenTypeView = null;
    cardBackupRestoreView.setOnClickListener(null);
    cardBackupRestoreView = null;
    llBackupRestoreView.setOnClickListener(null);
    llBackupRestoreView = null;
    cvVpnView.setOnClickListener(null);
    cvVpnView = null;
    llVpnView.setOnClickListener(null);
    llVpnView = null;
    llFeedbackCrdView.setOnClickListener(null);
    llFeedbackCrdView = null;
    cardFeedBackView.setOnClickListener(null);
    cardFeedBackView = null;
    // sidebarView is detached last; since the activity never had a field for it, this is the only
    // point where its listener is removed.
    sidebarView.setOnClickListener(null);
    sidebarView = null;
  }
}
