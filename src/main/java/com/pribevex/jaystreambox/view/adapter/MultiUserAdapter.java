/*
 * Shows the saved login profiles as cards in a RecyclerView, plus one extra card for adding a
 * profile, and turns a click on a profile into a full login. Each card's click handler copies that
 * profile's name, credentials and server into adapter fields and then starts one of three chains.
 * A playlist file is parsed directly; a playlist URL first passes a connectivity probe, a
 * reachability check and a download; a server profile goes through a license request whose
 * callback either logs in through LoginPresenter or walks a server list with direct auth and
 * user-info calls. The async callbacks read those shared fields later, so the fields must be set
 * before a task starts, and the failure branches close the spinner and show a message. A long
 * press opens a menu whose dialogs edit a playlist source or API credentials and then re-run the
 * same chains, and a successful login routes by the stored import status to an import screen or
 * the dashboard.
 */
package com.pribevex.jaystreambox.view.adapter;

import android.Manifest;
import android.animation.ArgbEvaluator;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.PopupMenu;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.palette.graphics.Palette;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.common.Priority;
import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.JSONObjectRequestListener;
import com.pribevex.jaystreambox.view.activity.ImportM3uActivity;
import com.pribevex.jaystreambox.view.activity.ImportOneStreamActivity;
import com.pribevex.jaystreambox.view.activity.LoginActivity;
import com.pribevex.jaystreambox.view.activity.LoginActivityOneStream;
import com.pribevex.jaystreambox.view.activity.LoginM3uActivity;
import com.pribevex.jaystreambox.view.activity.MultiUserActivity;
import com.pribevex.jaystreambox.view.activity.NewDashboardActivity;
import com.pribevex.jaystreambox.view.activity.RoutingActivity;
import com.mediacity.mediacitybox.R;

import tv.player.core.StringChecker;
import tv.player.core.license.LicenseCallback;
import tv.player.core.license.LicenseData;
import tv.player.core.license.LicenseHelper;
import tv.player.core.license.LicenseRequest;
import tv.player.core.model.MultiUserItem;
import tv.player.core.model.database.CacheDatabase;
import tv.player.core.model.database.EpgDatabase;
import tv.player.core.model.database.ImportStatus;
import tv.player.core.model.database.LiveStreamDatabase;
import tv.player.core.model.database.MultiUserDatabase;
import tv.player.core.model.database.PreferenceStore;
import tv.player.core.model.response.AuthResponse;
import tv.player.core.presenter.LoginPresenter;
import tv.player.core.presenter.UserEditPresenter;
import tv.player.core.util.DeviceInfo;
import tv.player.core.util.FileChooserDialog;
import tv.player.core.util.common.AppConst;
import tv.player.core.util.common.CommonUtils;
import tv.player.core.view.listener.LoginListener;
import tv.player.core.view.listener.UserEditListener;
import tv.player.core.view.parser.PlaylistParser;
import tv.player.core.view.settings.store.AppSettings;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import net.orandja.shadowlayout.ShadowLayout;

import org.json.JSONException;
import org.json.JSONObject;

import pl.droidsonroids.gif.GifDrawable;
import pl.droidsonroids.gif.GifImageView;

/**
 * The adapter is also the listener for LoginPresenter, UserEditPresenter and the license service,
 * so their replies come back here. The adapter object therefore holds all state of whichever login
 * is in progress.
 */
public class MultiUserAdapter extends RecyclerView.Adapter<MultiUserAdapter.MyViewHolder> implements LoginListener, UserEditListener, LicenseCallback<String> {

    /**
     * Limits the initial focus request to the first bind of position 0 on TV, so a later rebind
     * cannot pull focus back from wherever the user has moved.
     */
    public boolean firstFocus = true;
    public final MultiUserItem selectedItem;
    public List<MultiUserItem> channelItems;
    public Context context;
    public String profileName;
    public MultiUserActivity activity;
    /**
     * Static, so each new edit dialog replaces the one before it. onValidateUserResponse and the
     * save handlers dismiss whichever dialog is currently open through it.
     */
    public static PopupWindow popupWindow;
    public Animation fadeOutAnimation;
    public MultiUserDatabase localDb;
    /**
     * Position of the clicked profile card. A successful user-info login writes it to loginPrefs
     * under avatar_post, and it is also passed to LoginPresenter.saveAndOpen.
     */
    public int selectedPosition = 0;
    public String selectedLanguage = "";
    /**
     * Holds "m3u", "api" or "onestream_api", derived from a profile's source type and app type.
     * Every bind overwrites it, so handlers that act on one profile recompute it first.
     */
    public String adapterType;
    /**
     * Credentials and server of the profile being logged in. Click handlers set them; the license
     * request, the auth calls and the playlist save read them.
     */
    public String username, password, serverUrl;
    public ProgressDialog progressDialog;
    public SharedPreferences.Editor epgChannelUpdateEditor;
    public String appVersion, deviceId;
    public String authHash, sessionHash;
    public String manualUrl = "";

    public boolean autoReconnect = true;
    public UserEditPresenter userEditPresenter;
    public String sourceType;
    /**
     * currentServerUrl holds the comma-separated server list taken from stored server info or from
     * the license reply. nextDueDate is read from the same reply.
     */
    public String selectedUrl = "", currentServerUrl = "", nextDueDate = "";
    public String playlistFilePath = "";
    public long lastLoginTime = -1L;
    public CacheDatabase cacheHelper;
    public MultiUserDatabase channelDb;
    public boolean editingExisting = false;
    public String loginFlag = "false";
    /**
     * Server addresses still to be tried. Each attempt removes the head, so the list shrinks until
     * a login succeeds or the list is empty.
     */
    public ArrayList<String> serverCandidates = new ArrayList<>();
    public EditText nameInput, pathInput, urlInput;
    public TextView addToFavText, filePathText;
    public RadioGroup optionsGroup;
    public RadioButton fileRadio, urlRadio;
    /**
     * Static, so it keeps its value across adapter instances. processServerListRetry re-splits its
     * string argument only while this counter is 0.
     */
    public static int retryCounter;
    /**
     * Credentials typed into the API edit dialog. While editingExisting is true,
     * processServerListRetry sends these instead of username and password.
     */
    public String entryUsername = "";
    public String entryPassword = "";
    public String entryName = "";
    public Button saveButton, closeButton, browseButton;
    public SharedPreferences.Editor rememberMeEditor, serverUrlEditor, allowedFormatEditor,
            timeFormatEditor, fullEpgEditor, automationChannelsEditor, automationEpgEditor;

    public SharedPreferences loginPrefs, sharedPrefs, allowedFormatPrefs, timeFormatPrefs, serverUrlPrefs, epgUpdatePrefs,
            rememberMePrefs, autoStartPrefs, automationChannelsPrefs, automationEpgPrefs;
    public SharedPreferences.Editor sharedEditor;
    public InputStream fileInputStream;
    public LoginPresenter portalLoader;
    public LiveStreamDatabase settingsRepo;
    public final LinearLayout containerLayout;
    public String playlistContent;
    public SimpleDateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy");
    /**
     * Computed once per adapter, during field initialization. refreshChannelData parses it with
     * dateFormat, so it has to come out as dd/MM/yyyy; otherwise the day difference falls back to
     * 0.
     */
    public String todayDate = getCurrentDateString();
    public long daysDifference;
    public AppSettings licenseManager;
    public final PlaylistParser playlistDecoder = new PlaylistParser();
    /**
     * Created with the no-argument constructor, so it posts to the looper of the thread that built
     * the adapter. All FocusScaleListener instances share it for their delayed tint.
     */
    public Handler handler;

    /**
     * Builds the presenters and databases that the click handlers and callbacks rely on. The
     * activity supplies shared preferences and the dialog container; context is used for
     * resources, databases and starting activities.
     */
    public MultiUserAdapter(MultiUserActivity activity, List<MultiUserItem> channelItems, Context context, final String loginFlag, MultiUserItem selectedItem, LinearLayout containerLayout) {
        this.selectedItem = selectedItem;
        this.channelItems = channelItems;
        this.activity = activity;
        this.userEditPresenter = new UserEditPresenter(this, context);
        this.context = context;
        this.loginFlag = loginFlag;
        this.localDb = new MultiUserDatabase(context);
        this.containerLayout = containerLayout;
        this.portalLoader = new LoginPresenter(this, context);
        this.settingsRepo = new LiveStreamDatabase(context);
        this.licenseManager = new AppSettings(context);
        this.handler = new Handler();


        fadeOutAnimation = AnimationUtils.loadAnimation(context, R.anim.fade_out);


        loginPrefs = activity.getSharedPreferences("loginPrefs", Context.MODE_PRIVATE);
        sharedPrefs = activity.getSharedPreferences("sharedPreference", Context.MODE_PRIVATE);
        sharedEditor = sharedPrefs.edit();

        // appVersion and deviceId are filled only when licensing is active. sendLoginRequest puts
        // both into its hash input and into its parameters.
        if (!AppConst.BYPASS_LICENSE) {
            this.appVersion = DeviceInfo.getAppVersion(activity);
            this.deviceId = DeviceInfo.getDeviceOs();
            DeviceInfo.getDeviceModel();
        }
        cacheHelper = new CacheDatabase(context);
        localDb = new MultiUserDatabase(context);

        SharedPreferences languagePrefs = context.getSharedPreferences("selected_language", Context.MODE_PRIVATE);
        selectedLanguage = languagePrefs.getString("selected_language", "English");

        // The back key and outside touches cannot cancel the dialog, so the spinner stays until
        // stopLoading dismisses it. That is why the failure branches below call stopLoading before
        // they show their message.
        progressDialog = new ProgressDialog(context);
        progressDialog.setMessage(context.getResources().getString(R.string.please_wait));
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setCancelable(false);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);

    }


    /**
     * viewType 2 is the add-profile card reported by getItemViewType. Profile cards get a
     * different layout only when licensing is bypassed; otherwise both kinds use
     * layout_movie_trailer.
     */
    @Override
    @SuppressLint("RtlHardcoded")
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        if (viewType == 2) {
            view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.layout_movie_trailer, parent, false);
        } else {
            if (AppConst.BYPASS_LICENSE) {
                view = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.layout_movies_on_video, parent, false);
            } else {
                view = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.layout_movie_trailer, parent, false);
            }
        }
        return new MyViewHolder(view);
    }

    /**
     * Focus effect for one TV card. On focus the card shrinks to 0.77 while its shadow frame grows
     * to 1.33, a GIF from the assets plays, and the dominant color of the card image tints the
     * shadow and fades the container background to that color.
     */
    public class FocusScaleListener implements View.OnFocusChangeListener {
        public final View focusView;
        public final GifImageView gifView;
        public final int viewType;
        public final int imageResId;
        public final ShadowLayout shadowLayout;
        public final FrameLayout shadowFrame;

        public FocusScaleListener(View view, GifImageView gifImageView, int imageResId, ShadowLayout shadowLayout, FrameLayout frameLayout, int viewType) {
            this.focusView = view;
            this.gifView = gifImageView;
            this.imageResId = imageResId;
            this.shadowLayout = shadowLayout;
            this.shadowFrame = frameLayout;
            this.viewType = viewType;
        }

        /**
         * Each helper starts its own 200 ms ObjectAnimator on one axis of one view. The four
         * helpers are started back to back, so the animations run together.
         */
        public final void animateScaleX(float scale) {
            ObjectAnimator anim = ObjectAnimator.ofFloat(focusView, "scaleX", scale);
            anim.setDuration(200);
            anim.start();
        }

        public final void animateFrameScaleX(float scale) {
            ObjectAnimator anim = ObjectAnimator.ofFloat(shadowFrame, "scaleX", scale);
            anim.setDuration(200);
            anim.start();
        }

        public final void animateScaleY(float scale) {
            ObjectAnimator anim = ObjectAnimator.ofFloat(focusView, "scaleY", scale);
            anim.setDuration(200);
            anim.start();
        }

        public final void animateFrameScaleY(float scale) {
            ObjectAnimator anim = ObjectAnimator.ofFloat(shadowFrame, "scaleY", scale);
            anim.setDuration(200);
            anim.start();
        }

        @Override
        @SuppressLint("ResourceType")
        public void onFocusChange(View view, boolean hasFocus) {
            // The handler is shared by every card's listener, so this drops any tint still pending
            // from an earlier focus change. Without it, a quick D-pad move across cards could
            // apply the previous card's color after the new card's.
            handler.removeCallbacksAndMessages(null);

            if (hasFocus) {
                animateScaleX(0.77f);
                animateScaleY(0.77f);
                animateFrameScaleX(1.33f);
                animateFrameScaleY(1.33f);

                // setElevation exists only from API 21, hence the version check. The raised frame
                // casts the platform shadow under the card.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    shadowFrame.setElevation(5.0f);
                }

                try {
                    // A missing or unreadable asset only logs the exception; the card still scales
                    // and still gets its tint.
                    GifDrawable gifDrawable = new GifDrawable(context.getAssets(), "gif_testing.gif");
                    gifView.setImageDrawable(gifDrawable);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // The add-profile card passes imageResId 0. Any exception while building the
                // Palette, for example when no bitmap could be decoded, is caught below and only
                // logged, and the previous tint stays.
                Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), imageResId);

                try {
                    // The listener form of generate does the color extraction in the background
                    // and calls back afterwards. The extra 200 ms delay matches the length of the
                    // scale animation.
                    Palette.from(bitmap).generate(new Palette.PaletteAsyncListener() {
                        @Override
                        public void onGenerated(Palette palette) {
                            handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    // getDominantColor returns its argument, here 1, when the
                                    // image has no dominant swatch. The same value then drives the
                                    // background fade.
                                    shadowLayout.setShadow_color(palette.getDominantColor(1));

                                    Drawable bg = containerLayout.getBackground();
                                    // The fade starts from the container's current solid color, or
                                    // from transparent when its background is not a plain
                                    // ColorDrawable. Repeated focus moves therefore blend from one
                                    // color to the next instead of jumping.
                                    int colorFrom = Color.TRANSPARENT;
                                    if (bg instanceof ColorDrawable) {
                                        colorFrom = ((ColorDrawable) bg).getColor();
                                    }
                                    int colorTo = palette.getDominantColor(1);

                                    // Animating the backgroundColor property calls
                                    // setBackgroundColor on every frame. ArgbEvaluator blends each
                                    // color channel separately, which plain integer interpolation
                                    // would not do.
                                    ObjectAnimator colorAnim = ObjectAnimator.ofObject(
                                            containerLayout,
                                            "backgroundColor",
                                            new ArgbEvaluator(),
                                            colorFrom,
                                            colorTo
                                    );
                                    colorAnim.setDuration(200);
                                    colorAnim.start();
                                }
                            }, 200);
                        }
                    });
                } catch (Exception e) {
                    Log.e("honey", "onGenerated error: " + e.getMessage());
                }
            } else {
                // On focus loss the GIF is cleared and the shadow color, scales and elevation
                // return to rest. The container background keeps the last tint until another card
                // gains focus.
                try {
                    new GifDrawable(context.getAssets(), "gif_testing.gif");
                    gifView.setImageDrawable(null);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                shadowLayout.setShadow_color(Color.TRANSPARENT);

                animateScaleX(1.0f);
                animateScaleY(1.0f);
                animateFrameScaleX(1.0f);
                animateFrameScaleY(1.0f);

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    shadowFrame.setElevation(0.0f);
                }
            }
        }
    }


    /**
     * Binds one card. The add card gets routing to a login screen; each profile card gets its
     * image, name, focus effect and the click and long-press handlers that start login or editing.
     */
    @SuppressLint("RecyclerView")
    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        int viewType = getItemViewType(position);
        // Card images cycle through box_1 to box_10. Position 0 gives 1, position 9 gives 10, and
        // position 13 gives 4.
        int cardNumber = (position % 10) + 1;
        if (viewType == 2) {
            holder.rlOuter.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent;
                    // What these checks do overall: with only the API login enabled, LoginActivity
                    // opens; with none of the ONESTREAM, M3U or API logins enabled, the click does
                    // nothing; every other combination opens RoutingActivity.
                    if (AppConst.ONESTREAM_LOGIN_ENABLED && AppConst.PLAYLIST_AUTO_LOGIN && AppConst.M3U_LOGIN_ENABLED) {
                        intent = new Intent(context, RoutingActivity.class);
                        context.startActivity(intent);
                        return;
                    } else if (AppConst.ONESTREAM_LOGIN_ENABLED && AppConst.API_LOGIN_ENABLED) {
                        intent = new Intent(context, RoutingActivity.class);
                        context.startActivity(intent);
                        return;
                    }
                    if (AppConst.API_LOGIN_ENABLED && AppConst.M3U_LOGIN_ENABLED) {
                        intent = new Intent(context, RoutingActivity.class);
                        context.startActivity(intent);
                        return;
                    }
                    if (!AppConst.ONESTREAM_LOGIN_ENABLED && !AppConst.M3U_LOGIN_ENABLED) {
                        if (AppConst.ONESTREAM_LOGIN_ENABLED) {
                            intent = new Intent(context, LoginActivityOneStream.class);
                        } else if (AppConst.API_LOGIN_ENABLED) {
                            intent = new Intent(context, LoginActivity.class);
                        } else if (!AppConst.M3U_LOGIN_ENABLED) {
                            return;
                        } else {
                            intent = new Intent(context, LoginM3uActivity.class);
                        }
                    } else {
                        intent = new Intent(context, RoutingActivity.class);
                    }
                    context.startActivity(intent);
                }
            });
            // The add card always shows box_5 and passes image id 0 to its focus listener.
            holder.iv_playlist_icon.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.box_5));

            // On TV the card must be focusable for D-pad navigation. On other devices it is made
            // non-focusable and gets no focus effect, so only its click handler reacts.
            if (licenseManager.getDeviceType().equals(AppConst.DEVICE_TYPE_TV)) {
                holder.rlOuter.setOnFocusChangeListener(new FocusScaleListener(holder.rlOuter, holder.gif_image, 0, holder.shadow_layout, holder.rl_shadow, viewType));
            } else {
                holder.rlOuter.setFocusable(false);
            }

            holder.tvMovieCategoryName.setText(context.getResources().getString(R.string.add_user));
            return;
        }
        SharedPreferences multiUserPrefs = context.getSharedPreferences("loginprefsmultiuser", Context.MODE_PRIVATE);
        multiUserPrefs.getString("name", "");
        multiUserPrefs.getString("username", "");
        multiUserPrefs.getString("password", "");
        multiUserPrefs.getString(AppConst.PREF_SERVER_URL, "");
        // A null or empty list binds nothing for profile cards.
        if (channelItems != null && channelItems.size() > 0) {
            MultiUserItem item = channelItems.get(position);
            int imgResId = 0;

            try {
                // getIdentifier returns 0 for a drawable name that does not exist, and
                // ContextCompat.getDrawable throws for 0, so the catch supplies a fallback image.
                // imgResId keeps whatever value was found and is reused for the palette on focus.
                final String imgName = "drawable/" + "box_" + cardNumber;
                imgResId = context.getResources().getIdentifier(imgName, null, context.getPackageName());
                Drawable drawable = ContextCompat.getDrawable(context, imgResId);
                holder.iv_playlist_icon.setImageDrawable(drawable);
            } catch (Exception e) {
                holder.iv_playlist_icon.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.black_button_dark));
            }

            holder.tvMovieCategoryName.setSelected(true);
            serverUrlPrefs = context.getSharedPreferences("loginPrefsserverurl", Context.MODE_PRIVATE);
            rememberMePrefs = context.getSharedPreferences("sharedprefremberme", Context.MODE_PRIVATE);
            rememberMeEditor = rememberMePrefs.edit();
            String name = item.getName();
            String user = item.getUsername();
            String pass = item.getPassword();
            String url = item.getServerUrl();
            String macAddress = item.getMacAddress();
            String appType = item.getAppType();
            String type = item.getSourceType();

            // A source type of file or url marks a playlist profile. Everything else is a server
            // profile, split by app type into onestream_api or plain api.
            if ((type != null && type.equals("file")) || (type != null && type.equals("url"))) {
                adapterType = "m3u";
            } else {
                adapterType = appType.equals("onestream_api") ? "onestream_api" : "api";
            }
            macAddress = (macAddress == null) ? "" : macAddress;
            // The profile's database id is looked up by the full stored tuple. A null MAC address
            // is passed as the empty string.
            int userId = localDb.getUserId(name, user, pass, url, adapterType, macAddress, "");
            if (name != null) {
                holder.tvMovieCategoryName.setText(name);
            }
            if (adapterType.equals("m3u") && item.getSourceType().equals("file"))
                if (url != null) {
                    playlistFilePath = url;
                }
            // A long press copies this card's details into the shared fields before the menu
            // opens, so the dialogs and any login they start act on this profile.
            holder.rlOuter.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    profileName = name;
                    username = user;
                    password = pass;
                    serverUrl = url;

                    showItemPopupMenu(holder, position, name, userId, v, user, pass, url);
                    return true;
                }
            });
            holder.rlOuter.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // The editor is taken here because the server-list helpers later write through
                    // serverUrlEditor. The remember-me entries receive this profile's credentials
                    // and server, with the login marked as loginWithDetails.
                    serverUrlEditor = serverUrlPrefs.edit();
                    showProgress();
                    rememberMeEditor.putString("username", user);
                    rememberMeEditor.putString("password", pass);
                    rememberMeEditor.putString(AppConst.PREF_SERVER_URL, url);
                    rememberMeEditor.putString("activationCode", "");
                    rememberMeEditor.putString("loginWith", "loginWithDetails");
                    rememberMeEditor.apply();

                    profileName = name;
                    username = user;
                    password = pass;
                    serverUrl = url;
                    // Remembered so a successful login can record which card was used.
                    selectedPosition = position;
                    serverUrlEditor.putString(AppConst.PREF_SERVER_URL, url);
                    serverUrlEditor.apply();

                    // adapterType is recomputed here because binding later cards has overwritten
                    // the field since this card was bound.
                    String type = item.getSourceType();
                    if ((type != null && type.equals("file")) || (type != null && type.equals("url"))) {
                        adapterType = "m3u";
                    } else {
                        adapterType = appType.equals("onestream_api") ? "onestream_api" : "api";
                    }

                    // At this point playlist profiles skip the license request. A file is parsed
                    // at once if it exists; a URL first goes through NetworkProbeTask,
                    // UrlReachabilityTask and UrlDownloadTask, which end in the same parse.
                    if (AppConst.M3U_PLAYLIST_ENABLED && adapterType.equals("m3u")) {

                        PreferenceStore.setAppType("m3u", context);
                        PreferenceStore.setUserId(userId, context);

                        if (item.getSourceType().equals("file")) {
                            sourceType = "file";
                            File playlistFile = new File(serverUrl);
                            if (playlistFile.exists()) {
                                // The parse runs on the shared thread pool, and its result arrives
                                // in PlaylistFileLoadTask.onPostExecute.
                                new PlaylistFileLoadTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, serverUrl);
                            } else {
                                stopLoading();
                                Toast.makeText(context, context.getResources().getString(R.string.m3u_file_not_found), Toast.LENGTH_SHORT).show();
                            }

                        } else if (item.getSourceType().equals("url")) {
                            sourceType = "url";
                            new NetworkProbeTask().execute();
                        }
                    } else if (appType.equals("onestream_api")) {
                        PreferenceStore.setAppType("onestream_api", context);
                        try {
                            if (!AppConst.IS_DIRECT_LOGIN) {
                                if (AppConst.BYPASS_LICENSE)
                                    authenticateWithServer(serverCandidates);
                                else
                                    new NetworkProbeRetryTask().execute();
                            }
                            // The tasks and requests started above report back only through later
                            // callbacks, so the id stored here is already in place when
                            // loadServerAuth and the import routing read it.
                            PreferenceStore.setUserId(userId, context);
                        } catch (Exception ignored) {
                        }
                    } else {
                        PreferenceStore.setAppType("api", context);
                        try {
                            // Direct login goes to LoginPresenter at once. Otherwise the license
                            // check runs first, unless licensing is bypassed.
                            if (AppConst.IS_DIRECT_LOGIN) {
                                portalLoader.login(user, pass);
                            } else {
                                if (!AppConst.BYPASS_LICENSE)
                                    new NetworkProbeRetryTask().execute();
                                else
                                    portalLoader.login(user, pass);
                            }
                            PreferenceStore.setUserId(userId, context);
                        } catch (Exception ignored) {
                        }
                    }
                }

            });
            // Only position 0, and only on the first bind, requests focus; this gives the TV
            // remote a starting card.
            if (licenseManager.getDeviceType().equals(AppConst.DEVICE_TYPE_TV)) {
                holder.rlOuter.setOnFocusChangeListener(new FocusScaleListener(holder.rlOuter, holder.gif_image, imgResId, holder.shadow_layout, holder.rl_shadow, viewType));
                if (position == 0) {
                    if (firstFocus) {
                        holder.rlOuter.requestFocus();
                        firstFocus = false;
                    }
                }
            }
        }
    }

    /**
     * Decides whether the stored server list is recent enough to reuse. If server info exists and
     * is at most 14 days old, server profiles retry that list and playlist profiles stop here.
     * Older info is replaced by a record dated today and, like the no-info case, continues to a
     * new license request.
     */
    public void refreshChannelData(String playListName, String playListType) {
        if (channelDb != null && channelDb.getServerInfoList() != null) {
            ArrayList<MultiUserItem> userList = channelDb.getServerInfoList();

            if (userList.size() != 0 && userList.get(0).getLastUpdated() != null) {
                String lastUpdated = userList.get(0).getLastUpdated();
                String serverUrls = userList.get(0).getServerUrls();
                currentServerUrl = serverUrls;
                // Example: a record last updated 9 days ago gives 9, which is at most 14, so the
                // cached list is used. At 15 or more days the record is replaced.
                daysDifference = calculateDaysBetweenDates(dateFormat, lastUpdated, todayDate);

                if (daysDifference <= 14) {
                    try {
                        if (adapterType.equalsIgnoreCase("m3u")) {
                            return;
                        }
                        // Quotes are stripped before splitting, so a stored value of s1,s2 wrapped
                        // in quote characters becomes the two candidates s1 and s2.
                        String cleanedUrls = serverUrls.replaceAll("\"", "");
                        serverCandidates = new ArrayList<>(Arrays.asList(cleanedUrls.split(",")));
                        processServerListRetry(serverCandidates, serverUrls);
                        return;
                    } catch (Exception e) {
                        return;
                    }
                }
                // The stored record is replaced with today's date, so a check within the next 14
                // days reuses it.
                channelDb.deleteServerInfo();
                channelDb.addServerInfo(serverUrls, todayDate);
                AppConst.SERVER_URLS_UPDATED = true;
                showProgress();
            }
        }
        sendLoginRequest();
    }

    /**
     * Called by LoginPresenter after a single-server login. A reply with user info saves the
     * session through saveAndOpen, which is given both the import screen and the dashboard; any
     * other reply shows an invalid-response error.
     */
    @Override
    public void onSingleLoginResponse(AuthResponse response, String message) {
        if (context != null) {
            if (response != null && response.getUserInfo() != null) {
                stopLoading();
                LoginPresenter.saveAndOpen(context, response, username, password, profileName, selectedPosition, ImportOneStreamActivity.class, NewDashboardActivity.class);
                return;
            }
            stopLoading();
            showError(context.getResources().getString(R.string.invalid_server_response));
        }
    }

    /**
     * Tries the next candidate server through LoginPresenter: the head is saved as the current
     * server URL, removed, and the rest is passed on for the presenter to continue with. Example:
     * [s1, s2, s3] stores s1 and passes [s2, s3]; [s1] stores s1 and passes []; an empty list
     * shows the check-portal message and ends the chain.
     */
    public final void processServerListRetry(ArrayList<String> serverList, String serverUrls) {
        if (serverUrls != null && !serverUrls.equals("") && !serverUrls.isEmpty()) {
            // The string is re-split, replacing the list argument, only while the static counter
            // is 0. After that the caller's list is kept, so the string cannot restart the walk
            // from its first entry.
            if (retryCounter == 0) {
                retryCounter++;
                serverList = new ArrayList<>(Arrays.asList(serverUrls.split(",")));
            }
            this.serverCandidates = serverList;
        }
        if (serverCandidates != null && serverCandidates.size() >= 2) {
            try {
                serverUrlEditor.putString(AppConst.PREF_SERVER_URL, serverCandidates.get(0).trim());
                serverUrlEditor.commit();
                serverCandidates.remove(0);
                // While the API edit dialog is saving, editingExisting makes the typed credentials
                // take the place of the clicked profile's.
                portalLoader.loginWithServers(editingExisting ? entryUsername : username, editingExisting ? entryPassword : password, serverCandidates);
            } catch (IOException e) {
                e.printStackTrace();
            }
        } else if (serverCandidates != null && serverCandidates.size() == 1) {
            try {
                serverUrlEditor.putString(AppConst.PREF_SERVER_URL, serverCandidates.get(0).trim());
                serverUrlEditor.commit();
                serverCandidates.remove(0);
                portalLoader.loginWithServers(editingExisting ? entryUsername : username, editingExisting ? entryPassword : password, serverCandidates);
            } catch (IOException e) {
                e.printStackTrace();
            }
        } else if (serverCandidates != null && serverCandidates.size() == 0) {
            stopLoading();
            Toast.makeText(context, context.getResources().getString(R.string.please_check_portal), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Builds the license request for the current profile and sends it; the reply comes back
     * through onResult. The hash input joins the api key and salt with "*", then the user, nonce,
     * app version, the literal unknown, the device name and deviceId with "-". Playlist profiles
     * use the fixed user "playlist" both in the hash and in the u parameter; server profiles use
     * their username.
     */
    public void sendLoginRequest() {
        if (PreferenceStore.getAppType(context).equals("m3u")) {
            authHash = DeviceInfo.hash(LicenseHelper.getApiKey(context) + "*" + LicenseHelper.getSalt(context) + "-" + "playlist" + "-" + LicenseData.nonce + "-" + appVersion + "-unknown-" + DeviceInfo.getDeviceName() + "-" + deviceId);
        } else {
            authHash = DeviceInfo.hash(LicenseHelper.getApiKey(context) + "*" + LicenseHelper.getSalt(context) + "-" + username + "-" + LicenseData.nonce + "-" + appVersion + "-unknown-" + DeviceInfo.getDeviceName() + "-" + deviceId);
        }
        // The parameter list is a static field and gets a fresh list on every call, so parameters
        // from an earlier request are not carried over.
        LicenseRequest.params = new ArrayList<>();
        LicenseRequest.params.add(LicenseRequest.param("m", "gu"));
        LicenseRequest.params.add(LicenseRequest.param("k", LicenseHelper.getApiKey(activity)));
        LicenseRequest.params.add(LicenseRequest.param("sc", authHash));

        if (PreferenceStore.getAppType(context).equals("m3u")) {
            LicenseRequest.params.add(LicenseRequest.param("u", "playlist"));
        } else {
            LicenseRequest.params.add(LicenseRequest.param("u", username));
        }
        LicenseRequest.params.add(LicenseRequest.param("pw", "no_password"));
        LicenseRequest.params.add(LicenseRequest.param("r", LicenseData.nonce));
        LicenseRequest.params.add(LicenseRequest.param("av", appVersion));
        LicenseRequest.params.add(LicenseRequest.param("dt", "unknown"));
        LicenseRequest.params.add(LicenseRequest.param("d", DeviceInfo.getDeviceName()));
        LicenseRequest.params.add(LicenseRequest.param("do", deviceId));
        LicenseRequest.service.send(this);
    }

    /**
     * Handles the license reply; only request id 1 is acted on. A status of "true" stores the
     * returned server list and due date. The reply's sc value must then equal a hash of that
     * server list, the salt and the current nonce before login continues by app type; a mismatch,
     * a false status or any parse error stops loading with a message.
     */
    @Override
    public void onResult(String result, int streamId, boolean success) {

        if (success) {
            if (streamId == 1) {
                try {
                    LicenseData.response = new JSONObject(result);
                    if (LicenseData.response.getString("status").equalsIgnoreCase("true")) {
                        currentServerUrl = LicenseData.response.getString("su");
                        nextDueDate = LicenseData.response.getString("ndd");
                        // The time of this successful license check is kept in lastLoginTime.
                        lastLoginTime = System.currentTimeMillis();

                        try {
                            LicenseHelper.saveServerUrl(activity, LicenseData.response.optString("su"));

                            // The hash joins the returned server list, the salt and the nonce with
                            // "*" separators, mirroring how the request hash was built.
                            sessionHash = DeviceInfo.hash(LicenseData.response.optString("su") + "*" + LicenseHelper.getSalt(activity) + "*" + LicenseData.nonce);
                            if (LicenseData.response.getString("sc").equalsIgnoreCase(sessionHash)) {
                                // Playlist profiles resume parsing: a file profile from its path,
                                // a URL profile from data_temp.txt, which is the file
                                // UrlDownloadTask writes.
                                if (PreferenceStore.getAppType(context).equals("m3u")) {
                                    if (sourceType != null && sourceType.equals("file")) {
                                        new PlaylistFileLoadTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, serverUrl);
                                    } else if (sourceType != null && sourceType.equals("url")) {
                                        new PlaylistFileLoadTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, context.getFilesDir() + "/" + "data_temp.txt");
                                    }
                                } else {
                                    if (PreferenceStore.getAppType(context).equals("onestream_api")) {
                                        processServerString(currentServerUrl.toLowerCase());
                                    } else {
                                        ArrayList<String> serverList = null;
                                        if (currentServerUrl != null && !currentServerUrl.equals("") && !currentServerUrl.isEmpty()) {
                                            currentServerUrl = currentServerUrl.toLowerCase();
                                            serverList = new ArrayList<String>(Arrays.asList(currentServerUrl.split(",")));
                                        }
                                        boolean containsUrl = false;
                                        if (serverList != null && serverList.size() > 0) {
                                            for (int i = 0; i < serverList.size(); i++) {
                                                if (serverUrl.contains(serverList.get(i))) {
                                                    containsUrl = true;
                                                    break;
                                                }
                                            }
                                        }

                                        if (containsUrl) {
                                            portalLoader.login(username, password);
                                        } else {
                                            loadServerList(currentServerUrl.toLowerCase());
                                        }
                                    }
                                }

                            } else {

                                stopLoading();
                                Toast.makeText(activity, context.getResources().getString(R.string.could_not_connect), Toast.LENGTH_SHORT).show();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            stopLoading();
                            Toast.makeText(activity, context.getResources().getString(R.string.could_not_connect), Toast.LENGTH_SHORT).show();
                        }

                    } else {
                        stopLoading();
                        Toast.makeText(context, context.getResources().getString(R.string.status_suspend), Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception ignored) {
                    stopLoading();
                    Toast.makeText(context, context.getResources().getString(R.string.could_not_connect), Toast.LENGTH_SHORT).show();
                }
            }

        } else {
            stopLoading();
            Toast.makeText(context, context.getResources().getString(R.string.could_not_connect), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Splits a comma-separated server string into serverCandidates and starts walking it. A null
     * or empty string keeps the current candidates.
     */
    public final void processServerString(String servers) {
        if (!(servers == null || servers.isEmpty())) {
            this.serverCandidates = new ArrayList<>(Arrays.asList(servers.split(",")));
        }
        tryServerList(this.serverCandidates);
    }

    public final void tryServerList(ArrayList<String> serverList) {
        if (serverList != null && serverList.size() >= 1) {
            try {
                this.serverUrl = serverList.get(0).trim();
                if (!this.serverUrl.startsWith("http://") && !this.serverUrl.startsWith("https://")) {
                    this.serverUrl = "http://" + this.serverUrl;
                }
                if (!this.serverUrl.endsWith("/")) {
                    this.serverUrl += "/";
                }
                this.serverUrlEditor.putString(AppConst.PREF_SERVER_URL, this.serverUrl);
                this.serverUrlEditor.apply();
                serverList.remove(0);

                prepareServerUrlAndLoad(serverList);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (serverList != null && serverList.size() == 0) {
            stopLoading();
            Toast.makeText(context, context.getResources().getString(R.string.invalid_details), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Re-reads the server URL from the preferences tryServerList just wrote, then lowercases and
     * normalizes it. apply updates the in-memory preferences at once, so this read sees the new
     * value.
     */
    public final void prepareServerUrlAndLoad(ArrayList<String> serverList) {
        PreferenceStore.setAppType("onestream_api", context);
        this.serverUrl = context.getSharedPreferences("loginPrefsserverurl", Context.MODE_PRIVATE)
                .getString(AppConst.PREF_SERVER_URL, "");
        this.serverUrl = this.serverUrl.toLowerCase();
        Log.e("URl from Back", ">>>>>>>>" + serverUrl);
        if (!serverUrl.startsWith("http://") && !this.serverUrl.startsWith("https://")) {
            this.serverUrl = "http://" + this.serverUrl;
        }
        if (!this.serverUrl.endsWith("/")) {
            this.serverUrl += "/";
        }
        authenticateWithServer(serverList);
    }

    /**
     * Posts the profile's username and password as form fields to the auth endpoint under
     * serverUrl. A request error, a reply without auth_token, or (with licensing active) an empty
     * token moves to the next server through tryServerList with the remaining list. A token is
     * stored and the user-info step follows; with licensing bypassed, an empty token is stored too
     * and the chain continues.
     */
    public final void authenticateWithServer(final ArrayList<String> serverList) {
        if (AppConst.BYPASS_LICENSE) {
            String serverAddress = context.getSharedPreferences("loginPrefsserverurl", Context.MODE_PRIVATE).getString(AppConst.PREF_SERVER_URL, "").toLowerCase();
            if (!serverAddress.startsWith("http://") && !serverAddress.startsWith("https://")) {
                serverAddress = "http://" + serverAddress;
            }
            if (!serverAddress.endsWith("/")) {
                serverAddress += "/";
            }
            serverUrl = serverAddress;
        } else {
            // With licensing active, the chosen server is published in AppConst.SERVER_URL, a
            // static field that other code can read.
            AppConst.SERVER_URL = serverUrl;
        }

        AndroidNetworking.post(this.serverUrl + "play/b2c/v1/auth").addBodyParameter("username", username).addBodyParameter("password", password).addHeaders("Content-Type", "FormUrlEncoded").setPriority(Priority.MEDIUM).build().getAsJSONObject(new JSONObjectRequestListener() {

            @Override
            public void onError(ANError anError) {
                tryServerList(serverList);
            }

            @Override
            public void onResponse(JSONObject response) {
                Log.e("AUTH_API", "auth response received");
                try {
                    String authTokenResponse = response.getString("auth_token");
                    if (!StringChecker.isNotEmpty(authTokenResponse)) {
                        Log.e("AUTHAPI", "AUTHTOKEN IS EMPTY");
                        if (!AppConst.BYPASS_LICENSE) {
                            tryServerList(serverList);
                        } else {
                            PreferenceStore.setAuthToken(authTokenResponse, context);
                            // serverCandidates is passed here. On the processServerString path it
                            // is the same list object tryServerList has been removing from, so
                            // later failures keep advancing through it.
                            loadServerAuth(serverCandidates);
                        }
                    } else {
                        PreferenceStore.setAuthToken(authTokenResponse, context);
                        loadServerAuth(serverCandidates);
                    }
                } catch (Exception e) {
                    tryServerList(serverList);
                    e.printStackTrace();
                }
            }


        });
    }

    /**
     * Fetches user info with the stored token. The server counts as valid only when user_info.auth
     * is non-zero and status is exactly "Active"; anything else, a request error or a JSON error
     * tries the next server. On success it saves the account details to loginPrefs, records the
     * server that answered, fills default settings and routes by the onestream_api import status.
     */
    public final void loadServerAuth(final ArrayList<String> serverList) {
        String token = PreferenceStore.getAuthToken(context);
        if (AppConst.BYPASS_LICENSE) {
            String serverAddress = context.getSharedPreferences("loginPrefsserverurl", Context.MODE_PRIVATE).getString(AppConst.PREF_SERVER_URL, "").toLowerCase();
            if (!serverAddress.startsWith("http://") && !serverAddress.startsWith("https://")) {
                serverAddress = "http://" + serverAddress;
            }
            if (!serverAddress.endsWith("/")) {
                serverAddress += "/";
            }
            serverUrl = serverAddress;
        } else {
            PreferenceStore.setAppType("onestream_api", context);
            AppConst.SERVER_URL = serverUrl;
        }
        AndroidNetworking.get(serverUrl + "play/b2c/v1/user-info?token=" + token).setTag("test").setPriority(Priority.MEDIUM).build().getAsJSONObject(new JSONObjectRequestListener() {
            @Override
            public void onError(ANError anError) {
                Log.e("INFO_API", String.valueOf(anError));
                tryServerList(serverList);
            }

            @Override
            public void onResponse(JSONObject response) {
                Log.e("AUTH_API", String.valueOf(response));
                try {
                    String status;
                    String auth;
                    boolean invalid;
                    if (response != null) {
                        JSONObject userInfo = new JSONObject(String.valueOf(response)).getJSONObject("user_info");
                        if (userInfo != null) {
                            auth = userInfo.getString("auth");
                            // auth is parsed as an integer, so a value of 0 marks the account as
                            // not authorized.
                            if (auth == null || Integer.valueOf(auth).intValue() == 0) {
                                status = "";
                                invalid = true;
                            } else {
                                status = userInfo.getString("status");
                                invalid = status == null || !status.equals("Active");
                            }
                        } else {
                            status = "";
                            auth = "";
                            invalid = true;
                        }
                    } else {
                        status = "";
                        auth = "";
                        invalid = true;
                    }
                    if (invalid) {
                        tryServerList(serverList);
                    } else {
                        stopLoading();
                        JSONObject root = new JSONObject(String.valueOf(response));
                        JSONObject userInfo = root.getJSONObject("user_info");
                        userInfo.getString("username");
                        userInfo.getString("message");
                        String expireAt = userInfo.getString("expire_at");
                        String activeConnections = userInfo.getString("active_connections");
                        String createdAt = userInfo.getString("created_at");
                        String maxConnections = userInfo.getString("max_connections");
                        userInfo.getJSONArray("allowed_output_formats");
                        String serverTime = root.getJSONObject("server_info").getString("time_now");
                        if (status.equals("Active")) {
                            context.getSharedPreferences("loginPrefsserverurl", Context.MODE_PRIVATE)
                                    .getString(AppConst.PREF_SERVER_URL, "").toLowerCase();
                            SharedPreferences.Editor editor = context.getSharedPreferences("loginPrefs", Context.MODE_PRIVATE).edit();
                            editor.putString("username", username);
                            editor.putString("password", password);
                            editor.putString("auth", auth);
                            editor.putString("status", status);
                            editor.putString("expDate", expireAt);
                            editor.putString("activeCons", activeConnections);
                            editor.putString("createdAt", createdAt);
                            editor.putString("maxConnections", maxConnections);
                            editor.putString("serverTimeZone", serverTime);
                            editor.putInt("avatar_post", selectedPosition);
                            Log.e("honey", "PREF_LOGIN_SAVE_AVATAR_POS adapter: " + String.valueOf(selectedPosition));
                            editor.apply();
                            // The server that answered is stored against the current user id in
                            // the profile database.
                            new MultiUserDatabase(context).updateServerUrl(PreferenceStore.getUserId(context), serverUrl);
                            allowedFormatPrefs = context.getSharedPreferences("allowedFormat", Context.MODE_PRIVATE);
                            timeFormatPrefs = context.getSharedPreferences("timeFormat", Context.MODE_PRIVATE);
                            epgUpdatePrefs = context.getSharedPreferences("epgchannelupdate", Context.MODE_PRIVATE);
                            automationChannelsPrefs = context.getSharedPreferences("automation_channels", Context.MODE_PRIVATE);
                            automationEpgPrefs = context.getSharedPreferences("automation_epg", Context.MODE_PRIVATE);
                            allowedFormatEditor = allowedFormatPrefs.edit();
                            timeFormatEditor = timeFormatPrefs.edit();
                            epgChannelUpdateEditor = epgUpdatePrefs.edit();
                            automationChannelsEditor = automationChannelsPrefs.edit();
                            automationEpgEditor = automationEpgPrefs.edit();
                            autoStartPrefs = context.getSharedPreferences("auto_start", Context.MODE_PRIVATE);
                            fullEpgEditor = autoStartPrefs.edit();
                            // full_epg is switched on at every successful login, unlike the
                            // settings below, which are written only when empty.
                            if (fullEpgEditor != null) {
                                fullEpgEditor.putBoolean("full_epg", true);
                                fullEpgEditor.apply();
                            }
                            // These defaults are written only when the value is missing or empty,
                            // so a value the user has already chosen survives later logins.
                            if (automationChannelsPrefs.getString("automation_channels", "").equals("")) {
                                automationChannelsEditor.putString("automation_channels", "checked");
                                automationChannelsEditor.apply();
                            }
                            if (automationEpgPrefs.getString("automation_epg", "").equals("")) {
                                automationEpgEditor.putString("automation_epg", "checked");
                                automationEpgEditor.apply();
                            }
                            AppConst.LOGIN_RESET = Boolean.FALSE;
                            if (allowedFormatPrefs.getString("allowedFormat", "").equals("")) {
                                allowedFormatEditor.putString("allowedFormat", "ts");
                                allowedFormatEditor.apply();
                            }
                            // The default given to getString is the default format itself, so a
                            // missing key is left alone; only an explicitly stored empty string is
                            // replaced.
                            if (timeFormatPrefs.getString("timeFormat", AppConst.DEFAULT_TIME_FORMAT).equals("")) {
                                timeFormatEditor.putString("timeFormat", AppConst.DEFAULT_TIME_FORMAT);
                                timeFormatEditor.apply();
                            }
                            if (epgUpdatePrefs.getString("epgchannelupdate", "").equals("")) {
                                epgChannelUpdateEditor.putString("epgchannelupdate", "all");
                                epgChannelUpdateEditor.apply();
                            }
                            // Import status routing: "0", "2" or "3" opens the import screen. "1"
                            // opens the dashboard, unless channel automation is on and at least
                            // getAutoUpdateDays days have passed since the last import. Example
                            // with 7 configured days: a last import 8 days ago gives 8 ≥ 7 and a
                            // new import runs, while 3 days gives the dashboard. Any other status,
                            // or no status row, opens nothing.
                            ImportStatus importStatus = settingsRepo.getImportStatus("onestream_api");
                            if (importStatus != null) {
                                Intent intent;
                                if ((importStatus.getStatus() != null && importStatus.getStatus().equals("0"))
                                        || (importStatus.getStatus() != null && importStatus.getStatus().equals("2"))) {
                                    intent = new Intent(context, ImportOneStreamActivity.class);
                                } else if (importStatus.getStatus() != null && importStatus.getStatus().equals("1")) {
                                    long days = calculateDaysBetweenDates(new SimpleDateFormat("dd/MM/yyyy", Locale.US),
                                            importStatus.getDate(), CommonUtils.getCurrentDate());
                                    if (isAutomationChannelsEnabled() && days >= licenseManager.getAutoUpdateDays()) {
                                        intent = new Intent(context, ImportOneStreamActivity.class);
                                    } else {
                                        // Before the dashboard opens, the profile name is stored
                                        // in the multi-user preferences and in
                                        // AppConst.CURRENT_USER_NAME.
                                        SharedPreferences.Editor multiUserEditor = context
                                                .getSharedPreferences("loginprefsmultiuser", Context.MODE_PRIVATE).edit();
                                        multiUserEditor.putString("name", profileName);
                                        multiUserEditor.apply();
                                        AppConst.CURRENT_USER_NAME = profileName;
                                        intent = new Intent(context, NewDashboardActivity.class);
                                    }
                                } else {
                                    if (importStatus.getStatus() == null || !importStatus.getStatus().equals("3")) {
                                        return;
                                    }
                                    intent = new Intent(context, ImportOneStreamActivity.class);
                                }
                                context.startActivity(intent);
                            }
                        } else {
                            Toast.makeText(context, context.getResources().getString(R.string.invalid_status) + status, Toast.LENGTH_SHORT).show();
                        }
                    }
                } catch (JSONException e) {
                    tryServerList(serverList);
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * API-path counterpart of processServerListRetry. It splits the licensed server string, stores
     * and removes the head, and asks LoginPresenter to log in with the rest; an empty candidate
     * list ends with the expired-account message. A null or empty string reuses the existing
     * candidates.
     */
    public final void loadServerList(String serverUrls) {
        if (serverUrls != null && !serverUrls.equals("") && !serverUrls.isEmpty()) {
            this.serverCandidates = new ArrayList<>(Arrays.asList(serverUrls.split(",")));
        }
        if (this.serverCandidates != null && this.serverCandidates.size() >= 1) {
            try {
                this.serverUrlEditor.putString(AppConst.PREF_SERVER_URL, serverCandidates.get(0).trim());
                this.serverUrlEditor.commit();
                this.serverCandidates.remove(0);
                this.portalLoader.loginWithServers(username, password, serverCandidates);
            } catch (IOException e) {
                e.printStackTrace();
            }
        } else if (this.serverCandidates != null && this.serverCandidates.size() == 0) {
            stopLoading();
            Toast.makeText(context, "Your Account is invalid or has expired !", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onListLoaded(ArrayList<String> list, String url) {
    }

    /**
     * LoginPresenter reports a failed server together with the remaining list. The head is tried
     * next in the same way; an exhausted list ends loading with a message whose wording depends on
     * whether direct login is on.
     */
    @Override
    public void onListFailed(ArrayList<String> list, String url) {
        if (list != null && list.size() > 0) {
            try {
                this.serverUrlEditor.putString(AppConst.PREF_SERVER_URL, list.get(0).trim());
                this.serverUrlEditor.apply();
                list.remove(0);
                portalLoader.loginWithServers(username, password, list);
            } catch (IOException e) {
                e.printStackTrace();
            }
        } else {
            stopLoading();
            if (AppConst.IS_DIRECT_LOGIN) {
                Toast.makeText(context, context.getResources().getString(R.string.invalid_detail), Toast.LENGTH_SHORT).show();
            } else {
                CommonUtils.showMessage(context, "Your Account is invalid or has expired !");
            }
        }
    }

    @Override
    public void onFailure(String message) {
        stopLoading();
        CommonUtils.showMessage(context, message);
    }

    @Override
    public void showError(String message) {
        stopLoading();
        CommonUtils.showMessage(context, message);
    }

    @Override
    public void onError(String message, String user, String pass, Context context) {
        stopLoading();
        CommonUtils.showMessage(context, message);
    }

    /**
     * A reply missing user_info or server_info counts as a failed server and advances through the
     * remaining list. A reply with user info completes the login; a null response skips the retry
     * and reports an invalid server reply.
     */
    @Override
    public void onLoginResponse(AuthResponse response, String message, ArrayList<String> servers) {
        if ((response != null && response.getUserInfo() == null) || (response != null && response.getServerInfo() == null)) {
            // Example: servers [s2, s3] stores s2 and passes [s3] on, so the next failure moves to
            // s3 and the one after that shows the expired-account message.
            if (servers != null && servers.size() > 0) {
                try {
                    this.serverUrlEditor.putString(AppConst.PREF_SERVER_URL, servers.get(0).trim());
                    this.serverUrlEditor.apply();
                    servers.remove(0);
                    portalLoader.loginWithServers(username, password, servers);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            } else {
                stopLoading();
                CommonUtils.showMessage(context, "Your Account is invalid or has expired !");
            }
        } else {
            if (response != null && response.getUserInfo() != null) {
                stopLoading();
                LoginPresenter.saveAndOpen(context, response, username, password, profileName, selectedPosition, ImportOneStreamActivity.class, NewDashboardActivity.class);
                return;
            }
            stopLoading();
            showError(context.getResources().getString(R.string.invalid_server_response));
        }
    }

    /**
     * dismiss can throw when the dialog's window is already gone, for instance after the activity
     * has finished. Many paths call this method, some twice in a row via showError, so it must
     * accept repeated calls quietly.
     */
    @Override
    public void stopLoading() {
        try {
            if (progressDialog != null)
                progressDialog.dismiss();

        } catch (Exception e) {

        }
    }

    /**
     * Handles the API edit dialog's validation reply. Valid user info updates the record under the
     * current user id as an api profile, clears editingExisting and closes the dialog; anything
     * else reports an invalid server reply.
     */
    @Override
    public void onValidateUserResponse(AuthResponse response, String message, String user, String pass, String name, String url, MultiUserItem item) {
        try {
            if (response != null && response.getUserInfo() != null) {
                // The user id was stored in PreferenceStore when showUserDetailDialog opened, so
                // this updates the profile whose menu was used.
                localDb.updateUser(PreferenceStore.getUserId(context), name, user, pass, url, "api");
                editingExisting = false;
                stopLoading();
                popupWindow.dismiss();
                Toast.makeText(context, "Changes saved successfully ", Toast.LENGTH_SHORT).show();
                return;
            }
            stopLoading();
            showError(context.getResources().getString(R.string.invalid_server_response));
        } catch (Exception e) {
            stopLoading();
            showError(context.getResources().getString(R.string.invalid_server_response));
        }
    }

    /**
     * Called by a presenter during retries. For playlist profiles it closes the spinner and
     * restarts parsing, from the local file path or from data_temp.txt.
     */
    @Override
    public void onRetryCount(int count) {
        if (context != null) {
            try {
                stopLoading();
                if (PreferenceStore.getAppType(context).equals("m3u")) {
                    if (sourceType != null && sourceType.equals("file")) {
                        new PlaylistFileLoadTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, serverUrl);
                    } else if (sourceType != null && sourceType.equals("url")) {
                        new PlaylistFileLoadTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, context.getFilesDir() + "/" + "data_temp.txt");
                    }
                }
            } catch (Exception e) {
            }
        }
    }

    /**
     * Items whose itemType is add_playlist render as the add card, type 2. Any lookup failure,
     * such as a null list or an out-of-range position, falls back to a profile card.
     */
    @Override
    public int getItemViewType(int position) {
        try {
            MultiUserItem item = channelItems.get(position);
            if (item.getItemType() != null && item.getItemType().equals("add_playlist")) {
                return 2;
            }
        } catch (Exception e) {

        }
        return 1;
    }


    /**
     * ButterKnife binds these views from the card layouts, so each layout this adapter inflates
     * must contain every id listed here, or binding fails.
     */
    public static class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tvMovieCategoryName)
        public TextView tvMovieCategoryName;

        @BindView(R.id.rlOuter)
        public RelativeLayout rlOuter;

        @BindView(R.id.testing)
        public RelativeLayout testing;


        @BindView(R.id.shadow_layout)
        public ShadowLayout shadow_layout;

        @BindView(R.id.rl_shadow)
        public FrameLayout rl_shadow;


        @BindView(R.id.gif_image)
        public GifImageView gif_image;

        @BindView(R.id.iv_playlist_icon)
        public ImageView iv_playlist_icon;

        public MyViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            // Holders that cannot be recycled are not reused for other positions, so the focus
            // listener, scaled views and handlers set up in onBindViewHolder stay with the card
            // they were made for.
            setIsRecyclable(false);
        }
    }

    @Override
    public int getItemCount() {
        return channelItems.size();
    }

    /**
     * Opens a card's context menu, anchored on its testing view. adapterType is recomputed for
     * this item because both dialogs receive it.
     */
    @SuppressLint("RestrictedApi")
    public final void showItemPopupMenu(final MyViewHolder holder, final int position, final String name, final int userId, final View view, final String user, final String pass, final String url) {
        MultiUserItem item = channelItems.get(position);
        String type = item.getSourceType();
        String appType = item.getAppType();
        if ((type != null && type.equals("file")) || (type != null && type.equals("url"))) {
            adapterType = "m3u";
        } else {
            adapterType = appType.equals("onestream_api") ? "onestream_api" : "api";
        }

        PopupMenu popupMenu = new PopupMenu(context, holder.testing);
        try {
            // PopupMenu does not show item icons by default. The private mPopup helper is reached
            // by reflection to call setForceShowIcon(true); if that lookup fails, the menu still
            // opens, just without icons.
            Field popupField = PopupMenu.class.getDeclaredField("mPopup");
            popupField.setAccessible(true);
            Object menuPopupHelper = popupField.get(popupMenu);
            Method method = menuPopupHelper.getClass().getDeclaredMethod("setForceShowIcon", new Class[]{Boolean.TYPE});
            method.invoke(menuPopupHelper, new Object[]{Boolean.TRUE});
        } catch (Exception e) {
            e.printStackTrace();
        }
        popupMenu.getMenuInflater().inflate(R.menu.menu_card_multiuser,
                popupMenu.getMenu());
        popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem menuItem) {
                int id = menuItem.getItemId();
                // menu_delete opens the API credentials dialog, menu_edit opens the playlist
                // source dialog, and the app-type item does nothing.
                if (id == R.id.menu_delete) {
                    showUserDetailDialog(activity, name, user, pass, url, adapterType, userId, position);
                } else if (id == R.id.menu_edit) {
                    showEditSourceDialog(adapterType, channelItems, position, userId);
                } else if (id == R.id.menu_app_type) {
                    return false;
                }
                return false;
            }
        });
        popupMenu.show();
    }

    /**
     * Editor for a playlist source. It shows the current name and either the file path or the URL
     * with the matching radio button, and lets the user switch mode or browse for a file. On save
     * it either renames the profile, rejects a duplicate, or wipes the profile's cached data and
     * re-imports from the new source.
     */
    public final void showEditSourceDialog(String editSourceAppType, List<MultiUserItem> channelItems, int position, int userId) {
        try {
            // Cleared so a path browsed in an earlier dialog does not carry over into this one.
            selectedUrl = "";
            RelativeLayout dialogContainer = activity.findViewById(R.id.rl_newepg_fragment);
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            View popupView = inflater.inflate(R.layout.edit_epg_source_layout_tv_pribevex, dialogContainer);
            popupWindow = new PopupWindow(context);
            popupWindow.setContentView(popupView);
            popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
            popupWindow.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
            popupWindow.setFocusable(true);
            popupWindow.showAtLocation(popupView, Gravity.CENTER, 0, 0);
            saveButton = popupView.findViewById(R.id.initial);
            closeButton = popupView.findViewById(R.id.rl_time_format);
            nameInput = popupView.findViewById(R.id.et_sign_in_email);
            fileRadio = popupView.findViewById(R.id.ratio);
            pathInput = popupView.findViewById(R.id.et_search);
            urlRadio = popupView.findViewById(R.id.rb_allchannels);
            urlInput = popupView.findViewById(R.id.et_pin);
            addToFavText = popupView.findViewById(R.id.tv_add_to_fav);
            filePathText = popupView.findViewById(R.id.tv_epg3_date);
            browseButton = popupView.findViewById(R.id.bt_browse);
            optionsGroup = popupView.findViewById(R.id.recycler_view_search);
            nameInput.setText(channelItems.get(position).getName());

            String channelMode = channelItems.get(position).getSourceType();
            if (channelMode != null && channelMode.equals("file")) {
                filePathText.setVisibility(View.VISIBLE);
                browseButton.setVisibility(View.VISIBLE);
                urlInput.setVisibility(View.GONE);
                addToFavText.setVisibility(View.GONE);
                filePathText.setText(channelItems.get(position).getServerUrl());
                fileRadio.setChecked(true);
            } else if (channelMode != null && channelMode.equals("url")) {
                urlRadio.setChecked(true);
                filePathText.setVisibility(View.GONE);
                browseButton.setVisibility(View.GONE);
                addToFavText.setVisibility(View.GONE);
                urlInput.setVisibility(View.VISIBLE);
                urlInput.setText(channelItems.get(position).getServerUrl());
            }

            fileRadio.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    filePathText.setVisibility(View.VISIBLE);
                    browseButton.setVisibility(View.VISIBLE);
                    urlInput.setVisibility(View.GONE);
                    addToFavText.setVisibility(View.GONE);
                    // Switching back to file mode shows the path browsed earlier in this dialog,
                    // if there is one.
                    if (selectedUrl != null && !selectedUrl.isEmpty()) {
                        filePathText.setText(selectedUrl);
                    }
                }
            });
            urlRadio.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    urlRadio.setChecked(true);
                    filePathText.setVisibility(View.GONE);
                    browseButton.setVisibility(View.GONE);
                    addToFavText.setVisibility(View.GONE);
                    urlInput.setVisibility(View.VISIBLE);

                    manualUrl = urlInput.getText().toString();
                    if (!manualUrl.isEmpty()) {
                        urlInput.setText(manualUrl);
                    }
                }
            });
            browseButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // On Android 6 to 12 without storage permission, this starts the permission
                    // request and shows a message; after granting, the user has to press browse
                    // again.
                    if (checkStoragePermission()) {
                        openFileBrowser();
                    } else {
                        Toast.makeText(context, context.getResources().getString(R.string.permission_is_reqd), Toast.LENGTH_LONG).show();
                    }
                }
            });
            closeButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    popupWindow.dismiss();
                }
            });
            saveButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A blank name stops the save with a message. Otherwise the fixed credentials
                    // playlist/playlist are written both to remember-me and to the shared fields,
                    // and editingExisting marks the chain as an edit.
                    profileName = nameInput.getText().toString();
                    String msg;
                    if (profileName == null || profileName.trim().isEmpty()) {
                        msg = context.getResources().getString(R.string.enter_any_name);
                    } else {
                        editingExisting = true;

                        PreferenceStore.setUserId(userId, context);

                        serverUrlEditor = serverUrlPrefs.edit();
                        showProgress();
                        rememberMeEditor.putString("username", "playlist");
                        rememberMeEditor.putString("password", "playlist");
                        rememberMeEditor.putString("activationCode", "");
                        rememberMeEditor.putString("loginWith", "loginWithDetails");
                        rememberMeEditor.apply();

                        username = "playlist";
                        password = "playlist";
                        if (fileRadio.isChecked()) {
                            // File mode with nothing browsed keeps the profile's stored path; URL
                            // mode takes the text in the URL field.
                            if (selectedUrl != null && selectedUrl.isEmpty()) {
                                selectedUrl = channelItems.get(position).getServerUrl();
                            }
                            serverUrl = selectedUrl;
                        } else if (urlRadio.isChecked()) {
                            manualUrl = urlInput.getText().toString();
                            serverUrl = manualUrl;
                        }
                        serverUrlPrefs = context.getSharedPreferences("loginPrefsserverurl", Context.MODE_PRIVATE);
                        serverUrlEditor.apply();
                        String type = channelItems.get(position).getSourceType();

                        // The checked radio button, not the stored type, decides the new source
                        // type.
                        if (fileRadio != null && fileRadio.isChecked()) {
                            type = "file";
                        } else if (urlRadio != null && urlRadio.isChecked()) {
                            type = "url";
                        }
                        adapterType = "m3u";
                        MultiUserDatabase localDb = new MultiUserDatabase(context);
                        // The duplicate check compares the exact name, fixed credentials, server
                        // and m3u type. An identical existing profile closes the dialog with the
                        // already-exists message.
                        boolean isDuplicate = localDb.checkPlaylistUserExists(profileName, "playlist", "playlist", serverUrl, "m3u", "", "");

                        if (!isDuplicate) {
                            ArrayList<MultiUserItem> selectedUserList = localDb.getUserById(userId);
                            // Rename case: if the stored name differs from the new one and the
                            // source type is unchanged, the record is updated and the login
                            // proceeds without clearing any data. This branch is chosen whatever
                            // the new path or URL is, while switching between file and url skips
                            // it.
                            if (selectedUserList != null && selectedUserList.size() > 0
                                    && !selectedUserList.get(0).getName().equalsIgnoreCase(profileName)
                                    && selectedUserList.get(0).getSourceType().equalsIgnoreCase(type)) {
                                if (type != null && type.equalsIgnoreCase("file")) {
                                    localDb.updateUser(userId, profileName, "playlist", "playlist", serverUrl, "file");
                                } else {
                                    localDb.updateUser(userId, profileName, "playlist", "playlist", serverUrl, "url");
                                }

                                saveLoginAndNavigate();
                                editingExisting = false;
                                stopLoading();
                                popupWindow.dismiss();
                                Toast.makeText(context, "Changes saved successfully ", Toast.LENGTH_SHORT).show();
                                return;
                            }
                            // Full re-import for a changed source. The profile's cache, EPG, live
                            // streams, movies, series and user data are deleted, the record is
                            // updated, and the import status is set to "0", which makes the next
                            // login route to the import screen.
                            if (AppConst.M3U_PLAYLIST_ENABLED && adapterType.equals("m3u")) {

                                PreferenceStore.setAppType("m3u", context);
                                // For a file, the wipe happens only after the new file is
                                // confirmed to exist. A missing file leaves the old data in place
                                // and shows a message.
                                if (type != null && type.equals("file")) {
                                    File playlistFile = new File(serverUrl);
                                    if (playlistFile.exists()) {

                                        CacheDatabase cacheHelper = new CacheDatabase(context);
                                        cacheHelper.deleteUserCache(userId);

                                        EpgDatabase epgHelper = new EpgDatabase(context);
                                        epgHelper.deleteUserEpg(userId);

                                        LiveStreamDatabase settingsRepo = new LiveStreamDatabase(context);
                                        settingsRepo.deleteLiveStreams(userId, adapterType);
                                        settingsRepo.deleteMovies(userId, adapterType);
                                        settingsRepo.deleteSeries(userId, adapterType);
                                        settingsRepo.deleteUserData(userId);

                                        localDb.updateUser(userId, profileName, "playlist", "playlist", serverUrl, "file");

                                        PreferenceStore.setUserId(userId, context);
                                        settingsRepo.updateImportStatus("all", "0");
                                        refreshChannelData("p1layList", "playList");
                                        new PlaylistFileLoadTask(profileName, serverUrl, userId, type, adapterType, editingExisting).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, serverUrl);
                                    } else {
                                        Toast.makeText(context, context.getResources().getString(R.string.file_not_found), Toast.LENGTH_SHORT).show();
                                    }
                                    stopLoading();
                                    return;
                                }
                                // For a URL, the data is wiped before reachability is known;
                                // UrlReachabilityTask then checks and downloads from serverUrl.
                                CacheDatabase cacheHelper = new CacheDatabase(context);
                                cacheHelper.deleteUserCache(userId);

                                EpgDatabase epgHelper = new EpgDatabase(context);
                                epgHelper.deleteUserEpg(userId);

                                LiveStreamDatabase settingsRepo = new LiveStreamDatabase(context);
                                settingsRepo.deleteMovies(userId, adapterType);
                                settingsRepo.deleteLiveStreams(userId, adapterType);
                                settingsRepo.deleteSeries(userId, adapterType);
                                settingsRepo.deleteUserData(userId);

                                localDb.updateUser(userId, profileName, "playlist", "playlist", serverUrl, "url");

                                PreferenceStore.setUserId(userId, context);
                                if (adapterType.equals("m3u")) {
                                    settingsRepo.updateImportStatus("all", "0");
                                }

                                refreshChannelData("playList", "playList");
                                new UrlReachabilityTask(profileName, serverUrl, userId, type, adapterType, editingExisting).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, serverUrl);
                            }
                            return;
                        }
                        editingExisting = false;
                        stopLoading();
                        popupWindow.dismiss();
                        msg = "User Already Exists ";
                    }
                    Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
                }

            });
        } catch (NullPointerException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Formats the current time through CommonUtils.formatDate; todayDate is initialized from this
     * value.
     */
    public final String getCurrentDateString() {
        return CommonUtils.formatDate(Calendar.getInstance().getTime().toString());
    }


    /**
     * Editor for API credentials. It stores the user id at once, prefills the fields and
     * right-aligns them for Arabic. On save it checks name, username and password, normalizes the
     * server URL and sends the new details to UserEditPresenter, whose reply arrives in
     * onValidateUserResponse.
     */
    @SuppressLint("RtlHardcoded")
    public final void showUserDetailDialog(Activity activity, String existingName, String existingUser, String existingPass, String existingUrl, String adapterName, int userId, int position) {
        try {
            localDb = new MultiUserDatabase(context);
            PreferenceStore.setUserId(userId, context);

            RelativeLayout dialogContainer = activity.findViewById(R.id.rl_newepg_fragment);
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            View popupView = inflater.inflate(R.layout.edit_user_detail_confirmation_alert_pribevex, dialogContainer);

            popupWindow = new PopupWindow(context);
            popupWindow.setContentView(popupView);
            popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
            popupWindow.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
            popupWindow.setFocusable(true);
            popupWindow.showAtLocation(popupView, Gravity.CENTER, 0, 0);

            saveButton = popupView.findViewById(R.id.bt_save);
            closeButton = popupView.findViewById(R.id.bt_close);

            EditText nameInput = popupView.findViewById(R.id.tvVOD);
            EditText usernameInput = popupView.findViewById(R.id.tv_streamOptions);
            EditText passwordInput = popupView.findViewById(R.id.tv_no_active_services);
            EditText serverInput = popupView.findViewById(R.id.tv_recording_dir_change);

            fillEditTexts(existingName, existingUser, existingPass, existingUrl, nameInput, usernameInput, passwordInput, serverInput);

            String language = context.getSharedPreferences("selected_language", Context.MODE_PRIVATE)
                    .getString("selected_language", "English");

            if (language.equalsIgnoreCase("Arabic")) {
                nameInput.setGravity(Gravity.CENTER_VERTICAL | Gravity.RIGHT);
                usernameInput.setGravity(Gravity.CENTER_VERTICAL | Gravity.RIGHT);
                passwordInput.setGravity(Gravity.CENTER_VERTICAL | Gravity.RIGHT);
                serverInput.setGravity(Gravity.CENTER_VERTICAL | Gravity.RIGHT);
            }

            closeButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    popupWindow.dismiss();
                }
            });

            saveButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String enteredName = nameInput.getText().toString();
                    String enteredUsername = usernameInput.getText().toString();
                    String enteredPassword = passwordInput.getText().toString();
                    String enteredServerUrl = serverInput.getText().toString();

                    if (enteredName == null || enteredName.trim().isEmpty()) {
                        Toast.makeText(activity, context.getResources().getString(R.string.enter_any_name), Toast.LENGTH_SHORT).show();
                        return;
                    }

                    if (enteredUsername == null || enteredUsername.trim().isEmpty()) {
                        Toast.makeText(activity, context.getResources().getString(R.string.please_enter_username), Toast.LENGTH_SHORT).show();
                        return;
                    }

                    if (enteredPassword == null || enteredPassword.trim().isEmpty()) {
                        Toast.makeText(activity, context.getResources().getString(R.string.please_enter_password), Toast.LENGTH_SHORT).show();
                        return;
                    }

                    String formattedUrl = enteredServerUrl;
                    if (!enteredServerUrl.startsWith("http://") && !enteredServerUrl.startsWith("https://")) {
                        formattedUrl = "http://" + enteredServerUrl;
                    }
                    if (!formattedUrl.endsWith("/")) {
                        formattedUrl += "/";
                    }

                    entryName = enteredName;
                    entryUsername = enteredUsername;
                    entryPassword = enteredPassword;
                    AppConst.SERVER_URL = formattedUrl;

                    MultiUserDatabase dbHelper = new MultiUserDatabase(context);
                    // For a combination not yet stored, the remember-me and server preferences are
                    // refreshed and editingExisting is set before the presenter call. For an
                    // existing combination, the presenter is only asked to validate again.
                    Boolean userExists = dbHelper.checkApiUserExists(enteredName, enteredUsername, enteredPassword, AppConst.SERVER_URL, "api", "", "", formattedUrl);

                    if (!userExists) {
                        serverUrlEditor = serverUrlPrefs.edit();
                        showProgress();
                        rememberMeEditor.putString("username", enteredUsername);
                        rememberMeEditor.putString("password", enteredPassword);
                        rememberMeEditor.putString(AppConst.PREF_SERVER_URL, formattedUrl);
                        rememberMeEditor.putString("activationCode", "");
                        rememberMeEditor.putString("loginWith", "loginWithDetails");
                        rememberMeEditor.apply();
                        serverUrlPrefs = context.getSharedPreferences("loginPrefsserverurl", Context.MODE_PRIVATE);
                        serverUrlEditor.putString(AppConst.PREF_SERVER_URL, formattedUrl);
                        serverUrlEditor.apply();
                        adapterType = "api";

                        if (context == null) {
                            return;
                        }
                        PreferenceStore.setAppType("api", context);
                        try {
                            PreferenceStore.setUserId(userId, context);
                            if (userEditPresenter != null) {
                                if (channelItems != null) {
                                    editingExisting = true;
                                    userEditPresenter.editUser(entryUsername, entryPassword, entryName, formattedUrl, channelItems.get(0));
                                }
                            }
                        } catch (Exception e) {

                            e.printStackTrace();
                        }
                    } else {
                        showProgress();
                        try {
                            userEditPresenter.editUser(entryUsername, entryPassword, entryName, formattedUrl, channelItems.get(0));
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
            });
        } catch (Exception e) {

        }
    }

    /**
     * Copies each non-empty value into its field. Null or empty values leave whatever text the
     * layout already holds.
     */
    public final void fillEditTexts(String name, String username, String password, String serverUrl, EditText nameField, EditText usernameField, EditText passwordField, EditText urlField) {
        if (nameField != null && name != null && !name.isEmpty() && !name.equals("")) {
            nameField.setText(name);
        }
        if (usernameField != null && username != null && !username.isEmpty() && !username.equals("")) {
            usernameField.setText(username);
        }
        if (passwordField != null && password != null && !password.isEmpty() && !password.equals("")) {
            passwordField.setText(password);
        }
        if (urlField != null && serverUrl != null && !serverUrl.isEmpty() && !serverUrl.equals("")) {
            urlField.setText(serverUrl);
        }
    }


    /**
     * Opens the app's file chooser, using its scoped variant from Android 11 on. The chosen path
     * goes into selectedUrl, which the playlist save reads, and into the dialog's visible path
     * fields.
     */
    public void openFileBrowser() {
        final String[] selectedUrlHolder = {""};
        final FileChooserDialog fileBrowserDialog = new FileChooserDialog(context, new FileChooserDialog.OnFileSelectedListener() {
            @Override
            public void onFileSelected(String path) {
                selectedUrl = path;
                selectedUrlHolder[0] = path;
                pathInput.setText(path);
                addToFavText.setVisibility(View.GONE);
                filePathText.setVisibility(View.VISIBLE);
                filePathText.setText(path);

            }
        });
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            fileBrowserDialog.chooseFileScoped("");
        } else {
            fileBrowserDialog.chooseFile("");
        }
    }

    @Override
    public void onEmpty(String empty) {
    }

    /**
     * Downloads a playlist URL into data_temp.txt in internal storage, replacing the previous
     * download, and then parses it. A failed download sends the user back to the profile list or
     * the routing screen.
     */
    @SuppressLint("StaticFieldLeak")
    public class UrlDownloadTask extends AsyncTask<String, String, Boolean> {
        public UrlDownloadTask() {
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        public Boolean doInBackground(String... urls) {
            try {
                URL url = new URL(urls[0]);
                checkStoragePermission();
                // A public Documents subfolder is created as well, but the download itself goes to
                // internal storage.
                File file = Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT ? new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS), "Pribevex") : new File(Environment.getExternalStorageDirectory() + "/Documents", "Pribevex");
                if (!file.exists()) {
                    file.mkdirs();
                }
                File tempFile = new File(context.getFilesDir() + "/" + "data_temp.txt");
                // If createNewFile fails, the failure is only logged; the FileOutputStream below
                // creates the file when it opens.
                if (!tempFile.exists()) {
                    try {
                        tempFile.createNewFile();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // Lines are joined with "\n", so CRLF input is saved with plain newlines, and the
                // whole playlist is held in memory before it is written. try-with-resources closes
                // both streams.
                try (BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(url.openStream()));
                     BufferedWriter bufferedWriter = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(tempFile.toString())))) {
                    StringBuilder sb = new StringBuilder();
                    while (true) {
                        String readLine = bufferedReader.readLine();
                        if (readLine == null) {
                            break;
                        }
                        sb.append(readLine).append("\n");
                    }
                    bufferedWriter.write(sb.toString());
                    bufferedWriter.flush();
                }
                return true;
            } catch (Exception e) {
                Log.d("Google", "DownloadFileFromUrl " + e.getMessage());
                return false;
            }
        }

        @Override
        public void onPostExecute(Boolean downloaded) {
            try {
                if (downloaded) {
                    new PlaylistFileLoadTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, context.getFilesDir() + "/" + "data_temp.txt");
                } else {
                    CommonUtils.showMessage(context, context.getResources().getString(R.string.file_url_not_valid));
                    // MULTI_USER_ENABLED picks the screen to return to, and the current activity
                    // finishes so the back key does not come back to it.
                    Intent intent = AppConst.MULTI_USER_ENABLED.booleanValue() ? new Intent(context, MultiUserActivity.class) : new Intent(context, RoutingActivity.class);
                    context.startActivity(intent);
                    activity.finish();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onProgressUpdate(String... values) {
        }
    }

    /**
     * Reports whether reading files is allowed. Below Android 6 the permission is granted at
     * install. From Android 13, READ_EXTERNAL_STORAGE no longer grants access, so true is returned
     * without asking. In between, a missing grant starts the system request and returns false, and
     * the answer arrives in the activity's permission callback; the context must be an Activity
     * for that request.
     */
    public boolean checkStoragePermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                return true;
            }
            if (context.checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {//checking if the permission is given or not
                Log.v("TAG", "Permission is granted");
                return true;
            } else {

                Log.v("TAG", "Permission is revoked");
                ActivityCompat.requestPermissions((Activity) context, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 1);
                return false;
            }
        }
        else {//permission is automatically granted on sdk<23 upon installation
            Log.v("TAG", "Permission is granted");
            return true;
        }
    }

    /**
     * Connectivity check before the license request: a HEAD request to a fixed external host with
     * 1.5 s timeouts, where only HTTP 200 counts as online. Online continues with
     * sendLoginRequest; offline closes the spinner and shows the no-internet dialog.
     */
    @SuppressLint("StaticFieldLeak")
    public class NetworkProbeRetryTask extends AsyncTask<Void, Boolean, Boolean> {

        @Override
        public Boolean doInBackground(Void... params) {
            try {
                HttpURLConnection connection = (HttpURLConnection) new URL("http://www.google.com").openConnection();
                connection.setRequestMethod("HEAD");
                connection.setReadTimeout(1500);
                connection.setConnectTimeout(1500);
                return connection.getResponseCode() == 200;
            } catch (Exception e) {
                Log.e("LOG_TAG", e.toString());
                return false;
            }
        }

        @Override
        public void onPostExecute(Boolean isReachable) {
            super.onPostExecute(isReachable);
            if (isReachable) {
                sendLoginRequest();
            } else {
                stopLoading();
                // The context is cast to Activity because the dialog needs an activity window to
                // attach to.
                Dialog d = new NoInternetDialog((Activity) context);
                d.setCancelable(false);
                d.show();
            }
        }
    }

    /**
     * Offline notice. Both of its buttons only dismiss it, so the user retries by clicking a
     * profile again, and its layout is chosen by device type.
     */
    public class NoInternetDialog extends Dialog implements View.OnClickListener {
        public TextView closeButton;
        public TextView tryAgainButton;
        public LinearLayout nextEpisodeLayout;
        public LinearLayout trailerLayout;
        public Activity ownerActivity;

        public NoInternetDialog(Activity activity) {
            super(activity);
            this.ownerActivity = activity;
        }

        @Override
        public void onClick(View view) {
            int id = view.getId();
            if (id == R.id.btn_close || id == R.id.btn_try_again) {
                try {
                    dismiss();
                } catch (Exception e) {

                }
            }
        }


        @Override
        public void onCreate(Bundle bundle) {
            super.onCreate(bundle);
            setContentView(licenseManager.getDeviceType().equals(AppConst.DEVICE_TYPE_TV) ? R.layout.custom_internet_not_working_layout : R.layout.custom_forgot_password_tv);
            this.tryAgainButton = findViewById(R.id.btn_try_again);
            this.closeButton = findViewById(R.id.btn_close);
            this.trailerLayout = findViewById(R.id.ll_watch_trailer);
            this.nextEpisodeLayout = findViewById(R.id.ll_next_episode);

            this.tryAgainButton.setOnClickListener(this);
            closeButton.setOnClickListener(this);

            tryAgainButton.setOnFocusChangeListener(new ButtonFocusListener(tryAgainButton));
            closeButton.setOnFocusChangeListener(new ButtonFocusListener(closeButton));
        }

        /**
         * Highlights the layout linked to a button by the button's tag: "1" means trailerLayout
         * and "2" means nextEpisodeLayout. A button with any other tag, or none, gets no change.
         */
        public class ButtonFocusListener implements View.OnFocusChangeListener {
            public View view;

            public ButtonFocusListener(View view) {
                this.view = view;
            }

            @Override
            @SuppressLint("ResourceType")
            public void onFocusChange(View view, boolean hasFocus) {
                LinearLayout layout;
                int backgroundRes;

                if (hasFocus) {
                    if (this.view != null && this.view.getTag() != null && this.view.getTag().equals("1")) {
                        layout = trailerLayout;
                    } else if (this.view != null && this.view.getTag() != null && this.view.getTag().equals("2")) {
                        layout = nextEpisodeLayout;
                    } else {
                        return;
                    }
                    backgroundRes = R.drawable.bg_swipe_item_right;
                } else {
                    if (this.view != null && this.view.getTag() != null && this.view.getTag().equals("1")) {
                        layout = trailerLayout;
                    } else if (this.view != null && this.view.getTag() != null && this.view.getTag().equals("2")) {
                        layout = nextEpisodeLayout;
                    } else {
                        return;
                    }
                    backgroundRes = R.drawable.bg_password;
                }

                layout.setBackgroundResource(backgroundRes);
            }
        }
    }

    /**
     * Same probe as NetworkProbeRetryTask, but for playlist URLs: when online, it continues with
     * UrlReachabilityTask on serverUrl.
     */
    @SuppressLint("StaticFieldLeak")
    public class NetworkProbeTask extends AsyncTask<Void, Boolean, Boolean> {

        @Override
        public Boolean doInBackground(Void... params) {
            try {
                HttpURLConnection connection = (HttpURLConnection) new URL("http://www.google.com").openConnection();
                connection.setRequestMethod("HEAD");
                connection.setReadTimeout(1500);
                connection.setConnectTimeout(1500);
                return connection.getResponseCode() == 200;
            } catch (Exception e) {
                Log.e("LOG_TAG", e.toString());
                return false;
            }
        }

        @Override
        public void onPostExecute(Boolean isReachable) {
            super.onPostExecute(isReachable);
            if (isReachable) {
                new UrlReachabilityTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, serverUrl);
            } else {
                stopLoading();
                Dialog d = new NoInternetDialog((Activity) context);
                d.setCancelable(false);
                d.show();
            }

        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
        }
    }

    /**
     * Checks that a playlist URL responds before downloading it. Redirects are followed, and the
     * connect and read timeouts are 30 s each.
     */
    @SuppressLint("StaticFieldLeak")
    public class UrlReachabilityTask extends AsyncTask<String, Void, Boolean> {
        public String playlistTitle = "", sourceUrl = "", playlistType = "", playlistMode = "";
        public int position = -1;
        public boolean playlistFlag = false;

        public UrlReachabilityTask(String playlistTitle, String sourceUrl, int position, String playlistType, String playlistMode, boolean playlistFlag) {
            this.playlistTitle = playlistTitle;
            this.sourceUrl = sourceUrl;
            this.position = position;
            this.playlistType = playlistType;
            this.playlistMode = playlistMode;
            this.playlistFlag = playlistFlag;
        }

        public UrlReachabilityTask() {
        }

        @Override
        public void onPreExecute() {
        }

        @Override
        public Boolean doInBackground(String... urls) {
            HttpURLConnection httpURLConnection = null;
            try {
                httpURLConnection = (HttpURLConnection) new URL(urls[0]).openConnection();
                httpURLConnection.setInstanceFollowRedirects(true);
                httpURLConnection.setConnectTimeout(30000);
                httpURLConnection.setReadTimeout(30000);
                httpURLConnection.setRequestMethod("POST");
                httpURLConnection.setDoOutput(true);
                httpURLConnection.setDoInput(true);
                httpURLConnection.connect();
                int responseCode = httpURLConnection.getResponseCode();
                // 200 counts as reachable, and so do 405 and 404, so a host that refuses the POST
                // or does not know the path is still treated as answering. Any other code, or an
                // exception, counts as unreachable.
                if (responseCode == 200 || responseCode == 405 || responseCode == 404) {
                    return true;
                }
                return false;
            } catch (Exception e) {
                Log.e("Google", e.toString());
                return false;
            } finally {
                if (httpURLConnection != null) httpURLConnection.disconnect();
            }
        }

        @Override
        public void onPostExecute(Boolean isReachable) {
            if (isReachable) {
                // The download uses the adapter's serverUrl, not the task's sourceUrl.
                new UrlDownloadTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, serverUrl);
            } else {
                stopLoading();
                CommonUtils.showMessage(context, context.getResources().getString(R.string.file_url_not_valid));
            }
        }
    }

    /**
     * Parses a local playlist file. An empty result means failure, whether from an exception or
     * from the parser, and sets import status "2" so the next login opens the import screen. A
     * non-empty result is kept in playlistContent and, when auto-login is on, leads to
     * saveLoginAndNavigate.
     */
    @SuppressLint("StaticFieldLeak")
    public class PlaylistFileLoadTask extends AsyncTask<String, Void, String> {
        public String playlistTitle = "", sourceUrl = "", playlistType = "", playlistMode = "";
        public int position = -1;
        public boolean playlistFlag = false;

        public PlaylistFileLoadTask(String playlistTitle, String sourceUrl, int position, String playlistType, String playlistMode, boolean playlistFlag) {
            this.playlistTitle = playlistTitle;
            this.sourceUrl = sourceUrl;
            this.position = position;
            this.playlistType = playlistType;
            this.playlistMode = playlistMode;
            this.playlistFlag = playlistFlag;
        }

        public PlaylistFileLoadTask() {
        }

        @Override
        public String doInBackground(String... paths) {
            try {
                fileInputStream = new FileInputStream(new File(paths[0]));
                return playlistDecoder.parse(fileInputStream, context);
            } catch (Exception e) {
                return "";
            }
        }

        @Override
        public void onPostExecute(String playlist) {
            super.onPostExecute(playlist);
            if (!playlist.equals("")) {
                try {
                    playlistContent = playlist;
                    if (AppConst.PLAYLIST_AUTO_LOGIN) {
                        saveLoginAndNavigate();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                if (settingsRepo != null) {
                    settingsRepo.updateImportStatus("all", "2");
                }
                editingExisting = false;
                stopLoading();
                Toast.makeText(context, context.getResources().getString(R.string.unable_to_login), Toast.LENGTH_LONG).show();
            }
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
        }
    }

    @Override
    public void showProgress() {
        if (progressDialog != null)
            progressDialog.show();
    }

    /**
     * Completes a playlist login. It stores the fixed playlist credentials and the source as the
     * server URL in loginPrefs and the multi-user prefs, fills default stream and time format
     * settings, marks remember-me, routes by the "all" import status with the same rules as
     * loadServerAuth, and finishes the current activity. Example: status "1" with automation on, a
     * last import 2 days ago and 7 configured days gives the dashboard.
     */
    public final void saveLoginAndNavigate() {
        try {
            SharedPreferences loginPref = context.getSharedPreferences("loginPrefs", Context.MODE_PRIVATE);
            SharedPreferences.Editor loginPrefEditor = loginPref.edit();
            SharedPreferences multiLoginPref = context.getSharedPreferences("loginprefsmultiuser", Context.MODE_PRIVATE);
            SharedPreferences.Editor multiLoginPrefEditor = multiLoginPref.edit();
            multiLoginPrefEditor.putString("name", profileName);
            multiLoginPrefEditor.putString("username", "playlist");
            multiLoginPrefEditor.putString("password", "playlist");
            multiLoginPrefEditor.putString(AppConst.PREF_SERVER_URL, serverUrl);

            loginPrefEditor.putString("username", "playlist");
            loginPrefEditor.putString("password", "playlist");
            loginPrefEditor.putString("serverPort", "");
            loginPrefEditor.putString("serverUrl", serverUrl);
            loginPrefEditor.putString("serverM3UUrl", serverUrl);
            loginPrefEditor.putString(AppConst.PREF_SERVER_URL, serverUrl);
            loginPrefEditor.apply();
            multiLoginPrefEditor.apply();
            allowedFormatPrefs = context.getSharedPreferences("allowedFormat", Context.MODE_PRIVATE);
            allowedFormatEditor = allowedFormatPrefs.edit();
            timeFormatPrefs = context.getSharedPreferences("timeFormat", Context.MODE_PRIVATE);
            timeFormatEditor = timeFormatPrefs.edit();
            String allowedFormat = allowedFormatPrefs.getString("allowedFormat", "");
            if (allowedFormat != null && allowedFormat.equals("")) {
                allowedFormatEditor.putString("allowedFormat", "ts");
                allowedFormatEditor.apply();
            }
            String timeFormatPref = timeFormatPrefs.getString("timeFormat", AppConst.DEFAULT_TIME_FORMAT);
            if (timeFormatPref != null && timeFormatPref.equals("")) {
                timeFormatEditor.putString("timeFormat", AppConst.DEFAULT_TIME_FORMAT);
                timeFormatEditor.apply();
            }
            rememberMePrefs = context.getSharedPreferences("sharedprefremberme", Context.MODE_PRIVATE);
            rememberMeEditor = rememberMePrefs.edit();
            rememberMeEditor.putBoolean("savelogin", true);
            rememberMeEditor.apply();

            PreferenceStore.getUserId(context);

            stopLoading();
            try {
                Toast.makeText(context, context.getResources().getString(R.string.logged_in), Toast.LENGTH_SHORT).show();
            } catch (WindowManager.BadTokenException e) {
                e.printStackTrace();
            }

            // Playlist logins read the import status stored under "all", while server logins read
            // the one under "onestream_api".
            ImportStatus importStatus = settingsRepo.getImportStatus("all");
            if (importStatus != null) {

                Activity finishActivity = null;

                if ((importStatus.getStatus() != null && importStatus.getStatus().equals("0")) ||
                        (importStatus.getStatus() != null && importStatus.getStatus().equals("2"))) {
                    if (context == null) {
                        return;
                    }
                    Intent intent = new Intent(context, ImportM3uActivity.class);
                    context.startActivity(intent);
                    // The context must be an Activity. It is finished after the next screen has
                    // started, so the back key does not return to the profile list.
                    finishActivity = (Activity) context;

                } else if (importStatus.getStatus() != null && importStatus.getStatus().equals("1")) {
                    SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy", Locale.US);
                    String expiryDate = importStatus.getDate();
                    String currentDate = CommonUtils.getCurrentDate();
                    long daysDifference = calculateDaysBetweenDates(sdf, expiryDate, currentDate);
                    // The stored import date and today's date are both parsed as dd/MM/yyyy. If
                    // either fails to parse, the difference is 0, which only passes the check when
                    // getAutoUpdateDays is 0 or less.
                    if (isAutomationChannelsEnabled() && daysDifference >= licenseManager.getAutoUpdateDays()) {
                        Intent intent = new Intent(context, ImportM3uActivity.class);
                        context.startActivity(intent);
                        finishActivity = (Activity) context;
                    } else {
                        multiLoginPrefEditor.putString("name", profileName);
                        multiLoginPrefEditor.apply();
                        AppConst.CURRENT_USER_NAME = profileName;
                        Intent intent = new Intent(context, NewDashboardActivity.class);
                        context.startActivity(intent);
                        finishActivity = (Activity) context;
                    }

                } else if (importStatus.getStatus() != null && importStatus.getStatus().equals("3")) {
                    Intent intent = new Intent(context, ImportM3uActivity.class);
                    context.startActivity(intent);
                    finishActivity = (Activity) context;
                }

                if (finishActivity != null) {
                    finishActivity.finish();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Channel automation counts as on only when the stored value is exactly "checked".
     * loadServerAuth seeds that value when nothing is stored yet.
     */
    public boolean isAutomationChannelsEnabled() {
        SharedPreferences sp = context.getSharedPreferences("automation_channels",
                Context.MODE_PRIVATE);
        String switchState = sp.getString("automation_channels", "");
        return switchState.equals("checked");
    }

    /**
     * Counts whole days from firstdate to lastdate. TimeUnit truncates, so a 36-hour gap gives 1
     * and a 23-hour gap gives 0. A later firstdate gives a negative count, and a parse failure
     * leaves 0.
     */
    public static long calculateDaysBetweenDates(SimpleDateFormat simpleDateFormat, String firstdate, String lastdate) {
        long difference = 0;
        try {
            Date date1 = simpleDateFormat.parse(firstdate);
            Date date2 = simpleDateFormat.parse(lastdate);
            long diffInMillis = date2.getTime() - date1.getTime();
            difference = TimeUnit.DAYS.convert(diffInMillis, TimeUnit.MILLISECONDS);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return difference;
    }
}
