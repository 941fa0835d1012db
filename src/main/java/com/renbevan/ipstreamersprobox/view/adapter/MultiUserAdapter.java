/*
 * Shows saved playlists and accounts as RecyclerView cards plus an add card, and turns a tap on a
 * card into a login along one of three chains chosen from the item's source type and API type. M3U
 * items are parsed by FileReadTask; URL sources first pass InternetCheckTask, ServerReachTask and
 * DownloadPlaylistTask. onestream_api items go through fetchAuthToken and then fetchUserInfo,
 * falling over through tryNextServer, while other items go through StreamLoader, whose callbacks
 * rotate the comma-separated server list. Outside API mode a license request from sendLoginRequest
 * comes first, and onLicenseResponse checks its hash before picking the chain. The click handler
 * fills the shared fields name, username, password, serverUrl, loginType, sourceType and
 * serverUrlEditor that the asynchronous callbacks read later, so it must run before any of them.
 */
package com.renbevan.ipstreamersprobox.view.adapter;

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
import com.mediacity.mediacitybox.R;
import com.renbevan.ipstreamersprobox.view.activity.ImportM3uActivity;
import com.renbevan.ipstreamersprobox.view.activity.ImportOneStreamActivity;
import com.renbevan.ipstreamersprobox.view.activity.LoginActivity;
import com.renbevan.ipstreamersprobox.view.activity.LoginActivityOneStream;
import com.renbevan.ipstreamersprobox.view.activity.LoginM3uActivity;
import com.renbevan.ipstreamersprobox.view.activity.MultiUserActivity;
import com.renbevan.ipstreamersprobox.view.activity.NewDashboardActivity;
import com.renbevan.ipstreamersprobox.view.activity.RoutingActivity;

import app.ui.resources.StringUtils;
import app.ui.resources.license.ApiSession;
import app.ui.resources.license.DeviceUtils;
import app.ui.resources.license.RequestBuilder;
import app.ui.resources.license.UrlListCallback;
import app.ui.resources.util.DeviceIdUtils;
import app.ui.resources.util.FileBrowserDialog;
import app.ui.resources.util.common.AppConfig;
import app.ui.resources.util.common.AppUtils;
import app.ui.resources.model.PlaylistItem;
import app.ui.resources.model.response.ApiResponse;
import app.ui.resources.model.database.ChannelCache;
import app.ui.resources.model.database.PlaylistCacheStore;
import app.ui.resources.model.database.PlaylistDb;
import app.ui.resources.model.database.PrefsHelper;
import app.ui.resources.model.database.SettingsStore;
import app.ui.resources.model.database.UserStatus;
import app.ui.resources.presenter.ApiClient;
import app.ui.resources.presenter.StreamLoader;
import app.ui.resources.view.utility.device.DeviceInfo;
import app.ui.resources.view.interfaces.ErrorListener;
import app.ui.resources.view.interfaces.ResponseListener;
import app.ui.resources.view.parser.M3uParser;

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
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import net.orandja.shadowlayout.ShadowLayout;

import org.json.JSONException;
import org.json.JSONObject;

import pl.droidsonroids.gif.GifDrawable;
import pl.droidsonroids.gif.GifImageView;

/**
 * Receives login, license and validation callbacks for ApiClient and StreamLoader, which are both
 * built with this adapter as their listener, so one adapter instance carries the whole login state
 * for the screen.
 */
public class MultiUserAdapter extends RecyclerView.Adapter<MultiUserAdapter.MyViewHolder> implements ErrorListener, ResponseListener, UrlListCallback<String> {
    /**
     * Main-thread handler used by FocusScaleListener; each focus change clears all its pending
     * messages, so a colour queued for a card that has since lost focus is dropped.
     */
    public Handler handler;
    public Animation fadeOutAnimation;
    public SharedPreferences loginPrefs, sharedPrefs;
    public SharedPreferences.Editor sharedEditor;
    /**
     * Backing list indexed directly by adapter position; getItemCount returns its size, and
     * showConfirmationPopup sends items.get(0) with its edit.
     */
    public List<PlaylistItem> items;
    /**
     * Text returned by the M3U parser; FileReadTask stores it here only when parsing yields a
     * non-empty result.
     */
    public String fileContent;
    public InputStream fileStream;
    public MultiUserActivity activity;
    public Context context;
    public StreamLoader streamLoader;
    public ChannelCache channelCache;
    public ApiClient apiClient;
    public String appVersion;
    public String deviceId;
    /**
     * Static popup shared by showEditPopup and showConfirmationPopup; onValidateUserResponse and
     * the save handlers dismiss whichever of them was opened last.
     */
    public static PopupWindow popup;
    public DeviceInfo deviceInfo;
    /**
     * Holds the path of the last bound file-sourced M3U card, since each bind of such a card
     * overwrites it.
     */
    public String m3uPath = "";
    /**
     * Set by the card click to "file" or "url" for M3U logins; onLicenseResponse and reloadSource
     * read it to decide which file FileReadTask parses.
     */
    public String sourceType;
    /**
     * Path picked in the file browser; reset to empty each time the edit popup opens, so a choice
     * made for another playlist is not saved.
     */
    public String browsedPath = "";
    public PlaylistDb dbHelper;
    public SettingsStore settingsStore;
    public PlaylistDb playlistDb;
    public TextView addPlayerText, epgProgramText;
    public EditText linkEdit;
    public String linkText = "";
    /**
     * Comma-separated server list, taken from the license reply field "su" or from stored server
     * info and split into serverUrls before failover.
     */
    public String serverAddress = "";
    public String nextDate = "";
    public long daysLeft;
    /**
     * Computed once when the adapter is built. checkDateAndLoad parses it with dateFormat, so if
     * formatCurrentDate yields another pattern, daysBetween falls back to 0 and the stored list is
     * reused.
     */
    public String todayDate = formatCurrentDate();

    public RadioGroup radioGroup;
    public RadioButton fileRadio, urlRadio;
    public Button saveButton, closeButton, browseButton;
    public EditText nameEdit, pathEdit;
    /**
     * Stays -1 until a license reply passes its status check, then holds the time of that reply in
     * milliseconds.
     */
    public long lastCheckTime = -1L;
    /**
     * True while an edit is being saved; processServerUrls then logs in with editUsername and
     * editPassword instead of username and password. Completion or a parse failure sets it back to
     * false.
     */
    public boolean isEditing = false;
    /**
     * Static, so it is shared by every adapter instance. processServerUrls splits the API server
     * string only while it is 0, and this class only ever increments it.
     */
    public static int loadCount;
    /**
     * serverUrlEditor writes to the "loginPrefsserverurl" file. It is created only in the card
     * click and in the two edit save handlers, and the retry methods write through it, so one of
     * those must have run first.
     */
    public SharedPreferences.Editor serverUrlEditor, allowedFormatEditor, timeFormatEditor, epgEditor, rememberEditor, automationChannelsEditor, automationEpgEditor, autoStartEditor;
    public SharedPreferences allowedFormatPrefs, timeFormatPrefs, epgPrefs, rememberPrefs, serverUrlPrefs, automationChannelsPrefs, automationEpgPrefs, autoStartPrefs;
    /**
     * loginType is recomputed on bind, click and menu open because one field serves all rows.
     * signature and expectedHash hold the hashes sent with the license request and expected back
     * in its reply.
     */
    public String loginType, signature, expectedHash;
    public String loginFlag = "false";
    public String name;
    /**
     * Lets the TV layout give the first card focus once per adapter rather than on every rebind of
     * position 0.
     */
    public boolean firstFocus = true;
    /**
     * Root layout whose background colour FocusScaleListener animates towards the focused card's
     * dominant colour.
     */
    public final LinearLayout rootLayout;
    public boolean retryEnabled = true;
    /**
     * Position of the last clicked card; stored as "avatar_post" and passed to
     * StreamLoader.saveAndOpen.
     */
    public int selectedPosition = 0;
    public ProgressDialog progressDialog;

    /**
     * One parser shared by all FileReadTask runs of this adapter.
     */
    public final M3uParser m3uParser = new M3uParser();
    public final PlaylistItem selectedItem;
    /**
     * Working queue of candidate server URLs. The failover methods persist and remove element 0
     * and then hand on the rest, so each attempt shrinks it by one.
     */
    public ArrayList<String> serverUrls = new ArrayList<>();
    public String username, password, serverUrl, editUsername = "", editPassword = "", editName = "";

    /**
     * Copies only values that are non-null and non-empty into the matching non-null fields, so a
     * missing value leaves that field's layout text in place. The four values pair with the four
     * fields in parameter order.
     */
    public final void fillEditTexts(String name, String username, String password, String serverUrl, EditText nameText, EditText usernameText, EditText passwordText, EditText serverText) {
        // Check each variable and set corresponding EditText if value is not null or empty
        if (nameText != null && name != null && !name.isEmpty() && !name.equals(""))
            nameText.setText(name);
        if (usernameText != null && username != null && !username.isEmpty() && !username.equals(""))
            usernameText.setText(username);
        if (passwordText != null && password != null && !password.isEmpty() && !password.equals(""))
            passwordText.setText(password);
        if (serverText != null && serverUrl != null && !serverUrl.isEmpty() && !serverUrl.equals(""))
            serverText.setText(serverUrl);
    }

    public String language = "";
    /**
     * Pattern without an explicit locale, used only by checkDateAndLoad; the import-status checks
     * build their own Locale.US format instead.
     */
    public SimpleDateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy");

    /**
     * Builds the helpers, preference handles and spinner used by the login chains. mContext must
     * be an Activity, because the navigation, permission and error-dialog code casts context to
     * Activity.
     */
    public MultiUserAdapter(MultiUserActivity activity, List<PlaylistItem> itemList, Context mContext, String loginFlag, PlaylistItem selectedItem, LinearLayout mRootLayout) {
        this.selectedItem = selectedItem;
        this.items = itemList;
        this.activity = activity;
        apiClient = new ApiClient(this, mContext);
        this.context = mContext;
        this.loginFlag = loginFlag;
        this.dbHelper = new PlaylistDb(mContext);
        this.rootLayout = mRootLayout;
        streamLoader = new StreamLoader(this, mContext);
        settingsStore = new SettingsStore(mContext);

        deviceInfo = new DeviceInfo(mContext);
        handler = new Handler();
        fadeOutAnimation = AnimationUtils.loadAnimation(mContext, R.anim.fade_out);
        loginPrefs = activity.getSharedPreferences("loginPrefs", Context.MODE_PRIVATE);
        sharedPrefs = activity.getSharedPreferences("sharedPreference", Context.MODE_PRIVATE);
        sharedEditor = sharedPrefs.edit();

        // Outside API mode the app version and device id are collected here, because
        // sendLoginRequest puts both into the license signature and its parameters.
        if (!AppConfig.isApiMode) {
            appVersion = DeviceIdUtils.getAppVersion(activity);
            deviceId = DeviceIdUtils.getDeviceId();
            DeviceIdUtils.initDevice();
        }

        channelCache = new ChannelCache(mContext);

        dbHelper = new PlaylistDb(mContext);
        // Language read once here for the adapter; showConfirmationPopup reads it again each time
        // it opens, so right alignment follows a later change.
        SharedPreferences preferences = mContext.getSharedPreferences("selected_language", Context.MODE_PRIVATE);
        language = preferences.getString("selected_language", "English");

        // The spinner cannot be dismissed by the user, so hideProgress is the only way it closes;
        // the failure branches of the login chains call it before showing their message.
        progressDialog = new ProgressDialog(mContext);
        progressDialog.setMessage(mContext.getResources().getString(R.string.please_wait));
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setCancelable(false);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);

    }

    /**
     * Parses both dates with the given format and converts the millisecond gap to whole days,
     * truncating toward zero. An end 36 hours after the start gives 1, and an end 36 hours before
     * it gives -1. A null or unparseable date lands in the catch and gives 0.
     */
    public static long daysBetween(SimpleDateFormat format, String startDate, String endDate) {
        try {
            return TimeUnit.DAYS.convert(format.parse(endDate).getTime() - format.parse(startDate).getTime(), TimeUnit.MILLISECONDS);
        } catch (Exception e) {
            e.printStackTrace();
            return 0L;
        }
    }

    /**
     * Because && binds tighter than ||, the first branch runs only for a non-null response that
     * lacks user or server info. The first URL is saved and removed and the rest retried, so [A,
     * B] saves A and calls loadNext with [B]. A null response skips both success checks below and
     * ends in the invalid-response error.
     */
    @Override
    public void onLoginResponse(ApiResponse response, String identifier, ArrayList<String> urls) {
        if (response != null && response.getUserInfo() == null || response != null && response.getServerInfo() == null) {
            if (urls != null && urls.size() > 0) {
                try {
                    String url = urls.get(0).trim();
                    serverUrlEditor.putString(AppConfig.SERVER_URL_KEY, url);
                    serverUrlEditor.apply();
                    urls.remove(0);
                    streamLoader.loadNext(username, password, urls);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            } else {
                // The server list is used up or absent, so the chain ends here with the spinner
                // closed.
                hideProgress();
                AppUtils.showToast(context, "Your Account is invalid or has expired !");
            }
        } else {
            // user info: the login is accepted
            if (response != null && response.getUserInfo() != null) {
                hideProgress();
                StreamLoader.saveAndOpen(context, response, username, password, name, selectedPosition, ImportOneStreamActivity.class, NewDashboardActivity.class);
                return;
            }
            if (response != null && response.getUserInfo() != null) {
                hideProgress();
                StreamLoader.saveAndOpen(context, response, username, password, name, selectedPosition, ImportOneStreamActivity.class, NewDashboardActivity.class);
                return;
            }
            hideProgress();

            showError(context.getResources().getString(R.string.invalid_server_response));
        }
    }

    @Override
    public void onSuccess(ArrayList<String> urls, String identifier) {
    }

    /**
     * Completes an M3U login by writing the placeholder "playlist" credentials and the source
     * location to both "loginPrefs" and "loginprefsmultiuser". It then seeds format defaults, sets
     * remember-me and routes by the "all" import status. Each route that opens a screen also
     * finishes the current Activity. Any exception is only logged, leaving the user on this
     * screen.
     */
    public final void saveLoginAndNavigate() {
        try {
            SharedPreferences.Editor loginEditor = context.getSharedPreferences("loginPrefs", Context.MODE_PRIVATE).edit();
            SharedPreferences.Editor multiUserEditor = context.getSharedPreferences("loginprefsmultiuser", Context.MODE_PRIVATE).edit();
            multiUserEditor.putString("name", name);
            multiUserEditor.putString("username", "playlist");
            multiUserEditor.putString("password", "playlist");
            multiUserEditor.putString(AppConfig.SERVER_URL_KEY, this.serverUrl);
            loginEditor.putString("username", "playlist");
            loginEditor.putString("password", "playlist");
            loginEditor.putString("serverPort", "");
            loginEditor.putString("serverUrl", this.serverUrl);
            loginEditor.putString("serverM3UUrl", this.serverUrl);
            loginEditor.putString(AppConfig.SERVER_URL_KEY, this.serverUrl);
            loginEditor.apply();
            multiUserEditor.apply();
            allowedFormatPrefs = context.getSharedPreferences("allowedFormat", Context.MODE_PRIVATE);
            allowedFormatEditor = allowedFormatPrefs.edit();
            timeFormatPrefs = context.getSharedPreferences("timeFormat", Context.MODE_PRIVATE);
            timeFormatEditor = timeFormatPrefs.edit();
            // A missing or empty "allowedFormat" becomes "ts"; an existing choice is kept.
            String allowedFormat = allowedFormatPrefs.getString("allowedFormat", "");
            if (allowedFormat != null) {
                if (allowedFormat.equals("")) {
                    allowedFormatEditor.putString("allowedFormat", "ts");
                    allowedFormatEditor.apply();
                }
            }
            // Because the read defaults to AppConfig.DEFAULT_TIME_FORMAT, only an explicitly
            // stored empty string is rewritten here.
            String timeFormat = timeFormatPrefs.getString("timeFormat", AppConfig.DEFAULT_TIME_FORMAT);
            if (timeFormat != null) {
                if (timeFormat.equals("")) {
                    timeFormatEditor.putString("timeFormat", AppConfig.DEFAULT_TIME_FORMAT);
                    timeFormatEditor.apply();
                }
            }
            rememberPrefs = context.getSharedPreferences("sharedprefremberme", Context.MODE_PRIVATE);
            rememberEditor = rememberPrefs.edit();
            rememberEditor.putBoolean("savelogin", true);
            rememberEditor.apply();
            PrefsHelper.getUserId(context);
            hideProgress();
            try {
                Toast.makeText(context, context.getResources().getString(R.string.logged_in), Toast.LENGTH_SHORT).show();
            } catch (WindowManager.BadTokenException e) {
                e.printStackTrace();
            }

            // "0", "2" and "3" open ImportM3uActivity, while "1" opens the dashboard unless a
            // re-import is due; any other value, or a null status, stays here. FileReadTask stores
            // "2" when parsing fails, and the edit save stores "0" before a re-import.
            UserStatus status = settingsStore.getImportStatus("all");
            if (status != null) {
                if ((status.getStatus() != null && status.getStatus().equals("0")) || (status.getStatus() != null && status.getStatus().equals("2"))) {
                    if (context == null) return;
                    Intent intent_back = new Intent(context, ImportM3uActivity.class);
                    context.startActivity(intent_back);
                    ((Activity) context).finish();
                } else if (status.getStatus() != null && status.getStatus().equals("1")) {
                    // Counts the days since the stored import date, using dd/MM/yyyy with
                    // Locale.US. With automation channels "checked", a last import 10 days ago and
                    // an auto-update interval of 7, 10 >= 7 sends the user to re-import. Otherwise
                    // the name is saved as the current user and the dashboard opens.
                    long days = daysBetween(new SimpleDateFormat("dd/MM/yyyy", Locale.US), status.getDate(), AppUtils.getToday());
                    if (isAutomationChannelsEnabled() && days >= deviceInfo.getAutoUpdateDays()) {
                        Intent intent_back = new Intent(context, ImportM3uActivity.class);
                        context.startActivity(intent_back);
                        ((Activity) context).finish();
                    } else {
                        multiUserEditor.putString("name", name);
                        multiUserEditor.apply();
                        AppConfig.currentUser = name;
                        Intent intent_back = new Intent(context, NewDashboardActivity.class);
                        context.startActivity(intent_back);
                        ((Activity) context).finish();
                    }
                } else if (status.getStatus() != null && status.getStatus().equals("3")) {
                    Intent intent_back = new Intent(context, ImportM3uActivity.class);
                    context.startActivity(intent_back);
                    ((Activity) context).finish();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void tryNextServer(ArrayList<String> urls) {
        if (urls != null && urls.size() >= 1) {
            try {
                serverUrl = urls.get(0).trim();
                if (!serverUrl.startsWith("http://") && !serverUrl.startsWith("https://"))
                    serverUrl = "http://" + serverUrl;
                if (!serverUrl.endsWith("/")) serverUrl = serverUrl + "/";
                serverUrlEditor.putString(AppConfig.SERVER_URL_KEY, serverUrl);
                serverUrlEditor.apply();
                urls.remove(0);

                saveUrlAndLogin(urls);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (urls != null && urls.size() == 0) {
            hideProgress();
            Toast.makeText(context, context.getResources().getString(R.string.invalid_details), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Marks the login type as onestream_api and rebuilds serverUrl from the stored preference.
     * apply() in tryNextServer updates the in-memory preferences at once, so the value read here
     * is the URL just saved, now lowercased and normalised again.
     */
    public final void saveUrlAndLogin(ArrayList<String> urls) {
        PrefsHelper.setLoginType("onestream_api", context);
        serverUrl = context.getSharedPreferences("loginPrefsserverurl", Context.MODE_PRIVATE)
                .getString(AppConfig.SERVER_URL_KEY, "").toLowerCase();
        Log.e("URl from Back", ">>>>>>>>" + serverUrl);
        if (!serverUrl.startsWith("http://") && !serverUrl.startsWith("https://")) {
            serverUrl = "http://" + serverUrl;
        }
        if (!serverUrl.endsWith("/")) {
            serverUrl = serverUrl + "/";
        }
        fetchAuthToken(urls);
    }

    /**
     * On API 33 and above it returns true without any check. On 23 to 32 it checks
     * READ_EXTERNAL_STORAGE and, if missing, asks with request code 1 and returns false, so the
     * caller must be tried again after the user answers. Below 23 the install-time grant suffices.
     */
    public boolean hasStoragePermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                return true;
            } else if (context.checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE)
                    == PackageManager.PERMISSION_GRANTED) {
                Log.v("TAG", "Permission is granted");
                return true;
            } else {
                Log.v("TAG", "Permission is revoked");
                ActivityCompat.requestPermissions((Activity) context, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 1);
                return false;
            }
        } else { //permission is automatically granted on sdk<23 upon installation
            Log.v("TAG", "Permission is granted");
            return true;
        }
    }

    /**
     * Applies the same rotation as onLoginResponse after a StreamLoader failure: the head URL is
     * saved and removed, and loadNext gets the rest. When nothing is left, the message depends on
     * AppConfig.useLoadedCredentials.
     */
    @Override
    public void onRetryWithNextUrl(ArrayList<String> remainingUrls, String identifier) {
        if (remainingUrls != null && remainingUrls.size() > 0) {
            try {
                String url = remainingUrls.get(0).trim();
                serverUrlEditor.putString(AppConfig.SERVER_URL_KEY, url);
                serverUrlEditor.apply();
                remainingUrls.remove(0);
                streamLoader.loadNext(username, password, remainingUrls);
            } catch (IOException e) {
                e.printStackTrace();
            }
        } else {
            hideProgress();
            if (AppConfig.useLoadedCredentials) {
                Toast.makeText(context, context.getResources().getString(R.string.invalid_detail), Toast.LENGTH_SHORT).show();
            } else {
                AppUtils.showToast(context, "Your Account is invalid or has expired !");
            }
        }
    }

    /**
     * True only when the stored value equals "checked" exactly; a missing key reads as "" and
     * counts as off.
     */
    public boolean isAutomationChannelsEnabled() {
        return context.getSharedPreferences("automation_channels", Context.MODE_PRIVATE).getString("automation_channels", "").equals("checked");
    }

    /**
     * Both view types inflate the same card layout; onBindViewHolder turns a card into an account
     * card or the add card according to getItemViewType.
     */
    @SuppressLint("RtlHardcoded")
    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater;
        int layoutResId = R.layout.layout_movie_trailer_renbevan;
        if (viewType == 2 || !AppConfig.isApiMode) {
            inflater = LayoutInflater.from(parent.getContext());
        } else {
            inflater = LayoutInflater.from(parent.getContext());
            layoutResId = R.layout.layout_movie_trailer_renbevan;
        }
        View view = inflater.inflate(layoutResId, parent, false);
        return new MyViewHolder(view);
    }

    /**
     * Type 1 binds a saved playlist with its click, long-click and TV focus behaviour, and type 2
     * binds the add card. The icon index cycles from 1 to 10 over positions, so position 13 shows
     * box_4.
     */
    @SuppressLint("RecyclerView")
    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        int viewType = getItemViewType(position);

        final int index = (position % 10) + 1;
        switch (viewType) {
            case 1:
                SharedPreferences preferences = context.getSharedPreferences("loginprefsmultiuser", Context.MODE_PRIVATE);
                preferences.getString("name", "");
                preferences.getString("username", "");
                preferences.getString("password", "");
                preferences.getString(AppConfig.SERVER_URL_KEY, "");

                if (items != null && items.size() > 0) {
                    final PlaylistItem item = items.get(position);

                    int identifier = 0;
                    try {
                        // The icon is looked up by name at run time; a lookup that throws falls
                        // back to box_1.
                        String drawableId = "drawable/box_" + index;
                        identifier = context.getResources().getIdentifier(drawableId,
                                null, context.getPackageName());
                        Drawable drawable = ContextCompat.getDrawable(context, identifier);
                        holder.iv_playlist_icon.setImageDrawable(drawable);
                    } catch (Exception ex) {
                        holder.iv_playlist_icon.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.box_1));
                    }

                    holder.tvMovieCategoryName.setSelected(true);

                    final View.OnLongClickListener longClickListener;

                    // These preference handles live in fields because the click handler and the
                    // edit popups use serverUrlPrefs and rememberEditor later; binding a type-1
                    // card is what creates them.
                    serverUrlPrefs = context.getSharedPreferences("loginPrefsserverurl", Context.MODE_PRIVATE);
                    rememberPrefs = context.getSharedPreferences("sharedprefremberme", Context.MODE_PRIVATE);
                    rememberEditor = rememberPrefs.edit();

                    final String finalName = item.getPlaylistName();
                    final String finalUsername = item.getUsername();
                    final String finalPassword = item.getPassword();
                    final String finalServerUrl = item.getServerUrl();
                    final String finalActivationCode = item.getActivationCode();
                    final String finalApiType = item.getApiType();
                    final String finalSourceType = item.getSourceType();

                    // File and URL sources are M3U logins; any other item must carry a non-null
                    // API type, which selects onestream_api or plain api.
                    loginType = (finalSourceType != null && finalSourceType.equals("file")) ||
                            (finalSourceType != null && finalSourceType.equals("url")) ? "m3u" :
                            (finalApiType.equals("onestream_api") ? "onestream_api" : "api");

                    final String activationCode = (finalActivationCode == null) ? "" : finalActivationCode;
                    // Database id of the row matching every stored field; the click marks it as
                    // the active playlist, and the menu receives it as the playlist id.
                    final int playlistId = dbHelper.getUserId(finalName, finalUsername, finalPassword, finalServerUrl, loginType, activationCode, "");
                    if (finalName != null) {
                        holder.tvMovieCategoryName.setText(finalName);
                    }

                    // item.getSourceType() is read without a null check here, which holds because
                    // an "m3u" login type is only derived from a "file" or "url" source.
                    if (loginType.equals("m3u") && item.getSourceType().equals("file")) {
                        if (finalServerUrl != null) {
                            m3uPath = finalServerUrl;
                        }
                    }

                    // Copies this card's details into the shared fields before the menu opens, so
                    // adapter methods reached from the menu see the long-pressed card's
                    // credentials.
                    longClickListener = view -> {

                        name = finalName;
                        username = finalUsername;
                        password = finalPassword;
                        serverUrl = finalServerUrl;

                        showItemMenu(holder, position, name, playlistId,
                                view, username, password, serverUrl);

                        return true;
                    };

                    // The editor is created first because the failover methods write through
                    // serverUrlEditor. The card's credentials then go to remember-me and to the
                    // shared fields that the asynchronous callbacks read.
                    View.OnClickListener onClickListener = new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            serverUrlEditor = serverUrlPrefs.edit();

                            showProgress();

                            rememberEditor.putString("username", finalUsername);
                            rememberEditor.putString("password", finalPassword);
                            rememberEditor.putString(AppConfig.SERVER_URL_KEY, finalServerUrl);
                            rememberEditor.putString("activationCode", "");
                            rememberEditor.putString("loginWith", "loginWithDetails");
                            rememberEditor.apply();

                            name = finalName;
                            username = finalUsername;
                            password = finalPassword;
                            serverUrl = finalServerUrl;
                            selectedPosition = position;

                            serverUrlEditor.putString(AppConfig.SERVER_URL_KEY, finalServerUrl);
                            serverUrlEditor.apply();

                            // Recomputed here because the loginType field holds whatever the last
                            // bound or menu-opened card set, which need not be this card.
                            String clickSourceType = item.getSourceType();
                            if ((clickSourceType != null && clickSourceType.equals("file")) ||
                                    (clickSourceType != null && clickSourceType.equals("url"))) {
                                loginType = "m3u";
                            } else {
                                if (finalApiType.equals("onestream_api")) {
                                    loginType = "onestream_api";
                                } else {
                                    loginType = "api";
                                }
                            }

                            // With M3U enabled, a file source is parsed directly if the file
                            // exists, and a URL source goes through the internet check, reach
                            // check and download before parsing. The return keeps M3U items out of
                            // the API branches. With M3U disabled they continue below, where their
                            // API type decides the branch.
                            if (AppConfig.isM3uEnabled && loginType.equals("m3u")) {
                                PrefsHelper.setLoginType("m3u", context);
                                PrefsHelper.setActivePlaylist(playlistId, context);
                                if (item.getSourceType().equals("file")) {
                                    sourceType = "file";
                                    // The file must still exist at the stored path; a deleted or
                                    // moved file ends with a toast instead of an empty parse.
                                    if (new File(serverUrl).exists()) {
                                        new FileReadTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, serverUrl);
                                    } else {
                                        hideProgress();
                                        Toast.makeText(context, context.getResources().getString(R.string.m3u_file_not_found), Toast.LENGTH_SHORT).show();
                                    }
                                } else if (item.getSourceType().equals("url")) {
                                    sourceType = "url";
                                    new InternetCheckTask().execute();
                                }
                                return;
                            }
                            // In API mode the token request starts at once; outside it, the
                            // internet check leads to sendLoginRequest and the license reply. With
                            // useLoadedCredentials set, no request is started here.
                            if (finalApiType.equals("onestream_api")) {
                                PrefsHelper.setLoginType("onestream_api", context);
                                try {
                                    if (!AppConfig.useLoadedCredentials) {
                                        if (AppConfig.isApiMode) {
                                            // fetchAuthToken reads the base URL from the
                                            // preference written a few lines above. serverUrls is
                                            // whatever list the field already holds, which is
                                            // empty on a fresh adapter, and it serves as the
                                            // failover queue.
                                            fetchAuthToken(serverUrls);
                                        } else {
                                            new InternetCheckLoginTask().execute();
                                        }
                                    }

                                    // Setting the active playlist after starting the request still
                                    // happens before any reply, because the replies are delivered
                                    // later on this same main thread.
                                    PrefsHelper.setActivePlaylist(playlistId, context);
                                } catch (Exception ignored) {
                                }
                            } else {
                                // Plain API logins call StreamLoader.load directly when
                                // credentials are preloaded or in API mode. Otherwise the license
                                // check runs first, and onLicenseResponse then calls load or
                                // starts the failover.
                                PrefsHelper.setLoginType("api", context);
                                try {
                                    if (AppConfig.useLoadedCredentials) {
                                        streamLoader.load(finalUsername, finalPassword);
                                    } else if (!AppConfig.isApiMode) {
                                        new InternetCheckLoginTask().execute();
                                    } else {
                                        streamLoader.load(finalUsername, finalPassword);
                                    }

                                    PrefsHelper.setActivePlaylist(playlistId, context);
                                } catch (Exception ignored) {
                                }
                            }
                        }
                    };

                    holder.rlOuter.setOnLongClickListener(longClickListener);
                    holder.rlOuter.setOnClickListener(onClickListener);

                    // On TV the focus listener gets the resolved icon id, so its palette colour
                    // matches the icon shown.
                    if (deviceInfo.getDeviceType().equals(AppConfig.TV_DEVICE_TYPE)) {
                        holder.rlOuter.setOnFocusChangeListener(new FocusScaleListener(holder.rlOuter,
                                holder.gif_image, identifier, holder.shadow_layout, holder.rl_shadow, viewType));


                        // firstFocus makes this a one-time request, so later rebinds of position 0
                        // do not pull focus back.
                        if (position == 0 && firstFocus) {
                            holder.rlOuter.requestFocus();
                            firstFocus = false;
                        }
                    }
                }
                break;

            // The add card opens LoginActivity directly only when isXtream alone is set, and with
            // none of isOnestream, isXtream or isM3u set nothing opens. Every other combination
            // opens RoutingActivity; for example, isM3u alone reaches it through the last else.
            case 2:
                holder.rlOuter.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent;
                        if (AppConfig.isOnestream && AppConfig.isXtream && AppConfig.isM3u) {
                            intent = new Intent(context, RoutingActivity.class);
                            context.startActivity(intent);
                            return;
                        } else if (AppConfig.isOnestream && AppConfig.isXtream) {
                            intent = new Intent(context, RoutingActivity.class);
                            context.startActivity(intent);
                            return;
                        }
                        if (AppConfig.isXtream && AppConfig.isM3u) {
                            intent = new Intent(context, RoutingActivity.class);
                            context.startActivity(intent);
                            return;
                        }
                        if (!AppConfig.isOnestream && !AppConfig.isM3u) {
                            if (AppConfig.isOnestream) {
                                intent = new Intent(context, LoginActivityOneStream.class);
                            } else if (AppConfig.isXtream) {
                                intent = new Intent(context, LoginActivity.class);
                            } else {
                                if (AppConfig.isM3u) {
                                    intent = new Intent(context, LoginM3uActivity.class);
                                } else {
                                    return;
                                }
                            }
                        } else {
                            intent = new Intent(context, RoutingActivity.class);
                        }
                        context.startActivity(intent);
                    }
                });

                holder.iv_playlist_icon.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.box_add_playlist));

                if (deviceInfo.getDeviceType().equals(AppConfig.TV_DEVICE_TYPE)) {
                    holder.rlOuter.setOnFocusChangeListener(new FocusScaleListener(holder.rlOuter, holder.gif_image, 0,
                            holder.shadow_layout, holder.rl_shadow, viewType));
                } else {
                    // Off TV the add card is made unfocusable, so only taps reach it.
                    holder.rlOuter.setFocusable(false);
                }

                holder.tvMovieCategoryName.setText(context.getResources().getString(R.string.add_user));
                break;
        }
    }

    /**
     * A reply with a user info block means success and opens the next screen through saveAndOpen.
     * Anything else, a null reply included, ends with the invalid-response error. Nothing happens
     * when context is null.
     */
    @Override
    public void onSingleLoginResponse(ApiResponse response, String identifier) {
        if (context != null) {
            // user info: the login is accepted
            if (response != null && response.getUserInfo() != null) {
                hideProgress();
                StreamLoader.saveAndOpen(context, response, username, password, name, selectedPosition, ImportOneStreamActivity.class, NewDashboardActivity.class);
                return;
            }
            hideProgress();
            showError(context.getResources().getString(R.string.invalid_server_response));
        }
    }


    /**
     * Decides whether to reuse the stored server list or refresh it. Without stored server info or
     * a last-updated date, it sends a license request. A date up to 14 days old reuses the stored
     * addresses through processServerUrls, though M3U logins stop there. For example, 10 days
     * reuses the list, while 15 days clears it, saves it again with today's date, flags a refresh
     * and sends the license request.
     */
    public void checkDateAndLoad(String playList, String playlist) {
        if (playlistDb == null || playlistDb.getServerInfoList() == null) {
            sendLoginRequest();
            return;
        }
        String lastDate;

        ArrayList<PlaylistItem> serverInfoList = playlistDb.getServerInfoList();
        if (serverInfoList.size() == 0 || serverInfoList.get(0).getLastUpdated() == null) {
            sendLoginRequest();
            return;
        }
        lastDate = serverInfoList.get(0).getLastUpdated();
        serverAddress = serverInfoList.get(0).getServerAddress();
        daysLeft = daysBetween(dateFormat, lastDate, todayDate);
        // Exceptions in the reuse branch, including a null loginType, end the method silently
        // without any request.
        if (daysLeft <= 14) {
            try {
                if (loginType.equalsIgnoreCase("m3u")) return;
                // Quotes are stripped before splitting, so a stored value of "a,b" in quotes
                // becomes the list [a, b].
                serverUrls = new ArrayList<>(Arrays.asList(serverAddress.replaceAll("\"", "").split(",")));
                processServerUrls(serverUrls, serverAddress);
                return;
            } catch (Exception e) {
                return;
            }
        }

        // The stale list is replaced by the same addresses stamped with today's date, so a check
        // within the next 14 days reuses them.
        playlistDb.clearServers();
        playlistDb.saveServers(serverAddress, todayDate);
        AppConfig.isPlaylistRefresh = Boolean.TRUE;
        showProgress();
        sendLoginRequest();
    }

    /**
     * Builds the license request. The signature is the hash of
     * apiKey*salt-user-randomToken-appVersion-unknown-model-deviceId, with user "playlist" for M3U
     * logins and the account username otherwise, and the same values also go out as separate
     * parameters. RequestBuilder.params is a static list replaced on each call, and the reply
     * comes back to onLicenseResponse.
     */
    public void sendLoginRequest() {
        boolean isM3u = PrefsHelper.getLoginType(context).equals("m3u");
        String requestUser = "playlist";
        StringBuilder builder = new StringBuilder();
        builder.append(DeviceUtils.getApiKey(context));
        builder.append("*");
        builder.append(DeviceUtils.getSalt(context));
        builder.append("-");
        builder.append(isM3u ? "playlist" : username);
        signature = DeviceIdUtils.hash(builder.append("-").append(ApiSession.randomToken).append("-").append(appVersion)
                .append("-unknown-").append(DeviceIdUtils.getDeviceModel()).append("-").append(deviceId).toString());
        RequestBuilder.params = new ArrayList<>();
        RequestBuilder.params.add(RequestBuilder.param("m", "gu"));
        RequestBuilder.params.add(RequestBuilder.param("k", DeviceUtils.getApiKey(activity)));
        RequestBuilder.params.add(RequestBuilder.param("sc", signature));
        if (!PrefsHelper.getLoginType(context).equals("m3u")) {
            requestUser = username;
        }
        RequestBuilder.params.add(RequestBuilder.param("u", requestUser));
        RequestBuilder.params.add(RequestBuilder.param("pw", "no_password"));
        RequestBuilder.params.add(RequestBuilder.param("r", ApiSession.randomToken));
        RequestBuilder.params.add(RequestBuilder.param("av", appVersion));
        RequestBuilder.params.add(RequestBuilder.param("dt", "unknown"));
        RequestBuilder.params.add(RequestBuilder.param("d", DeviceIdUtils.getDeviceModel()));
        RequestBuilder.params.add(RequestBuilder.param("do", deviceId));
        RequestBuilder.client.send(this);
    }


    /**
     * Passes the Date.toString text of the current time to AppUtils.formatDate.
     */
    public final String formatCurrentDate() {
        return AppUtils.formatDate(Calendar.getInstance().getTime().toString());
    }

    /**
     * Both message callbacks close the spinner first, so the non-cancelable dialog does not stay
     * up after the chain has ended.
     */
    @Override
    public void showError(String message) {
        hideProgress();
        AppUtils.showToast(context, message);
    }

    @Override
    public void showMessage(String message) {
        hideProgress();
        AppUtils.showToast(context, message);
    }

    /**
     * Uses the context supplied with the error for the toast rather than the adapter's own
     * context.
     */
    @Override
    public void onLoginError(String message, String username, String password, Context errorContext) {
        hideProgress();
        AppUtils.showToast(errorContext, message);
    }

    @Override
    public void onStatusMessage(String message) {
    }

    /**
     * Exceptions from dismiss, such as a window already gone with its activity, are swallowed so
     * that late callbacks cannot crash.
     */
    @Override
    public void hideProgress() {
        try {
            if (progressDialog != null) {
                progressDialog.dismiss();
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void showProgress() {
        if (progressDialog != null) {
            progressDialog.show();
        }
    }

    /**
     * Acts on a successful reply only for request code 1. A "true" status stores the server list
     * and next date and saves the URLs. The reply is accepted only when its "sc" equals, ignoring
     * case, the hash of su*salt*randomToken, so ApiSession must still hold the random token the
     * request was signed with. A mismatch, parse error, failed request or other status ends with a
     * toast.
     */
    @Override
    public void onLicenseResponse(String response, int requestCode, boolean success) {
        boolean matched = false;
        if (success) {
            if (requestCode == 1) {
                try {
                    ApiSession.lastResponse = new JSONObject(response);
                    if (ApiSession.lastResponse.getString("status").equalsIgnoreCase("true")) {
                        serverAddress = ApiSession.lastResponse.getString("su");
                        nextDate = ApiSession.lastResponse.getString("ndd");
                        lastCheckTime = System.currentTimeMillis();
                        try {
                            DeviceUtils.saveServerUrls(activity, ApiSession.lastResponse.optString("su"));
                            expectedHash = DeviceIdUtils.hash(ApiSession.lastResponse.optString("su") + "*"
                                    + DeviceUtils.getSalt(activity) + "*" + ApiSession.randomToken);
                            if (ApiSession.lastResponse.getString("sc").equalsIgnoreCase(expectedHash)) {
                                // An M3U file login parses the file at serverUrl, and a URL login
                                // parses data_temp.txt, the copy written by DownloadPlaylistTask.
                                // onestream_api logins start failover on the lowercased list.
                                if (PrefsHelper.getLoginType(context).equals("m3u")) {
                                    if (sourceType != null && sourceType.equals("file")) {
                                        new FileReadTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, serverUrl);
                                    } else if (sourceType != null && sourceType.equals("url")) {
                                        new FileReadTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, context.getFilesDir() + "/data_temp.txt");
                                    }
                                } else if (PrefsHelper.getLoginType(context).equals("onestream_api")) {
                                    processUrlString(serverAddress.toLowerCase());
                                } else {
                                    ArrayList<String> urls = null;
                                    if (serverAddress != null && !serverAddress.equals("") && !serverAddress.isEmpty()) {
                                        serverAddress = serverAddress.toLowerCase();
                                        urls = new ArrayList<>(Arrays.asList(serverAddress.split(",")));
                                    }
                                    if (urls != null && urls.size() > 0) {
                                        for (int i = 0; i < urls.size(); i++) {
                                            if (serverUrl.contains(urls.get(i))) {
                                                matched = true;
                                                break;
                                            }
                                        }
                                    }
                                    if (matched) {
                                        streamLoader.load(username, password);
                                    } else {
                                        retryWithServerList(serverAddress.toLowerCase());
                                    }
                                }
                            } else {
                                hideProgress();
                                Toast.makeText(activity, context.getResources().getString(R.string.could_not_connect), Toast.LENGTH_SHORT).show();
                            }
                        } catch (Exception e) {
                            hideProgress();
                            Toast.makeText(activity, context.getResources().getString(R.string.could_not_connect), Toast.LENGTH_SHORT).show();
                            e.printStackTrace();
                        }
                    } else {
                        hideProgress();
                        Toast.makeText(context, context.getResources().getString(R.string.status_suspend), Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    hideProgress();
                    Toast.makeText(context, context.getResources().getString(R.string.could_not_connect), Toast.LENGTH_SHORT).show();
                }
            }
        } else {
            hideProgress();
            Toast.makeText(context, context.getResources().getString(R.string.could_not_connect), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Handles the reply to the account edit started in showConfirmationPopup. On success the
     * active user's row takes the edited name, username and password with type "api", and the
     * static popup is closed. serverUrl here is the parameter passed in, not the adapter field.
     */
    @Override
    public void onValidateUserResponse(ApiResponse response, String identifier, String username, String password, String name, String serverUrl, PlaylistItem item) {
        try {
            // user info: the edited details are accepted
            if (response != null && response.getUserInfo() != null) {
                // PrefsHelper.getUserId points at the active playlist, which showConfirmationPopup
                // set when it opened.
                dbHelper.updatePlaylist(PrefsHelper.getUserId(context), editName, editUsername, editPassword, serverUrl, "api");
                isEditing = false;
                hideProgress();
                popup.dismiss();
                Toast.makeText(context, "Changes saved successfully ", Toast.LENGTH_SHORT).show();
                return;
            }
            hideProgress();
            showError(context.getResources().getString(R.string.invalid_server_response));
        } catch (Exception ex) {
            showError(context.getResources().getString(R.string.invalid_server_response));
        }
    }


    /**
     * Recomputes loginType for this item, then shows the card menu anchored on the holder's
     * testing view. Clicks go to MultiUserAdapter$PlaylistMenuListener with the item's details, id
     * and position.
     */
    @SuppressLint("RestrictedApi")
    public final void showItemMenu(MyViewHolder holder, final int position, final String name, int id, View popupMenuView, final String username, final String password, String serverUrl) {

        PlaylistItem playlistItem = items.get(position);

        final String finalSourceType = playlistItem.getSourceType();
        final String finalApiType = playlistItem.getApiType();
        final int finalPlaylistId = id;


        loginType = (finalSourceType != null && finalSourceType.equals("file")) ||
                (finalSourceType != null && finalSourceType.equals("url")) ? "m3u" :
                (finalApiType.equals("onestream_api") ? "onestream_api" : "api");
        PopupMenu popup = new PopupMenu(context, holder.testing);
        try {
            // force the menu icons to be shown
            Field field = PopupMenu.class.getDeclaredField("mPopup");
            field.setAccessible(true);
            Object menuPopupHelper = field.get(popup);
            Class<?> classPopupHelper = menuPopupHelper.getClass();
            Method setForceIcons = classPopupHelper.getDeclaredMethod("setForceShowIcon", Boolean.TYPE);
            setForceIcons.invoke(menuPopupHelper, true);
        } catch (Exception e) {
            e.printStackTrace();
        }
        popup.getMenuInflater().inflate(R.menu.menu_card_multiuser, popup.getMenu());

        popup.setOnMenuItemClickListener(new MultiUserAdapter$PlaylistMenuListener(this, name, username, password, serverUrl, finalPlaylistId, position, holder, playlistItem));

        popup.show();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Opens the M3U edit popup filled from the item at position. A file source shows its path and
     * the browse button, while a URL source shows the editable link. The radio listeners swap
     * those views, and saving rewrites the stored playlist and restarts the M3U chain.
     */
    public final void showEditPopup(final String playlistName, final List<PlaylistItem> playlistItems, final int position, final int pID) {
        try {
            browsedPath = "";

            RelativeLayout mRelativeLayout = activity.findViewById(R.id.rl_name);
            LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View customView = layoutInflater.inflate(R.layout.edit_epg_source_layout_tv_renbevan, mRelativeLayout);
            popup = new PopupWindow(context);
            popup.setContentView(customView);
            popup.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
            popup.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
            popup.setFocusable(true);
            popup.showAtLocation(customView, Gravity.CENTER, 0, 0);

            saveButton = customView.findViewById(R.id.infoOver);
            closeButton = customView.findViewById(R.id.rl_subtitle_settings);
            nameEdit = customView.findViewById(R.id.et_pin);
            fileRadio = customView.findViewById(R.id.rating_box);
            pathEdit = customView.findViewById(R.id.et_message);
            urlRadio = customView.findViewById(R.id.rb_24hr);
            linkEdit = customView.findViewById(R.id.et_link);
            addPlayerText = customView.findViewById(R.id.tv_add_player);
            epgProgramText = customView.findViewById(R.id.tv_epg2_program);
            browseButton = customView.findViewById(R.id.bt_browse);
            radioGroup = customView.findViewById(R.id.recycler_view_multiple);

            // pID is the database id used for every update below, while position only indexes
            // playlistItems.
            nameEdit.setText(playlistItems.get(position).getPlaylistName());

            final String finalSourceType = playlistItems.get(position).getSourceType();


            if (finalSourceType != null && finalSourceType.equals("file")) {
                epgProgramText.setVisibility(View.VISIBLE);
                browseButton.setVisibility(View.VISIBLE);
                linkEdit.setVisibility(View.GONE);
                addPlayerText.setVisibility(View.GONE);
                epgProgramText.setText(playlistItems.get(position).getServerUrl());
                fileRadio.setChecked(true);
            } else if (finalSourceType != null && finalSourceType.equals("url")) {
                urlRadio.setChecked(true);
                epgProgramText.setVisibility(View.GONE);
                browseButton.setVisibility(View.GONE);
                addPlayerText.setVisibility(View.GONE);
                linkEdit.setVisibility(View.VISIBLE);
                linkEdit.setText(playlistItems.get(position).getServerUrl());
            }

            // Switching back to file restores the last browsed path, if any, into the path label.
            fileRadio.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    epgProgramText.setVisibility(View.VISIBLE);
                    browseButton.setVisibility(View.VISIBLE);
                    linkEdit.setVisibility(View.GONE);
                    addPlayerText.setVisibility(View.GONE);

                    if (browsedPath != null && !browsedPath.isEmpty()) {
                        epgProgramText.setText(browsedPath);
                    }


                }
            });

            urlRadio.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    urlRadio.setChecked(true);
                    epgProgramText.setVisibility(View.GONE);
                    browseButton.setVisibility(View.GONE);
                    addPlayerText.setVisibility(View.GONE);
                    linkEdit.setVisibility(View.VISIBLE);
                    linkText = linkEdit.getText().toString();
                    if (!linkText.isEmpty()) {
                        linkEdit.setText(linkText);
                    }
                }
            });

            // When permission is missing, the request runs and a toast informs the user; the
            // browser opens only on a later tap once permission is granted.
            browseButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (hasStoragePermission()) {
                        openFileBrowser();
                    } else {
                        Toast.makeText(context, context.getResources().getString(R.string.permission_is_reqd), Toast.LENGTH_LONG).show();
                    }
                }
            });

            closeButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    popup.dismiss();
                }
            });

            // Save requires a non-blank name and stores the placeholder "playlist" credentials, as
            // saveLoginAndNavigate does. serverUrlPrefs and rememberEditor come from binding a
            // type-1 card, so one must have been bound.
            saveButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    name = nameEdit.getText().toString();
                    if (name != null && !name.trim().isEmpty()) {
                        isEditing = true;
                        PrefsHelper.setActivePlaylist(pID, MultiUserAdapter.this.context);
                        serverUrlEditor = serverUrlPrefs.edit();

                        showProgress();

                        rememberEditor.putString("username", "playlist");
                        rememberEditor.putString("password", "playlist");
                        rememberEditor.putString("activationCode", "");
                        rememberEditor.putString("loginWith", "loginWithDetails");
                        rememberEditor.apply();

                        username = "playlist";
                        password = "playlist";

                        if (fileRadio.isChecked()) {
                            // If nothing was browsed in this popup, the existing path is kept,
                            // since browsedPath was reset to empty when the popup opened.
                            if (browsedPath != null && browsedPath.isEmpty()) {
                                browsedPath = playlistItems.get(position).getServerUrl();
                            }
                            serverUrl = browsedPath;
                        } else if (urlRadio.isChecked()) {
                            linkText = linkEdit.getText().toString();
                            serverUrl = linkText;
                        }
                        serverUrlPrefs = context.getSharedPreferences("loginPrefsserverurl", Context.MODE_PRIVATE);
                        serverUrlEditor.apply();
                        String sourceType = playlistItems.get(position).getSourceType();

                        final String finalSourceType;
                        // The checked radio decides the new source type; with neither checked, the
                        // stored type is kept.
                        if (fileRadio != null && fileRadio.isChecked()) {
                            finalSourceType = "file";
                        } else if (urlRadio != null && urlRadio.isChecked()) {
                            finalSourceType = "url";
                        } else {
                            finalSourceType = sourceType;
                        }

                        // Every save from this popup is an M3U login, so the M3U branch below runs
                        // whenever M3U is enabled.
                        loginType = "m3u";

                        PlaylistDb database = new PlaylistDb(context);
                        // If an identical M3U row already exists, with the same name, placeholder
                        // credentials and location, the save ends in "User Already Exists" without
                        // changes.
                        if (!database.playlistExists(name, "playlist", "playlist", serverUrl, "m3u", "", "")) {
                            ArrayList<PlaylistItem> playlistItemArrayList = database.getPlaylistsById(pID);
                            // When the stored row has a different name and the same source type,
                            // the row is updated and saveLoginAndNavigate runs without clearing
                            // caches. For example, renaming a file playlist takes this path, while
                            // changing it from file to url goes on to the full re-import below.
                            if (playlistItemArrayList != null && playlistItemArrayList.size() > 0 && !playlistItemArrayList.get(0).getPlaylistName().equalsIgnoreCase(name)
                                    && playlistItemArrayList.get(0).getSourceType().equalsIgnoreCase(finalSourceType)

                            ) {
                                if (finalSourceType != null && finalSourceType.equalsIgnoreCase("file")) {
                                    database.updatePlaylist(pID, name, "playlist", "playlist", serverUrl, "file");
                                } else {
                                    database.updatePlaylist(pID, name, "playlist", "playlist", serverUrl, "url");
                                }
                                saveLoginAndNavigate();
                                isEditing = false;
                                hideProgress();
                                popup.dismiss();
                                Toast.makeText(context, "Changes saved successfully ", Toast.LENGTH_SHORT).show();
                                return;
                            }

                            // A full re-import clears the playlist's channel cache, playlist
                            // cache, live categories, live and series streams and recent history.
                            // The row is then updated and made active, its import status is set to
                            // "0", and parsing restarts from the file or URL.
                            if (AppConfig.isM3uEnabled && loginType.equals("m3u")) {
                                PrefsHelper.setLoginType("m3u", context);
                                if (finalSourceType != null && finalSourceType.equals("file")) {
                                    // A missing file leaves the row and caches untouched and only
                                    // shows a toast. The spinner is closed here in either case,
                                    // even while FileReadTask may still be running.
                                    if (new File(serverUrl).exists()) {
                                        ChannelCache channelCache = new ChannelCache(context);
                                        channelCache.clearForPlaylist(pID);
                                        PlaylistCacheStore cacheStore = new PlaylistCacheStore(context);
                                        cacheStore.clear(pID);
                                        SettingsStore settingsStore = new SettingsStore(context);
                                        settingsStore.deleteLiveCategories(pID, loginType);
                                        settingsStore.deleteLiveStreams(pID, loginType);
                                        settingsStore.deleteSeriesStreams(pID, loginType);
                                        settingsStore.deleteRecentWatched(pID);
                                        database.updatePlaylist(pID, name, "playlist", "playlist", serverUrl, "file");
                                        PrefsHelper.setActivePlaylist(pID, MultiUserAdapter.this.context);
                                        settingsStore.updateImportStatus("all", "0");
                                        checkDateAndLoad("p1layList", "playList");
                                        new FileReadTask(name, serverUrl, pID, finalSourceType, loginType, isEditing).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, serverUrl);
                                    } else {
                                        Toast.makeText(context, context.getResources().getString(R.string.file_not_found), Toast.LENGTH_SHORT).show();

                                    }
                                    hideProgress();
                                    return;
                                }
                                // After the same clearing, ServerReachTask checks the link, and
                                // the download that follows reads the adapter's serverUrl field,
                                // which was set to the link above.
                                ChannelCache channelCache = new ChannelCache(context);
                                channelCache.clearForPlaylist(pID);
                                PlaylistCacheStore cacheStore = new PlaylistCacheStore(context);
                                cacheStore.clear(pID);
                                SettingsStore settingsStore = new SettingsStore(context);
                                settingsStore.deleteLiveStreams(pID, loginType);
                                settingsStore.deleteLiveCategories(pID, loginType);
                                settingsStore.deleteSeriesStreams(pID, loginType);
                                settingsStore.deleteRecentWatched(pID);
                                database.updatePlaylist(pID, name, "playlist", "playlist", serverUrl, "url");
                                PrefsHelper.setActivePlaylist(pID, MultiUserAdapter.this.context);

                                if (loginType.equals("m3u")) {
                                    settingsStore.updateImportStatus("all", "0");
                                }

                                checkDateAndLoad("playList", "playList");
                                new ServerReachTask(name, serverUrl, pID, finalSourceType, loginType, isEditing).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, serverUrl);
                            }
                            return;
                        }
                        isEditing = false;
                        hideProgress();
                        popup.dismiss();
                        Toast.makeText(context, "User Already Exists ", Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(context, context.getResources().getString(R.string.enter_any_name), Toast.LENGTH_SHORT).show();
                    }
                }
            });

        } catch (NullPointerException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The browser's callback records the chosen path in browsedPath, where the save handler reads
     * it, and shows it in the popup; Android 11 and above use a separate browser mode.
     */
    public void openFileBrowser() {
        final String[] pathBox = {""};
        FileBrowserDialog browser = new FileBrowserDialog(
                context,
                new FileBrowserDialog.BrowseCallback() {
                    @Override
                    public void onPathSelected(String path) {
                        browsedPath = path;
                        pathBox[0] = path;

                        pathEdit.setText(path);
                        addPlayerText.setVisibility(View.GONE);
                        epgProgramText.setVisibility(View.VISIBLE);
                        epgProgramText.setText(path);
                    }
                });
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            browser.showForAndroid11("");
        } else {
            browser.showLegacy("");
        }

    }

    /**
     * Opens the API account edit popup: pinTxt, macAddressText, deviceKeyTxt and serverText fill
     * its four fields. The playlist is made active as soon as the popup opens, so closing it
     * without saving still leaves this playlist active. The edit result arrives in
     * onValidateUserResponse.
     */
    @SuppressLint("RtlHardcoded")
    public final void showConfirmationPopup(final Activity activity, final String pinTxt,
                                            final String macAddressText,
                                            final String deviceKeyTxt,
                                            final String serverText,
                                            final String userType,
                                            final int playlistId, final int position) {
        try {

            dbHelper = new PlaylistDb(context);
            PrefsHelper.setActivePlaylist(playlistId, context);

            RelativeLayout mRelativeLayout = activity.findViewById(R.id.rl_name);
            LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View customView = layoutInflater.inflate(R.layout.edit_user_detail_confirmation_alert_renbevan, mRelativeLayout);
            popup = new PopupWindow(context);
            popup.setContentView(customView);
            popup.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
            popup.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
            popup.setFocusable(true);
            popup.showAtLocation(customView, Gravity.CENTER, 0, 0);

            saveButton = customView.findViewById(R.id.bt_save);
            closeButton = customView.findViewById(R.id.bt_close);
            final EditText pinInput = customView.findViewById(R.id.tvState);
            final EditText macAddressEdit = customView.findViewById(R.id.tv_streamOptions);
            final EditText deviceKeyEdit = customView.findViewById(R.id.tv_no_active_services);
            final EditText serverEdit = customView.findViewById(R.id.tv_recording_dir_change);


            fillEditTexts(pinTxt, macAddressText, deviceKeyTxt, serverText, pinInput, macAddressEdit, deviceKeyEdit, serverEdit);

            SharedPreferences preferences = context.getSharedPreferences("selected_language", Context.MODE_PRIVATE);
            final String language = preferences.getString("selected_language", "English");
            if (language.equalsIgnoreCase("Arabic")) {
                pinInput.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
                macAddressEdit.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
                deviceKeyEdit.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
                serverEdit.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
            }

            closeButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    popup.dismiss();
                }
            });

            saveButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String pinTxt = pinInput.getText().toString();
                    String macAddressTxt = macAddressEdit.getText().toString();
                    String deviceKeyTxt = deviceKeyEdit.getText().toString();
                    String serverTxt = serverEdit.getText().toString();

                    String finalServerUrl = "";
                    // The fields are checked in order against the enter-name, enter-username and
                    // enter-password messages, each on trimmed text, so a value of spaces only is
                    // rejected.
                    if (pinTxt != null && pinTxt.trim().isEmpty()) {
                        Toast.makeText(activity, context.getResources().getString(R.string.enter_any_name), Toast.LENGTH_SHORT).show();
                        return;
                    } else if (macAddressTxt != null && macAddressTxt.trim().isEmpty()) {
                        Toast.makeText(activity, context.getResources().getString(R.string.please_enter_username), Toast.LENGTH_SHORT).show();
                        return;
                    } else if (deviceKeyTxt != null && deviceKeyTxt.trim().isEmpty()) {
                        Toast.makeText(activity, context.getResources().getString(R.string.please_enter_password), Toast.LENGTH_SHORT).show();
                        return;
                    } else {
                        if (!serverTxt.startsWith("http://") && !serverTxt.startsWith("https://"))
                            serverTxt = "http://" + serverTxt;
                        if (!serverTxt.endsWith("/")) serverTxt = serverTxt + "/";

                        finalServerUrl = serverTxt;
                    }

                    editName = pinTxt;
                    editUsername = macAddressTxt;
                    editPassword = deviceKeyTxt;

                    // The override is set before the existence check; both branches then send the
                    // edit through apiClient.editUser with items.get(0) and the edit fields.
                    AppConfig.serverUrlOverride = finalServerUrl;
                    Boolean checkEntry = new PlaylistDb(context).checkApiUserExists(pinTxt, macAddressTxt, deviceKeyTxt, AppConfig.serverUrlOverride, "api", "", "", finalServerUrl);
                    // A new combination also updates remember-me, the stored server URL, the login
                    // type and the active playlist before the edit is sent; an existing one sends
                    // the edit directly.
                    if (!checkEntry) {
                        serverUrlEditor = serverUrlPrefs.edit();

                        showProgress();

                        rememberEditor.putString("username", macAddressTxt);
                        rememberEditor.putString("password", deviceKeyTxt);
                        rememberEditor.putString(AppConfig.SERVER_URL_KEY, finalServerUrl);
                        rememberEditor.putString("activationCode", "");
                        rememberEditor.putString("loginWith", "loginWithDetails");
                        rememberEditor.apply();
                        serverUrlPrefs = context.getSharedPreferences("loginPrefsserverurl", Context.MODE_PRIVATE);

                        serverUrlEditor.putString(AppConfig.SERVER_URL_KEY, finalServerUrl);
                        serverUrlEditor.apply();
                        loginType = "api";
                        if (context != null) {

                            PrefsHelper.setLoginType("api", context);
                            try {
                                PrefsHelper.setActivePlaylist(playlistId, context);

                                // isEditing makes processServerUrls log in with the edited
                                // credentials while the edit is pending.
                                if (apiClient != null && items != null) {
                                    isEditing = true;
                                    apiClient.editUser(editUsername, editPassword, editName, finalServerUrl, items.get(0));

                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        return;
                    } else {
                        showProgress();
                        try {
                            apiClient.editUser(editUsername, editPassword, editName, finalServerUrl, items.get(0));
                            return;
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
     * Splits a comma-separated list into serverUrls and starts failover; a null or empty string
     * keeps the current serverUrls list.
     */
    public final void processUrlString(String url) {

        if (url != null && !url.isEmpty()) {
            serverUrls = new ArrayList<>(Arrays.asList(url.split(",")));
        }

        tryNextServer(serverUrls);
    }

    /**
     * Applies the same rotation as tryNextServer but through StreamLoader.loadNext, using commit()
     * so the URL is written to disk before loading continues. The entries are trimmed but not
     * normalised.
     */
    public final void retryWithServerList(String urls) {
        if (urls != null && !urls.equals("") && !urls.isEmpty()) {
            this.serverUrls = new ArrayList<>(Arrays.asList(urls.split(",")));
        }
        if (serverUrls != null && serverUrls.size() >= 1) {
            try {
                serverUrlEditor.putString(AppConfig.SERVER_URL_KEY, serverUrls.get(0).trim());
                serverUrlEditor.commit();
                serverUrls.remove(0);
                streamLoader.loadNext(username, password, serverUrls);
            } catch (IOException e) {
                e.printStackTrace();
            }
        } else if (serverUrls != null && serverUrls.size() == 0) {
            hideProgress();
            Toast.makeText(context, "Your Account is invalid or has expired !", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Closes the spinner and re-parses the current M3U source: the file path for file sources and
     * data_temp.txt for URL sources. Non-M3U logins are ignored.
     */
    @Override
    public void reloadSource(int i) {
        if (context != null) {
            try {
                hideProgress();
                if (PrefsHelper.getLoginType(context).equals("m3u")) {
                    if (sourceType != null && sourceType.equals("file")) {
                        new FileReadTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, serverUrl);
                    } else if (sourceType != null && sourceType.equals("url")) {
                        new FileReadTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, context.getFilesDir() + "/data_temp.txt");
                    }
                }
            } catch (Exception ignore) {
            }
        }
    }

    /**
     * Only the first call in the process splits apiServerUrls, since loadCount is static; later
     * calls take currUrls as given, and a null or empty apiServerUrls leaves the field as it is.
     * With "a,b,c", the first call saves a and calls loadNext with [b, c]. The one-entry and
     * multi-entry branches act the same, using the edit credentials while isEditing is set. An
     * empty list ends with the check-portal toast.
     */
    public final void processServerUrls(ArrayList<String> currUrls, String apiServerUrls) {
        if (apiServerUrls != null && !apiServerUrls.equals("") && !apiServerUrls.isEmpty()) {

            if (loadCount == 0) {
                loadCount++;
                currUrls = new ArrayList<>(Arrays.asList(apiServerUrls.split(",")));
            }
            this.serverUrls = currUrls;
        }
        if (serverUrls != null && serverUrls.size() >= 2) {
            try {
                String url = serverUrls.get(0).trim();
                serverUrlEditor.putString(AppConfig.SERVER_URL_KEY, url);
                serverUrlEditor.commit();
                serverUrls.remove(0);
                if (isEditing) {
                    streamLoader.loadNext(MultiUserAdapter.this.editUsername,
                            MultiUserAdapter.this.editPassword,
                            MultiUserAdapter.this.serverUrls);
                    return;
                } else {
                    streamLoader.loadNext(MultiUserAdapter.this.username,
                            MultiUserAdapter.this.password,
                            MultiUserAdapter.this.serverUrls);
                    return;
                }

            } catch (IOException e) {
                e.printStackTrace();
                return;
            }
        } else if (serverUrls != null && serverUrls.size() == 1) {
            try {
                String url = serverUrls.get(0).trim();
                serverUrlEditor.putString(AppConfig.SERVER_URL_KEY, url);
                serverUrlEditor.commit();
                serverUrls.remove(0);
                if (isEditing) {
                    streamLoader.loadNext(MultiUserAdapter.this.editUsername,
                            MultiUserAdapter.this.editPassword,
                            MultiUserAdapter.this.serverUrls);
                    return;
                } else {
                    streamLoader.loadNext(MultiUserAdapter.this.username,
                            MultiUserAdapter.this.password,
                            MultiUserAdapter.this.serverUrls);
                    return;
                }

            } catch (IOException e) {
                e.printStackTrace();
                return;
            }
        } else if (serverUrls != null && serverUrls.size() == 0) {
            hideProgress();
            Toast.makeText(context, context.getResources().getString(R.string.please_check_portal), Toast.LENGTH_SHORT).show();
            return;
        }

    }

    /**
     * Performs the second step of the onestream_api login by GETting play/b2c/v1/user-info with
     * the stored token. The base URL comes from preferences in API mode and from serverUrl
     * otherwise. An auth of 0, a status other than "Active", a missing field or a network error
     * moves on to the next server through tryNextServer.
     */
    public final void fetchUserInfo(ArrayList<String> urls) {
        String token = PrefsHelper.getToken(context);

        if (AppConfig.isApiMode) {
            String baseUrl = context.getSharedPreferences("loginPrefsserverurl",
                    Context.MODE_PRIVATE)
                    .getString(AppConfig.SERVER_URL_KEY, "");
            baseUrl = baseUrl.toLowerCase();
            if (!baseUrl.startsWith("http://") && !baseUrl.startsWith("https://")) {
                baseUrl = "http://" + baseUrl;
            }
            if (!baseUrl.endsWith("/")) {
                baseUrl = baseUrl + "/";
            }
            serverUrl = baseUrl;
        } else {
            PrefsHelper.setLoginType("onestream_api", context);
            AppConfig.serverUrlOverride = serverUrl;
        }

        // The token travels in the query string of the GET.
        final String url = serverUrl + "play/b2c/v1/user-info?token=" + token;

        AndroidNetworking.get(url)
                .setTag("test")
                .setPriority(Priority.MEDIUM)
                .build()
                .getAsJSONObject(new JSONObjectRequestListener() {
                    @Override
                    public void onResponse(JSONObject response) {

                        Log.e("AUTH_API", String.valueOf(response));
                        boolean retry;

                        String userAuth;
                        String status;

                        try {

                            if (response != null) {
                                // The reply is re-parsed from its string form; a missing
                                // "user_info" throws JSONException and moves on to the next
                                // server.
                                JSONObject userInfo = new JSONObject(String.valueOf(response)).getJSONObject("user_info");

                                if (userInfo != null) {
                                    userAuth = userInfo.getString("auth");
                                    // auth is parsed as a number, and 0 means rejected; a non-zero
                                    // auth then needs a status of exactly "Active".
                                    if (userAuth == null || Integer.valueOf(userAuth) == 0) {
                                        status = "";
                                        retry = true;
                                    } else {
                                        status = userInfo.getString("status");
                                        retry = status == null || !status.equals("Active");
                                    }
                                } else {
                                    status = "";
                                    userAuth = "";
                                    retry = true;
                                }
                            } else {
                                status = "";
                                userAuth = "";
                                retry = true;
                            }
                            if (retry) {
                                tryNextServer(urls);
                            } else {
                                // Only the active case reaches here. The account details are
                                // stored in "loginPrefs" and the row's server URL is updated.
                                // Unset settings get defaults: full EPG on, both automations
                                // "checked", "ts", the default time format and EPG update "all".
                                // The route is then chosen from the onestream_api import status.
                                hideProgress();
                                JSONObject jsonObject = new JSONObject(String.valueOf(response));

                                // Extract user_info details
                                JSONObject userInfo = jsonObject.getJSONObject("user_info");
                                userInfo.getString("username");
                                userInfo.getString("message");
                                String expireAt = userInfo.getString("expire_at");
                                String activeConnections = userInfo.getString("active_connections");
                                String createdAt = userInfo.getString("created_at");
                                String maxConnections = userInfo.getString("max_connections");
                                userInfo.getJSONArray("allowed_output_formats");

                                // Extract server_info details
                                String timeZone = jsonObject.getJSONObject("server_info").getString("time_now");
                                if (status.equals("Active")) {
                                    context.getSharedPreferences("loginPrefsserverurl",
                                            Context.MODE_PRIVATE)
                                            .getString(AppConfig.SERVER_URL_KEY, "").toLowerCase();

                                    SharedPreferences.Editor loginEditor = context.getSharedPreferences("loginPrefs",
                                            Context.MODE_PRIVATE).edit();
                                    loginEditor.putString("username", MultiUserAdapter.this.username);
                                    loginEditor.putString("password", MultiUserAdapter.this.password);
                                    loginEditor.putString("auth", userAuth);
                                    loginEditor.putString("status", status);
                                    loginEditor.putString("expDate", expireAt);
                                    loginEditor.putString("activeCons", activeConnections);
                                    loginEditor.putString("createdAt", createdAt);
                                    loginEditor.putString("maxConnections", maxConnections);
                                    loginEditor.putString("serverTimeZone", timeZone);
                                    // The clicked card's position is stored together with the
                                    // login details.
                                    loginEditor.putInt("avatar_post", selectedPosition);
                                    Log.e("dev_tag", "PREF_LOGIN_SAVE_AVATAR_POS adapter: " + String.valueOf(selectedPosition));

                                    loginEditor.apply();

                                    // Records the server that answered in the active playlist's
                                    // row.
                                    new PlaylistDb(context).updateServerUrl(PrefsHelper.getUserId(context), serverUrl);
                                    allowedFormatPrefs = context.getSharedPreferences("allowedFormat", Context.MODE_PRIVATE);
                                    timeFormatPrefs = context.getSharedPreferences("timeFormat", Context.MODE_PRIVATE);
                                    epgPrefs = context.getSharedPreferences("epgchannelupdate", Context.MODE_PRIVATE);
                                    automationChannelsPrefs = context.getSharedPreferences("automation_channels", Context.MODE_PRIVATE);
                                    automationEpgPrefs = context.getSharedPreferences("automation_epg", Context.MODE_PRIVATE);
                                    allowedFormatEditor = allowedFormatPrefs.edit();
                                    timeFormatEditor = timeFormatPrefs.edit();
                                    epgEditor = epgPrefs.edit();
                                    automationChannelsEditor = automationChannelsPrefs.edit();
                                    automationEpgEditor = automationEpgPrefs.edit();

                                    autoStartPrefs = context.getSharedPreferences("auto_start", Context.MODE_PRIVATE);
                                    autoStartEditor = autoStartPrefs.edit();

                                    if (autoStartEditor != null) {
                                        autoStartEditor.putBoolean("full_epg", true);
                                        autoStartEditor.apply();
                                    }

                                    // Each setting gets its default only when unset, so choices
                                    // already stored survive a new login.
                                    if (automationChannelsPrefs.getString("automation_channels", "").equals("")) {
                                        automationChannelsEditor.putString("automation_channels", "checked");
                                        automationChannelsEditor.apply();
                                    }

                                    if (automationEpgPrefs.getString("automation_epg", "").equals("")) {
                                        automationEpgEditor.putString("automation_epg", "checked");
                                        automationEpgEditor.apply();
                                    }

                                    AppConfig.isFirstRun = Boolean.FALSE;
                                    if (allowedFormatPrefs.getString("allowedFormat", "").equals("")) {
                                        allowedFormatEditor.putString("allowedFormat", "ts");
                                        allowedFormatEditor.apply();
                                    }
                                    if (timeFormatPrefs.getString("timeFormat", AppConfig.DEFAULT_TIME_FORMAT).equals("")) {
                                        timeFormatEditor.putString("timeFormat", AppConfig.DEFAULT_TIME_FORMAT);
                                        timeFormatEditor.apply();
                                    }

                                    if (epgPrefs.getString("epgchannelupdate", "").equals("")) {
                                        epgEditor.putString("epgchannelupdate", "all");
                                        epgEditor.apply();
                                    }

                                    // Uses the same routing rules as saveLoginAndNavigate with
                                    // ImportOneStreamActivity as the import screen, but this
                                    // screen is not finished; an unknown or null status opens
                                    // nothing.
                                    UserStatus importStatus = settingsStore.getImportStatus("onestream_api");
                                    if (importStatus != null) {
                                        Intent intent_back;
                                        if ((importStatus.getStatus() != null && importStatus.getStatus().equals("0")) || (importStatus.getStatus() != null && importStatus.getStatus().equals("2"))) {
                                            intent_back = new Intent(context, ImportOneStreamActivity.class);
                                        } else if (importStatus.getStatus() != null && importStatus.getStatus().equals("1")) {
                                            long days = daysBetween(new SimpleDateFormat("dd/MM/yyyy", Locale.US), importStatus.getDate(), AppUtils.getToday());

                                            if (isAutomationChannelsEnabled() && days >= deviceInfo.getAutoUpdateDays()) {
                                                intent_back = new Intent(context, ImportOneStreamActivity.class);
                                            } else {
                                                SharedPreferences.Editor multiUserEditor = context.getSharedPreferences("loginprefsmultiuser", Context.MODE_PRIVATE).edit();
                                                multiUserEditor.putString("name", name);
                                                multiUserEditor.apply();
                                                AppConfig.currentUser = name;
                                                intent_back = new Intent(context, NewDashboardActivity.class);
                                            }
                                        } else {
                                            if (importStatus.getStatus() == null || !importStatus.getStatus().equals("3")) {
                                                return;
                                            }
                                            intent_back = new Intent(context, ImportOneStreamActivity.class);
                                        }
                                        context.startActivity(intent_back);
                                    }
                                } else {
                                    Toast.makeText(context, context.getResources().getString(R.string.invalid_status) + status, Toast.LENGTH_SHORT).show();
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            tryNextServer(urls);
                        }
                    }

                    @Override
                    public void onError(ANError error) {
                        Log.e("INFO_API", String.valueOf(error));
                        tryNextServer(urls);
                    }
                });
    }

    /**
     * Performs the first step of the onestream_api login by POSTing the username and password to
     * play/b2c/v1/auth. A non-empty token is stored. An empty one fails over outside API mode but
     * is stored anyway in API mode. A missing token or any error moves on to the next server.
     */
    public final void fetchAuthToken(ArrayList<String> urls) {
        if (AppConfig.isApiMode) {
            String baseUrl = context.getSharedPreferences("loginPrefsserverurl",
                    Context.MODE_PRIVATE)
                    .getString(AppConfig.SERVER_URL_KEY, "");
            baseUrl = baseUrl.toLowerCase();
            if (!baseUrl.startsWith("http://") && !baseUrl.startsWith("https://")) {
                baseUrl = "http://" + baseUrl;
            }
            if (!baseUrl.endsWith("/")) {
                baseUrl = baseUrl + "/";
            }
            serverUrl = baseUrl;
        } else {
            AppConfig.serverUrlOverride = serverUrl;
        }

        final String url = serverUrl + "play/b2c/v1/auth";

        AndroidNetworking.post(url)
                .addBodyParameter("username", username)
                .addBodyParameter("password", password)
                .addHeaders("Content-Type", "FormUrlEncoded")
                .setPriority(Priority.MEDIUM)
                .build()
                .getAsJSONObject(new JSONObjectRequestListener() {
                    @Override
                    public void onResponse(JSONObject response) {
                        Log.e("AUTH_API", "auth response received");
                        try {
                            String authToken = response.getString("auth_token");
                            if (!StringUtils.isNotEmpty(authToken)) {
                                Log.e("AUTHAPI", "AUTHTOKEN IS EMPTY");
                                if (!AppConfig.isApiMode) {
                                    tryNextServer(urls);
                                    return;
                                }
                                PrefsHelper.storeToken(authToken, MultiUserAdapter.this.context);
                            } else {
                                PrefsHelper.storeToken(authToken, MultiUserAdapter.this.context);
                            }
                            // fetchUserInfo receives the serverUrls field rather than urls, so its
                            // failover continues on that field's list.
                            fetchUserInfo(serverUrls);

                        } catch (Exception e) {
                            tryNextServer(urls);
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(ANError anError) {
                        tryNextServer(urls);
                    }
                });
    }

    /**
     * The "add_playlist" type marks the add card (2); every other item, and any failure reading
     * the list, gives 1.
     */
    @Override
    public int getItemViewType(int position) {
        try {
            PlaylistItem playlistItem = items.get(position);
            if (playlistItem.getPlaylistType() != null && playlistItem.getPlaylistType().equals("add_playlist")) {
                return 2;
            }
        } catch (Exception ex) {
        }
        return 1;
    }

    /**
     * Checks that a playlist URL answers, using a POST with redirects followed and 30-second
     * timeouts. It counts 200, 404 and 405 as reachable, since any of them shows the host
     * responded; other codes and exceptions count as unreachable. On success it downloads the
     * adapter's serverUrl field rather than the URL it checked.
     */
    @SuppressLint("StaticFieldLeak")
    public class ServerReachTask extends AsyncTask<String, Void, Boolean> {
        public String playlistName = "";
        public String serverUrl = "";
        public int position = -1;
        public String sourceType = "";
        public String loginType = "";
        public boolean autoLogin = false;


        public ServerReachTask() {
        }

        public ServerReachTask(String playlistName, String serverUrl, int position, String sourceType, String loginType, boolean autoLogin) {
            this.playlistName = playlistName;
            this.serverUrl = serverUrl;
            this.position = position;
            this.sourceType = sourceType;
            this.loginType = loginType;
            this.autoLogin = autoLogin;
        }

        @Override
        public void onPreExecute() {

        }

        @Override
        public Boolean doInBackground(String... strings) {

            HttpURLConnection connection = null;
            try {

                URL url = new URL(strings[0]);
                connection = (HttpURLConnection) url.openConnection();
                connection.setInstanceFollowRedirects(true);
                connection.setConnectTimeout(30000);
                connection.setReadTimeout(30000);
                connection.setRequestMethod("POST");
                connection.setDoOutput(true);
                connection.setDoInput(true);
                connection.connect();
                int responseCode = connection.getResponseCode();

                return responseCode == HttpURLConnection.HTTP_OK || responseCode == HttpURLConnection.HTTP_BAD_METHOD || responseCode == HttpURLConnection.HTTP_NOT_FOUND;
            } catch (Exception e) {
                Log.e("Google", e.toString());
                return false;
            } finally {
                if (connection != null) connection.disconnect();
            }
        }

        @Override
        public void onPostExecute(Boolean aBoolean) {


            if (aBoolean) {
                new DownloadPlaylistTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, MultiUserAdapter.this.serverUrl);
            } else {
                hideProgress();

                AppUtils.showToast(context, context.getResources().getString(R.string.file_url_not_valid));
            }

        }
    }


    /**
     * Probes connectivity for M3U URL logins with a HEAD to a fixed external host and 1.5-second
     * timeouts, where only 200 passes. Success checks the playlist server; failure shows a
     * non-cancelable ErrorDialog.
     */
    @SuppressLint("StaticFieldLeak")
    public class InternetCheckTask extends AsyncTask<Void, Boolean, Boolean> {
        @Override
        public void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        public Boolean doInBackground(Void... voids) {
            try {
                HttpURLConnection urlc = (HttpURLConnection) (new URL("http://www.google.com")
                        .openConnection());
                urlc.setRequestMethod("HEAD");
                urlc.setReadTimeout(1500);
                urlc.setConnectTimeout(1500);
                return (urlc.getResponseCode() == HttpURLConnection.HTTP_OK);
            } catch (Exception e) {
                Log.e("LOG_TAG", e.toString());
                return false;
            }
        }

        @Override
        public void onPostExecute(Boolean aBoolean) {
            super.onPostExecute(aBoolean);
            if (aBoolean) {
                // The no-argument ServerReachTask checks the adapter's serverUrl, which the card
                // click set to the playlist URL.
                new ServerReachTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, serverUrl);
            } else {
                hideProgress();
                ErrorDialog noInternetDialog = new ErrorDialog((Activity) context);
                noInternetDialog.setCancelable(false);
                noInternetDialog.show();
            }
        }
    }

    /**
     * Runs the same connectivity probe before a license request; success calls sendLoginRequest.
     */
    @SuppressLint("StaticFieldLeak")
    public class InternetCheckLoginTask extends AsyncTask<Void, Boolean, Boolean> {
        @Override
        public Boolean doInBackground(Void... voids) {
            try {
                HttpURLConnection urlc = (HttpURLConnection) (new URL("http://www.google.com")
                        .openConnection());
                urlc.setRequestMethod("HEAD");
                urlc.setReadTimeout(1500);
                urlc.setConnectTimeout(1500);
                return (urlc.getResponseCode() == HttpURLConnection.HTTP_OK);
            } catch (Exception e) {
                Log.e("LOG_TAG", e.toString());
                return false;
            }
        }

        @Override
        public void onPostExecute(Boolean aBoolean) {
            super.onPostExecute(aBoolean);
            if (aBoolean) {
                sendLoginRequest();
            } else {
                hideProgress();
                ErrorDialog noInternetDialog = new ErrorDialog((Activity) context);
                noInternetDialog.setCancelable(false);
                noInternetDialog.show();
            }
        }
    }

    /**
     * Downloads the playlist into data_temp.txt in app storage, overwriting the previous copy,
     * with the whole text held in memory first. It also makes sure a TVHUBFILES folder exists in
     * the public documents directory. Failure returns to the multi-user or routing screen and
     * finishes the current activity.
     */
    @SuppressLint("StaticFieldLeak")
    public class DownloadPlaylistTask extends AsyncTask<String, String, Boolean> {

        public DownloadPlaylistTask() {
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        public Boolean doInBackground(String... fUrl) {
            try {
                URL url = new URL(fUrl[0]);
                hasStoragePermission();
                File directory;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    directory = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS), "TVHUBFILES");
                } else {
                    directory = new File(Environment.getExternalStorageDirectory() + "/Documents", "TVHUBFILES");
                }
                if (!directory.exists()) {
                    directory.mkdirs();
                }
                File mediaFile = new File(context.getFilesDir() + "/data_temp.txt");
                if (!mediaFile.exists()) {
                    try {
                        mediaFile.createNewFile();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                File file = new File(context.getFilesDir() + "/data_temp.txt");
                try (BufferedReader in = new BufferedReader(
                        new InputStreamReader(url.openStream()));
                     BufferedWriter writer = new BufferedWriter(new OutputStreamWriter(
                             new FileOutputStream(file.toString())))) {
                    String line;
                    final StringBuilder builder = new StringBuilder();
                    // readLine drops the original line endings, so lines ending in "\r\n" are
                    // written back with "\n" only.
                    while ((line = in.readLine()) != null) {
                        builder.append(line).append("\n");
                    }

                    writer.write(builder.toString());
                    writer.flush();
                }
                return true;
            } catch (Exception e) {
                Log.d("Google", "DownloadFileFromUrl " + e.getMessage());
                return false;
            }
        }

        @Override
        public void onPostExecute(Boolean bool) {
            try {
                if (bool) {
                    // The parse reads the freshly written copy in app storage.
                    new FileReadTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, context.getFilesDir() + "/data_temp.txt");
                } else {
                    AppUtils.showToast(context, context.getResources().getString(R.string.file_url_not_valid));
                    Intent intent;
                    // AppConfig.isMultiUser picks the screen to return to.
                    if (AppConfig.isMultiUser) {
                        intent = new Intent(context, MultiUserActivity.class);
                    } else {
                        intent = new Intent(context, RoutingActivity.class);
                    }
                    context.startActivity(intent);
                    activity.finish();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onProgressUpdate(String... f_url) {

        }
    }

    /**
     * Parses a playlist file in the background. An empty result, including any exception, counts
     * as failure: it stores import status "2" for "all" and ends editing. A non-empty result
     * completes the login through saveLoginAndNavigate when playlist login is enabled.
     */
    @SuppressLint("StaticFieldLeak")
    public class FileReadTask extends AsyncTask<String, Void, String> {
        public String playlistName = "";
        public String serverUrl = "";
        public int position = -1;
        public String sourceType = "";
        public String loginType = "";
        public boolean autoLogin = false;

        @Override
        public void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        public String doInBackground(String... strings) {
            try {
                // The stream is kept in the fileStream field and handed to the shared parser
                // together with the context.
                fileStream = new FileInputStream(new File(strings[0]));
                return m3uParser.parse(fileStream, context);
            } catch (Exception ignored) {
                return "";
            }
        }

        public FileReadTask() {

        }

        public FileReadTask(String playlistName, String serverUrl, int position, String sourceType, String loginType, boolean autoLogin) {
            this.playlistName = playlistName;
            this.serverUrl = serverUrl;
            this.position = position;
            this.sourceType = sourceType;
            this.loginType = loginType;
            this.autoLogin = autoLogin;
        }

        @Override
        public void onPostExecute(String s) {
            super.onPostExecute(s);
            if (!s.equals("")) {
                try {
                    fileContent = s;
                    if (AppConfig.isPlaylistLoginEnabled) {
                        saveLoginAndNavigate();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                // Status "2" makes saveLoginAndNavigate route to ImportM3uActivity the next time
                // it runs.
                if (settingsStore != null) {
                    settingsStore.updateImportStatus("all", "2");
                }
                isEditing = false;
                hideProgress();
                Toast.makeText(context, context.getResources().getString(R.string.unable_to_login), Toast.LENGTH_LONG).show();
            }

        }
    }

    /**
     * Gives a card its TV focus effect. Focus shrinks the card to 0.77 and grows its shadow frame
     * to 1.33 over 200 ms, raises the shadow and plays the asset GIF. 200 ms after Palette
     * finishes, it tints the shadow and fades the root background to the icon's dominant colour.
     * Losing focus reverses the scale, clears the GIF and makes the shadow transparent.
     */
    public class FocusScaleListener implements View.OnFocusChangeListener {
        public final View view;
        public final GifImageView gifImage;
        public final int imageRes;
        public final ShadowLayout shadowLayout;
        public final FrameLayout shadowFrame;
        public final int viewType;


        public FocusScaleListener(View view, GifImageView gifImage, final int imageRes,
                                  ShadowLayout shadowLayout, FrameLayout shadowFrame, final int viewType) {
            this.view = view;
            this.gifImage = gifImage;
            this.imageRes = imageRes;
            this.shadowLayout = shadowLayout;
            this.shadowFrame = shadowFrame;
            this.viewType = viewType;
        }

        /**
         * Each of the four scale helpers starts an independent 200 ms ObjectAnimator on one axis
         * of the card or of the shadow frame.
         */
        public final void scaleViewX(float v) {
            ObjectAnimator scale = ObjectAnimator
                    .ofFloat(view, "scaleX", v);
            scale.setDuration(200);
            scale.start();
        }

        public final void scaleShadowX(float v) {
            ObjectAnimator scale = ObjectAnimator
                    .ofFloat(shadowFrame, "scaleX", v);
            scale.setDuration(200);
            scale.start();
        }


        public final void scaleViewY(float v) {
            ObjectAnimator scale = ObjectAnimator
                    .ofFloat(view, "scaleY", v);
            scale.setDuration(200);
            scale.start();
        }

        public final void scaleShadowY(float v) {
            ObjectAnimator scale = ObjectAnimator
                    .ofFloat(shadowFrame, "scaleY", v);
            scale.setDuration(200);
            scale.start();
        }

        @SuppressLint("ResourceType")
        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            // Cancels colour changes already queued on the handler from an earlier focus change,
            // so moving quickly across cards does not tint for a card that has lost focus.
            handler.removeCallbacksAndMessages(null);
            if (hasFocus) {
                scaleViewX(0.77F);
                scaleViewY(0.77F);
                scaleShadowX(1.33F);
                scaleShadowY(1.33F);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    shadowFrame.setElevation(5f);
                }

                try {
                    GifDrawable gifFromAssets = new GifDrawable(context.getAssets(), "gif_testing.gif");
                    gifImage.setImageDrawable(gifFromAssets);
                } catch (Exception e) {
                    e.printStackTrace();
                }


                // imageRes is the icon id resolved in onBindViewHolder, and 0 for the add card.
                Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), imageRes);

                // Extract colors using Palette API
                try {
                    Palette.from(bitmap)
                            .generate(new Palette.PaletteAsyncListener() {
                                @Override
                                public void onGenerated(Palette palette) {
                                    // The colour is applied through the handler 200 ms later,
                                    // which lets the scale animation finish first and lets a later
                                    // focus change cancel it.
                                    handler.postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            shadowLayout.setShadow_color(palette.getDominantColor(1));
                                            // Animate the background colour of the root layout
                                            Drawable currentBackground = rootLayout.getBackground();
                                            // The fade starts from the current background colour
                                            // when it is a plain colour and from transparent
                                            // otherwise. The argument 1 is the fallback that
                                            // getDominantColor returns when the palette has no
                                            // dominant swatch.
                                            int startColor = (currentBackground instanceof ColorDrawable) ? ((ColorDrawable) currentBackground).getColor() : Color.TRANSPARENT;
                                            ObjectAnimator colorAnimation = ObjectAnimator.ofObject(rootLayout, "backgroundColor", new ArgbEvaluator(), startColor, palette.getDominantColor(1));
                                            colorAnimation.setDuration(200);
                                            colorAnimation.start();
                                        }
                                    }, 200);
                                }
                            });
                } catch (Exception e) {
                    Log.e("dev_tag", "onGenerated error: " + e.getMessage());
                }

            } else {
                try {
                    new GifDrawable(context.getAssets(), "gif_testing.gif");
                    gifImage.setImageDrawable(null);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // The shadow colour is cleared at once while the scales animate back.
                shadowLayout.setShadow_color(Color.TRANSPARENT);
                scaleViewX(1f);
                scaleViewY(1f);
                scaleShadowX(1f);
                scaleShadowY(1f);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    shadowFrame.setElevation(0F);
                }
            }
        }
    }

    /**
     * Binds the card views through ButterKnife. Marking holders non-recyclable means RecyclerView
     * creates new holders instead of reusing them, so listeners set in onBindViewHolder never
     * carry over to another item.
     */
    public static class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tvDescription)
        public TextView tvMovieCategoryName;
        @BindView(R.id.iv_playlist)
        public ImageView iv_playlist_icon;
        @BindView(R.id.root_view)
        public RelativeLayout rlOuter;
        @BindView(R.id.gif_image)
        public GifImageView gif_image;
        @BindView(R.id.shadow_layout)
        public ShadowLayout shadow_layout;
        @BindView(R.id.rl_shadow)
        public FrameLayout rl_shadow;
        @BindView(R.id.testing)
        public RelativeLayout testing;

        public MyViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            setIsRecyclable(false);
        }
    }

    /**
     * Dialog shown when the connectivity probe fails; its layout depends on the device type.
     */
    public class ErrorDialog extends Dialog implements View.OnClickListener {
        public TextView tryAgainButton, closeButton;
        public Activity activity;
        public LinearLayout vpnLayout, movieInfoLayout;

        public ErrorDialog(Activity activity) {
            super(activity);
            this.activity = activity;
        }

        @Override
        public void onClick(View v) {
            int id = v.getId();
            // Both buttons only dismiss the dialog; no retry is started from here.
            if (id == R.id.btn_close || id == R.id.btn_try_again) {
                try {
                    ErrorDialog.this.dismiss();
                } catch (Exception ignored) {
                }
            }
        }

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // TV devices use custom_internet_not_working_layout and others
            // custom_forgot_password_tv; both must contain the button and layout ids looked up
            // below.
            setContentView(deviceInfo.getDeviceType().equals(AppConfig.TV_DEVICE_TYPE)
                    ? R.layout.custom_internet_not_working_layout
                    : R.layout.custom_forgot_password_tv);
            tryAgainButton = findViewById(R.id.btn_try_again);
            closeButton = findViewById(R.id.btn_close);
            vpnLayout = findViewById(R.id.ll_vpn);
            movieInfoLayout = findViewById(R.id.ll_movie_info_box);

            tryAgainButton.setOnClickListener(this);
            closeButton.setOnClickListener(this);

            tryAgainButton.setOnFocusChangeListener(new FocusBackgroundListener(tryAgainButton));
            closeButton.setOnFocusChangeListener(new FocusBackgroundListener(closeButton));


        }

        /**
         * Highlights the focused button's container: tag "1" colours vpnLayout and tag "2" colours
         * movieInfoLayout, each switching back to the dark background when focus leaves; other
         * tags change nothing.
         */
        private class FocusBackgroundListener implements View.OnFocusChangeListener {

            public View view;

            FocusBackgroundListener(View view) {
                this.view = view;
            }

            @SuppressLint("ResourceType")
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    if (view != null && view.getTag() != null && view.getTag().equals("1")) {
                        vpnLayout.setBackgroundResource(R.drawable.blue_btn_effect);
                    } else if (view != null && view.getTag() != null && view.getTag().equals("2")) {
                        movieInfoLayout.setBackgroundResource(R.drawable.blue_btn_effect);
                    }
                } else {
                    if (view != null && view.getTag() != null && view.getTag().equals("1")) {
                        vpnLayout.setBackgroundResource(R.drawable.black_button_dark);
                    } else if (view != null && view.getTag() != null && view.getTag().equals("2")) {
                        movieInfoLayout.setBackgroundResource(R.drawable.black_button_dark);
                    }
                }
            }
        }
    }
}
