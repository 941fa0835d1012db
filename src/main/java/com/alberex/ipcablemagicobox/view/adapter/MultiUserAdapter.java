/*
 * Backs the account-picker list. Each saved Playlist row becomes a tile that signs in by one of
 * three routes chosen from its type and API type: an M3U file or URL, a token portal under
 * "play/b2c/v1", or a LoginController username login. Rows tagged "add_playlist" open a login or
 * routing screen instead. Clicks copy the row into shared fields and preferences, and later tasks
 * and callbacks read those rather than their own arguments. Failed attempts walk a comma-separated
 * server URL list head first until it is empty. Successes seed default preferences and route by
 * AccountInfo status to an import screen or the dashboard.
 */
package com.alberex.ipcablemagicobox.view.adapter;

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

import androidx.recyclerview.widget.RecyclerView;

import androidx.appcompat.widget.PopupMenu;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.palette.graphics.Palette;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.common.Priority;
import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.JSONObjectRequestListener;

import com.alberex.ipcablemagicobox.view.activity.ImportM3uActivity;
import com.alberex.ipcablemagicobox.view.activity.ImportOneStreamActivity;
import com.alberex.ipcablemagicobox.view.activity.LoginActivity;
import com.alberex.ipcablemagicobox.view.activity.LoginActivityOneStream;
import com.alberex.ipcablemagicobox.view.activity.LoginM3uActivity;
import com.alberex.ipcablemagicobox.view.activity.MultiUserActivity;
import com.alberex.ipcablemagicobox.view.activity.NewDashboardActivity;
import com.alberex.ipcablemagicobox.view.activity.RoutingActivity;
import com.mediacity.mediacitybox.R;

import app.ui.attrs2.TokenValidator;
import app.ui.attrs2.core.listener.ResultListener;
import app.ui.attrs2.core.listener.SessionListener;
import app.ui.attrs2.core.parser.PlaylistParser;
import app.tv.core.view.settings.prefs.AppPreferences;
import app.ui.attrs2.license.PathUtils;
import app.ui.attrs2.license.RequestRegistry;
import app.ui.attrs2.license.ResponseCallback;
import app.ui.attrs2.license.ResponseHolder;
import app.ui.attrs2.model.Playlist;
import app.ui.attrs2.model.database.AccountInfo;
import app.ui.attrs2.model.database.ChannelStore;
import app.ui.attrs2.model.database.PlaylistCleaner;
import app.ui.attrs2.model.database.PlaylistManager;
import app.ui.attrs2.model.database.PlaylistStore;
import app.ui.attrs2.model.database.SessionUtils;
import app.ui.attrs2.model.response.ApiResponse;
import app.ui.attrs2.presenter.ApiClient;
import app.ui.attrs2.presenter.LoginController;
import app.ui.attrs2.util.DeviceUtils;
import app.ui.attrs2.util.FileChooser;
import app.ui.attrs2.util.common.AppSettings;
import app.ui.attrs2.util.common.UiUtils;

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
 * Implements the listener interfaces of LoginController, ApiClient and RequestRegistry, so each
 * can report back to this one instance. Those reports act on whatever shared fields the latest
 * click or edit left behind.
 */
public class MultiUserAdapter extends RecyclerView.Adapter<MultiUserAdapter.MyViewHolder> implements SessionListener, ResultListener, ResponseCallback<String> {
    /**
     * Static, so every adapter instance shares it. Only tryNextPortal reads or increments it, and
     * nothing here sets it back to zero.
     */
    public static int loadGuard;
    /**
     * Static handle to the edit popup opened last. onValidateUserResult and the editor save
     * handlers dismiss whatever it points to when they finish.
     */
    public static PopupWindow popupWindow;
    /**
     * The preference handles and editors declared from here are opened by the methods that use
     * them. Each stays null until its method has run at least once.
     */
    public SharedPreferences rememberMePrefs;
    public SharedPreferences.Editor rememberMeEditor;
    public SharedPreferences allowedFormatPrefs;
    public SharedPreferences.Editor allowedFormatEditor;
    public SharedPreferences epgUpdatePrefs;
    public SharedPreferences automationChannelsPrefs;
    /**
     * checkExpiryAndLoad tests this for null before reading it; while it is null, that method goes
     * straight to sendLoginRequest.
     */
    public PlaylistStore playlistStore;
    public SharedPreferences automationEpgPrefs;
    /**
     * Whole days between the first stored playlist date and currentDate, as computed in
     * checkExpiryAndLoad and compared against 14.
     */
    public long daysSinceUpdate;
    public SharedPreferences timeFormatPrefs;
    public SharedPreferences.Editor timeFormatEditor;
    public SharedPreferences.Editor epgUpdateEditor;
    public SharedPreferences.Editor automationChannelsEditor;
    public SharedPreferences.Editor automationEpgEditor;
    public SharedPreferences autoStartPrefs;
    public SharedPreferences.Editor autoStartEditor;
    /**
     * Opened by LocalPlaylistTask on a background thread and handed to the parser; every running
     * parse task shares it.
     */
    public InputStream inputStream;
    /**
     * Holds "file" or "url", set by a row click before its task chain starts. onResponse and
     * onReload read it to choose between parsing the source path itself and parsing the downloaded
     * copy in the app files directory.
     */
    public String sourceType;
    public Button confirmButton;
    public Button dismissButton;
    public TextView filePathText;
    public EditText playlistNameInput;
    public Button browseButton;
    public EditText fileNameInput;
    public EditText playlistUrlInput;
    public TextView accountNameText;
    public RadioButton fileRadio;
    public RadioButton urlRadio;
    public RadioGroup sourceRadioGroup;
    /**
     * One of "m3u", "onestream_api" or "api". Each bind, click and menu open recomputes it, so its
     * value reflects the row touched last. PlaylistMenuListener reads it to choose which editor to
     * open.
     */
    public String streamType;
    public String playlistName;
    /**
     * username, password and serverUrl hold the credentials of the row last clicked or
     * long-pressed. The login, licence and auth callbacks read these fields rather than their own
     * arguments.
     */
    public String username;
    /**
     * Hash sent as the "sc" parameter of the licence request; every sendLoginRequest call rebuilds
     * it.
     */
    public String authHash;
    public String password;
    public String serverUrl;
    /**
     * Hash computed from the licence reply; it must equal the reply's own "sc" value before
     * onResponse continues.
     */
    public String sessionHash;
    /**
     * Editor on the "loginPrefsserverurl" file, created only in the row click and editor save
     * handlers. processServerUrls, onAuthFailed, onAuthResult, commitNextServerUrl and
     * tryNextPortal all write through it, so they depend on one of those handlers having run
     * first.
     */
    public SharedPreferences.Editor serverUrlEditor;
    /**
     * Text returned by the playlist parser for the last successful LocalPlaylistTask.
     */
    public String playlistContent;
    public SharedPreferences serverUrlPrefs;
    /**
     * Lets only the first binding of position 0 on a TV device request focus, so later rebinds do
     * not pull focus back to the first tile.
     */
    public boolean firstBind = true;
    public boolean pendingFlag = true;
    /**
     * Position of the row last clicked. It is passed to LoginController.saveAndOpen and stored as
     * "avatar_post" after a portal login.
     */
    public int avatarPosition = 0;
    public String selectedLanguage = "";
    public final PlaylistParser playlistParser = new PlaylistParser();
    /**
     * Source path of the last bound row whose type is "file".
     */
    public String playlistFilePath = "";
    /**
     * Path chosen in the file picker during an M3U edit. It is reset to "" when the editor opens,
     * and an empty value on save means the row keeps its stored source.
     */
    public String pickedPath = "";
    public String enteredUrl = "";
    /**
     * Despite its name, this holds a comma-separated list of server URLs. The list comes either
     * from the first stored playlist's getUrlList or from the "su" field of the licence reply, and
     * it is split on commas before use.
     */
    public String lastPlaylistDate = "";
    /**
     * The "ndd" value of the last licence reply whose status was "true".
     */
    public String expiryDate = "";
    /**
     * Wall-clock milliseconds of the last licence reply whose status was "true"; -1 until one
     * arrives.
     */
    public long lastLoginTime = -1L;
    /**
     * True while an editor save waits for its result. During that time tryNextPortal logs in with
     * newUsername and newPassword instead of username and password.
     */
    public boolean isEditing = false;
    public String connectionMode = "false";
    /**
     * Working list of candidate server URLs, consumed from the front by the retry methods. Each
     * step removes the URL it has just stored.
     */
    public ArrayList<String> serverUrls = new ArrayList<>();
    public String newUsername = "";
    public String newPassword = "";
    public String newName = "";
    /**
     * Uses the default locale. checkExpiryAndLoad parses both the stored date and currentDate with
     * it, so both must be written as day/month/year.
     */
    public SimpleDateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy");
    /**
     * Computed once when the adapter is built, so an adapter that stays alive past midnight keeps
     * comparing against its creation day.
     */
    public String currentDate = formatCurrentDate();
    public final Playlist defaultPlaylist;
    public List<Playlist> playlists;
    public MultiUserActivity activity;
    public ApiClient apiClient;
    public Context context;
    public PlaylistStore storage;
    /**
     * Root view whose background colour FocusScaleListener animates toward the focused tile's
     * dominant icon colour.
     */
    public final LinearLayout rootLayout;
    public LoginController loginController;
    public PlaylistManager playlistManager;
    public AppPreferences appPreferences;
    /**
     * Created on the constructing thread, so the adapter must be built on a thread with a Looper,
     * normally the main thread. FocusScaleListener posts its delayed tint through it.
     */
    public Handler uiHandler;
    public Animation fadeOutAnimation;
    public SharedPreferences loginPrefs;
    public SharedPreferences sharedPrefs;
    public SharedPreferences.Editor sharedPrefsEditor;
    /**
     * apiVersion and deviceModel are filled in the constructor only when token authentication is
     * off. sendLoginRequest folds both into its hash and parameters.
     */
    public String apiVersion;
    public String deviceModel;
    public PlaylistCleaner playlistCleaner;
    /**
     * One spinner shared by every operation. The user cannot cancel it, so each path has to end in
     * hideProgress or in a method that calls it.
     */
    public ProgressDialog progressDialog;

    /**
     * Wires the helpers that report back here, since ApiClient and LoginController take this
     * adapter as their listener. It also opens the shared preference files and prepares the
     * progress dialog; the connection string and default playlist are stored as given.
     */
    public MultiUserAdapter(MultiUserActivity multiUserActivity, List<Playlist> list, Context context, String connection, Playlist playlist, LinearLayout root) {
        this.defaultPlaylist = playlist;
        this.playlists = list;
        activity = multiUserActivity;
        apiClient = new ApiClient(this, context);
        this.context = context;
        connectionMode = connection;
        storage = new PlaylistStore(context);
        rootLayout = root;
        loginController = new LoginController(this, context);
        playlistManager = new PlaylistManager(context);
        appPreferences = new AppPreferences(context);
        uiHandler = new Handler();
        fadeOutAnimation = AnimationUtils.loadAnimation(context, R.anim.fade_out);
        loginPrefs = multiUserActivity.getSharedPreferences("loginPrefs", Context.MODE_PRIVATE);
        sharedPrefs = multiUserActivity.getSharedPreferences("sharedPreference", Context.MODE_PRIVATE);
        sharedPrefsEditor = sharedPrefs.edit();
        // Device details feed only the licence request, so the constructor skips them under token
        // auth.
        if (!AppSettings.useTokenAuth) {
            apiVersion = DeviceUtils.getAppVersion(multiUserActivity);
            deviceModel = DeviceUtils.getDeviceModel();
            DeviceUtils.init();
        }
        this.playlistCleaner = new PlaylistCleaner(context);
        storage = new PlaylistStore(context);
        // Falls back to "English" when no language has been chosen. showUserDetailDialog reads the
        // same key again to decide whether to right-align its inputs.
        this.selectedLanguage = context.getSharedPreferences("selected_language", Context.MODE_PRIVATE).getString("selected_language", "English");
        progressDialog = new ProgressDialog(context);
        progressDialog.setMessage(context.getResources().getString(R.string.please_wait));
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setCancelable(false);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
    }

    /**
     * Parses both strings with the given format and converts the millisecond difference to whole
     * days, truncating toward zero; a negative result means newDate is earlier. Example: a gap of
     * 36 hours is 129,600,000 ms, which gives 1 day. Any parse failure, including a null date, is
     * printed and yields 0.
     */
    public static long daysBetween(SimpleDateFormat dateFormat, String oldDate, String newDate) {
        try {
            long diff = dateFormat.parse(newDate).getTime() - dateFormat.parse(oldDate).getTime();
            return TimeUnit.DAYS.convert(diff, TimeUnit.MILLISECONDS);
        } catch (Exception e) {
            e.printStackTrace();
            return 0L;
        }
    }

    /**
     * Required by the listener interface; URL lists arriving here are ignored.
     */
    @Override
    public void onUrlsLoaded(ArrayList<String> list, String message) {

    }

    /**
     * Finishes an M3U sign-in. It writes the fixed "playlist" credentials and the source to both
     * login preference files, seeds default stream and time formats and turns on remember-me. It
     * then routes on the status of the "all" AccountInfo: "0", "2" and "3" open ImportM3uActivity,
     * while "1" opens it only when automation is on and enough days have passed, otherwise the
     * dashboard. A null AccountInfo or an unknown status leaves the screen in place. Exceptions
     * are printed and swallowed.
     */
    public final void saveLoginAndNavigate() {

        try {

            // Two files receive overlapping keys, "loginPrefs" and "loginprefsmultiuser". The
            // source is written under both fixed key names and AppSettings.serverUrlKey.
            SharedPreferences.Editor loginEditor = context.getSharedPreferences("loginPrefs", Context.MODE_PRIVATE).edit();

            SharedPreferences.Editor multiUserEditor = context.getSharedPreferences("loginprefsmultiuser", Context.MODE_PRIVATE).edit();

            multiUserEditor.putString("name", playlistName);

            multiUserEditor.putString("username", "playlist");

            multiUserEditor.putString("password", "playlist");

            multiUserEditor.putString(AppSettings.serverUrlKey, serverUrl);

            loginEditor.putString("username", "playlist");

            loginEditor.putString("password", "playlist");

            loginEditor.putString("serverPort", "");

            loginEditor.putString("serverUrl", serverUrl);

            loginEditor.putString("serverM3UUrl", serverUrl);

            loginEditor.putString(AppSettings.serverUrlKey, serverUrl);

            loginEditor.apply();

            multiUserEditor.apply();

            allowedFormatPrefs = context.getSharedPreferences("allowedFormat", Context.MODE_PRIVATE);

            allowedFormatEditor = allowedFormatPrefs.edit();

            timeFormatPrefs = context.getSharedPreferences("timeFormat", Context.MODE_PRIVATE);

            timeFormatEditor = timeFormatPrefs.edit();

            String selectedFormat = allowedFormatPrefs.getString("allowedFormat", "");

            // Only an empty stored value is replaced. The "" default makes a missing key count as
            // empty, so first use stores "ts".
            if (selectedFormat != null && selectedFormat.equals("")) {

                allowedFormatEditor.putString("allowedFormat", "ts");

                allowedFormatEditor.apply();

            }

            // Here the default is the app's default format, so the replacement below fires only
            // when an empty string was stored explicitly.
            String selectedTimeFormat = timeFormatPrefs.getString("timeFormat", AppSettings.DEFAULT_TIME_FORMAT);

            if (selectedTimeFormat != null && selectedTimeFormat.equals("")) {

                timeFormatEditor.putString("timeFormat", AppSettings.DEFAULT_TIME_FORMAT);

                timeFormatEditor.apply();

            }

            rememberMePrefs = context.getSharedPreferences("sharedprefremberme", Context.MODE_PRIVATE);

            rememberMeEditor = rememberMePrefs.edit();

            // Marks the login to be remembered. The account row click handler writes credentials
            // into this same "sharedprefremberme" file.
            rememberMeEditor.putBoolean("savelogin", true);

            rememberMeEditor.apply();

            SessionUtils.getUserId(context);

            hideProgress();

            // A BadTokenException from the toast is only printed, and the routing below still
            // runs.
            try {

                Toast.makeText(context, context.getResources().getString(R.string.logged_in), Toast.LENGTH_SHORT).show();

            } catch (WindowManager.BadTokenException e) {

                e.printStackTrace();

            }

            // Routing depends on the sync status recorded for "all". LocalPlaylistTask sets it to
            // "2" after a failed parse and the M3U editor sets "0" before reparsing; both values
            // send the user to the import screen here.
            AccountInfo accountInfo = playlistManager.getAccountInfo("all");

            if (accountInfo != null) {

                if (accountInfo.getStatus() != null && accountInfo.getStatus().equals("0") ||
                        accountInfo.getStatus() != null && accountInfo.getStatus().equals("2")) {

                    if (context == null) {

                        return;

                    }

                    Intent intent = new Intent(context, ImportM3uActivity.class);
                    context.startActivity(intent);

                    ((Activity) context).finish();

                } else if (accountInfo.getStatus() != null && accountInfo.getStatus().equals("1")) {

                    // Days since the last import. Both dates are parsed as dd/MM/yyyy in the US
                    // locale, with UiUtils.today() as the later date.
                    long daysSinceImport = MultiUserAdapter.daysBetween(

                            new SimpleDateFormat("dd/MM/yyyy", Locale.US),
                            accountInfo.getDate(),
                            UiUtils.today()

                    );

                    // Example: with automation "checked", 7 auto-update days and an import dated 9
                    // days ago, 9 >= 7 opens the import screen; at 6 days the dashboard opens
                    // instead. With automation off, status "1" always goes to the dashboard.
                    if (isAutomationChannelsEnabled() && daysSinceImport >= appPreferences.getAutoUpdateDays()) {

                        Intent intent = new Intent(context, ImportM3uActivity.class);
                        context.startActivity(intent);

                    } else {

                        // The editor was applied above but can be reused. The name is written
                        // again and mirrored into AppSettings.activeUsername before the dashboard
                        // opens.
                        multiUserEditor.putString("name", playlistName);

                        multiUserEditor.apply();

                        AppSettings.activeUsername = playlistName;

                        Intent intent = new Intent(context, NewDashboardActivity.class);
                        context.startActivity(intent);

                    }

                    ((Activity) context).finish();

                } else if (accountInfo.getStatus() != null && accountInfo.getStatus().equals("3")) {

                    Intent intent = new Intent(context, ImportM3uActivity.class);
                    context.startActivity(intent);

                    ((Activity) context).finish();
                }
            }

        } catch (Exception e) {

            e.printStackTrace();
        }

    }

    public final void processServerUrls(ArrayList<String> list) {

        // A null list matches neither branch, so no toast appears and the progress dialog stays
        // up.
        if (list != null && list.size() >= 1) {

            try {

                serverUrl = list.get(0).trim();

                if (!serverUrl.startsWith("http://") && !serverUrl.startsWith("https://")) {

                    serverUrl = "http://" + serverUrl;

                }

                if (!serverUrl.endsWith("/")) {

                    serverUrl = serverUrl + "/";

                }

                // normalizeUrlAndAuthenticate reads the URL back from these preferences rather
                // than from serverUrl, so it must be stored first. An exception here, such as an
                // editor not yet created by a click, is printed and stops the chain.
                serverUrlEditor.putString(AppSettings.serverUrlKey, serverUrl);

                serverUrlEditor.apply();

                list.remove(0);

                normalizeUrlAndAuthenticate(list);

            } catch (Exception e) {

                e.printStackTrace();

            }

        } else if (list != null && list.size() == 0) {

            hideProgress();

            Toast.makeText(context, context.getResources().getString(R.string.invalid_details), Toast.LENGTH_SHORT).show();

        }

    }

    /**
     * Returns whether the playlist file can be read now. From API 33 it answers true without
     * checking. On API 23 to 32 it checks READ_EXTERNAL_STORAGE; when that is missing, it asks for
     * it with request code 1 and answers false, so the caller has to try again after the user
     * decides.
     */
    public boolean checkStoragePermission() {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                return true;
            }
            if (context.checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {

                Log.v("TAG", "Permission is granted");
                return true;

            } else {

                Log.v("TAG", "Permission is revoked");

                // Assumes context is an Activity. The permission result goes to that activity with
                // request code 1, not to this adapter.
                ActivityCompat.requestPermissions((Activity) context, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 1);
                return false;
            }

        } else { // permission is automatically granted on sdk<23 upon installation

            Log.v("TAG", "Permission is granted");
            return true;

        }

    }

    /**
     * LoginController reports a failed login here along with the URLs still untried. The head is
     * trimmed and stored without adding a scheme or slash, removed, and the login retried on the
     * rest. Once the list is null or empty, the spinner is hidden and the toast text depends on
     * offline mode.
     */
    @Override
    public void onAuthFailed(ArrayList<String> list, String message) {
        if (list != null && list.size() > 0) {
            try {

                serverUrlEditor.putString(AppSettings.serverUrlKey, list.get(0).trim());

                serverUrlEditor.apply();

                list.remove(0);

                loginController.loginWithUrls(username, password, list);

            } catch (IOException e) {

                e.printStackTrace();

            }
        } else {
            hideProgress();

            if (AppSettings.isOfflineMode) {

                Toast.makeText(context, context.getResources().getString(R.string.invalid_detail), Toast.LENGTH_SHORT).show();

            } else {

                UiUtils.showToast(context, "Your Account is invalid or has expired !");

            }

        }
    }

    /**
     * True only when the stored value is exactly "checked"; a missing key reads as "" and counts
     * as off.
     */
    public boolean isAutomationChannelsEnabled() {

        return context.getSharedPreferences("automation_channels", Context.MODE_PRIVATE)
                .getString("automation_channels", "")
                .equals("checked");

    }

    /**
     * Two view types: the "add" tile (type 2) and account rows (type 1). Rows get an icon plus
     * click and long-press listeners, and on TV a focus listener. Those listeners capture this
     * row's values as finals, so binding other rows later does not change what a click sends.
     */
    @SuppressLint("RecyclerView")
    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {

        int viewType = getItemViewType(position);

        // Cycles icon numbers 1 to 10 by position; position 13 gives 13 % 10 + 1 = 4, so the row
        // shows "box_4".
        int iconNumber = (position % 10) + 1;

        if (viewType == 2) {

            holder.rlOuter.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Each of these flag combinations opens the routing screen so the user can
                    // choose among the enabled sources.
                    if (AppSettings.hasOneStream && AppSettings.isMultiSource && AppSettings.hasM3u) {

                        Intent intent = new Intent(context, RoutingActivity.class);
                        context.startActivity(intent);
                        return;

                    } else if (AppSettings.hasOneStream && AppSettings.hasXtream) {

                        Intent intent = new Intent(context, RoutingActivity.class);
                        context.startActivity(intent);
                        return;
                    }
                    if (AppSettings.hasXtream && AppSettings.hasM3u) {

                        Intent intent = new Intent(context, RoutingActivity.class);
                        context.startActivity(intent);
                        return;
                    }

                    Intent intent;

                    // With neither OneStream nor M3U enabled, only the Xtream login can open, and
                    // if Xtream is also off the click does nothing. Every other combination falls
                    // through to the routing screen.
                    if (!AppSettings.hasOneStream && !AppSettings.hasM3u) {

                        if (AppSettings.hasOneStream) {

                            intent = new Intent(context, LoginActivityOneStream.class);

                        } else if (AppSettings.hasXtream) {

                            intent = new Intent(context, LoginActivity.class);

                        } else if (AppSettings.hasM3u) {

                            intent = new Intent(context, LoginM3uActivity.class);

                        } else {

                            return;

                        }

                    } else {

                        intent = new Intent(context, RoutingActivity.class);

                    }

                    context.startActivity(intent);

                }

            });

            holder.iv_playlist_icon.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.box_6));

            // Focus scaling is attached only on TV devices; the add tile passes 0 as its icon
            // resource.
            if (appPreferences.getDeviceType().equals(AppSettings.TV_DEVICE)) {

                holder.rlOuter.setOnFocusChangeListener(new FocusScaleListener(holder.rlOuter, holder.gif_image, 0, holder.shadow_layout, holder.rl_shadow, viewType));

            } else {

                // On other devices the tile takes no focus, so no focus listener is attached.
                holder.rlOuter.setFocusable(false);

            }

            holder.tvMovieCategoryName.setText(context.getResources().getString(R.string.add_user));

        } else {

            SharedPreferences multiUserPrefs = context.getSharedPreferences("loginprefsmultiuser", Context.MODE_PRIVATE);

            multiUserPrefs.getString("name", "");
            multiUserPrefs.getString("username", "");
            multiUserPrefs.getString("password", "");
            multiUserPrefs.getString(AppSettings.serverUrlKey, "");

            // A null or empty list leaves an account holder exactly as inflated.
            if (playlists != null && playlists.size() > 0) {

                final Playlist playlist = playlists.get(position);

                int iconRes = 0;

                try {

                    // getIdentifier returns 0 when no drawable of that name exists. Looking up id
                    // 0 throws, and the catch turns that into the fallback image.
                    String drawableName = "drawable/box_" + iconNumber;

                    iconRes = context.getResources().getIdentifier(drawableName, null, context.getPackageName());

                    Drawable drawable = ContextCompat.getDrawable(context, iconRes);

                    holder.iv_playlist_icon.setImageDrawable(drawable);

                } catch (Exception e) {

                    holder.iv_playlist_icon.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.blue_btn_effect));

                }

                holder.tvMovieCategoryName.setSelected(true);

                // serverUrlPrefs and rememberMeEditor are assigned here during binding. The click
                // and editor handlers rely on them being set by this point.
                serverUrlPrefs = context.getSharedPreferences("loginPrefsserverurl", Context.MODE_PRIVATE);

                rememberMePrefs = context.getSharedPreferences("sharedprefremberme", Context.MODE_PRIVATE);

                rememberMeEditor = rememberMePrefs.edit();

                final String itemName = playlist.getName();

                final String itemUser = playlist.getUsername();

                final String itemPass = playlist.getPassword();

                final String itemUrl = playlist.getSource();

                String activationCode = playlist.getActivationCode();

                final String apiType = playlist.getApiType();

                String itemType = playlist.getType();

                // Type "file" or "url" means M3U; otherwise the API type chooses between
                // "onestream_api" and "api". Rows of any other type must therefore carry a
                // non-null API type.
                if (itemType != null && itemType.equals("file") ||
                        itemType != null && itemType.equals("url")) {

                    streamType = "m3u";

                } else {

                    if (apiType.equals("onestream_api")) {

                        streamType = "onestream_api";

                    } else {

                        streamType = "api";

                    }

                }

                // A null activation code becomes "", so the id lookup below receives an empty
                // string rather than null.
                if (activationCode == null) {

                    activationCode = "";

                }

                // The id is looked up from the row's name, credentials, source and derived stream
                // type, with "" as the last argument. The listeners below capture it as the row's
                // key.
                final int playlistId = storage.getUserId(itemName, itemUser, itemPass, itemUrl, streamType, activationCode, "");

                if (itemName != null) {

                    holder.tvMovieCategoryName.setText(itemName);

                }

                if (streamType.equals("m3u") && playlist.getType().equals("file") && itemUrl != null) {

                    playlistFilePath = itemUrl;

                }

                // A long press loads the row into the shared fields and opens its menu. Returning
                // true consumes the press, so the click listener does not also fire.
                holder.rlOuter.setOnLongClickListener(new View.OnLongClickListener() {

                    @Override
                    public boolean onLongClick(View view) {

                        playlistName = itemName;
                        username = itemUser;
                        password = itemPass;
                        serverUrl = itemUrl;

                        showPlaylistMenu(holder, position, playlistName, playlistId, view, username, password, serverUrl);

                        return true;
                    }
                });

                // Starts a login for this row. The row is copied into remember-me preferences, the
                // shared fields and the stored server URL, and the stream type is derived again.
                // Then one of three chains begins: M3U parse or download, portal auth or licence
                // check, or direct API login. The spinner is shown first, and each chain is
                // expected to hide it.
                holder.rlOuter.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        // Creates the editor that the retry methods later write through; before
                        // the first click it is null.
                        serverUrlEditor = serverUrlPrefs.edit();

                        showProgress();

                        rememberMeEditor.putString("username", itemUser);
                        rememberMeEditor.putString("password", itemPass);
                        rememberMeEditor.putString(AppSettings.serverUrlKey, itemUrl);
                        rememberMeEditor.putString("activationCode", "");
                        rememberMeEditor.putString("loginWith", "loginWithDetails");
                        rememberMeEditor.apply();

                        playlistName = itemName;

                        username = itemUser;

                        password = itemPass;

                        serverUrl = itemUrl;

                        // Remembered so the portal and login callbacks can store which avatar
                        // position was used.
                        avatarPosition = position;

                        serverUrlEditor.putString(AppSettings.serverUrlKey, itemUrl);
                        serverUrlEditor.apply();

                        // streamType is a shared field that binding other rows overwrites, so it
                        // is derived again from this row before branching.
                        String type = playlist.getType();

                        if (type != null && type.equals("file") ||
                                type != null && type.equals("url")) {

                            streamType = "m3u";

                        } else {

                            if (apiType.equals("onestream_api")) {

                                streamType = "onestream_api";

                            } else {

                                streamType = "api";

                            }

                        }

                        // An existing M3U file is parsed straight away. A URL first goes through
                        // InternetCheckTask, then ServerCheckTask and DownloadPlaylistTask, and
                        // finally LocalPlaylistTask on the downloaded copy. A missing file hides
                        // the spinner with a toast.
                        if (AppSettings.isM3uMode && streamType.equals("m3u")) {

                            SessionUtils.saveSourceMode("m3u", context);

                            SessionUtils.saveSelectedId(playlistId, context);

                            if (playlist.getType().equals("file")) {

                                sourceType = "file";

                                File f = new File(serverUrl);

                                if (f.exists()) {

                                    new LocalPlaylistTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, serverUrl);

                                } else {

                                    hideProgress();

                                    Toast.makeText(context, context.getResources().getString(R.string.m3u_file_not_found), Toast.LENGTH_SHORT).show();

                                }

                            } else if (playlist.getType().equals("url")) {

                                // sourceType "url" tells onResponse and onReload to parse the
                                // downloaded copy rather than the URL itself.
                                sourceType = "url";

                                new InternetCheckTask().execute();

                            }

                        } else if (apiType.equals("onestream_api")) {

                            // Portal rows: offline mode starts no request, and token mode calls
                            // authenticate with the current serverUrls list. Otherwise the
                            // connectivity probe leads to the licence request. The selected id is
                            // saved afterwards unless an exception is thrown first.
                            SessionUtils.saveSourceMode("onestream_api", context);

                            try {

                                if (!AppSettings.isOfflineMode) {

                                    if (AppSettings.useTokenAuth) {

                                        authenticate(serverUrls);

                                    } else {

                                        new ConnectionCheckTask().execute();

                                    }
                                }

                                SessionUtils.saveSelectedId(playlistId, context);

                            } catch (Exception e) {

                            }

                        } else {

                            // API rows: offline mode and token mode log in directly. Otherwise the
                            // connectivity probe leads to the licence request, whose reply decides
                            // between a direct login and walking the URL list.
                            SessionUtils.saveSourceMode("api", context);

                            try {

                                if (AppSettings.isOfflineMode) {

                                    loginController.login(itemUser, itemPass);

                                } else {

                                    if (!AppSettings.useTokenAuth) {

                                        new ConnectionCheckTask().execute();

                                    } else {

                                        loginController.login(itemUser, itemPass);

                                    }

                                }

                                SessionUtils.saveSelectedId(playlistId, context);

                            } catch (Exception e) {

                            }

                        }

                    }
                });

                if (appPreferences.getDeviceType().equals(AppSettings.TV_DEVICE)) {

                    holder.rlOuter.setOnFocusChangeListener(new FocusScaleListener(holder.rlOuter, holder.gif_image, iconRes, holder.shadow_layout, holder.rl_shadow, viewType));

                    // Only position 0 on the very first bind requests focus, which gives TV users
                    // a starting tile.
                    if (position == 0 && firstBind) {

                        holder.rlOuter.requestFocus();

                        firstBind = false;

                    }

                }

            }

        }
    }

    /**
     * Chooses between restamping stored URL dates and sending the licence request. When the first
     * stored playlist has a date, the gap to currentDate is measured. More than 14 days resets the
     * store; 14 days or fewer starts tryNextPortal for non-M3U streams and returns. With no store,
     * no rows or no date, it ends in sendLoginRequest. Example: 15 days resets, exactly 14 does
     * not.
     */
    public void checkExpiryAndLoad(String tag, String reason) {

        if (playlistStore != null && playlistStore.getAll() != null) {

            ArrayList<Playlist> list = playlistStore.getAll();

            if (list.size() != 0 && list.get(0).getDate() != null) {

                String date = list.get(0).getDate();

                lastPlaylistDate = list.get(0).getUrlList();

                daysSinceUpdate = daysBetween(dateFormat, date, currentDate);

                if (daysSinceUpdate > 14L) {

                    // reset() followed by updateDate stamps the list with currentDate, so the next
                    // check measures the gap from today.
                    playlistStore.reset();

                    playlistStore.updateDate(lastPlaylistDate, currentDate);

                    AppSettings.needsReload = Boolean.TRUE;
                    showProgress();

                } else {
                    try {

                        if (!streamType.equalsIgnoreCase("m3u")) {

                            // Quotes are stripped before splitting, so "\"host1\",\"host2\""
                            // becomes ["host1", "host2"]; an empty string yields one empty entry.
                            serverUrls = new ArrayList<>(Arrays.asList(lastPlaylistDate.replaceAll("\"", "").split(",")));

                            tryNextPortal(serverUrls, lastPlaylistDate);
                        }

                    } catch (Exception e) {

                    }

                    return;
                }

            }
        }

        sendLoginRequest();
    }

    /**
     * The add tile always uses the trailer layout; other rows use the video layout only under
     * token auth. Both layouts must contain every id MyViewHolder binds, or ButterKnife fails when
     * the holder is created.
     */
    @SuppressLint("RtlHardcoded")
    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {

        int layout = R.layout.layout_movie_trailer;

        if (viewType != 2 && AppSettings.useTokenAuth) {

            layout = R.layout.layout_movies_on_video;

        }

        View view = LayoutInflater.from(viewGroup.getContext()).inflate(layout, viewGroup, false);

        return new MyViewHolder(view);

    }

    /**
     * Shows the toast on the context passed in, not on the adapter's own context.
     */
    @Override
    public void showContextMessage(String message, String subtitle, String level, Context context) {
        hideProgress();
        UiUtils.showToast(context, message);
    }

    public final void normalizeUrlAndAuthenticate(ArrayList<String> list) {

        SessionUtils.saveSourceMode("onestream_api", context);

        SharedPreferences pref = context.getSharedPreferences("loginPrefsserverurl", Context.MODE_PRIVATE);

        serverUrl = pref.getString(AppSettings.serverUrlKey, "");

        serverUrl = serverUrl.toLowerCase();
        Log.e("URl from Back", ">>>>>>>>" + serverUrl);

        if (!serverUrl.startsWith("http://") && !serverUrl.startsWith("https://")) {

            serverUrl = "http://" + serverUrl;

        }

        if (!serverUrl.endsWith("/")) {

            serverUrl = serverUrl + "/";

        }

        authenticate(list);

    }

    // Builds the signed parameter list for the licence check and registers this adapter for the reply
    public void sendLoginRequest() {

        // In M3U mode the user part of the hash and the "u" parameter use the fixed "playlist"
        // instead of the username; every other part is the same in both modes.
        if (SessionUtils.getSourceMode(context).equals("m3u")) {

            // Joins prefix, suffix, user, API key, app version, the fixed device type "unknown",
            // device id and model in this order with these separators. Changing either the order
            // or a separator changes the "sc" value sent below.
            authHash = DeviceUtils.hashString(PathUtils.getPrefix(context) + "*" + PathUtils.getSuffix(context) + "-" + "playlist" + "-" + ResponseHolder.apiKey + "-" + apiVersion + "-unknown-" + DeviceUtils.getDeviceId() + "-" + deviceModel);

        } else {

            authHash = DeviceUtils.hashString(PathUtils.getPrefix(context) + "*" + PathUtils.getSuffix(context) + "-" + username + "-" + ResponseHolder.apiKey + "-" + apiVersion + "-unknown-" + DeviceUtils.getDeviceId() + "-" + deviceModel);

        }

        // A new static list replaces any earlier one, so parameters from a previous request never
        // mix in. Keys are added in a fixed order.
        RequestRegistry.params = new ArrayList<>();

        RequestRegistry.params.add(RequestRegistry.createParam("m", "gu"));

        RequestRegistry.params.add(RequestRegistry.createParam("k", PathUtils.getPrefix(activity)));

        RequestRegistry.params.add(RequestRegistry.createParam("sc", authHash));

        if (SessionUtils.getSourceMode(context).equals("m3u")) {

            RequestRegistry.params.add(RequestRegistry.createParam("u", "playlist"));

        } else {

            RequestRegistry.params.add(RequestRegistry.createParam("u", username));

        }

        RequestRegistry.params.add(RequestRegistry.createParam("pw", "no_password"));

        RequestRegistry.params.add(RequestRegistry.createParam("r", ResponseHolder.apiKey));

        RequestRegistry.params.add(RequestRegistry.createParam("av", apiVersion));

        RequestRegistry.params.add(RequestRegistry.createParam("dt", "unknown"));

        RequestRegistry.params.add(RequestRegistry.createParam("d", DeviceUtils.getDeviceId()));

        RequestRegistry.params.add(RequestRegistry.createParam("do", deviceModel));

        // Registers this adapter with RequestRegistry. As a ResponseCallback, this adapter's
        // onResponse handles the licence reply.
        RequestRegistry.instance.register(this);

    }

    @Override
    public void showMessage(String message) {
        hideProgress();
        UiUtils.showToast(context, message);
    }

    /**
     * Does nothing when the dialog has not been created.
     */
    @Override
    public void showProgress() {
        if (progressDialog != null)
            progressDialog.show();
    }

    /**
     * Opens a picker. When a path comes back, it is stored in pickedPath and shown in the M3U
     * editor, whose views must already exist; in this code only the editor's browse button calls
     * it.
     */
    public void showFilePicker() {

        // A one-element array gives the anonymous listener a variable it can write, since captured
        // locals must be effectively final.
        final String[] path = {""};

        FileChooser fileChooser = new FileChooser(context, new FileChooser.FileChooserListener() {

            @Override
            public void onPathChosen(String chosenPath) {

                pickedPath = chosenPath;

                path[0] = chosenPath;

                fileNameInput.setText(chosenPath);

                accountNameText.setVisibility(View.GONE);
                filePathText.setVisibility(View.VISIBLE);
                filePathText.setText(chosenPath);

            }

        });

        // From API 30 a document tree is opened; older versions get the file dialog.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            fileChooser.openDocumentTree("");
        } else {
            fileChooser.openFileDialog("");
        }
    }

    /**
     * dismiss() is wrapped because dismissing after the host window is gone can throw; such errors
     * are ignored.
     */
    @Override
    public void hideProgress() {
        try {
            if (progressDialog != null)
                progressDialog.dismiss();
        } catch (Exception ex) {

        }
    }

    /**
     * Handles the licence reply. Only responseCode 1 is processed; a success with any other code
     * changes nothing and leaves the spinner showing. The reply needs status "true" and an "sc"
     * equal to the hash of "su", suffix and API key. The source mode then picks the next step:
     * parse the M3U, walk the portal URL list, or for API accounts log in directly when the
     * current server is listed, otherwise try the listed URLs. Every failure hides the spinner and
     * shows a toast.
     */
    @Override
    public void onResponse(String response, int responseCode, boolean success) {

        if (success) {

            if (responseCode == 1) {

                try {

                    // The parsed reply is kept in the static ResponseHolder.lastResponse,
                    // replacing any earlier one.
                    ResponseHolder.lastResponse = new JSONObject(response);

                    if (ResponseHolder.lastResponse.getString("status").equalsIgnoreCase("true")) {

                        // "su" is split on commas into server URLs later. A missing "su" or "ndd"
                        // key throws JSONException, which the outer catch reports as a connection
                        // failure.
                        lastPlaylistDate = ResponseHolder.lastResponse.getString("su");

                        expiryDate = ResponseHolder.lastResponse.getString("ndd");

                        lastLoginTime = System.currentTimeMillis();

                        try {

                            // The "su" value is saved before the hash check, so it is stored even
                            // when the check then fails.
                            PathUtils.saveServerValue(activity, ResponseHolder.lastResponse.optString("su"));

                            // Example of the shape: su "host1,host2" gives the payload
                            // "host1,host2*<suffix>*<apiKey>", whose hash must match "sc" ignoring
                            // case.
                            String payload = ResponseHolder.lastResponse.optString("su") + "*" + PathUtils.getSuffix(activity) + "*" + ResponseHolder.apiKey;

                            sessionHash = DeviceUtils.hashString(payload);

                            if (ResponseHolder.lastResponse.getString("sc").equalsIgnoreCase(sessionHash)) {

                                if (SessionUtils.getSourceMode(context).equals("m3u")) {

                                    if (sourceType != null && sourceType.equals("file")) {

                                        new LocalPlaylistTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, serverUrl);

                                    } else if (sourceType != null && sourceType.equals("url")) {

                                        // URL sources are parsed from data_temp.txt in the app
                                        // files directory, the same file DownloadPlaylistTask
                                        // writes.
                                        new LocalPlaylistTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, context.getFilesDir() + "/data_temp.txt");

                                    }

                                } else if (SessionUtils.getSourceMode(context).equals("onestream_api")) {

                                    // Lowercased before splitting, so every server URL stored from
                                    // this list is lowercase.
                                    loadUrlsFromString(lastPlaylistDate.toLowerCase());

                                } else {

                                    ArrayList<String> list = null;
                                    boolean needCheck = false;

                                    // A null or empty list leaves list null, so needCheck stays
                                    // false and commitNextServerUrl runs.
                                    if (lastPlaylistDate != null && !lastPlaylistDate.equals("") && !lastPlaylistDate.isEmpty()) {

                                        lastPlaylistDate = lastPlaylistDate.toLowerCase();

                                        list = new ArrayList<>(Arrays.asList(lastPlaylistDate.split(",")));

                                    }

                                    if (list != null && list.size() > 0) {

                                        for (int i = 0; i < list.size(); i++) {

                                            // This is a substring test: the entry "host1" matches
                                            // a serverUrl of host1:8080 with prefix and slash, so
                                            // the current server is accepted without trying the
                                            // others.
                                            if (serverUrl.contains(list.get(i))) {

                                                needCheck = true;
                                                break;

                                            }
                                        }
                                    }

                                    if (needCheck) {

                                        loginController.login(username, password);

                                    } else {

                                        // None of the listed servers matches the current one, so
                                        // commitNextServerUrl walks the list from its head.
                                        commitNextServerUrl(lastPlaylistDate.toLowerCase());

                                    }
                                }

                            } else {

                                // A hash mismatch ends the attempt with a connection failure
                                // message.
                                hideProgress();

                                Toast.makeText(activity, context.getResources().getString(R.string.could_not_connect), Toast.LENGTH_SHORT).show();

                            }

                        } catch (Exception e) {

                            hideProgress();

                            Toast.makeText(activity, context.getResources().getString(R.string.could_not_connect), Toast.LENGTH_SHORT).show();

                            e.printStackTrace();

                        }

                    } else {

                        // Any status other than "true" is reported as a suspended account.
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

    @Override
    public void onDataLoaded(String message) {
    }

    /**
     * Result of the API editor's validateAccount. A reply with user info updates the row whose id
     * saveSelectedId stored, with type "api", clears isEditing and closes the editor popup. Any
     * other outcome, including an exception from the update itself, shows the invalid-response
     * message.
     */
    @Override
    public void onValidateUserResult(ApiResponse response, String message, String user, String pass, String name, String url, Playlist playlist) {

        try {

            if (response != null && response.getUserInfo() != null) {

                storage.updatePlaylist(SessionUtils.getUserId(context), name, user, pass, url, "api");
                isEditing = false;
                hideProgress();
                // popupWindow is static, so this closes whichever popup was opened last.
                popupWindow.dismiss();
                Toast.makeText(context, "Changes saved successfully ", Toast.LENGTH_SHORT).show();
                return;

            }

            hideProgress();

            showErrorMessage(context.getResources().getString(R.string.invalid_server_response));

        } catch (Exception e) {

            showErrorMessage(context.getResources().getString(R.string.invalid_server_response));

        }

    }

    @Override
    public void showErrorMessage(String message) {
        hideProgress();
        UiUtils.showToast(context, message);
    }

    /**
     * Builds the row's long-press menu. streamType is set from this row first, because
     * PlaylistMenuListener reads the shared field when an item is tapped. The menu is anchored on
     * the row's menu view and forced by reflection to show icons.
     */
    @SuppressLint("RestrictedApi")
    public final void showPlaylistMenu(MyViewHolder holder, int position, String itemName, int playlistId, View view, String itemUser, String itemPass, String itemUrl) {

        Playlist playlist = playlists.get(position);

        String itemType = playlist.getType();
        String type = playlist.getApiType();

        if (itemType != null && itemType.equals("file")
                || itemType != null && itemType.equals("url")) {

            streamType = "m3u";

        } else {

            if (type.equals("onestream_api")) {

                streamType = "onestream_api";

            } else {

                streamType = "api";

            }

        }

        PopupMenu popup = new PopupMenu(context, holder.menuAnchor);

        try {

            // Forces the popup helper to show the menu icons
            Field mFieldPopup = PopupMenu.class.getDeclaredField("mPopup");

            mFieldPopup.setAccessible(true);

            Object menuPopupHelper = mFieldPopup.get(popup);

            Class[] types = new Class[]{

                    boolean.class

            };

            menuPopupHelper

                    .getClass()

                    .getDeclaredMethod("setForceShowIcon", types)

                    .invoke(menuPopupHelper, Boolean.TRUE);

        } catch (Exception e) {

            // A missing field or method is only printed; the menu is still inflated and shown,
            // just without icons.
            e.printStackTrace();

        }

        popup.getMenuInflater().inflate(R.menu.menu_card_multiuser, popup.getMenu());

        popup.setOnMenuItemClickListener(new PlaylistMenuListener(
                MultiUserAdapter.this,
                itemName,
                itemUser,
                itemPass,
                itemUrl,
                playlistId,
                position,
                holder,
                playlist

        ));

        popup.show();

    }

    /**
     * Hands the current time's toString to UiUtils.formatDate. checkExpiryAndLoad parses the
     * result with dateFormat, so it must come out as dd/MM/yyyy or daysBetween returns 0.
     */
    public final String formatCurrentDate() {

        return UiUtils.formatDate(Calendar.getInstance().getTime().toString());
    }

    /**
     * playlists must not be null. Rows added to the list appear only after the adapter is
     * notified.
     */
    @Override
    public int getItemCount() {
        return playlists.size();
    }

    /**
     * Copies each value into its input only when the input exists and the value is non-null and
     * non-empty; otherwise the layout's own text stays.
     */
    public final void fillEditTexts(
            String name,
            String username,
            String password,
            String url,
            EditText nameInput,
            EditText usernameInput,
            EditText passwordInput,
            EditText urlInput
    ) {

        if (nameInput != null && name != null && !name.isEmpty() && !name.equals("")) {

            nameInput.setText(name);

        }

        if (usernameInput != null && username != null && !username.isEmpty() && !username.equals("")) {

            usernameInput.setText(username);

        }

        if (passwordInput != null && password != null && !password.isEmpty() && !password.equals("")) {

            passwordInput.setText(password);

        }

        if (urlInput != null && url != null && !url.isEmpty() && !url.equals("")) {

            urlInput.setText(url);

        }

    }

    /**
     * M3U editor popup for the row at index. It shows the row's name and sets the file or URL
     * choice from the stored type. On save it validates the name and checks for a duplicate, then
     * either renames the row in place or clears the playlist's stored data and reloads it from the
     * new source. Null views or other exceptions during setup are printed.
     */
    public final void showEditPlaylistPopup(String name, List<Playlist> list, int index, int playlistId) {

        try {
            // Cleared so a path picked in an earlier edit is not reused for this row.
            pickedPath = "";

            RelativeLayout mainLayout = activity.findViewById(R.id.rl_login_with_xtream_codes_api);

            LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            View customView = layoutInflater.inflate(

                    R.layout.edit_epg_source_layout_tv,

                    mainLayout

            );

            // Full-screen focusable popup, kept in the static field so the result callbacks can
            // close it.
            popupWindow = new PopupWindow(context);

            popupWindow.setContentView(customView);

            popupWindow.setWidth(RelativeLayout.LayoutParams.MATCH_PARENT);

            popupWindow.setHeight(RelativeLayout.LayoutParams.MATCH_PARENT);

            popupWindow.setFocusable(true);

            popupWindow.showAtLocation(customView, Gravity.CENTER, 0, 0);

            confirmButton = customView.findViewById(R.id.img_close);
            dismissButton = customView.findViewById(R.id.rl_sidebar);

            playlistNameInput = customView.findViewById(R.id.et_link);

            fileRadio = customView.findViewById(com.amplifyframework.core.R.id.progress_title);

            fileNameInput = customView.findViewById(R.id.et_file_name);

            urlRadio = customView.findViewById(com.amazonaws.services.s3.R.id.radio);

            playlistUrlInput = customView.findViewById(R.id.et_epg_name);

            accountNameText = customView.findViewById(R.id.tv_account_name);

            filePathText = customView.findViewById(R.id.tv_end_time);

            browseButton = customView.findViewById(R.id.bt_browse);

            sourceRadioGroup = customView.findViewById(R.id.recording);

            playlistNameInput.setText(list.get(index).getName());

            String sourceKind = list.get(index).getType();

            // Any type other than "file" or "url" leaves both radios as the layout sets them.
            if (sourceKind != null && sourceKind.equals("file")) {

                filePathText.setVisibility(View.VISIBLE);

                browseButton.setVisibility(View.VISIBLE);

                playlistUrlInput.setVisibility(View.GONE);

                accountNameText.setVisibility(View.GONE);

                filePathText.setText(list.get(index).getSource());

                fileRadio.setChecked(true);

            } else if (sourceKind != null && sourceKind.equals("url")) {

                urlRadio.setChecked(true);

                filePathText.setVisibility(View.GONE);

                browseButton.setVisibility(View.GONE);

                accountNameText.setVisibility(View.GONE);

                playlistUrlInput.setVisibility(View.VISIBLE);

                playlistUrlInput.setText(list.get(index).getSource());

            }

            // Switching back to file shows again the path picked earlier in this edit, if any.
            fileRadio.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {

                    filePathText.setVisibility(View.VISIBLE);

                    browseButton.setVisibility(View.VISIBLE);

                    playlistUrlInput.setVisibility(View.GONE);

                    accountNameText.setVisibility(View.GONE);

                    if (pickedPath != null && !pickedPath.isEmpty()) {

                        filePathText.setText(pickedPath);

                    }

                }

            });

            urlRadio.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {

                    urlRadio.setChecked(true);

                    filePathText.setVisibility(View.GONE);

                    browseButton.setVisibility(View.GONE);

                    accountNameText.setVisibility(View.GONE);

                    playlistUrlInput.setVisibility(View.VISIBLE);

                    enteredUrl = playlistUrlInput.getText().toString();

                    if (!enteredUrl.isEmpty()) {

                        playlistUrlInput.setText(enteredUrl);

                    }

                }

            });

            browseButton.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {

                    // When permission is missing, checkStoragePermission has already asked for it,
                    // and the user has to tap browse again after granting.
                    if (checkStoragePermission()) {

                        showFilePicker();

                    } else {

                        Toast.makeText(context, context.getResources().getString(R.string.permission_is_reqd), Toast.LENGTH_LONG).show();

                    }

                }
            });

            dismissButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    popupWindow.dismiss();
                }
            });

            confirmButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    playlistName = playlistNameInput.getText().toString();

                    // Blank names, including whitespace-only ones, stop here with a toast.
                    if (playlistName == null || playlistName.trim().isEmpty()) {

                        Toast.makeText(context, context.getResources().getString(R.string.enter_any_name), Toast.LENGTH_SHORT).show();

                        return;

                    }

                    // isEditing stays true until the rename path, a failed parse or the duplicate
                    // branch clears it.
                    isEditing = true;

                    SessionUtils.saveSelectedId(playlistId, context);

                    serverUrlEditor = serverUrlPrefs.edit();

                    showProgress();

                    // M3U accounts use the fixed credentials "playlist"/"playlist", the same
                    // values saveLoginAndNavigate writes.
                    rememberMeEditor.putString("username", "playlist");
                    rememberMeEditor.putString("password", "playlist");
                    rememberMeEditor.putString("activationCode", "");
                    rememberMeEditor.putString("loginWith", "loginWithDetails");
                    rememberMeEditor.apply();

                    username = "playlist";

                    password = "playlist";

                    if (fileRadio.isChecked()) {

                        // With no new pick, the row's stored source is kept, so renaming a file
                        // playlist does not require browsing again.
                        if (pickedPath != null && pickedPath.isEmpty()) {

                            pickedPath = list.get(index).getSource();

                        }

                        serverUrl = pickedPath;

                    } else if (urlRadio.isChecked()) {

                        enteredUrl = playlistUrlInput.getText().toString();

                        serverUrl = enteredUrl;

                    }

                    serverUrlPrefs = context.getSharedPreferences("loginPrefsserverurl", Context.MODE_PRIVATE);

                    serverUrlEditor.apply();

                    String locationType = list.get(index).getType();

                    // The source kind follows the radio choice and falls back to the row's stored
                    // type when neither radio is checked.
                    if (fileRadio != null && fileRadio.isChecked()) {

                        locationType = "file";

                    } else if (urlRadio != null && urlRadio.isChecked()) {

                        locationType = "url";

                    }

                    streamType = "m3u";

                    PlaylistStore storageHelper = new PlaylistStore(context);

                    // A row that already has the same name, source and fixed credentials counts as
                    // a duplicate, and nothing is changed.
                    if (!storageHelper.existsPlaylist(playlistName, "playlist", "playlist", serverUrl, "m3u", "", "")) {

                        ArrayList<Playlist> rows = storageHelper.getPlaylistsById(playlistId);

                        // Only a name change with the same source kind is treated as a rename.
                        // Example: a "file" row renamed from "Home" to "Office" with the file
                        // radio still checked is updated in place and signed in. Changing the
                        // source kind, or keeping the name with a new source, goes on to the full
                        // reload below.
                        if (rows != null && rows.size() > 0 &&
                                !rows.get(0).getName().equalsIgnoreCase(playlistName) &&
                                rows.get(0).getType().equalsIgnoreCase(locationType)) {

                            if (locationType != null && locationType.equalsIgnoreCase("file")) {

                                storageHelper.updatePlaylist(playlistId, playlistName, "playlist", "playlist", serverUrl, "file");

                            } else {

                                storageHelper.updatePlaylist(playlistId, playlistName, "playlist", "playlist", serverUrl, "url");

                            }

                            // Signs in with the renamed row right away, without reparsing the
                            // playlist.
                            saveLoginAndNavigate();

                            isEditing = false;

                            hideProgress();

                            popupWindow.dismiss();

                            Toast.makeText(context, "Changes saved successfully ", Toast.LENGTH_SHORT).show();

                            return;

                        }

                        // streamType was just set to "m3u", so this branch depends only on
                        // AppSettings.isM3uMode.
                        if (AppSettings.isM3uMode && streamType.equals("m3u")) {

                            SessionUtils.saveSourceMode("m3u", context);

                            if (locationType != null && locationType.equals("file")) {

                                File f = new File(serverUrl);

                                // Before reloading from a file, the row's EPG, channels, live
                                // categories, live and series streams and recently watched entries
                                // are cleared, so nothing from the old source remains.
                                if (f.exists()) {

                                    new PlaylistCleaner(context).deleteEpg(playlistId);

                                    new ChannelStore(context).deleteForUser(playlistId);

                                    PlaylistManager pm = new PlaylistManager(context);

                                    pm.deleteLiveCategories(playlistId, streamType);

                                    pm.deleteLiveStreams(playlistId, streamType);

                                    pm.deleteSeriesStreams(playlistId, streamType);

                                    pm.deleteRecentWatched(playlistId);

                                    storageHelper.updatePlaylist(playlistId, playlistName, "playlist", "playlist", serverUrl, "file");

                                    SessionUtils.saveSelectedId(playlistId, context);

                                    // Status "0" makes saveLoginAndNavigate send the user to the
                                    // import screen after the parse.
                                    pm.setSyncStatus("all", "0");

                                    // With streamType "m3u", the 14-days-or-fewer branch of
                                    // checkExpiryAndLoad does nothing. This call can therefore
                                    // only restamp the stored dates, send the licence request, or
                                    // return without action.
                                    checkExpiryAndLoad("p1layList", "playList");

                                    new LocalPlaylistTask(
                                            playlistName,
                                            serverUrl,
                                            playlistId,
                                            locationType,
                                            streamType,
                                            isEditing
                                    ).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, serverUrl);

                                } else {

                                    Toast.makeText(context, context.getResources().getString(R.string.file_not_found), Toast.LENGTH_SHORT).show();

                                }

                                // The spinner is hidden as soon as the parse task starts or the
                                // missing-file toast shows.
                                hideProgress();

                                return;

                            }

                            // URL sources get the same clearing before the download chain below.
                            new PlaylistCleaner(context).deleteEpg(playlistId);

                            new ChannelStore(context).deleteForUser(playlistId);

                            PlaylistManager pm = new PlaylistManager(context);

                            pm.deleteLiveStreams(playlistId, streamType);

                            pm.deleteLiveCategories(playlistId, streamType);

                            pm.deleteSeriesStreams(playlistId, streamType);

                            pm.deleteRecentWatched(playlistId);

                            storageHelper.updatePlaylist(playlistId, playlistName, "playlist", "playlist", serverUrl, "url");

                            SessionUtils.saveSelectedId(playlistId, context);

                            if (streamType.equals("m3u")) {

                                pm.setSyncStatus("all", "0");

                            }

                            checkExpiryAndLoad("playList", "playList");

                            // The reachability check uses the URL passed here; the download that
                            // follows reads the adapter's serverUrl, set to the same value above.
                            new ServerCheckTask(
                                    playlistName,
                                    serverUrl,
                                    playlistId,
                                    locationType,
                                    streamType,
                                    isEditing
                            ).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, serverUrl);
                        }

                    } else {

                        // Duplicate found: editing ends and the popup closes without changes.
                        isEditing = false;

                        hideProgress();

                        popupWindow.dismiss();

                        Toast.makeText(context, "User Already Exists ", Toast.LENGTH_SHORT).show();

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
     * Editor for username and password accounts. The row id is saved first, so the update in
     * onValidateUserResult targets this row. On save the name, username and password must be
     * non-blank, and the URL gets a scheme and a trailing slash. The new values are then validated
     * through ApiClient together with the list's first playlist, and the result arrives in
     * onValidateUserResult.
     */
    @SuppressLint("RtlHardcoded")
    public final void showUserDetailDialog(
            Activity activity,
            String name,
            String username,
            String password,
            String url,
            String playListType,
            int playlistId,
            int index
    ) {

        try {

            storage = new PlaylistStore(context);

            SessionUtils.saveSelectedId(playlistId, context);

            RelativeLayout mainLayout = activity.findViewById(R.id.rl_login_with_xtream_codes_api);

            LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            View customView = layoutInflater.inflate(

                    R.layout.edit_user_detail_confirmation_alert,

                    mainLayout

            );

            popupWindow = new PopupWindow(context);

            popupWindow.setContentView(customView);

            popupWindow.setWidth(LinearLayout.LayoutParams.MATCH_PARENT);

            popupWindow.setHeight(LinearLayout.LayoutParams.MATCH_PARENT);

            popupWindow.setFocusable(true);

            popupWindow.showAtLocation(customView, Gravity.CENTER, 0, 0);

            confirmButton = customView.findViewById(R.id.bt_save);
            dismissButton = customView.findViewById(R.id.bt_close);

            final EditText nameInput = customView.findViewById(com.amplifyframework.core.R.id.transition_layout_save);

            final EditText usernameInput = customView.findViewById(R.id.tv_skip_hint);

            final EditText passwordInput = customView.findViewById(R.id.tv_next_program);

            final EditText urlInput = customView.findViewById(R.id.tv_program_title);

            fillEditTexts(
                    name,
                    username,
                    password,
                    url,
                    nameInput,
                    usernameInput,
                    passwordInput,
                    urlInput
            );

            // Arabic right-aligns all four inputs; every other language keeps the layout's
            // alignment.
            String selected = context.getSharedPreferences("selected_language", Context.MODE_PRIVATE)
                    .getString("selected_language", "English");

            if (selected.equalsIgnoreCase("Arabic")) {

                nameInput.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);

                usernameInput.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);

                passwordInput.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);

                urlInput.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);

            }

            dismissButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    popupWindow.dismiss();
                }
            });

            confirmButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    String newName = nameInput.getText().toString();
                    String newUsername = usernameInput.getText().toString();
                    String newPassword = passwordInput.getText().toString();
                    String newUrl = urlInput.getText().toString();

                    // Each check trims before testing, so whitespace-only values are rejected.
                    if (newName != null && newName.trim().isEmpty()) {

                        Toast.makeText(activity, context.getResources().getString(R.string.enter_any_name), Toast.LENGTH_SHORT).show();

                        return;

                    }

                    if (newUsername != null && newUsername.trim().isEmpty()) {

                        Toast.makeText(activity, context.getResources().getString(R.string.please_enter_username), Toast.LENGTH_SHORT).show();

                        return;

                    }

                    if (newPassword != null && newPassword.trim().isEmpty()) {

                        Toast.makeText(activity, context.getResources().getString(R.string.please_enter_password), Toast.LENGTH_SHORT).show();

                        return;

                    }

                    if (!newUrl.startsWith("http://") && !newUrl.startsWith("https://")) {

                        newUrl = "http://" + newUrl;

                    }

                    if (!newUrl.endsWith("/")) {

                        newUrl = newUrl + "/";

                    }

                    // The new values go into fields because tryNextPortal logs in with newUsername
                    // and newPassword while isEditing is true.
                    MultiUserAdapter.this.newName = newName;

                    MultiUserAdapter.this.newUsername = newUsername;

                    MultiUserAdapter.this.newPassword = newPassword;

                    AppSettings.currentServerUrl = newUrl;

                    // existsAccount only decides which path is taken below; both paths end in
                    // validateAccount.
                    boolean alreadyExists = new PlaylistStore(context).existsAccount(
                            newName,
                            newUsername,
                            newPassword,
                            AppSettings.currentServerUrl,
                            "api",
                            "",
                            "",
                            newUrl
                    );

                    // For a new combination, the remember-me and server URL preferences are
                    // rewritten and isEditing is raised before validation starts.
                    if (!alreadyExists) {

                        serverUrlEditor = serverUrlPrefs.edit();

                        showProgress();

                        rememberMeEditor.putString("username", newUsername);
                        rememberMeEditor.putString("password", newPassword);
                        rememberMeEditor.putString(AppSettings.serverUrlKey, newUrl);
                        rememberMeEditor.putString("activationCode", "");
                        rememberMeEditor.putString("loginWith", "loginWithDetails");
                        rememberMeEditor.apply();

                        serverUrlPrefs = context.getSharedPreferences("loginPrefsserverurl", Context.MODE_PRIVATE);

                        serverUrlEditor.putString(AppSettings.serverUrlKey, newUrl);
                        serverUrlEditor.apply();

                        streamType = "api";

                        if (context != null) {

                            SessionUtils.saveSourceMode("api", context);

                            try {

                                SessionUtils.saveSelectedId(playlistId, context);

                                if (apiClient != null && playlists != null) {

                                    MultiUserAdapter.this.isEditing = true;

                                    apiClient.validateAccount(MultiUserAdapter.this.newUsername, MultiUserAdapter.this.newPassword, MultiUserAdapter.this.newName, newUrl, playlists.get(0));

                                }

                            } catch (Exception e) {

                                e.printStackTrace();

                            }

                        }

                        return;

                    }

                    // An existing combination is validated again without touching preferences or
                    // isEditing.
                    showProgress();

                    try {

                        apiClient.validateAccount(MultiUserAdapter.this.newUsername, MultiUserAdapter.this.newPassword, MultiUserAdapter.this.newName, newUrl, playlists.get(0));

                    } catch (IOException e) {

                        e.printStackTrace();

                    }

                }
            });

        } catch (Exception e) {

        }

    }

    /**
     * Type 2 marks the "add_playlist" tile. Everything else, including a position whose lookup
     * throws, is type 1.
     */
    @Override
    public int getItemViewType(int position) {

        try {

            final Playlist playlist = playlists.get(position);

            if (playlist.getTag() != null && playlist.getTag().equals("add_playlist")) {

                return 2;
            }

        } catch (Exception e) {

        }

        return 1;

    }

    /**
     * On success, LoginController.saveAndOpen stores the login and opens the import or dashboard
     * screen, using the name and avatar position of the last clicked row.
     */
    @Override
    public void onSingleLoginResult(ApiResponse response, String message) {
        if (context != null) {

            if (response != null && response.getUserInfo() != null) {

                hideProgress();
                LoginController.saveAndOpen(context, response, username, password, playlistName, avatarPosition, ImportOneStreamActivity.class, NewDashboardActivity.class);
                return;

            }

            hideProgress();

            showErrorMessage(context.getResources().getString(R.string.invalid_server_response));

        }
    }

    /**
     * Second step of the portal login, after authenticate saved a token: a GET to
     * "play/b2c/v1/user-info" with that token. A network error, an "auth" of 0, a status other
     * than exactly "Active", or any JSONException moves on to the next URL through
     * processServerUrls. Success stores the account details, seeds defaults and routes by the
     * "onestream_api" AccountInfo status.
     */
    public final void fetchUserInfo(ArrayList<String> urlList) {

        String token = SessionUtils.getSessionToken(context);

        // Token mode rebuilds the base URL from preferences exactly as authenticate does;
        // otherwise serverUrl is used as it stands.
        if (AppSettings.useTokenAuth) {

            String baseUrl = context.getSharedPreferences("loginPrefsserverurl", Context.MODE_PRIVATE)
                    .getString(AppSettings.serverUrlKey, "")
                    .toLowerCase();

            if (!baseUrl.startsWith("http://") && !baseUrl.startsWith("https://")) {

                baseUrl = "http://" + baseUrl;

            }

            if (!baseUrl.endsWith("/")) {

                baseUrl = baseUrl + "/";

            }

            serverUrl = baseUrl;

        } else {

            SessionUtils.saveSourceMode("onestream_api", context);

            AppSettings.currentServerUrl = serverUrl;

        }

        // This request's callbacks use the adapter's fields and urlList, which processServerUrls
        // shortens in place on each retry.
        AndroidNetworking.get(serverUrl + "play/b2c/v1/user-info?token=" + token)

                .setTag("test")

                .setPriority(Priority.MEDIUM)

                .build()

                .getAsJSONObject(new JSONObjectRequestListener() {

                    @Override
                    public void onError(ANError error) {

                        Log.e("INFO_API", String.valueOf(error));

                        processServerUrls(urlList);

                    }

                    @Override
                    public void onResponse(JSONObject response) {

                        Log.e("AUTH_API", String.valueOf(response));

                        try {

                            String accountStatusString;
                            String authCodeString;
                            boolean failed;

                            if (response != null) {

                                // getJSONObject throws JSONException when "user_info" is missing,
                                // and the catch below turns that into a retry on the next URL.
                                JSONObject userInfo = new JSONObject(String.valueOf(response)).getJSONObject("user_info");

                                if (userInfo != null) {

                                    authCodeString = userInfo.getString("auth");

                                    // "auth" must be a non-zero integer; a value of "0" fails
                                    // without the status being read.
                                    if (authCodeString == null || Integer.valueOf(authCodeString).intValue() == 0) {

                                        accountStatusString = "";

                                        failed = true;

                                    } else {

                                        accountStatusString = userInfo.getString("status");

                                        // The comparison is case-sensitive, so "active" fails.
                                        failed = accountStatusString == null || !accountStatusString.equals("Active");

                                    }

                                } else {

                                    accountStatusString = "";
                                    authCodeString = "";
                                    failed = true;

                                }

                            } else {

                                accountStatusString = "";
                                authCodeString = "";
                                failed = true;

                            }

                            if (failed) {

                                processServerUrls(urlList);

                            } else {

                                // The spinner is hidden before the details are read. A missing key
                                // among those below still throws and sends control to the next
                                // URL.
                                hideProgress();

                                JSONObject serverResponse = new JSONObject(String.valueOf(response));
                                JSONObject userInfo = serverResponse.getJSONObject("user_info");

                                userInfo.getString("username");
                                userInfo.getString("message");
                                String expiryStatus = userInfo.getString("expire_at");
                                String activeConnections = userInfo.getString("active_connections");
                                String createdDate = userInfo.getString("created_at");
                                String maxConnectionsStr = userInfo.getString("max_connections");
                                userInfo.getJSONArray("allowed_output_formats");
                                String serverTimezone = serverResponse.getJSONObject("server_info").getString("time_now");

                                if (accountStatusString.equals("Active")) {

                                    context.getSharedPreferences("loginPrefsserverurl", Context.MODE_PRIVATE)
                                            .getString(AppSettings.serverUrlKey, "")
                                            .toLowerCase();

                                    // The portal session overwrites the "loginPrefs" entries with
                                    // the clicked row's credentials and the account details from
                                    // the reply.
                                    SharedPreferences.Editor userDetailsEditor = context
                                            .getSharedPreferences("loginPrefs", Context.MODE_PRIVATE)
                                            .edit();

                                    userDetailsEditor.putString("username", MultiUserAdapter.this.username);

                                    userDetailsEditor.putString("password", MultiUserAdapter.this.password);

                                    userDetailsEditor.putString("auth", authCodeString);

                                    userDetailsEditor.putString("status", accountStatusString);

                                    userDetailsEditor.putString("expDate", expiryStatus);

                                    userDetailsEditor.putString("activeCons", activeConnections);

                                    userDetailsEditor.putString("createdAt", createdDate);

                                    userDetailsEditor.putString("maxConnections", maxConnectionsStr);

                                    userDetailsEditor.putString("serverTimeZone", serverTimezone);

                                    userDetailsEditor.putInt("avatar_post", avatarPosition);

                                    Log.e("quill", "PREF_LOGIN_SAVE_AVATAR_POS adapter: " + String.valueOf(avatarPosition));

                                    userDetailsEditor.apply();

                                    // The current user's stored row is updated with the server URL
                                    // that just worked.
                                    new PlaylistStore(context)
                                            .updateServerUrl(
                                                    SessionUtils.getUserId(context),
                                                    serverUrl
                                            );

                                    allowedFormatPrefs = context.getSharedPreferences("allowedFormat", Context.MODE_PRIVATE);

                                    timeFormatPrefs = context.getSharedPreferences("timeFormat", Context.MODE_PRIVATE);

                                    epgUpdatePrefs = context.getSharedPreferences("epgchannelupdate", Context.MODE_PRIVATE);

                                    automationChannelsPrefs = context.getSharedPreferences("automation_channels", Context.MODE_PRIVATE);

                                    automationEpgPrefs = context.getSharedPreferences("automation_epg", Context.MODE_PRIVATE);

                                    allowedFormatEditor = allowedFormatPrefs.edit();

                                    timeFormatEditor = timeFormatPrefs.edit();

                                    epgUpdateEditor = epgUpdatePrefs.edit();

                                    automationChannelsEditor = automationChannelsPrefs.edit();

                                    automationEpgEditor = automationEpgPrefs.edit();

                                    autoStartPrefs = context.getSharedPreferences("auto_start", Context.MODE_PRIVATE);

                                    autoStartEditor = autoStartPrefs.edit();

                                    // full_epg is turned on at every successful portal login. The
                                    // automation, format, time and EPG update settings below are
                                    // filled only when empty.
                                    if (autoStartEditor != null) {

                                        autoStartEditor.putBoolean("full_epg", true);

                                        autoStartEditor.apply();

                                    }

                                    if (automationChannelsPrefs.getString("automation_channels", "").equals("")) {

                                        automationChannelsEditor.putString("automation_channels", "checked");

                                        automationChannelsEditor.apply();

                                    }

                                    if (automationEpgPrefs.getString("automation_epg", "").equals("")) {

                                        automationEpgEditor.putString("automation_epg", "checked");

                                        automationEpgEditor.apply();

                                    }

                                    // Reset to false after each successful portal login.
                                    AppSettings.expiryChecked = Boolean.FALSE;

                                    if (allowedFormatPrefs.getString("allowedFormat", "").equals("")) {

                                        allowedFormatEditor.putString("allowedFormat", "ts");

                                        allowedFormatEditor.apply();

                                    }

                                    // The default makes a missing key read as the default format,
                                    // so only an explicitly stored "" is replaced.
                                    if (timeFormatPrefs.getString("timeFormat", AppSettings.DEFAULT_TIME_FORMAT).equals("")) {

                                        timeFormatEditor.putString("timeFormat", AppSettings.DEFAULT_TIME_FORMAT);

                                        timeFormatEditor.apply();

                                    }

                                    if (epgUpdatePrefs.getString("epgchannelupdate", "").equals("")) {

                                        epgUpdateEditor.putString("epgchannelupdate", "all");

                                        epgUpdateEditor.apply();

                                    }

                                    // Same routing rules as saveLoginAndNavigate, but for
                                    // "onestream_api" with ImportOneStreamActivity, and the
                                    // current activity is not finished. A null AccountInfo or an
                                    // unknown status opens nothing.
                                    AccountInfo info = playlistManager.getAccountInfo("onestream_api");

                                    if (info != null) {

                                        Intent intent;

                                        if (info.getStatus() != null && info.getStatus().equals("0") || info.getStatus() != null && info.getStatus().equals("2")) {

                                            intent = new Intent(context, ImportOneStreamActivity.class);

                                        } else if (info.getStatus() != null && info.getStatus().equals("1")) {

                                            long daysSinceImport = MultiUserAdapter.daysBetween(

                                                    new SimpleDateFormat("dd/MM/yyyy", Locale.US),

                                                    info.getDate(),

                                                    UiUtils.today()

                                            );

                                            // Example: with automation on, 3 auto-update days and
                                            // a last import 5 days ago, 5 >= 3 opens the import
                                            // screen.
                                            if (isAutomationChannelsEnabled() && daysSinceImport >= appPreferences.getAutoUpdateDays()) {

                                                intent = new Intent(context, ImportOneStreamActivity.class);

                                            } else {

                                                SharedPreferences.Editor userEditor = context
                                                        .getSharedPreferences("loginprefsmultiuser", Context.MODE_PRIVATE)
                                                        .edit();

                                                userEditor.putString("name", playlistName);

                                                userEditor.apply();

                                                AppSettings.activeUsername = playlistName;

                                                intent = new Intent(context, NewDashboardActivity.class);

                                            }

                                        } else {

                                            if (info.getStatus() == null || !info.getStatus().equals("3")) {

                                                return;

                                            }

                                            intent = new Intent(context, ImportOneStreamActivity.class);

                                        }

                                        context.startActivity(intent);

                                    }

                                } else {

                                    Toast.makeText(
                                            context,
                                            context.getResources().getString(R.string.invalid_status) + accountStatusString,
                                            Toast.LENGTH_SHORT
                                    ).show();

                                }

                            }

                        } catch (JSONException e) {
                            processServerUrls(urlList);
                            e.printStackTrace();
                        }

                    }
                });

    }

    /**
     * Walks a comma-separated URL list for the API login. A non-empty string replaces serverUrls;
     * an empty one keeps the current list. The head is trimmed and stored with commit(), so it is
     * written before the login starts, then removed, and the rest goes to loginWithUrls. Example:
     * "host1,host2,host3" stores "host1" and passes ["host2", "host3"]. An empty list ends with
     * the invalid-account toast.
     */
    public final void commitNextServerUrl(String list) {

        if (list != null && !list.equals("") && !list.isEmpty()) {

            serverUrls = new ArrayList<>(Arrays.asList(list.split(",")));

        }

        if (serverUrls != null && serverUrls.size() >= 1) {
            try {

                serverUrlEditor.putString(AppSettings.serverUrlKey, serverUrls.get(0).trim());

                serverUrlEditor.commit();

                serverUrls.remove(0);

                loginController.loginWithUrls(username, password, serverUrls);

            } catch (IOException e) {

                e.printStackTrace();

            }
        } else if (serverUrls != null && serverUrls.size() == 0) {
            hideProgress();
            Toast.makeText(context, "Your Account is invalid or has expired !", Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * LoginController's result for a login over a URL list. A reply missing user or server info
     * tries the next URL by storing its head and passing on the rest; an exhausted list shows a
     * toast. A null reply, or one with both parts, goes to the else branch: success saves and
     * opens the next screen, otherwise the invalid-response message appears.
     */
    @Override
    public void onAuthResult(ApiResponse response, String message, ArrayList<String> list) {

        if ((response != null && response.getUserInfo() == null) || (response != null && response.getServerInfo() == null)) {

            if (list != null && list.size() > 0) {
                try {

                    serverUrlEditor.putString(AppSettings.serverUrlKey, list.get(0).trim());

                    serverUrlEditor.apply();

                    list.remove(0);

                    loginController.loginWithUrls(username, password, list);

                } catch (IOException e) {

                    e.printStackTrace();

                }
            } else {
                hideProgress();
                UiUtils.showToast(context, "Your Account is invalid or has expired !");
            }

        } else {

            if (response != null && response.getUserInfo() != null) {

                hideProgress();
                LoginController.saveAndOpen(context, response, username, password, playlistName, avatarPosition, ImportOneStreamActivity.class, NewDashboardActivity.class);
                return;

            }

            if (response != null && response.getUserInfo() != null) {

                hideProgress();
                LoginController.saveAndOpen(context, response, username, password, playlistName, avatarPosition, ImportOneStreamActivity.class, NewDashboardActivity.class);
                return;

            }

            hideProgress();

            showErrorMessage(context.getResources().getString(R.string.invalid_server_response));

        }
    }

    /**
     * A null or empty string keeps the current serverUrls, which processServerUrls then uses; if
     * that list is already empty, the invalid-details toast appears.
     */
    public final void loadUrlsFromString(String epgUrl) {

        if (epgUrl != null && !epgUrl.isEmpty()) {

            serverUrls = new ArrayList<>(Arrays.asList(epgUrl.split(",")));

        }

        processServerUrls(serverUrls);

    }

    /**
     * For M3U sessions this hides the spinner and parses the file or the downloaded copy again,
     * according to sourceType. In other modes it only hides the spinner.
     */
    @Override
    public void onReload(int count) {

        if (context != null) {

            try {

                hideProgress();

                if (SessionUtils.getSourceMode(context).equals("m3u")) {

                    if (sourceType != null && sourceType.equals("file")) {

                        new LocalPlaylistTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, serverUrl);

                    } else if (sourceType != null && sourceType.equals("url")) {

                        new LocalPlaylistTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, context.getFilesDir() + "/data_temp.txt");

                    }
                }

            } catch (Exception e) {

            }

        }

    }

    /**
     * Tries the next portal URL for the API login, using newUsername and newPassword while an edit
     * is in progress. With one or more URLs, the head is trimmed, committed to preferences and
     * removed, and the rest goes to loginWithUrls. An empty list ends with the check-portal toast,
     * and a null or empty epgUrl leaves serverUrls as it was.
     */
    public final void tryNextPortal(ArrayList<String> list, String epgUrl) {

        if (epgUrl != null && !epgUrl.equals("") && !epgUrl.isEmpty()) {

            // The comma separated list is only split on the first call
            if (loadGuard == 0) {

                loadGuard++;

                list = new ArrayList<>(Arrays.asList(epgUrl.split(",")));

            }

            // On calls after the first, the list argument is used as given.
            serverUrls = list;
        }

        // The steps are the same for two or more URLs as for exactly one; with one, loginWithUrls
        // receives an empty fallback list.
        if (serverUrls != null && serverUrls.size() >= 2) {
            try {

                serverUrlEditor.putString(AppSettings.serverUrlKey, serverUrls.get(0).trim());

                serverUrlEditor.commit();

                serverUrls.remove(0);

                if (isEditing) {

                    loginController.loginWithUrls(newUsername, newPassword, serverUrls);

                } else {

                    loginController.loginWithUrls(username, password, serverUrls);

                }

            } catch (IOException e) {

                e.printStackTrace();

            }
        } else if (serverUrls != null && serverUrls.size() == 1) {
            try {

                serverUrlEditor.putString(AppSettings.serverUrlKey, serverUrls.get(0).trim());

                serverUrlEditor.commit();

                serverUrls.remove(0);

                if (isEditing) {

                    loginController.loginWithUrls(newUsername, newPassword, serverUrls);

                } else {

                    loginController.loginWithUrls(username, password, serverUrls);

                }

            } catch (IOException e) {

                e.printStackTrace();

            }
        } else if (serverUrls != null && serverUrls.size() == 0) {

            hideProgress();

            Toast.makeText(context, context.getResources().getString(R.string.please_check_portal), Toast.LENGTH_SHORT).show();

        }

    }

    /**
     * First step of the portal login: POSTs the username and password to "play/b2c/v1/auth". A
     * token that passes TokenValidator is saved and fetchUserInfo continues. A network error, a
     * missing or invalid token, or any exception sends urlList to processServerUrls. That method
     * removes one URL per round, so the loop stops at the empty-list toast.
     */
    public final void authenticate(ArrayList<String> urlList) {

        // Token mode reads the base URL from preferences and normalizes it. Otherwise serverUrl,
        // as normalizeUrlAndAuthenticate left it, is used and published as
        // AppSettings.currentServerUrl.
        if (AppSettings.useTokenAuth) {

            String baseUrl = context.getSharedPreferences("loginPrefsserverurl", Context.MODE_PRIVATE)
                    .getString(AppSettings.serverUrlKey, "")
                    .toLowerCase();

            if (!baseUrl.startsWith("http://") && !baseUrl.startsWith("https://")) {

                baseUrl = "http://" + baseUrl;

            }

            if (!baseUrl.endsWith("/")) {

                baseUrl = baseUrl + "/";

            }

            serverUrl = baseUrl;

        } else {

            AppSettings.currentServerUrl = serverUrl;

        }

        AndroidNetworking.post(serverUrl + "play/b2c/v1/auth")

                .addBodyParameter("username", username)

                .addBodyParameter("password", password)

                .addHeaders("Content-Type", "FormUrlEncoded")

                .setPriority(Priority.MEDIUM)

                .build()

                .getAsJSONObject(new JSONObjectRequestListener() {
                    @Override
                    public void onError(ANError error) {

                        processServerUrls(urlList);

                    }

                    @Override
                    public void onResponse(JSONObject response) {

                        Log.e("AUTH_API", "auth response received");

                        try {

                            String token = response.getString("auth_token");

                            if (TokenValidator.isValid(token)) {

                                SessionUtils.saveAuthToken(token, context);

                                // fetchUserInfo receives the adapter's serverUrls field rather
                                // than urlList, so its retries continue from that list.
                                fetchUserInfo(serverUrls);

                            } else {

                                Log.e("AUTHAPI", "AUTHTOKEN IS EMPTY");

                                processServerUrls(urlList);

                            }

                        } catch (Exception e) {
                            processServerUrls(urlList);

                            e.printStackTrace();
                        }
                    }
                });

    }

    /**
     * Parses a playlist file off the main thread, taking the path from the execute argument.
     * Success stores the text and, in multi-source mode, finishes the sign-in through
     * saveLoginAndNavigate. An empty result marks the sync status "2", ends editing and reports
     * the failure.
     */
    @SuppressLint("StaticFieldLeak")
    public class LocalPlaylistTask extends AsyncTask<String, Void, String> {
        public String playlistName = "";
        public String playlistPath = "";
        public int playlistId = -1;
        public String sourceType = "";
        public String streamType = "";
        public boolean isEditing = false;

        public LocalPlaylistTask() {
        }

        /**
         * Records the edit context on the task; the file to parse still comes from the execute
         * argument.
         */
        public LocalPlaylistTask(
                String name,
                String path,
                int id,
                String sourceKind,
                String streamKind,
                boolean editing
        ) {
            playlistName = name;
            playlistPath = path;
            playlistId = id;
            sourceType = sourceKind;
            streamType = streamKind;
            isEditing = editing;
        }

        @Override
        public String doInBackground(String... location) {
            try {
                // The stream goes into the adapter's shared field before parsing.
                inputStream = new FileInputStream(new File(location[0]));
                return playlistParser.parse(inputStream, context);
            } catch (Exception e) {
                // Any failure, such as a missing file, becomes an empty result, which
                // onPostExecute treats as a failed login.
                return "";
            }
        }

        @Override
        public void onPostExecute(String result) {
            super.onPostExecute(result);
            if (!result.equals("")) {
                try {

                    playlistContent = result;

                    // Outside multi-source mode, a parsed playlist is kept in playlistContent and
                    // nothing else happens.
                    if (AppSettings.isMultiSource) {

                        saveLoginAndNavigate();

                    }

                } catch (Exception e) {

                    e.printStackTrace();

                }

            } else {
                if (playlistManager != null) {

                    // Status "2" sends the next saveLoginAndNavigate to the import screen.
                    playlistManager.setSyncStatus("all", "2");
                }
                // Clears the adapter's flag, not this task's own copy.
                MultiUserAdapter.this.isEditing = false;
                hideProgress();
                Toast.makeText(context, context.getResources().getString(R.string.unable_to_login), Toast.LENGTH_LONG).show();
            }
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
        }
    }

    /**
     * Downloads the playlist at the given URL into data_temp.txt in the app files directory,
     * replacing any earlier copy, then parses it with LocalPlaylistTask. On failure it returns to
     * the account list or routing screen and closes the current activity.
     */
    @SuppressLint("StaticFieldLeak")
    public class DownloadPlaylistTask extends AsyncTask<String, String, Boolean> {

        @Override
        public Boolean doInBackground(String... params) {
            try {
                URL url = new URL(params[0]);

                checkStoragePermission();

                File folder;
                // A folder under the public Documents directory is created when missing; from
                // KitKat on, Environment supplies the directory.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    folder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS), "Nimbus Box");
                } else {
                    folder = new File(Environment.getExternalStorageDirectory() + "/Documents", "Nimbus Box");
                }
                if (!folder.exists()) {
                    folder.mkdirs();
                }

                File tempFile = new File(context.getFilesDir() + "/data_temp.txt");

                if (!tempFile.exists()) {
                    try {
                        tempFile.createNewFile();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                File outputFile = new File(context.getFilesDir() + "/data_temp.txt");

                // try-with-resources closes the network reader and the file writer even when
                // reading fails.
                try (BufferedReader in = new BufferedReader(new InputStreamReader(url.openStream()));
                     BufferedWriter writer = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(outputFile.toString())))) {

                    StringBuilder textParts = new StringBuilder();

                    String inputLine;

                    // The whole playlist is copied, one line at a time
                    while ((inputLine = in.readLine()) != null) {

                        // Line endings become "\n": "a\r\nb" is read as "a" and "b" and written as
                        // "a\nb\n". The whole body is held in memory before writing.
                        textParts.append(inputLine).append("\n");

                    }

                    writer.write(textParts.toString());
                    writer.flush();
                }

                return Boolean.TRUE;

            } catch (Exception e) {
                Log.d("Google", "DownloadFileFromUrl " + e.getMessage());
                // Any exception, from a malformed URL to a network or file error, makes the task
                // report failure.
                return Boolean.FALSE;
            }
        }

        @Override
        public void onPostExecute(Boolean success) {

            try {

                if (success) {

                    new LocalPlaylistTask().executeOnExecutor(
                            AsyncTask.THREAD_POOL_EXECUTOR,
                            context.getFilesDir() + "/data_temp.txt"
                    );

                } else {

                    UiUtils.showToast(
                            context,
                            context.getResources().getString(R.string.file_url_not_valid)
                    );

                    // AppSettings.multiUserEnabled decides which screen to return to.
                    Intent intent = AppSettings.multiUserEnabled.booleanValue()
                            ? new Intent(context, MultiUserActivity.class)
                            : new Intent(context, RoutingActivity.class);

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

        @Override
        public void onPreExecute() {
            super.onPreExecute();

        }
    }

    /**
     * Quick connectivity probe for the M3U URL path: a HEAD request to a fixed public host with
     * 1.5-second connect and read timeouts, where only a 200 counts as online. Online continues to
     * ServerCheckTask. Offline hides the spinner and shows ErrorDialog, which needs context to be
     * an Activity.
     */
    @SuppressLint("StaticFieldLeak")
    public class InternetCheckTask extends AsyncTask<Void, Boolean, Boolean> {

        @Override
        public Boolean doInBackground(Void... params) {
            try {
                URL url = new URL("http://www.google.com");
                HttpURLConnection urlc = (HttpURLConnection) url.openConnection();
                urlc.setRequestMethod("HEAD");
                urlc.setReadTimeout(1500);
                urlc.setConnectTimeout(1500);
                return (urlc.getResponseCode() == HttpURLConnection.HTTP_OK);
            } catch (Exception e) {
                Log.e("LOG_TAG", e.toString());
                return Boolean.FALSE;
            }
        }

        @Override
        public void onPostExecute(Boolean result) {

            super.onPostExecute(result);

            if (result) {

                new ServerCheckTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, serverUrl);

            } else {

                hideProgress();

                Dialog errorDialog = new ErrorDialog((Activity) context);
                errorDialog.setCancelable(false);
                errorDialog.show();

            }

        }

        @Override
        public void onPreExecute() {

            super.onPreExecute();

        }
    }

    /**
     * TV focus effect for a tile. On focus, the tile and its frame scale, the frame rises and an
     * asset GIF plays; after a short delay, the shadow and the root background take the icon's
     * dominant colour. Losing focus undoes the scale, elevation, GIF and shadow.
     */
    public class FocusScaleListener implements View.OnFocusChangeListener {
        public final View targetView;
        public final GifImageView gifView;
        /**
         * Drawable resource sampled for the colour; 0 for the add tile.
         */
        public final int drawableRes;
        public final ShadowLayout shadowView;
        public final FrameLayout frameView;
        public final int viewType;

        public FocusScaleListener(
                View view,
                GifImageView gif,
                int resId,
                ShadowLayout shadow,
                FrameLayout frame,
                int viewType
        ) {
            targetView = view;
            gifView = gif;
            drawableRes = resId;
            shadowView = shadow;
            frameView = frame;
            this.viewType = viewType;
        }

        public final void animateScaleX(float endValue) {
            ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(targetView, "scaleX", endValue);
            objectAnimator.setDuration(200L);
            objectAnimator.start();
        }

        public final void animateFrameScaleX(float endValue) {
            ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(frameView, "scaleX", endValue);
            objectAnimator.setDuration(200L);
            objectAnimator.start();
        }

        public final void animateScaleY(float endValue) {
            ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(targetView, "scaleY", endValue);
            objectAnimator.setDuration(200L);
            objectAnimator.start();
        }

        public final void animateFrameScaleY(float endValue) {
            ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(frameView, "scaleY", endValue);
            objectAnimator.setDuration(200L);
            objectAnimator.start();
        }

        @Override
        @SuppressLint("ResourceType")
        public void onFocusChange(View view, boolean hasFocus) {

            // Clears delayed tint tasks from every earlier focus change, so when focus moves
            // quickly only the newest tile's colour is applied.
            uiHandler.removeCallbacksAndMessages(null);

            if (hasFocus) {
                // The tile shrinks to 0.77 while its frame grows to 1.33, each over 200 ms.
                animateScaleX(0.77f);
                animateScaleY(0.77f);
                animateFrameScaleX(1.33f);
                animateFrameScaleY(1.33f);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    frameView.setElevation(5.0f);
                }

                try {
                    GifDrawable gifDrawable = new GifDrawable(context.getAssets(), "gif_testing.gif");
                    gifView.setImageDrawable(gifDrawable);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                Bitmap bitmapResult = BitmapFactory.decodeResource(context.getResources(), drawableRes);

                try {

                    // Tints the shadow and the root background with a colour taken from the icon
                    Palette.from(bitmapResult).generate(new Palette.PaletteAsyncListener() {
                        @Override
                        public void onGenerated(Palette palette) {
                            // The tint waits 200 ms, the length of the scale animations, before it
                            // starts.
                            uiHandler.postDelayed(new Runnable() {
                                @Override
                                public void run() {

                                    // getDominantColor returns the supplied default when the
                                    // palette has no dominant swatch.
                                    shadowView.setShadow_color(palette.getDominantColor(1));

                                    Drawable bg = rootLayout.getBackground();
                                    // The fade starts from the current colour when the background
                                    // is a plain colour, otherwise from colour value 0.
                                    int currentColor = (bg instanceof ColorDrawable)
                                            ? ((ColorDrawable) bg).getColor()
                                            : 0;

                                    ObjectAnimator bgAnim = ObjectAnimator.ofObject(
                                            rootLayout,
                                            "backgroundColor",
                                            new ArgbEvaluator(),
                                            currentColor,
                                            palette.getDominantColor(1)
                                    );

                                    bgAnim.setDuration(200L);
                                    bgAnim.start();

                                }
                            }, 200L);

                        }
                    });

                } catch (Exception e) {

                    Log.e("quill", "onGenerated error: " + e.getMessage());

                }

            } else {

                try {
                    new GifDrawable(context.getAssets(), "gif_testing.gif");
                    gifView.setImageDrawable(null);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // An unfocused tile drops its shadow colour and returns to normal scale and
                // elevation; the root background keeps the last tint.
                shadowView.setShadow_color(Color.TRANSPARENT);

                animateScaleX(1.0f);
                animateScaleY(1.0f);

                animateFrameScaleX(1.0f);
                animateFrameScaleY(1.0f);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    frameView.setElevation(0.0f);
                }

            }
        }
    }

    /**
     * Offline dialog shown by the connectivity probes. Both buttons only dismiss it, so trying
     * again means tapping the row again.
     */
    public class ErrorDialog extends Dialog implements View.OnClickListener {
        public TextView tryAgainButton;
        public TextView closeButton;
        public LinearLayout unlockLayout;
        public LinearLayout profileLayout;
        public Activity ownerActivity;

        public ErrorDialog(Activity activity) {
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
        public void onCreate(Bundle savedInstanceState) {

            super.onCreate(savedInstanceState);

            // Both layouts must contain the two buttons and the two highlight layouts, because
            // each id is looked up below and the buttons are used at once.
            if (appPreferences.getDeviceType().equals(AppSettings.TV_DEVICE)) {
                setContentView(R.layout.custom_internet_not_working_layout);
            } else {
                setContentView(R.layout.custom_forgot_password_tv);
            }

            tryAgainButton = findViewById(R.id.btn_try_again);
            closeButton = findViewById(R.id.btn_close);
            unlockLayout = findViewById(R.id.ll_unlock_features);
            profileLayout = findViewById(R.id.ll_manage_profile);

            tryAgainButton.setOnClickListener(this);
            closeButton.setOnClickListener(this);

            // Highlights a panel while a button has focus. A view tagged "1" highlights
            // unlockLayout, "2" highlights profileLayout, and any other or missing tag does
            // nothing.
            class FocusHighlightListener implements View.OnFocusChangeListener {
                public View target;

                public FocusHighlightListener(View view) {
                    target = view;
                }

                @Override
                @SuppressLint("ResourceType")
                public void onFocusChange(View view, boolean hasFocus) {
                    int backgroundRes;
                    LinearLayout layout;
                    if (hasFocus) {
                        backgroundRes = R.drawable.bg_username;
                    } else {
                        backgroundRes = R.drawable.bg_swipe_item_right;
                    }
                    if (target == null || target.getTag() == null ||
                            !target.getTag().equals("1")) {
                        if (target != null && target.getTag() != null &&
                                target.getTag().equals("2")) {
                            layout = profileLayout;
                        } else {
                            return;
                        }
                    } else {
                        layout = unlockLayout;
                    }
                    layout.setBackgroundResource(backgroundRes);
                }
            }

            tryAgainButton.setOnFocusChangeListener(new FocusHighlightListener(tryAgainButton));
            closeButton.setOnFocusChangeListener(new FocusHighlightListener(closeButton));
        }
    }

    /**
     * Same connectivity probe as InternetCheckTask, but for portal and API rows: online sends the
     * licence request, offline shows ErrorDialog.
     */
    @SuppressLint("StaticFieldLeak")
    public class ConnectionCheckTask extends AsyncTask<Void, Boolean, Boolean> {

        @Override
        public Boolean doInBackground(Void... params) {
            try {
                URL url = new URL("http://www.google.com");
                HttpURLConnection urlc = (HttpURLConnection) url.openConnection();
                urlc.setRequestMethod("HEAD");
                urlc.setReadTimeout(1500);
                urlc.setConnectTimeout(1500);
                return (urlc.getResponseCode() == HttpURLConnection.HTTP_OK);
            } catch (Exception e) {
                Log.e("LOG_TAG", e.toString());
                return Boolean.FALSE;
            }
        }

        @Override
        public void onPostExecute(Boolean result) {

            super.onPostExecute(result);

            if (result) {

                sendLoginRequest();

            } else {

                hideProgress();

                Dialog errorDialog = new ErrorDialog((Activity) context);
                errorDialog.setCancelable(false);
                errorDialog.show();

            }

        }
    }

    /**
     * Holds the tile views that ButterKnife binds.
     */
    public static class MyViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.gif_image)
        public GifImageView gif_image;

        @BindView(R.id.iv_playlist_icon)
        public ImageView iv_playlist_icon;

        @BindView(R.id.rlOuter)
        public RelativeLayout rlOuter;

        @BindView(R.id.rl_shadow)
        public FrameLayout rl_shadow;

        @BindView(R.id.shadow_layout11)
        public ShadowLayout shadow_layout;

        /**
         * Anchor view for the long-press menu.
         */
        @BindView(R.id.iv_delete_btn)
        public RelativeLayout menuAnchor;

        @BindView(R.id.tv_movie_category_name)
        public TextView tvMovieCategoryName;

        public MyViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);

            // Holders are never recycled, so the scale, elevation and shadow left by
            // FocusScaleListener cannot show up on another row.
            setIsRecyclable(false);

        }

    }

    /**
     * Checks that an M3U URL answers before downloading it. A POST with redirects followed and
     * 30-second timeouts counts as reachable on 200, 405 or 404; for example, a server that
     * refuses POST on a static file with 405 still passes. Reachable continues to
     * DownloadPlaylistTask. Anything else, including an exception, hides the spinner with an
     * invalid-URL toast.
     */
    @SuppressLint("StaticFieldLeak")
    public class ServerCheckTask extends AsyncTask<String, Void, Boolean> {
        public String playlistName = "";
        /**
         * Shadows the adapter's serverUrl, which is why onPostExecute names
         * MultiUserAdapter.this.serverUrl explicitly.
         */
        public String serverUrl = "";
        public int playlistId = -1;
        public String sourceType = "";
        public String streamType = "";
        public boolean isEditing = false;

        public ServerCheckTask() {
        }

        public ServerCheckTask(
                String name,
                String url,
                int id,
                String sourceKind,
                String streamKind,
                boolean editing
        ) {
            playlistName = name;
            serverUrl = url;
            playlistId = id;
            sourceType = sourceKind;
            streamType = streamKind;
            isEditing = editing;
        }

        @Override
        public Boolean doInBackground(String... params) {
            HttpURLConnection connection = null;
            try {
                connection = (HttpURLConnection) new URL(params[0]).openConnection();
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
                return Boolean.FALSE;
            } finally {
                // Runs in the finally block, so the connection is closed whether the check
                // succeeds or throws.
                if (connection != null) {
                    connection.disconnect();
                }
            }

        }

        @Override
        public void onPostExecute(Boolean result) {
            if (result) {
                new DownloadPlaylistTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, MultiUserAdapter.this.serverUrl);
            } else {
                hideProgress();
                UiUtils.showToast(context, context.getResources().getString(R.string.file_url_not_valid));
            }
        }

        @Override
        public void onPreExecute() {
        }
    }

    /**
     * Static menu listener holding the adapter and the row values from showPlaylistMenu. Any item
     * opens an editor: the M3U popup when the adapter's streamType is "m3u", otherwise the account
     * detail dialog.
     */
    private static class PlaylistMenuListener implements PopupMenu.OnMenuItemClickListener {

        private final MultiUserAdapter adapter;
        private final String name;
        private final String username;
        private final String password;
        private final String url;
        private final int playlistId;
        private final int position;
        private final MyViewHolder holder;
        private final Playlist playlist;

        PlaylistMenuListener(MultiUserAdapter adapter, String name, String username, String password, String url, int playlistId, int position, MyViewHolder holder, Playlist playlist) {
            this.adapter = adapter;
            this.name = name;
            this.username = username;
            this.password = password;
            this.url = url;
            this.playlistId = playlistId;
            this.position = position;
            this.holder = holder;
            this.playlist = playlist;
        }

        @Override
        public boolean onMenuItemClick(MenuItem menuItem) {

            // Reads the shared streamType at tap time; showPlaylistMenu set it from this row when
            // the menu opened.
            if ("m3u".equals(adapter.streamType)) {

                adapter.showEditPlaylistPopup(name, adapter.playlists, position, playlistId);

            } else {

                adapter.showUserDetailDialog(adapter.activity, name, username, password, url, adapter.streamType, playlistId, position);

            }

            return false;

        }

    }

}
