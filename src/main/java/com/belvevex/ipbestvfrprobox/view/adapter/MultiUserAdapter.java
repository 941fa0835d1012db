/*
 * Turns taps on a RecyclerView of saved playlists and accounts into logins, plus an add tile. A
 * tap copies the entry's name, credentials and URL into shared fields, then picks a path: a local
 * M3U file is parsed, an M3U URL is probed, downloaded and parsed, and API accounts get a
 * connectivity check and a signed request. The callbacks read those fields and consume a
 * comma-separated server list from its head, saving each candidate to preferences first. Success
 * writes preference defaults and opens an import screen or the dashboard by stored import status.
 * Popups edit sources and credentials.
 */
package com.belvevex.ipbestvfrprobox.view.adapter;

import android.animation.ArgbEvaluator;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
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

import com.belvevex.ipbestvfrprobox.view.activity.ImportM3uActivity;
import com.belvevex.ipbestvfrprobox.view.activity.ImportOneStreamActivity;
import com.belvevex.ipbestvfrprobox.view.activity.LoginActivity;
import com.belvevex.ipbestvfrprobox.view.activity.LoginActivityOneStream;
import com.belvevex.ipbestvfrprobox.view.activity.LoginM3uActivity;
import com.belvevex.ipbestvfrprobox.view.activity.MultiUserActivity;
import com.belvevex.ipbestvfrprobox.view.activity.NewDashboardActivity;
import com.belvevex.ipbestvfrprobox.view.activity.RoutingActivity;
import com.mediacity.mediacitybox.R;

import app.resources.StringUtils;
import app.resources.api.ApiConstants;
import app.resources.api.LoadCallback;
import app.resources.api.RequestBuilder;
import app.resources.api.UserSession;
import app.resources.feature.callback.PlaylistRequestCallback;
import app.resources.feature.callback.PlaylistResponseCallback;
import app.resources.feature.license.check.AppSettings;
import app.resources.feature.parser.PlaylistParser;
import app.resources.model.PlaylistEntry;
import app.resources.model.database.EpgStore;
import app.resources.model.database.ImportResult;
import app.resources.model.database.LocalDatabase;
import app.resources.model.database.PrefsHelper;
import app.resources.model.database.SettingsStore;
import app.resources.model.database.WatchHistoryStore;
import app.resources.model.response.ApiResponse;
import app.resources.presenter.AuthManager;
import app.resources.presenter.UserValidator;
import app.resources.util.DeviceInfo;
import app.resources.util.FilePicker;
import app.resources.util.common.AppConfig;
import app.resources.util.common.DialogUtils;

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
 * Implements the request, response and load callbacks itself, so the UserValidator, AuthManager
 * and request client created in the constructor report back to this instance, and each callback
 * reads the fields that the tap and save handlers set just before the request started.
 */
public class MultiUserAdapter extends RecyclerView.Adapter<MultiUserAdapter.MyViewHolder>
         implements PlaylistRequestCallback, PlaylistResponseCallback, LoadCallback<String> {
    /**
     * Static, so it is shared by every adapter instance in the process; tryNextUrl splits its
     * server string only while this is 0 and raises it to 1, so after the first call it works from
     * the list it is handed.
     */
    public static int loadCount;
    /**
     * Static holder for whichever edit popup was shown last; both popup builders assign it, and
     * the close buttons, save handlers and onValidateUserResponse dismiss it through this field.
     */
    public static PopupWindow popupWindow;
    public SharedPreferences rememberMePrefs;
    public SharedPreferences.Editor rememberMeEditor;
    public SharedPreferences allowedFormatPrefs;
    public SharedPreferences.Editor allowedFormatEditor;
    public SharedPreferences epgUpdatePrefs;
    public SharedPreferences automationChannelsPrefs;
    public LocalDatabase dbHelper;
    public SharedPreferences automationEpgPrefs;
    public long daysElapsed;
    public SharedPreferences timeFormatPrefs;
    public SharedPreferences.Editor timeFormatEditor;
    public SharedPreferences.Editor epgUpdateEditor;
    public SharedPreferences.Editor automationChannelsEditor;
    public SharedPreferences.Editor automationEpgEditor;
    public SharedPreferences autoStartPrefs;
    public SharedPreferences.Editor autoStartEditor;
    /**
     * Stream opened by FileReadTask on a pool thread and handed straight to the playlist parser.
     */
    public InputStream playlistStream;
    public String sourceType;
    public Button saveButton;
    public Button dismissButton;
    public TextView epgTextView;
    public EditText linkEditText;
    public Button browseButton;
    public EditText fileNameEditText;
    public EditText epgNameEditText;
    public TextView activateTextView;
    public RadioButton fileRadioButton;
    public RadioButton urlRadioButton;
    public RadioGroup radioGroup;
    public String streamType;
    public String userName;
    public String username;
    public String signatureHash;
    public String password;
    public String serverUrl;
    public String serverHash;
    public SharedPreferences.Editor serverUrlEditor;
    public String fileContent;
    public SharedPreferences serverUrlPrefs;
    /**
     * Lets onBindViewHolder give the first entry focus only once per adapter on TV devices.
     */
    public boolean firstFocus = true;
    public boolean enabled = true;
    /**
     * Adapter position of the last tapped entry; validateUserInfo saves it as "avatar_post" and
     * the login callbacks pass it to AuthManager.saveAndOpen.
     */
    public int avatarPosition = 0;
    public String selectedLanguage = "";
    /**
     * One parser instance is shared by every FileReadTask started from this adapter.
     */
    public final PlaylistParser playlistParser = new PlaylistParser();
    public String m3uFilePath = "";
    public String filePath = "";
    public String urlInput = "";
    public String serverId = "";
    public String expiryDate = "";
    public long lastSyncTime = -1L;
    /**
     * True while a save from an edit popup is in progress; tryNextUrl then logs in with
     * newUsername and newPassword instead of username and password, and the success and failure
     * paths reset it.
     */
    public boolean addingNewUser = false;
    public String mode = "false";
    /**
     * Server candidates that the retry methods consume from index 0; some methods replace it by
     * splitting a comma-separated string and others remove entries from it in place.
     */
    public ArrayList<String> urlList = new ArrayList<>();
    public String newUsername = "";
    public String newPassword = "";
    public String newName = "";
    /**
     * Field initializers run in declaration order before the constructor body, so currentDate is
     * computed once when the adapter is built; refreshPlaylists parses both it and the stored list
     * date with this dd/MM/yyyy pattern in the default locale.
     */
    public SimpleDateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy");
    public String currentDate = getFormattedDate();
    public final PlaylistEntry selectedUser;
    public List<PlaylistEntry> users;
    public MultiUserActivity activity;
    public UserValidator userValidator;
    public Context context;
    public LocalDatabase localDb;
    /**
     * Screen container whose background FocusScaleListener animates towards the dominant color of
     * the focused tile's icon.
     */
    public final LinearLayout containerLayout;
    public AuthManager authManager;
    public SettingsStore settingsStore;
    public AppSettings appSettings;
    public Handler uiHandler;
    public Animation fadeOutAnimation;
    public SharedPreferences loginPrefs;
    public SharedPreferences sharedPrefs;
    public SharedPreferences.Editor sharedPrefsEditor;
    public String deviceId;
    public String deviceModel;
    public EpgStore epgStore;
    /**
     * One non-cancelable spinner is shared by showProgress and hideProgress, so each branch that
     * ends an attempt has to call hideProgress; the user cannot dismiss it.
     */
    public ProgressDialog progressDialog;

    /**
     * Builds every helper up front; UserValidator and AuthManager receive this adapter as their
     * callback, so their results land in the overridden methods below.
     */
    public MultiUserAdapter(MultiUserActivity activity, List<PlaylistEntry> usersList, Context context, String mode, PlaylistEntry selectedUser, LinearLayout containerLayout) {
        this.selectedUser = selectedUser;
        this.users = usersList;
        this.activity = activity;
        this.userValidator = new UserValidator(this, context);
        this.context = context;
        this.mode = mode;
        this.localDb = new LocalDatabase(context);
        this.containerLayout = containerLayout;
        this.authManager = new AuthManager(this, context);
        this.settingsStore = new SettingsStore(context);
        this.appSettings = new AppSettings(context);
        // A Handler made with the no-argument constructor binds to the current thread's Looper, so
        // the adapter must be built on the main thread; FocusScaleListener posts its delayed color
        // change here and clears the queue on every focus change.
        uiHandler = new Handler();

        fadeOutAnimation = AnimationUtils.loadAnimation(context, R.anim.fade_out);
        // Session preferences of the active login; loginM3uUser and validateUserInfo write to the
        // same file by name.
        loginPrefs = activity.getSharedPreferences("loginPrefs", Context.MODE_PRIVATE);

        sharedPrefs = activity.getSharedPreferences("sharedPreference", Context.MODE_PRIVATE);
        sharedPrefsEditor = sharedPrefs.edit();

        // Device id and model are read only outside web mode; in web mode both fields stay null
        // and sendPlaylistRequest appends them as they are.
        if (!AppConfig.isWebMode) {
            deviceId = DeviceInfo.getDeviceId(activity);
            deviceModel = DeviceInfo.getDeviceModel();
            DeviceInfo.initDevice();
        }
        epgStore = new EpgStore(context);
        localDb = new LocalDatabase(context);

        // Language preference, defaulting to French when nothing is stored; showUserDetailDialog
        // reads the same key again to right-align its fields for Arabic.
        SharedPreferences lanPrefs = context.getSharedPreferences("selected_language", Context.MODE_PRIVATE);
        selectedLanguage = lanPrefs.getString("selected_language", "French");

        // The dialog cannot be cancelled by touch or back press, so only hideProgress closes it.
        progressDialog = new ProgressDialog(context);
        progressDialog.setMessage(context.getResources().getString(R.string.please_wait_act));
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setCancelable(false);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);

    }

    /**
     * Static accessors like this one read or assign a single adapter field and return the value,
     * letting anonymous listeners and nested tasks reach adapter state; the setters return the
     * value they stored.
     */
    public static String getNewName(MultiUserAdapter multiUserActivityAdapter) {
        return multiUserActivityAdapter.newName;
    }

    public static String setNewName(MultiUserAdapter multiUserActivityAdapter, String str) {
        multiUserActivityAdapter.newName = str;
        return str;
    }

    /**
     * Parses both dates with the given format, subtracts the millisecond values and converts to
     * days, which truncates toward zero: dates 14 days apart give 14, a gap of 13 days and 23
     * hours gives 13, and a toDate before fromDate gives a negative count. Any parse failure,
     * including a null string, is printed and returns 0.
     */
    public static long daysBetween(SimpleDateFormat dateFormat, String fromDate, String toDate) {
        try {
            return TimeUnit.DAYS.convert(dateFormat.parse(toDate).getTime() - dateFormat.parse(fromDate).getTime(), TimeUnit.MILLISECONDS);
        } catch (Exception e) {
            e.printStackTrace();
            return 0L;
        }
    }

    public static String getNewUsername(MultiUserAdapter multiUserActivityAdapter) {
        return multiUserActivityAdapter.newUsername;
    }

    public static SharedPreferences.Editor setAllowedFormatEditor(MultiUserAdapter multiUserActivityAdapter, SharedPreferences.Editor editor) {
        multiUserActivityAdapter.allowedFormatEditor = editor;
        return editor;
    }

    public static SharedPreferences setAutoStartPrefs(MultiUserAdapter multiUserActivityAdapter, SharedPreferences sharedPreferences) {
        multiUserActivityAdapter.autoStartPrefs = sharedPreferences;
        return sharedPreferences;
    }

    /**
     * Used by the file-parse task and the source editor to finish an M3U login once the playlist
     * is ready.
     */
    public static void onLoginSaved(MultiUserAdapter multiUserActivityAdapter) {
        multiUserActivityAdapter.loginM3uUser();
    }

    public static SharedPreferences.Editor getAutoStartEditor(MultiUserAdapter multiUserActivityAdapter) {
        return multiUserActivityAdapter.autoStartEditor;
    }

    public static String setNewUsername(MultiUserAdapter multiUserActivityAdapter, String str) {
        multiUserActivityAdapter.newUsername = str;
        return str;
    }

    public static SharedPreferences.Editor getTimeFormatEditor(MultiUserAdapter multiUserActivityAdapter) {
        return multiUserActivityAdapter.timeFormatEditor;
    }

    public static Handler getUiHandler(MultiUserAdapter multiUserActivityAdapter) {
        return multiUserActivityAdapter.uiHandler;
    }

    public static SharedPreferences.Editor setTimeFormatEditor(MultiUserAdapter multiUserActivityAdapter, SharedPreferences.Editor editor) {
        multiUserActivityAdapter.timeFormatEditor = editor;
        return editor;
    }

    public static SharedPreferences.Editor setAutoStartEditor(MultiUserAdapter multiUserActivityAdapter, SharedPreferences.Editor editor) {
        multiUserActivityAdapter.autoStartEditor = editor;
        return editor;
    }

    public static SharedPreferences setEpgUpdatePrefs(MultiUserAdapter multiUserActivityAdapter, SharedPreferences sharedPreferences) {
        multiUserActivityAdapter.epgUpdatePrefs = sharedPreferences;
        return sharedPreferences;
    }

    public static SharedPreferences getAutomationChannelsPrefs(MultiUserAdapter multiUserActivityAdapter) {
        return multiUserActivityAdapter.automationChannelsPrefs;
    }

    public static SharedPreferences getServerUrlPrefs(MultiUserAdapter multiUserActivityAdapter) {
        return multiUserActivityAdapter.serverUrlPrefs;
    }

    public static SharedPreferences setServerUrlPrefs(MultiUserAdapter multiUserActivityAdapter, SharedPreferences sharedPreferences) {
        multiUserActivityAdapter.serverUrlPrefs = sharedPreferences;
        return sharedPreferences;
    }

    public static SharedPreferences setAutomationChannelsPrefs(MultiUserAdapter multiUserActivityAdapter, SharedPreferences sharedPreferences) {
        multiUserActivityAdapter.automationChannelsPrefs = sharedPreferences;
        return sharedPreferences;
    }

    public static SettingsStore getSettingsStore(MultiUserAdapter multiUserActivityAdapter) {
        return multiUserActivityAdapter.settingsStore;
    }

    public static LinearLayout getContainer(MultiUserAdapter multiUserActivityAdapter) {
        return multiUserActivityAdapter.containerLayout;
    }

    public static AppSettings getAppSettings(MultiUserAdapter multiUserActivityAdapter) {
        return multiUserActivityAdapter.appSettings;
    }

    public static String setFileContent(MultiUserAdapter multiUserActivityAdapter, String str) {
        multiUserActivityAdapter.fileContent = str;
        return str;
    }

    public static PopupWindow getPopup() {
        return popupWindow;
    }

    public static SharedPreferences getAutomationEpgPrefs(MultiUserAdapter multiUserActivityAdapter) {
        return multiUserActivityAdapter.automationEpgPrefs;
    }

    public static SharedPreferences.Editor getRememberMeEditor(MultiUserAdapter multiUserActivityAdapter) {
        return multiUserActivityAdapter.rememberMeEditor;
    }

    public static Context getContext(MultiUserAdapter multiUserActivityAdapter) {
        return multiUserActivityAdapter.context;
    }

    /**
     * Replaces the shared popup reference for every adapter instance at once.
     */
    public static PopupWindow setPopup(PopupWindow popupWindow) {
        MultiUserAdapter.popupWindow = popupWindow;
        return popupWindow;
    }

    public static String getNewPassword(MultiUserAdapter multiUserActivityAdapter) {
        return multiUserActivityAdapter.newPassword;
    }

    /**
     * Moves on to the next server: applyServerUrls saves the head of the list and restarts
     * authentication with the rest.
     */
    public static void retryServerUrls(MultiUserAdapter multiUserActivityAdapter, ArrayList arrayList) {
        multiUserActivityAdapter.applyServerUrls(arrayList);
    }

    public static LocalDatabase getLocalDb(MultiUserAdapter multiUserActivityAdapter) {
        return multiUserActivityAdapter.localDb;
    }

    public static String setSourceType(MultiUserAdapter multiUserActivityAdapter, String str) {
        multiUserActivityAdapter.sourceType = str;
        return str;
    }

    public static SharedPreferences getAllowedFormatPrefs(MultiUserAdapter multiUserActivityAdapter) {
        return multiUserActivityAdapter.allowedFormatPrefs;
    }

    public static String setNewPassword(MultiUserAdapter multiUserActivityAdapter, String str) {
        multiUserActivityAdapter.newPassword = str;
        return str;
    }

    /**
     * Starts the OneStream auth request against the saved server, passing the candidates left for
     * retries.
     */
    public static void retryAuthentication(MultiUserAdapter multiUserActivityAdapter, ArrayList arrayList) {
        multiUserActivityAdapter.requestAuthentication(arrayList);
    }

    public static List getUsers(MultiUserAdapter multiUserActivityAdapter) {
        return multiUserActivityAdapter.users;
    }

    public static AuthManager getAuthManager(MultiUserAdapter multiUserActivityAdapter) {
        return multiUserActivityAdapter.authManager;
    }

    public static SharedPreferences setAutomationEpgPrefs(MultiUserAdapter multiUserActivityAdapter, SharedPreferences sharedPreferences) {
        multiUserActivityAdapter.automationEpgPrefs = sharedPreferences;
        return sharedPreferences;
    }

    public static SharedPreferences.Editor getEpgUpdateEditor(MultiUserAdapter multiUserActivityAdapter) {
        return multiUserActivityAdapter.epgUpdateEditor;
    }

    public static UserValidator getUserValidator(MultiUserAdapter multiUserActivityAdapter) {
        return multiUserActivityAdapter.userValidator;
    }

    public static SharedPreferences setAllowedFormatPrefs(MultiUserAdapter multiUserActivityAdapter, SharedPreferences sharedPreferences) {
        multiUserActivityAdapter.allowedFormatPrefs = sharedPreferences;
        return sharedPreferences;
    }

    public static SharedPreferences.Editor setEpgUpdateEditor(MultiUserAdapter multiUserActivityAdapter, SharedPreferences.Editor editor) {
        multiUserActivityAdapter.epgUpdateEditor = editor;
        return editor;
    }

    /**
     * Fetches the account details with the stored token once authentication has produced one.
     */
    public static void requestUserInfo(MultiUserAdapter multiUserActivityAdapter, ArrayList arrayList) {
        multiUserActivityAdapter.validateUserInfo(arrayList);
    }

    public static SharedPreferences.Editor getAutomationChannelsEditor(MultiUserAdapter multiUserActivityAdapter) {
        return multiUserActivityAdapter.automationChannelsEditor;
    }

    public static SharedPreferences.Editor getServerUrlEditor(MultiUserAdapter multiUserActivityAdapter) {
        return multiUserActivityAdapter.serverUrlEditor;
    }

    public static TextView getEpgTextView(MultiUserAdapter multiUserActivityAdapter) {
        return multiUserActivityAdapter.epgTextView;
    }

    public static SharedPreferences.Editor setAutomationChannelsEditor(MultiUserAdapter multiUserActivityAdapter, SharedPreferences.Editor editor) {
        multiUserActivityAdapter.automationChannelsEditor = editor;
        return editor;
    }

    public static void showEditSource(MultiUserAdapter multiUserActivityAdapter, String name, List list, int position, int userId) {
        multiUserActivityAdapter.showEditSourcePopup(name, list, position, userId);
    }

    public static String getFilePath(MultiUserAdapter multiUserActivityAdapter) {
        return multiUserActivityAdapter.filePath;
    }

    public static SharedPreferences getTimeFormatPrefs(MultiUserAdapter multiUserActivityAdapter) {
        return multiUserActivityAdapter.timeFormatPrefs;
    }

    public static SharedPreferences.Editor setServerUrlEditor(MultiUserAdapter multiUserActivityAdapter, SharedPreferences.Editor editor) {
        multiUserActivityAdapter.serverUrlEditor = editor;
        return editor;
    }

    public static SharedPreferences setTimeFormatPrefs(MultiUserAdapter multiUserActivityAdapter, SharedPreferences sharedPreferences) {
        multiUserActivityAdapter.timeFormatPrefs = sharedPreferences;
        return sharedPreferences;
    }

    public static void openItemMenu(MultiUserAdapter multiUserActivityAdapter, MyViewHolder myViewHolder, int position, String name, int userId, View view, String user, String pass, String url) {
        multiUserActivityAdapter.showItemMenu(myViewHolder, position, name, userId, view, user, pass, url);
    }

    public static SharedPreferences.Editor getAutomationEpgEditor(MultiUserAdapter multiUserActivityAdapter) {
        return multiUserActivityAdapter.automationEpgEditor;
    }

    public static SharedPreferences getEpgUpdatePrefs(MultiUserAdapter multiUserActivityAdapter) {
        return multiUserActivityAdapter.epgUpdatePrefs;
    }

    public static SharedPreferences.Editor setAutomationEpgEditor(MultiUserAdapter multiUserActivityAdapter, SharedPreferences.Editor editor) {
        multiUserActivityAdapter.automationEpgEditor = editor;
        return editor;
    }

    public static String setFilePath(MultiUserAdapter multiUserActivityAdapter, String str) {
        multiUserActivityAdapter.filePath = str;
        return str;
    }

    public static void openUserDetailDialog(MultiUserAdapter multiUserActivityAdapter, Activity activity, String name, String user, String pass, String url, String type, int userId, int position) {
        multiUserActivityAdapter.showUserDetailDialog(activity, name, user, pass, url, type, userId, position);
    }

    public static SharedPreferences.Editor getAllowedFormatEditor(MultiUserAdapter multiUserActivityAdapter) {
        return multiUserActivityAdapter.allowedFormatEditor;
    }

    public static SharedPreferences getAutoStartPrefs(MultiUserAdapter multiUserActivityAdapter) {
        return multiUserActivityAdapter.autoStartPrefs;
    }

    /**
     * The load-list callback is accepted without any action.
     */
    @Override
    public void onListLoaded(ArrayList<String> arrayList, String str) {
    }

    /**
     * Finishes an M3U login. Both login preference files get the placeholder credentials
     * "playlist"/"playlist" and serverUrl, which holds a file path or a playlist URL, then empty
     * format settings get defaults. The import status stored under "all" decides the next screen:
     * 0, 2 and 3 open ImportM3uActivity, 1 opens the dashboard unless channel automation is on and
     * the last import is old enough, and a null result or any other status stays here. Exceptions
     * are printed and swallowed.
     */
    public final void loginM3uUser() {
        try {
            // Two files are written: loginPrefs describes the active session and
            // loginprefsmultiuser remembers which saved entry it belongs to.
            SharedPreferences.Editor edit = this.context.getSharedPreferences("loginPrefs", Context.MODE_PRIVATE).edit();
            SharedPreferences.Editor multiUserEditor = this.context.getSharedPreferences("loginprefsmultiuser", Context.MODE_PRIVATE).edit();
            multiUserEditor.putString("name", this.userName);
            multiUserEditor.putString("username", "playlist");
            multiUserEditor.putString("password", "playlist");
            multiUserEditor.putString(AppConfig.serverUrlKey, this.serverUrl);
            edit.putString("username", "playlist");
            edit.putString("password", "playlist");
            edit.putString("serverPort", "");
            edit.putString("serverUrl", this.serverUrl);
            edit.putString("serverM3UUrl", this.serverUrl);
            edit.putString(AppConfig.serverUrlKey, this.serverUrl);
            edit.apply();
            multiUserEditor.apply();
            SharedPreferences sharedPreferences = this.context.getSharedPreferences("allowedFormat", Context.MODE_PRIVATE);
            this.allowedFormatPrefs = sharedPreferences;
            this.allowedFormatEditor = sharedPreferences.edit();
            SharedPreferences sharedPreferences2 = this.context.getSharedPreferences("timeFormat", Context.MODE_PRIVATE);
            this.timeFormatPrefs = sharedPreferences2;
            this.timeFormatEditor = sharedPreferences2.edit();
            // The default here is empty, so the format becomes ts both when the key is missing and
            // when it was stored empty.
            String string = this.allowedFormatPrefs.getString("allowedFormat", "");
            if (string != null && string.equals("")) {
                this.allowedFormatEditor.putString("allowedFormat", "ts");
                this.allowedFormatEditor.apply();
            }
            // Here the default is the app's default format, so a missing key reads as non-empty
            // and nothing is written; only a value explicitly stored as empty is replaced.
            String string2 = this.timeFormatPrefs.getString("timeFormat", AppConfig.defaultTimeFormat);
            if (string2 != null && string2.equals("")) {
                this.timeFormatEditor.putString("timeFormat", AppConfig.defaultTimeFormat);
                this.timeFormatEditor.apply();
            }
            SharedPreferences sharedPreferences3 = this.context.getSharedPreferences("sharedprefremberme", Context.MODE_PRIVATE);
            this.rememberMePrefs = sharedPreferences3;
            this.rememberMeEditor = sharedPreferences3.edit();
            // Marks the session as remembered for later launches.
            this.rememberMeEditor.putBoolean("savelogin", true);
            this.rememberMeEditor.apply();
            PrefsHelper.getUserId(this.context);
            hideProgress();
            // The toast has its own guard so that a window error while showing it cannot skip the
            // navigation below through the outer catch.
            try {
                Toast.makeText(this.context, this.context.getResources().getString(R.string.logged_in_user), Toast.LENGTH_SHORT).show();
            } catch (WindowManager.BadTokenException e) {
                e.printStackTrace();
            }

            ImportResult importResult = this.settingsStore.getImportStatus("all");
            if (importResult != null) {
                // Statuses 0 and 2 both lead to the import screen; FileReadTask stores 2 when
                // parsing returns nothing and the source editor stores 0 after wiping a user's
                // data.
                if ((importResult.getStatus() != null && importResult.getStatus().equals("0")) || (importResult.getStatus() != null && importResult.getStatus().equals("2"))) {
                    if (this.context == null) {
                        return;
                    }
                    // The context is cast to Activity so the multi-user screen can be finished
                    // after the new screen starts; a non-Activity context throws
                    // ClassCastException here, which the outer catch swallows.
                    Intent intent = new Intent(this.context, ImportM3uActivity.class);
                    this.context.startActivity(intent);
                    ((Activity) this.context).finish();
                } else if (importResult.getStatus() != null && importResult.getStatus().equals("1")) {
                    // Days since the last import, both dates parsed as dd/MM/yyyy with Locale.US.
                    // With automation on and an auto-update interval of 7, an import 10 days old
                    // re-imports, while one 3 days old opens the dashboard.
                    long days = daysBetween(new SimpleDateFormat("dd/MM/yyyy", Locale.US), importResult.getDate(), DialogUtils.getCurrentDate());
                    if (isAutomationChannelsEnabled() && days >= this.appSettings.getAutoUpdateDays()) {
                        Intent intent = new Intent(this.context, ImportM3uActivity.class);
                        this.context.startActivity(intent);
                        ((Activity) this.context).finish();
                    } else {
                        // Only the dashboard path records the entry name as the current user, both
                        // in preferences and in AppConfig.
                        multiUserEditor.putString("name", this.userName);
                        multiUserEditor.apply();
                        AppConfig.currentUserName = this.userName;
                        Intent intent = new Intent(this.context, NewDashboardActivity.class);
                        this.context.startActivity(intent);
                        ((Activity) this.context).finish();
                    }
                } else if (importResult.getStatus() != null && importResult.getStatus().equals("3")) {
                    Intent intent = new Intent(this.context, ImportM3uActivity.class);
                    this.context.startActivity(intent);
                    ((Activity) this.context).finish();
                }
            }
        } catch (Exception e2) {
            e2.printStackTrace();
        }
    }

    public final void applyServerUrls(ArrayList<String> arrayList) {
        if (arrayList == null || arrayList.size() < 1) {
            if (arrayList == null || arrayList.size() != 0) {
                return;
            }
            hideProgress();
            Toast.makeText(this.context, this.context.getResources().getString(R.string.invalid_old_password), Toast.LENGTH_SHORT).show();
            return;
        }
        try {
            this.serverUrl = arrayList.get(0).trim();
            if (!this.serverUrl.startsWith("http://") && !this.serverUrl.startsWith("https://")) {
                this.serverUrl = "http://" + this.serverUrl;
            }
            if (!this.serverUrl.endsWith("/")) {
                this.serverUrl += "/";
            }
            // apply updates the in-memory preferences at once, so reloadServerUrl can read the
            // value straight back from the same file even though the disk write is asynchronous.
            this.serverUrlEditor.putString(AppConfig.serverUrlKey, this.serverUrl);
            this.serverUrlEditor.apply();
            // Removing the head shrinks the caller's list, so repeated failures walk through the
            // candidates until it is empty.
            arrayList.remove(0);
            reloadServerUrl(arrayList);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns whether legacy external storage can be read. From API 33 no check is made and true
     * is returned; on API 23 to 32 a missing READ_EXTERNAL_STORAGE grant triggers a runtime
     * request with code 1 and returns false at once, so the caller shows a toast and the user taps
     * again after granting. Below API 23 the permission is granted at install time.
     */
    public boolean hasStoragePermission() {
        int sdkInt = Build.VERSION.SDK_INT;
        if (sdkInt >= 23) {
            if (sdkInt >= 33) {
                return true;
            }
            if (this.context.checkSelfPermission("android.permission.READ_EXTERNAL_STORAGE") == 0) {
                Log.v("TAG", "Permission is granted");
                return true;
            }
            Log.v("TAG", "Permission is revoked");
            // The context must be an Activity for the permission request; the answer arrives in
            // that activity's permission callback, not here.
            ActivityCompat.requestPermissions((Activity) this.context, new String[]{"android.permission.READ_EXTERNAL_STORAGE"}, 1);
            return false;
        }
        Log.v("TAG", "Permission is granted");
        return true;
    }

    /**
     * Called with the servers still untried. While any remain, the head is trimmed and saved as
     * the server URL, removed, and the rest go back to AuthManager.loginWithUrls with the same
     * credentials, so each call here consumes one candidate. With a null or empty list the spinner
     * is hidden and the message shown depends on whether direct login is enabled.
     */
    @Override
    public void onLoginFailed(ArrayList<String> arrayList, String message) {
        if (arrayList != null && arrayList.size() > 0) {
            try {
                if (false) {
                    throw (IOException) null;
                }
                this.serverUrlEditor.putString(AppConfig.serverUrlKey, arrayList.get(0).trim());
                this.serverUrlEditor.apply();
                arrayList.remove(0);
                this.authManager.loginWithUrls(this.username, this.password, arrayList);
                return;
            } catch (IOException e) {
                e.printStackTrace();
                return;
            }
        }
        hideProgress();
        if (AppConfig.useDirectLogin) {
            Toast.makeText(this.context, this.context.getResources().getString(R.string.invalid_details), Toast.LENGTH_SHORT).show();
        } else {
            DialogUtils.showMessage(this.context, "Your Account is invalid or has expired !");
        }
    }

    /**
     * True only when the stored value is exactly "checked"; a missing key reads as empty and
     * counts as off.
     */
    public boolean isAutomationChannelsEnabled() {
        return this.context.getSharedPreferences("automation_channels", Context.MODE_PRIVATE).getString("automation_channels", "").equals("checked");
    }

    /**
     * Binds one of two tile kinds chosen by getItemViewType: type 1 is a saved entry with click,
     * long-press and TV focus behavior, type 2 is the add tile that opens a login or routing
     * screen.
     */
    @Override
    @SuppressLint("RecyclerView")
    public void onBindViewHolder(final MyViewHolder myViewHolder, final int i) {
        int itemViewType = getItemViewType(i);
        // Icons cycle through ten drawables named box_1 to box_10: position 0 uses box_1, position
        // 9 uses box_10, and position 12 uses box_3.
        int iconIndex = (i % 10) + 1;

        if (itemViewType == 1) {

            SharedPreferences sharedPreferences = context.getSharedPreferences("loginprefsmultiuser", Context.MODE_PRIVATE);
            sharedPreferences.getString("name", "");
            sharedPreferences.getString("username", "");
            sharedPreferences.getString("password", "");
            sharedPreferences.getString(AppConfig.serverUrlKey, "");

            if (this.users != null && this.users.size() > 0) {

                final PlaylistEntry entry = this.users.get(i);

                int drawableId = 0;
                try {
                    String iconName = "drawable/box_" + iconIndex;
                    // getIdentifier returns 0 when no such drawable exists;
                    // ContextCompat.getDrawable then throws and the catch falls back to the arrow
                    // icon, leaving drawableId at 0 for the focus listener.
                    drawableId = context.getResources().getIdentifier(iconName, null, context.getPackageName());
                    Drawable drawable = ContextCompat.getDrawable(context, drawableId);
                    myViewHolder.iv_playlist_icon.setImageDrawable(drawable);
                } catch (Exception e) {
                    myViewHolder.iv_playlist_icon.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.black_arrow_right));
                }

                // A TextView has to be selected for marquee ellipsizing to scroll, so a long name
                // can move across the tile when the layout uses it.
                myViewHolder.tvMovieCategoryName.setSelected(true);

                // These preferences are fetched again on every bind; the click handlers below
                // depend on serverUrlPrefs and rememberMeEditor having been set here and use
                // whatever the latest bind stored.
                this.serverUrlPrefs = this.context.getSharedPreferences("loginPrefsserverurl", Context.MODE_PRIVATE);
                this.rememberMePrefs = this.context.getSharedPreferences("sharedprefremberme", Context.MODE_PRIVATE);
                this.rememberMeEditor = this.rememberMePrefs.edit();

                final String name_multi = entry.getName();
                final String user_multi = entry.getUsername();
                final String pass_multi = entry.getPassword();
                final String url_multi = entry.getUrl();
                String note_multi = entry.getActivationCode();
                final String apiType_multi = entry.getLoginType();
                String source_multi = entry.getSourceType();

                // Entries whose source is file or url are M3U playlists; otherwise the login type
                // decides between onestream_api and api. streamType is a shared field that the
                // last bound tile overwrites, which is why the click handler derives it again.
                if ((source_multi != null && source_multi.equals("file")) || (source_multi != null && source_multi.equals("url"))) {
                    this.streamType = "m3u";
                } else {
                    this.streamType = !apiType_multi.equals("onestream_api") ? "api" : "onestream_api";
                }

                String note = note_multi == null ? "" : note_multi;
                // Looks up the database id of this entry by all of its details, with a null
                // activation code treated as empty; the id is captured for the listeners, which
                // store it as the current user.
                final int id = this.localDb.findUserId(name_multi, user_multi, pass_multi, url_multi, this.streamType, note, "");
                if (name_multi != null) {
                    myViewHolder.tvMovieCategoryName.setText(name_multi);
                }

                // For file-based playlists the URL column holds the local file path.
                if (this.streamType.equals("m3u") && entry.getSourceType().equals("file") && url_multi != null) {
                    this.m3uFilePath = url_multi;
                }

                // Long press copies the entry into the shared fields before opening the menu, so
                // any menu action works on this entry.
                myViewHolder.rlOuter.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View view) {
                        MultiUserAdapter multiUserActivityAdapter = MultiUserAdapter.this;
                        multiUserActivityAdapter.userName = name_multi;
                        multiUserActivityAdapter.username = user_multi;
                        multiUserActivityAdapter.password = pass_multi;
                        multiUserActivityAdapter.serverUrl = url_multi;
                        openItemMenu(multiUserActivityAdapter, myViewHolder, i, name_multi, id, view, user_multi, pass_multi, url_multi);
                        return true;
                    }
                });

                // Tap handler: stores the entry as the remembered login and in the shared fields,
                // then starts the login path for its type. The spinner is shown first and each
                // path is responsible for hiding it.
                myViewHolder.rlOuter.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        MultiUserAdapter adapter = MultiUserAdapter.this;
                        // A fresh editor on the server-URL preferences fetched during binding; the
                        // retry methods later write candidates through this same editor.
                        setServerUrlEditor(adapter, getServerUrlPrefs(adapter).edit());
                        MultiUserAdapter.this.showProgress();
                        // The remembered login is set to the tapped entry, with an empty
                        // activation code and the details-based login mode.
                        getRememberMeEditor(MultiUserAdapter.this).putString("username", user_multi);
                        getRememberMeEditor(MultiUserAdapter.this).putString("password", pass_multi);
                        getRememberMeEditor(MultiUserAdapter.this).putString(AppConfig.serverUrlKey, url_multi);
                        getRememberMeEditor(MultiUserAdapter.this).putString("activationCode", "");
                        getRememberMeEditor(MultiUserAdapter.this).putString("loginWith", "loginWithDetails");
                        getRememberMeEditor(MultiUserAdapter.this).apply();
                        adapter.userName = name_multi;
                        adapter.username = user_multi;
                        adapter.password = pass_multi;
                        adapter.serverUrl = url_multi;
                        // Saved later as the avatar position of the logged-in user.
                        adapter.avatarPosition = i;

                        // The tapped entry's URL becomes the saved server URL before any request
                        // reads it.
                        getServerUrlEditor(adapter).putString(AppConfig.serverUrlKey, url_multi);
                        getServerUrlEditor(MultiUserAdapter.this).apply();
                        String source = entry.getSourceType();
                        if ((source != null && source.equals("file")) || (source != null && source.equals("url"))) {
                            MultiUserAdapter.this.streamType = "m3u";
                        } else if (apiType_multi.equals("onestream_api")) {
                            MultiUserAdapter.this.streamType = "onestream_api";
                        } else {
                            MultiUserAdapter.this.streamType = "api";
                        }
                        // The M3U path runs only when the M3U flow is enabled; otherwise an M3U
                        // entry falls through to the login-type checks below.
                        if (AppConfig.useM3uFlow && MultiUserAdapter.this.streamType.equals("m3u")) {
                            PrefsHelper.setLoginType("m3u", getContext(MultiUserAdapter.this));
                            PrefsHelper.setUserId(id, getContext(MultiUserAdapter.this));
                            // For a file source serverUrl is a path; a missing file stops with a
                            // toast before any parsing, and an existing one is parsed off the main
                            // thread and then logged in by FileReadTask.
                            if (entry.getSourceType().equals("file")) {
                                setSourceType(MultiUserAdapter.this, "file");
                                File file = new File(MultiUserAdapter.this.serverUrl);
                                if (file.exists()) {
                                    new FileReadTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[]{MultiUserAdapter.this.serverUrl});
                                } else {
                                    MultiUserAdapter.this.hideProgress();
                                    Toast.makeText(getContext(MultiUserAdapter.this), getContext(MultiUserAdapter.this).getResources().getString(R.string.m3u_line_not_found), Toast.LENGTH_SHORT).show();
                                }
                            } else if (entry.getSourceType().equals("url")) {
                                // For a URL source the chain is: internet check, playlist server
                                // check, download to data_temp.txt, then parse.
                                setSourceType(MultiUserAdapter.this, "url");
                                new InternetProbeTask().execute(new Void[0]);
                            }
                        } else if (apiType_multi.equals("onestream_api")) {
                            PrefsHelper.setLoginType("onestream_api", getContext(MultiUserAdapter.this));
                            try {
                                // A request starts here only when direct login is off: web mode
                                // goes straight to the auth call with the current urlList, other
                                // builds run a connectivity probe and then sendPlaylistRequest.
                                if (!AppConfig.useDirectLogin) {
                                    if (AppConfig.isWebMode) {
                                        retryAuthentication(adapter, adapter.urlList);
                                    } else {
                                        new InternetRetryTask().execute(new Void[0]);
                                    }
                                }
                                // Set after the request is started but before any network callback
                                // can run, since those are delivered later on the main thread.
                                PrefsHelper.setUserId(id, getContext(MultiUserAdapter.this));
                            } catch (Exception unused) {
                            }
                        } else {
                            PrefsHelper.setLoginType("api", getContext(MultiUserAdapter.this));
                            try {
                                // API accounts: direct login and web mode both call
                                // AuthManager.login right away; other builds first probe
                                // connectivity and then send the signed request.
                                if (AppConfig.useDirectLogin) {
                                    getAuthManager(MultiUserAdapter.this).login(user_multi, pass_multi);
                                } else if (!AppConfig.isWebMode) {
                                    new InternetRetryTask().execute(new Void[0]);
                                } else {
                                    getAuthManager(MultiUserAdapter.this).login(user_multi, pass_multi);
                                }
                                PrefsHelper.setUserId(id, getContext(MultiUserAdapter.this));
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });

                // On TV the tile gets the focus animation, and the first entry takes focus once
                // per adapter so the D-pad has a starting point.
                if (this.appSettings.getDeviceType().equals(AppConfig.tvDevice)) {
                    RelativeLayout relativeLayout = myViewHolder.rlOuter;
                    relativeLayout.setOnFocusChangeListener(new FocusScaleListener(relativeLayout, myViewHolder.gif_image, drawableId, myViewHolder.shadow_layout, myViewHolder.rl_shadow, itemViewType));
                    if (i == 0 && this.firstFocus) {
                        myViewHolder.rlOuter.requestFocus();
                        this.firstFocus = false;
                    }
                }

            }
        } else if (itemViewType == 2) {

            // Routing rule of the add tile: the routing screen opens whenever OneStream or M3U is
            // enabled; if neither is, LoginActivity opens when API is enabled and nothing happens
            // otherwise.
            myViewHolder.rlOuter.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent;

                    if (AppConfig.hasOneStream && AppConfig.playlistLoginEnabled && AppConfig.hasM3u) {
                        intent = new Intent(getContext(MultiUserAdapter.this), RoutingActivity.class);
                        getContext(MultiUserAdapter.this).startActivity(intent);
                        return;
                    } else if (AppConfig.hasOneStream && AppConfig.hasApi) {
                        intent = new Intent(getContext(MultiUserAdapter.this), RoutingActivity.class);
                        getContext(MultiUserAdapter.this).startActivity(intent);
                        return;
                    }
                    if (AppConfig.hasApi && AppConfig.hasM3u) {
                        intent = new Intent(getContext(MultiUserAdapter.this), RoutingActivity.class);
                        getContext(MultiUserAdapter.this).startActivity(intent);
                        return;
                    }
                    Intent loginIntent;
                    if (!AppConfig.hasOneStream && !AppConfig.hasM3u) {
                        if (AppConfig.hasOneStream) {
                            loginIntent = new Intent(getContext(MultiUserAdapter.this), LoginActivityOneStream.class);
                        } else if (AppConfig.hasApi) {
                            loginIntent = new Intent(getContext(MultiUserAdapter.this), LoginActivity.class);
                        } else {
                            if (!AppConfig.hasM3u) {
                                return;
                            }
                            loginIntent = new Intent(getContext(MultiUserAdapter.this), LoginM3uActivity.class);
                        }
                    } else {
                        loginIntent = new Intent(getContext(MultiUserAdapter.this), RoutingActivity.class);
                    }
                    getContext(MultiUserAdapter.this).startActivity(loginIntent);
                }
            });

            // The add tile uses a fixed icon; off TV it is made unfocusable so the D-pad skips it.
            myViewHolder.iv_playlist_icon.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.box_3));
            if (this.appSettings.getDeviceType().equals(AppConfig.tvDevice)) {
                RelativeLayout relativeLayout = myViewHolder.rlOuter;
                relativeLayout.setOnFocusChangeListener(new FocusScaleListener(relativeLayout, myViewHolder.gif_image, 0, myViewHolder.shadow_layout, myViewHolder.rl_shadow, itemViewType));
            } else {
                myViewHolder.rlOuter.setFocusable(false);
            }
            myViewHolder.tvMovieCategoryName.setText(context.getResources().getString(R.string.add_user));
        }
    }

    /**
     * Refreshes the cached server list. With a stored list dated within 14 days, non-M3U logins
     * split its comma-separated, quote-stripped servers and try them through tryNextUrl, while M3U
     * logins stop there. An older list is re-saved with today's date, the refresh flag is raised,
     * the spinner is shown and a new signed request is sent; with no helper or no dated list the
     * request is sent directly. Example: a list 14 days old stays cached, 15 days triggers the
     * refresh.
     */
    public void refreshPlaylists(String dbName, String playlistType) {
        LocalDatabase helper = this.dbHelper;
        if (helper != null && helper.getDomainList() != null) {
            ArrayList<PlaylistEntry> domainList = this.dbHelper.getDomainList();
            if (domainList.size() != 0 && domainList.get(0).getDate() != null) {
                String lastUpdated = domainList.get(0).getDate();
                String servers = domainList.get(0).getUrls();
                this.serverId = servers;
                long days = daysBetween(this.dateFormat, lastUpdated, this.currentDate);
                this.daysElapsed = days;
                if (days <= 14L) {
                    try {
                        if (this.streamType.equalsIgnoreCase("m3u")) {
                            return;
                        }
                        this.urlList = new ArrayList<>(Arrays.asList(servers.replaceAll("\"", "").split(",")));
                        tryNextUrl(this.urlList, servers);
                        return;
                    } catch (Exception unused) {
                        return;
                    }
                }
                // Re-saving the same servers with today's date restarts the 14-day window.
                this.dbHelper.clearDomainList();
                this.dbHelper.saveDomainList(servers, this.currentDate);
                AppConfig.needsRefresh = Boolean.TRUE;
                showProgress();
            }
        }
        sendPlaylistRequest();
    }

    /**
     * Web mode uses a different layout for entry tiles; the add tile always uses the trailer
     * layout. Each layout must contain every view id that MyViewHolder binds.
     */
    @Override
    @SuppressLint({"RtlHardcoded"})
    public MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View inflate;
        if (i != 2 && AppConfig.isWebMode) {
            inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.layout_movies_on_video, viewGroup, false);
        } else {
            inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.layout_movie_trailer, viewGroup, false);
        }
        return new MyViewHolder(inflate);
    }

    /**
     * Shows the message in a dialog using the context passed in, not this adapter's.
     */
    @Override
    public void onFailedWithToast(String str, String str2, String str3, Context context) {
        hideProgress();
        DialogUtils.showMessage(context, str);
    }

    public final void reloadServerUrl(ArrayList<String> arrayList) {
        PrefsHelper.setLoginType("onestream_api", this.context);
        this.serverUrl = this.context.getSharedPreferences("loginPrefsserverurl", Context.MODE_PRIVATE).getString(AppConfig.serverUrlKey, "");
        this.serverUrl = this.serverUrl.toLowerCase();
        Log.e("URl from Back", ">>>>>>>>" + this.serverUrl);
        if (!this.serverUrl.startsWith("http://") && !this.serverUrl.startsWith("https://")) {
            this.serverUrl = "http://" + this.serverUrl;
        }
        if (!this.serverUrl.endsWith("/")) {
            this.serverUrl += "/";
        }
        requestAuthentication(arrayList);
    }

    /**
     * Builds the signed account request. The signed string is
     * appKey*salt-user-appVersion-deviceId-unknown-deviceName-deviceModel, hashed by
     * DeviceInfo.getHash, where user is the literal "playlist" for M3U logins and the tapped
     * username otherwise; the same user goes into the u parameter. The parameters live in the
     * static RequestBuilder.requestParams, which is replaced on every call, and the client reports
     * back through this adapter's callbacks.
     */
    public void sendPlaylistRequest() {
        boolean isM3u = PrefsHelper.getLoginType(this.context).equals("m3u");
        String user = "playlist";
        StringBuilder s2 = isM3u
                ? new StringBuilder().append(UserSession.getAppKey(this.context)).append("*").append(UserSession.getSalt(this.context)).append("-").append("playlist")
                : new StringBuilder().append(UserSession.getAppKey(this.context)).append("*").append(UserSession.getSalt(this.context)).append("-").append(this.username);
        this.signatureHash = DeviceInfo.getHash(s2.append("-").append(ApiConstants.appVersion).append("-").append(this.deviceId).append("-unknown-").append(DeviceInfo.getDeviceName()).append("-").append(this.deviceModel).toString());
        RequestBuilder.requestParams = new ArrayList<>();
        RequestBuilder.requestParams.add(RequestBuilder.param("m", "gu"));
        RequestBuilder.requestParams.add(RequestBuilder.param("k", UserSession.getAppKey(this.activity)));
        RequestBuilder.requestParams.add(RequestBuilder.param("sc", this.signatureHash));
        if (!PrefsHelper.getLoginType(this.context).equals("m3u")) {
            user = this.username;
        }
        RequestBuilder.requestParams.add(RequestBuilder.param("u", user));
        RequestBuilder.requestParams.add(RequestBuilder.param("pw", "no_password"));
        RequestBuilder.requestParams.add(RequestBuilder.param("r", ApiConstants.appVersion));
        RequestBuilder.requestParams.add(RequestBuilder.param("av", this.deviceId));
        RequestBuilder.requestParams.add(RequestBuilder.param("dt", "unknown"));
        RequestBuilder.requestParams.add(RequestBuilder.param("d", DeviceInfo.getDeviceName()));
        RequestBuilder.requestParams.add(RequestBuilder.param("do", this.deviceModel));
        // Responses come back to this adapter; onAuthResponse acts on request code 1.
        RequestBuilder.client.send(this);
    }

    /**
     * Any error from the request client ends the attempt with a dialog.
     */
    @Override
    public void onError(String str) {
        hideProgress();
        DialogUtils.showMessage(this.context, str);
    }

    /**
     * A response with user info saves the session and opens the import or dashboard screen through
     * AuthManager; anything else, including null, reports an invalid server URL.
     */
    @Override
    public void onSingleLoginResponse(ApiResponse apiResponse, String message) {
        if (this.context != null) {
            if (apiResponse != null && apiResponse.getUserInfo() != null) {
                hideProgress();
                AuthManager.saveAndOpen(this.context, apiResponse, this.username, this.password, this.userName, this.avatarPosition, ImportOneStreamActivity.class, NewDashboardActivity.class);
                return;
            }
            hideProgress();
            showErrorMessage(this.context.getResources().getString(R.string.invalid_server_url));
        }
    }

    @Override
    public void showProgress() {
        ProgressDialog progressDialog = this.progressDialog;
        if (progressDialog != null) {
            progressDialog.show();
        }
    }

    /**
     * Opens the file picker with the modern API on Android 11 and later and the legacy one before
     * that. The pick is stored in filePath and shown in the source popup, so this must only run
     * while showEditSourcePopup's views exist.
     */
    public void openFilePicker() {
        final String[] selectedPath = {""};

        FilePicker filePicker = new FilePicker(context, new FilePicker.Listener() {
            @Override
            public void onPicked(String path) {
                MultiUserAdapter.setFilePath(MultiUserAdapter.this, path);
                selectedPath[0] = path;
                MultiUserAdapter.this.fileNameEditText.setText(path);
                MultiUserAdapter.this.activateTextView.setVisibility(View.GONE);
                MultiUserAdapter.getEpgTextView(MultiUserAdapter.this).setVisibility(View.VISIBLE);
                MultiUserAdapter.getEpgTextView(MultiUserAdapter.this).setText(path);
            }
        });
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            filePicker.openModern("");
        } else filePicker.openLegacy("");
    }

    /**
     * Dismissing can throw when the dialog's window is already gone, for example after the
     * activity finished; such errors are ignored so callbacks arriving late do not crash.
     */
    @Override
    public void hideProgress() {
        try {
            ProgressDialog progressDialog = this.progressDialog;
            if (progressDialog != null) {
                progressDialog.dismiss();
            }
        } catch (Exception unused) {
        }
    }

    /**
     * Handles the signed account request; only request code 1 is processed. A successful status
     * yields the server list su and the date ndd, and the response is accepted only if its sc
     * equals the hash of su*salt*appVersion. Then onestream_api logins walk the list through
     * applyUrlString, api logins log in directly if the current server is listed or walk the list
     * otherwise, and M3U logins re-parse the playlist. Each failure hides the spinner and shows a
     * toast.
     */
    @Override
    public void onAuthResponse(String response, int requestCode, boolean success) {
        boolean matched = false;
        if (!success) {
            hideProgress();
            Context context = this.context;
            Toast.makeText(context, context.getResources().getString(R.string.could_not_connect), Toast.LENGTH_SHORT).show();
        } else if (requestCode == 1) {
            try {
                ApiConstants.responseJson = new JSONObject(response);
                if (ApiConstants.responseJson.getString("status").equalsIgnoreCase("true")) {
                    this.serverId = ApiConstants.responseJson.getString("su");
                    this.expiryDate = ApiConstants.responseJson.getString("ndd");
                    this.lastSyncTime = System.currentTimeMillis();
                    try {
                        UserSession.saveServerList(this.activity, ApiConstants.responseJson.optString("su"));
                        // Worked example: for su "alpha,beta" the expected sc is the hash of
                        // "alpha,beta", then "*", the salt, "*" and the app version.
                        this.serverHash = DeviceInfo.getHash(ApiConstants.responseJson.optString("su") + "*" + UserSession.getSalt(this.activity) + "*" + ApiConstants.appVersion);
                        if (ApiConstants.responseJson.getString("sc").equalsIgnoreCase(this.serverHash)) {
                            if (!PrefsHelper.getLoginType(this.context).equals("m3u")) {
                                if (PrefsHelper.getLoginType(this.context).equals("onestream_api")) {
                                    applyUrlString(this.serverId.toLowerCase());
                                    return;
                                }
                                ArrayList<String> arrayList = null;
                                String str = this.serverId;
                                if (str != null && !str.equals("") && !this.serverId.isEmpty()) {
                                    this.serverId = this.serverId.toLowerCase();

                                    arrayList = new ArrayList<>(Arrays.asList(this.serverId.split(",")));

                                }
                                if (arrayList != null && arrayList.size() > 0) {
                                    for (int i = 0; i < arrayList.size(); i++) {
                                        if (this.serverUrl.contains(arrayList.get(i))) {
                                            matched = true;
                                            break;
                                        }
                                    }
                                }
                                // A listed server is used as is; otherwise the returned list
                                // replaces urlList and its candidates are tried one by one.
                                if (matched) {
                                    this.authManager.login(this.username, this.password);
                                    return;
                                } else {
                                    retryLoginWithList(this.serverId.toLowerCase());
                                    return;
                                }
                            }

                            // M3U logins re-read the playlist: a file source from its path, a URL
                            // source from the copy that PlaylistDownloadTask saved as
                            // data_temp.txt.
                            String kind = this.sourceType;
                            if (kind != null && kind.equals("file")) {
                                new FileReadTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[]{this.serverUrl});
                                return;
                            }
                            String kind2 = this.sourceType;
                            if (kind2 != null && kind2.equals("url")) {
                                new FileReadTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[]{this.context.getFilesDir() + "/data_temp.txt"});
                                return;
                            }
                            return;
                        }
                        // Reached when sc does not match the computed hash.
                        hideProgress();
                        Toast.makeText(this.activity, this.context.getResources().getString(R.string.could_not_connect), Toast.LENGTH_SHORT).show();
                    } catch (Exception e) {
                        e.printStackTrace();
                        hideProgress();
                        Toast.makeText(this.activity, this.context.getResources().getString(R.string.could_not_connect), Toast.LENGTH_SHORT).show();
                    }
                } else {
                    hideProgress();
                    Context context2 = this.context;
                    Toast.makeText(context2, context2.getResources().getString(R.string.statusline_bytecount), Toast.LENGTH_SHORT).show();
                }
            } catch (Exception unused) {
                // Malformed JSON or a missing status key lands here.
                hideProgress();
                Toast.makeText(this.context, this.context.getResources().getString(R.string.could_not_connect), Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Warnings are ignored.
     */
    @Override
    public void onWarning(String str) {
    }

    /**
     * A response missing either user or server info counts as failure: while untried servers
     * remain, the head is saved, removed and the rest go back to AuthManager; when none remain the
     * account is reported invalid. A complete response saves the session and opens the next
     * screen; a null response reports an invalid server URL.
     */
    @Override
    public void onApiResponse(ApiResponse apiResponse, String str, ArrayList<String> arrayList) {
        if ((apiResponse != null && apiResponse.getUserInfo() == null) || (apiResponse != null && apiResponse.getServerInfo() == null)) {
            if (arrayList != null && arrayList.size() > 0) {
                try {
                    if (false) {
                        throw (IOException) null;
                    }
                    this.serverUrlEditor.putString(AppConfig.serverUrlKey, arrayList.get(0).trim());
                    this.serverUrlEditor.apply();
                    arrayList.remove(0);
                    this.authManager.loginWithUrls(this.username, this.password, arrayList);
                    return;
                } catch (IOException e) {
                    e.printStackTrace();
                    return;
                }
            }
            hideProgress();
            DialogUtils.showMessage(this.context, "Your Account is invalid or has expired !");
            return;
        }

        if (apiResponse != null && apiResponse.getUserInfo() != null) {
            hideProgress();
            AuthManager.saveAndOpen(this.context, apiResponse, this.username, this.password, this.userName, this.avatarPosition, ImportOneStreamActivity.class, NewDashboardActivity.class);
            return;
        }
        if (apiResponse != null && apiResponse.getUserInfo() != null) {
            hideProgress();
            AuthManager.saveAndOpen(this.context, apiResponse, this.username, this.password, this.userName, this.avatarPosition, ImportOneStreamActivity.class, NewDashboardActivity.class);
            return;
        }
        hideProgress();
        showErrorMessage(this.context.getResources().getString(R.string.invalid_server_url));
    }

    @Override
    public void showErrorMessage(String str) {
        hideProgress();
        DialogUtils.showMessage(this.context, str);
    }

    /**
     * Builds the long-press menu for one entry. streamType is derived again from the entry, the
     * menu is anchored to the tile's testing view, and its clicks go to
     * MultiUserAdapter$UserMenuListener along with every detail of the entry.
     */
    @SuppressLint({"RestrictedApi"})
    public final void showItemMenu(MyViewHolder myViewHolder, final int position, final String name, final int userId, View view, final String user, final String pass, final String url) {
        PlaylistEntry playlistEntry = this.users.get(position);
        String playlistType = playlistEntry.getSourceType();
        String loginType = playlistEntry.getLoginType();

        String type;
        if ((playlistType != null && playlistType.equals("file")) || (playlistType != null && playlistType.equals("url"))) {
            type = "m3u";
        } else {
            type = "onestream_api";
            if (!loginType.equals("onestream_api")) {
                type = "api";
            }
        }
        this.streamType = type;

        PopupMenu popupMenu = new PopupMenu(this.context, myViewHolder.testing);
        // Reflection reaches the menu's private helper; if the field or method is absent the
        // exception is printed and the menu still shows, only without icons.
        try {
            // Forces the popup menu to show item icons
            Field declaredField = PopupMenu.class.getDeclaredField("mPopup");
            declaredField.setAccessible(true);
            Object menuHelper = declaredField.get(popupMenu);
            Class[] parameterTypes = {boolean.class};
            menuHelper.getClass().getDeclaredMethod("setForceShowIcon", parameterTypes).invoke(menuHelper, Boolean.TRUE);
        } catch (Exception e) {
            e.printStackTrace();
        }
        popupMenu.getMenuInflater().inflate(R.menu.menu_card_multiuser, popupMenu.getMenu());
        popupMenu.setOnMenuItemClickListener(new MultiUserAdapter$UserMenuListener(this, name, user, pass, url, userId, position, myViewHolder, playlistEntry));
        popupMenu.show();
    }

    /**
     * Formats the current date-time string through DialogUtils; the result is kept in currentDate
     * and compared with the stored list date in refreshPlaylists.
     */
    public final String getFormattedDate() {
        return DialogUtils.formatDate(Calendar.getInstance().getTime().toString());
    }

    /**
     * Result of the credential check started by showUserDetailDialog. On success the row of the
     * user id stored before validation is updated as an api entry and the popup closes; anything
     * else, including an exception, reports an invalid server URL.
     */
    @Override
    public void onValidateUserResponse(ApiResponse apiResponse, String message, String user, String pass, String name, String url, PlaylistEntry entry) {
        try {
            if (apiResponse != null && apiResponse.getUserInfo() != null) {
                this.localDb.updateM3uUser(PrefsHelper.getUserId(this.context), name, user, pass, url, "api");
                this.addingNewUser = false;
                hideProgress();
                popupWindow.dismiss();
                Toast.makeText(this.context, "Changes saved successfully ", Toast.LENGTH_SHORT).show();
                return;
            }
            hideProgress();
            showErrorMessage(this.context.getResources().getString(R.string.invalid_server_url));
        } catch (Exception unused) {
            showErrorMessage(this.context.getResources().getString(R.string.invalid_server_url));
        }
    }

    /**
     * The add tile is itself an element of users, so it is counted here; users must not be null.
     */
    @Override
    public int getItemCount() {
        return users.size();
    }

    /**
     * Fills each field only when both it and its value are present and the value is non-empty, so
     * null or empty details leave the layout's text or hint untouched.
     */
    public final void fillEditTexts(String inputName, String inputUser, String inputPass, String inputUrl, EditText etName, EditText etUsername, EditText etPassword, EditText etUrl) {
        if (etName != null && inputName != null && !inputName.isEmpty() && !inputName.equals("")) {
            etName.setText(inputName);
        }

        if (etUsername != null && inputUser != null && !inputUser.isEmpty() && !inputUser.equals("")) {
            etUsername.setText(inputUser);
        }

        if (etPassword != null && inputPass != null && !inputPass.isEmpty() && !inputPass.equals("")) {
            etPassword.setText(inputPass);
        }

        if (etUrl != null && inputUrl != null && !inputUrl.isEmpty() && !inputUrl.equals("")) {
            etUrl.setText(inputUrl);
        }
    }

    /**
     * Full-screen editor for an M3U source. It prefills the name and shows either the file path
     * with a browse button or the URL field, depending on the entry's source. Saving resolves the
     * new name, source kind and location, then either renames the entry, or rebuilds it by wiping
     * its cached data and importing again, or reports that an identical entry exists.
     */
    public final void showEditSourcePopup(String name, final List<PlaylistEntry> list, final int i, final int userId) {
        try {
            // Cleared so a file picked in an earlier popup does not carry over; on save an empty
            // filePath falls back to the entry's stored path.
            this.filePath = "";
            RelativeLayout relativeLayout = this.activity.findViewById(R.id.rl_movie);
            View inflate = ((LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.edit_epg_source_layout_tv_belvevex, relativeLayout);
            popupWindow = new PopupWindow(this.context);
            popupWindow.setContentView(inflate);
            popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
            popupWindow.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
            popupWindow.setFocusable(true);
            popupWindow.showAtLocation(inflate, Gravity.CENTER, 0, 0);

            this.saveButton = inflate.findViewById(R.id.img_close);
            this.dismissButton = inflate.findViewById(R.id.rl_stream_format);
            this.linkEditText = inflate.findViewById(R.id.et_link);
            this.fileRadioButton = inflate.findViewById(R.id.radial);
            this.fileNameEditText = inflate.findViewById(R.id.et_file_name);
            this.urlRadioButton = inflate.findViewById(R.id.radioNone);
            this.epgNameEditText = inflate.findViewById(R.id.et_epg_name);
            this.activateTextView = inflate.findViewById(R.id.tv_activate_on_tv);
            this.epgTextView = inflate.findViewById(R.id.tv_epg);
            this.browseButton = inflate.findViewById(R.id.bt_browse);
            this.radioGroup = inflate.findViewById(R.id.recy_view);

            // The name goes into the et_link field, and the save handler reads the new name back
            // from it.
            this.linkEditText.setText(list.get(i).getName());

            String kind = list.get(i).getSourceType();
            if (kind != null && kind.equals("file")) {
                this.epgTextView.setVisibility(View.VISIBLE);
                this.browseButton.setVisibility(View.VISIBLE);
                this.epgNameEditText.setVisibility(View.GONE);
                this.activateTextView.setVisibility(View.GONE);
                this.epgTextView.setText(list.get(i).getUrl());
                this.fileRadioButton.setChecked(true);
            } else if (kind != null && kind.equals("url")) {
                this.urlRadioButton.setChecked(true);
                this.epgTextView.setVisibility(View.GONE);
                this.browseButton.setVisibility(View.GONE);
                this.activateTextView.setVisibility(View.GONE);
                this.epgNameEditText.setVisibility(View.VISIBLE);
                this.epgNameEditText.setText(list.get(i).getUrl());
            }

            // Switching to file shows the path label and browse button and restores the path
            // picked in this popup, if any.
            this.fileRadioButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    getEpgTextView(MultiUserAdapter.this).setVisibility(View.VISIBLE);
                    browseButton.setVisibility(View.VISIBLE);
                    epgNameEditText.setVisibility(View.GONE);
                    activateTextView.setVisibility(View.GONE);
                    if (getFilePath(MultiUserAdapter.this) != null && !getFilePath(MultiUserAdapter.this).isEmpty()) {
                        getEpgTextView(MultiUserAdapter.this).setText(getFilePath(MultiUserAdapter.this));
                    }
                }
            });
            // Switching to URL shows the URL field and keeps whatever text it already holds.
            this.urlRadioButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    urlRadioButton.setChecked(true);
                    getEpgTextView(MultiUserAdapter.this).setVisibility(View.GONE);
                    browseButton.setVisibility(View.GONE);
                    activateTextView.setVisibility(View.GONE);
                    epgNameEditText.setVisibility(View.VISIBLE);
                    urlInput = epgNameEditText.getText().toString();
                    if (!urlInput.isEmpty()) {
                        epgNameEditText.setText(urlInput);
                    }
                }
            });

            // Browsing needs read access to storage; without it a permission request is made and
            // the user sees a toast.
            this.browseButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (hasStoragePermission()) {
                        openFilePicker();
                    } else {
                        Toast.makeText(getContext(MultiUserAdapter.this), getContext(MultiUserAdapter.this).getResources().getString(R.string.permission_not_available_message), Toast.LENGTH_LONG).show();
                    }
                }
            });

            this.dismissButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    getPopup().dismiss();
                }
            });

            // Saving: a blank name stops with a toast. Otherwise the adapter is marked as editing,
            // the entry's id becomes the current user, and the remembered login gets the
            // placeholder playlist credentials that M3U entries use.
            this.saveButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    userName = linkEditText.getText().toString();
                    String playlistName = userName;

                    if (playlistName == null || playlistName.trim().isEmpty()) {
                        Toast.makeText(getContext(MultiUserAdapter.this), getContext(MultiUserAdapter.this).getResources().getString(R.string.enter_any_name_hint), Toast.LENGTH_SHORT).show();
                        return;
                    }

                    addingNewUser = true;
                    PrefsHelper.setUserId(userId, getContext(MultiUserAdapter.this));
                    MultiUserAdapter adapter = MultiUserAdapter.this;
                    setServerUrlEditor(adapter, getServerUrlPrefs(adapter).edit());

                    MultiUserAdapter.this.showProgress();

                    getRememberMeEditor(MultiUserAdapter.this).putString("username", "playlist");
                    getRememberMeEditor(MultiUserAdapter.this).putString("password", "playlist");
                    getRememberMeEditor(MultiUserAdapter.this).putString("activationCode", "");
                    getRememberMeEditor(MultiUserAdapter.this).putString("loginWith", "loginWithDetails");
                    getRememberMeEditor(MultiUserAdapter.this).apply();

                    username = "playlist";
                    password = "playlist";

                    // The selected radio decides the new location: a file source keeps the stored
                    // path unless a new file was picked, a URL source takes the text of the URL
                    // field.
                    if (fileRadioButton.isChecked()) {
                        if (getFilePath(MultiUserAdapter.this) != null && getFilePath(MultiUserAdapter.this).isEmpty()) {
                            setFilePath(MultiUserAdapter.this, list.get(i).getUrl());
                        }
                        serverUrl = getFilePath(MultiUserAdapter.this);
                    } else if (urlRadioButton.isChecked()) {
                        urlInput = epgNameEditText.getText().toString();
                        serverUrl = urlInput;
                    }

                    setServerUrlPrefs(adapter, getContext(adapter).getSharedPreferences("loginPrefsserverurl", Context.MODE_PRIVATE));
                    getServerUrlEditor(MultiUserAdapter.this).apply();

                    // The kind from the radio buttons overrides the stored source type, so
                    // switching a file entry to URL is handled as a URL source.
                    String kind = list.get(i).getSourceType();
                    if (fileRadioButton != null && fileRadioButton.isChecked()) {
                        kind = "file";
                    } else if (urlRadioButton != null && urlRadioButton.isChecked()) {
                        kind = "url";
                    }

                    streamType = "m3u";
                    LocalDatabase database = new LocalDatabase(getContext(MultiUserAdapter.this));

                    // An entry with the same name, placeholder credentials and location already
                    // existing means nothing changed; that case closes the popup with a message at
                    // the end of this handler.
                    if (!database.m3uUserExists(userName, "playlist", "playlist", serverUrl, "m3u", "", "")) {

                        ArrayList<PlaylistEntry> playlists = database.getUserById(userId);
                        // Rename path: when the stored row's name differs and its kind is the
                        // same, the row is updated, including any new location, and the login
                        // finishes at once without wiping cached data.
                        if (playlists != null && playlists.size() > 0 && !playlists.get(0).getName().equalsIgnoreCase(userName) && playlists.get(0).getSourceType().equalsIgnoreCase(kind)) {

                            if (kind != null && kind.equalsIgnoreCase("file")) {
                                database.updateM3uUser(userId, userName, "playlist", "playlist", serverUrl, "file");
                            } else {
                                database.updateM3uUser(userId, userName, "playlist", "playlist", serverUrl, "url");
                            }

                            onLoginSaved(MultiUserAdapter.this);
                            addingNewUser = false;
                            hideProgress();
                            getPopup().dismiss();

                            Toast.makeText(getContext(MultiUserAdapter.this), "Changes saved successfully ", Toast.LENGTH_SHORT).show();
                            return;
                        }

                        // The rebuild paths below run only when the M3U flow is enabled; otherwise
                        // nothing further happens.
                        if (!AppConfig.useM3uFlow || !streamType.equals("m3u")) {
                            return;
                        }

                        PrefsHelper.setLoginType("m3u", getContext(MultiUserAdapter.this));

                        // New file source: the file must exist; then EPG, watch history,
                        // categories, live streams, series and recents of this user are deleted
                        // before the row is updated, and status 0 forces a fresh import. A missing
                        // file only shows a toast and leaves the row unchanged.
                        if (kind != null && kind.equals("file")) {
                            File file2 = new File(serverUrl);
                            if (file2.exists()) {
                                EpgStore epgStore = new EpgStore(getContext(MultiUserAdapter.this));
                                epgStore.deleteEpg(userId);

                                WatchHistoryStore watchHistoryStore = new WatchHistoryStore(getContext(MultiUserAdapter.this));
                                watchHistoryStore.deleteForUser(userId);

                                SettingsStore settingsStore = new SettingsStore(getContext(MultiUserAdapter.this));
                                settingsStore.deleteLiveCategories(userId, streamType);
                                settingsStore.deleteLiveStreams(userId, streamType);
                                settingsStore.deleteSeriesStreams(userId, streamType);
                                settingsStore.deleteRecentWatched(userId);

                                database.updateM3uUser(userId, userName, "playlist", "playlist", serverUrl, "file");
                                PrefsHelper.setUserId(userId, getContext(MultiUserAdapter.this));
                                settingsStore.updateImportStatus("all", "0");

                                // refreshPlaylists may send a signed request or try cached
                                // servers; FileReadTask gets this entry's details and finishes
                                // with loginM3uUser when playlist login is enabled.
                                refreshPlaylists("p1layList", "playList");
                                new FileReadTask(userName, serverUrl, userId, kind, streamType, addingNewUser).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[]{serverUrl});
                            } else {
                                Toast.makeText(getContext(MultiUserAdapter.this), getContext(MultiUserAdapter.this).getResources().getString(R.string.file_not_spt), Toast.LENGTH_SHORT).show();
                            }

                            hideProgress();
                            return;
                        }

                        // New URL source: the same user data is wiped, the row is stored as a url
                        // source, the import status is reset to 0, and the chain of reachability
                        // check, download and parse starts.
                        EpgStore epgStore = new EpgStore(getContext(MultiUserAdapter.this));
                        epgStore.deleteEpg(userId);

                        WatchHistoryStore watchHistoryStore = new WatchHistoryStore(getContext(MultiUserAdapter.this));
                        watchHistoryStore.deleteForUser(userId);

                        SettingsStore settingsStore = new SettingsStore(getContext(MultiUserAdapter.this));
                        settingsStore.deleteLiveStreams(userId, streamType);
                        settingsStore.deleteLiveCategories(userId, streamType);
                        settingsStore.deleteSeriesStreams(userId, streamType);
                        settingsStore.deleteRecentWatched(userId);

                        database.updateM3uUser(userId, userName, "playlist", "playlist", serverUrl, "url");

                        PrefsHelper.setUserId(userId, getContext(MultiUserAdapter.this));
                        if (streamType.equals("m3u")) {
                            settingsStore.updateImportStatus("all", "0");
                        }

                        refreshPlaylists("playList", "playList");
                        new ServerReachabilityTask(userName, serverUrl, userId, kind, streamType, addingNewUser).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[]{serverUrl});
                        return;
                    }

                    // Nothing changed: the edit ends without touching any data.
                    addingNewUser = false;
                    hideProgress();
                    getPopup().dismiss();
                    Toast.makeText(getContext(MultiUserAdapter.this), "User Already Exists ", Toast.LENGTH_SHORT).show();
                }
            });

        } catch (NullPointerException e) {
            e.printStackTrace();
        } catch (Exception e2) {
            e2.printStackTrace();
        }
    }

    /**
     * Editor for API credentials. It stores the entry's id as the current user first, so
     * onValidateUserResponse updates this row, then prefills the four fields and right-aligns them
     * when the selected language is Arabic.
     */
    @SuppressLint({"RtlHardcoded"})
    public final void showUserDetailDialog(final Activity activity, String currentName, String currentUser, String currentPass, String currentUrl, String type, final int userId, final int position) {
        try {
            this.localDb = new LocalDatabase(this.context);
            PrefsHelper.setUserId(userId, this.context);
            RelativeLayout relativeLayout = activity.findViewById(R.id.rl_movie);
            View inflate = ((LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.edit_user_detail_confirmation_alert_belvevex, relativeLayout);
            popupWindow = new PopupWindow(this.context);
            popupWindow.setContentView(inflate);
            popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
            popupWindow.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
            popupWindow.setFocusable(true);
            popupWindow.showAtLocation(inflate, Gravity.CENTER, 0, 0);

            this.saveButton = inflate.findViewById(R.id.bt_save);
            this.dismissButton = inflate.findViewById(R.id.bt_close);

            final EditText etName = inflate.findViewById(com.amplifyframework.core.R.id.transition_scene_layoutid_cache);
            final EditText etUsername = inflate.findViewById(R.id.tv_source_url);
            final EditText etPassword = inflate.findViewById(R.id.tv_next_program_3);
            final EditText etUrl = inflate.findViewById(R.id.tv_radio);

            fillEditTexts(currentName, currentUser, currentPass, currentUrl, etName, etUsername, etPassword, etUrl);

            if (this.context.getSharedPreferences("selected_language", Context.MODE_PRIVATE).getString("selected_language", "French").equalsIgnoreCase("Arabic")) {
                etName.setGravity(Gravity.CENTER_VERTICAL | Gravity.RIGHT);
                etUsername.setGravity(Gravity.CENTER_VERTICAL | Gravity.RIGHT);
                etPassword.setGravity(Gravity.CENTER_VERTICAL | Gravity.RIGHT);
                etUrl.setGravity(Gravity.CENTER_VERTICAL | Gravity.RIGHT);
            }

            this.dismissButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    getPopup().dismiss();
                }
            });

            // Saving requires non-blank name, username and password, and the URL is normalized
            // like the server candidates. The new values are kept in the new* fields, and
            // UserValidator checks them against the server, reporting to onValidateUserResponse.
            this.saveButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String name = etName.getText().toString();
                    String username = etUsername.getText().toString();
                    String password = etPassword.getText().toString();
                    String url = etUrl.getText().toString();

                    if (name != null && name.trim().isEmpty()) {
                        Toast.makeText(activity, getContext(MultiUserAdapter.this).getResources().getString(R.string.enter_any_name_hint), Toast.LENGTH_SHORT).show();
                        return;
                    }

                    if (username != null && username.trim().isEmpty()) {
                        Toast.makeText(activity, getContext(MultiUserAdapter.this).getResources().getString(R.string.please_input_password), Toast.LENGTH_SHORT).show();
                        return;
                    }

                    if (password != null && password.trim().isEmpty()) {
                        Toast.makeText(activity, getContext(MultiUserAdapter.this).getResources().getString(R.string.please_enter_url), Toast.LENGTH_SHORT).show();
                        return;
                    }

                    if (!url.startsWith("http://") && !url.startsWith("https://")) {
                        url = "http://" + url;
                    }

                    final String fullUrl = !url.endsWith("/") ? url + "/" : url;

                    MultiUserAdapter.setNewName(MultiUserAdapter.this, name);
                    setNewUsername(MultiUserAdapter.this, username);
                    setNewPassword(MultiUserAdapter.this, password);
                    // The normalized URL is also published globally before the duplicate check
                    // uses it.
                    AppConfig.currentServerUrl = fullUrl;

                    // When no identical api row exists, the remembered login, server URL
                    // preference, login type and user id are updated before validation; when one
                    // exists, only the validation runs. Both paths pass the first entry of users
                    // as the reference entry.
                    if (!new LocalDatabase(getContext(MultiUserAdapter.this)).apiUserExists(name, username, password, AppConfig.currentServerUrl, "api", "", "", fullUrl)) {
                        MultiUserAdapter adapter = MultiUserAdapter.this;
                        setServerUrlEditor(adapter, getServerUrlPrefs(adapter).edit());
                        MultiUserAdapter.this.showProgress();

                        MultiUserAdapter.getRememberMeEditor(MultiUserAdapter.this).putString("username", username);
                        MultiUserAdapter.getRememberMeEditor(MultiUserAdapter.this).putString("password", password);
                        MultiUserAdapter.getRememberMeEditor(MultiUserAdapter.this).putString(AppConfig.serverUrlKey, fullUrl);
                        MultiUserAdapter.getRememberMeEditor(MultiUserAdapter.this).putString("activationCode", "");
                        MultiUserAdapter.getRememberMeEditor(MultiUserAdapter.this).putString("loginWith", "loginWithDetails");
                        MultiUserAdapter.getRememberMeEditor(MultiUserAdapter.this).apply();

                        setServerUrlPrefs(adapter, getContext(adapter).getSharedPreferences("loginPrefsserverurl", Context.MODE_PRIVATE));

                        MultiUserAdapter.getServerUrlEditor(MultiUserAdapter.this).putString(AppConfig.serverUrlKey, fullUrl);
                        MultiUserAdapter.getServerUrlEditor(MultiUserAdapter.this).apply();

                        MultiUserAdapter.this.streamType = "api";

                        if (getContext(MultiUserAdapter.this) != null) {
                            PrefsHelper.setLoginType("api", getContext(MultiUserAdapter.this));
                            try {
                                PrefsHelper.setUserId(userId, getContext(MultiUserAdapter.this));
                                if (getUserValidator(MultiUserAdapter.this) != null && getUsers(MultiUserAdapter.this) != null) {

                                    // Marks the edit so a fallback through tryNextUrl uses the new
                                    // credentials.
                                    MultiUserAdapter.this.addingNewUser = true;

                                    getUserValidator(MultiUserAdapter.this).validateUser(getNewUsername(MultiUserAdapter.this),
                                            getNewPassword(MultiUserAdapter.this),
                                            getNewName(MultiUserAdapter.this),
                                            fullUrl,
                                            (PlaylistEntry) getUsers(MultiUserAdapter.this).get(0));

                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                        }
                    } else {
                        MultiUserAdapter.this.showProgress();
                        try {
                            if (false) {
                                throw (IOException) null;
                            }
                            getUserValidator(MultiUserAdapter.this).validateUser(getNewUsername(MultiUserAdapter.this), getNewPassword(MultiUserAdapter.this), getNewName(MultiUserAdapter.this), fullUrl, (PlaylistEntry) getUsers(MultiUserAdapter.this).get(0));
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
     * Type 2 marks the add tile, whose item type is "add_playlist"; every other entry, and any
     * index or entry that throws, is type 1.
     */
    @Override
    public int getItemViewType(int i) {
        try {
            PlaylistEntry playlist = this.users.get(i);

            if (playlist.getItemType() != null && playlist.getItemType().equals("add_playlist")) {
                return 2;
            }
        } catch (Exception unused) {
        }
        return 1;
    }

    /**
     * Second step of OneStream authentication: fetches user-info with the stored token from the
     * current server. In web mode the server comes from preferences, lowercased and normalized;
     * otherwise the login type is set to onestream_api. Network errors, missing user_info, auth 0
     * or a status other than Active move to the next server candidate; an active account stores
     * its details, fills preference defaults and opens the import or dashboard screen.
     */
    public final void validateUserInfo(final ArrayList<String> arrayList) {
        String token = PrefsHelper.getAuthToken(this.context);
        if (AppConfig.isWebMode) {
            String lowerCase = this.context.getSharedPreferences("loginPrefsserverurl", Context.MODE_PRIVATE).getString(AppConfig.serverUrlKey, "").toLowerCase();
            if (!lowerCase.startsWith("http://") && !lowerCase.startsWith("https://")) {
                lowerCase = "http://" + lowerCase;
            }
            if (!lowerCase.endsWith("/")) {
                lowerCase = lowerCase + "/";
            }
            this.serverUrl = lowerCase;
        } else {
            PrefsHelper.setLoginType("onestream_api", this.context);
            AppConfig.currentServerUrl = this.serverUrl;
        }

        AndroidNetworking.get(this.serverUrl + "play/b2c/v1/user-info?token=" + token).setTag("test").setPriority(Priority.MEDIUM).build().getAsJSONObject(new JSONObjectRequestListener() {
            @Override
            public void onError(ANError error) {
                Log.e("INFO_API", String.valueOf(error));
                // A failed request tries the next candidate from the list this call was given.
                MultiUserAdapter.retryServerUrls(MultiUserAdapter.this, arrayList);
            }

            @Override
            public void onResponse(JSONObject jSONObject) {
                Log.e("AUTH_API", String.valueOf(jSONObject));
                try {
                    String status;
                    String auth;
                    boolean failed;
                    if (jSONObject != null) {
                        JSONObject userInfo = new JSONObject(String.valueOf(jSONObject)).getJSONObject("user_info");
                        if (userInfo != null) {
                            auth = userInfo.getString("auth");
                            // auth is parsed as an integer, and 0 fails without reading the
                            // status. Example: auth "1" with status "Expired" fails, auth "1" with
                            // "Active" passes.
                            if (auth == null || Integer.valueOf(auth).intValue() == 0) {
                                status = "";
                                failed = true;
                            } else {
                                status = userInfo.getString("status");
                                failed = status == null || !status.equals("Active");
                            }
                        } else {
                            status = "";
                            auth = "";
                            failed = true;
                        }
                    } else {
                        status = "";
                        auth = "";
                        failed = true;
                    }
                    if (failed) {
                        MultiUserAdapter.retryServerUrls(MultiUserAdapter.this, arrayList);
                        return;
                    }
                    // From here each read uses getString or getJSONObject, so a missing key raises
                    // JSONException, which the catch below turns into a move to the next server.
                    MultiUserAdapter.this.hideProgress();
                    JSONObject root = new JSONObject(String.valueOf(jSONObject));
                    JSONObject userInfo = root.getJSONObject("user_info");
                    userInfo.getString("username");
                    userInfo.getString("message");
                    String expireAt = userInfo.getString("expire_at");
                    String activeConnections = userInfo.getString("active_connections");
                    String createdAt = userInfo.getString("created_at");
                    String maxConnections = userInfo.getString("max_connections");
                    userInfo.getJSONArray("allowed_output_formats");
                    String timeNow = root.getJSONObject("server_info").getString("time_now");

                    if (status.equals("Active")) {
                        MultiUserAdapter.getContext(MultiUserAdapter.this).getSharedPreferences("loginPrefsserverurl", Context.MODE_PRIVATE).getString(AppConfig.serverUrlKey, "").toLowerCase();

                        // The session details from user_info and server_info are stored in
                        // loginPrefs together with the credentials and the tile position.
                        SharedPreferences.Editor edit = MultiUserAdapter.getContext(MultiUserAdapter.this).getSharedPreferences("loginPrefs", Context.MODE_PRIVATE).edit();
                        edit.putString("username", MultiUserAdapter.this.username);
                        edit.putString("password", MultiUserAdapter.this.password);
                        edit.putString("auth", auth);
                        edit.putString("status", status);
                        edit.putString("expDate", expireAt);
                        edit.putString("activeCons", activeConnections);
                        edit.putString("createdAt", createdAt);
                        edit.putString("maxConnections", maxConnections);
                        edit.putString("serverTimeZone", timeNow);
                        edit.putInt("avatar_post", MultiUserAdapter.this.avatarPosition);
                        Log.e("devlog", "PREF_LOGIN_SAVE_AVATAR_POS adapter: " + String.valueOf(MultiUserAdapter.this.avatarPosition));
                        edit.apply();

                        // The working server is written into the current user's row.
                        new LocalDatabase(MultiUserAdapter.getContext(MultiUserAdapter.this)).updateServerUrl(PrefsHelper.getUserId(MultiUserAdapter.getContext(MultiUserAdapter.this)), MultiUserAdapter.this.serverUrl);

                        // All preference files and editors are bound afresh here because the
                        // getters below rely on them.
                        MultiUserAdapter.setAllowedFormatPrefs(MultiUserAdapter.this, MultiUserAdapter.getContext(MultiUserAdapter.this).getSharedPreferences("allowedFormat", Context.MODE_PRIVATE));
                        MultiUserAdapter.setTimeFormatPrefs(MultiUserAdapter.this, MultiUserAdapter.getContext(MultiUserAdapter.this).getSharedPreferences("timeFormat", Context.MODE_PRIVATE));
                        MultiUserAdapter.setEpgUpdatePrefs(MultiUserAdapter.this, MultiUserAdapter.getContext(MultiUserAdapter.this).getSharedPreferences("epgchannelupdate", Context.MODE_PRIVATE));
                        MultiUserAdapter.setAutomationChannelsPrefs(MultiUserAdapter.this, MultiUserAdapter.getContext(MultiUserAdapter.this).getSharedPreferences("automation_channels", Context.MODE_PRIVATE));
                        MultiUserAdapter.setAutomationEpgPrefs(MultiUserAdapter.this, MultiUserAdapter.getContext(MultiUserAdapter.this).getSharedPreferences("automation_epg", Context.MODE_PRIVATE));
                        MultiUserAdapter.setAllowedFormatEditor(MultiUserAdapter.this, MultiUserAdapter.getAllowedFormatPrefs(MultiUserAdapter.this).edit());
                        MultiUserAdapter.setTimeFormatEditor(MultiUserAdapter.this, MultiUserAdapter.getTimeFormatPrefs(MultiUserAdapter.this).edit());
                        MultiUserAdapter.setEpgUpdateEditor(MultiUserAdapter.this, MultiUserAdapter.getEpgUpdatePrefs(MultiUserAdapter.this).edit());
                        MultiUserAdapter.setAutomationChannelsEditor(MultiUserAdapter.this, MultiUserAdapter.getAutomationChannelsPrefs(MultiUserAdapter.this).edit());
                        MultiUserAdapter.setAutomationEpgEditor(MultiUserAdapter.this, MultiUserAdapter.getAutomationEpgPrefs(MultiUserAdapter.this).edit());
                        MultiUserAdapter.setAutoStartPrefs(MultiUserAdapter.this, MultiUserAdapter.getContext(MultiUserAdapter.this).getSharedPreferences("auto_start", Context.MODE_PRIVATE));
                        MultiUserAdapter.setAutoStartEditor(MultiUserAdapter.this, MultiUserAdapter.getAutoStartPrefs(MultiUserAdapter.this).edit());

                        // Full EPG loading is switched on at every successful login through this
                        // path.
                        if (MultiUserAdapter.getAutoStartEditor(MultiUserAdapter.this) != null) {
                            MultiUserAdapter.getAutoStartEditor(MultiUserAdapter.this).putBoolean("full_epg", true);
                            MultiUserAdapter.getAutoStartEditor(MultiUserAdapter.this).apply();
                        }

                        // Automation, format and EPG settings get defaults only when unset or
                        // empty; the time format check uses a non-empty default, so only an
                        // explicitly empty value is replaced.
                        if (MultiUserAdapter.getAutomationChannelsPrefs(MultiUserAdapter.this).getString("automation_channels", "").equals("")) {
                            MultiUserAdapter.getAutomationChannelsEditor(MultiUserAdapter.this).putString("automation_channels", "checked");
                            MultiUserAdapter.getAutomationChannelsEditor(MultiUserAdapter.this).apply();
                        }
                        if (MultiUserAdapter.getAutomationEpgPrefs(MultiUserAdapter.this).getString("automation_epg", "").equals("")) {
                            MultiUserAdapter.getAutomationEpgEditor(MultiUserAdapter.this).putString("automation_epg", "checked");
                            MultiUserAdapter.getAutomationEpgEditor(MultiUserAdapter.this).apply();
                        }
                        AppConfig.isFirstLogin = Boolean.FALSE;

                        if (MultiUserAdapter.getAllowedFormatPrefs(MultiUserAdapter.this).getString("allowedFormat", "").equals("")) {
                            MultiUserAdapter.getAllowedFormatEditor(MultiUserAdapter.this).putString("allowedFormat", "ts");
                            MultiUserAdapter.getAllowedFormatEditor(MultiUserAdapter.this).apply();
                        }
                        if (MultiUserAdapter.getTimeFormatPrefs(MultiUserAdapter.this).getString("timeFormat", AppConfig.defaultTimeFormat).equals("")) {
                            MultiUserAdapter.getTimeFormatEditor(MultiUserAdapter.this).putString("timeFormat", AppConfig.defaultTimeFormat);
                            MultiUserAdapter.getTimeFormatEditor(MultiUserAdapter.this).apply();
                        }
                        if (MultiUserAdapter.getEpgUpdatePrefs(MultiUserAdapter.this).getString("epgchannelupdate", "").equals("")) {
                            MultiUserAdapter.getEpgUpdateEditor(MultiUserAdapter.this).putString("epgchannelupdate", "all");
                            MultiUserAdapter.getEpgUpdateEditor(MultiUserAdapter.this).apply();
                        }

                        // Same routing as loginM3uUser, but on the onestream_api import status and
                        // the OneStream import screen, and the multi-user screen is not finished.
                        ImportResult importResult = MultiUserAdapter.getSettingsStore(MultiUserAdapter.this).getImportStatus("onestream_api");
                        if (importResult != null) {
                            Intent intent;
                            Context context;
                            if ((importResult.getStatus() != null && importResult.getStatus().equals("0")) || (importResult.getStatus() != null && importResult.getStatus().equals("2"))) {
                                intent = new Intent(MultiUserAdapter.getContext(MultiUserAdapter.this), ImportOneStreamActivity.class);
                                context = MultiUserAdapter.getContext(MultiUserAdapter.this);
                            } else if (importResult.getStatus() != null && importResult.getStatus().equals("1")) {
                                long days = MultiUserAdapter.daysBetween(new SimpleDateFormat("dd/MM/yyyy", Locale.US), importResult.getDate(), DialogUtils.getCurrentDate());
                                if (MultiUserAdapter.this.isAutomationChannelsEnabled() && days >= MultiUserAdapter.getAppSettings(MultiUserAdapter.this).getAutoUpdateDays()) {
                                    intent = new Intent(MultiUserAdapter.getContext(MultiUserAdapter.this), ImportOneStreamActivity.class);
                                    context = MultiUserAdapter.getContext(MultiUserAdapter.this);
                                } else {
                                    SharedPreferences.Editor multiUserEditor = MultiUserAdapter.getContext(MultiUserAdapter.this).getSharedPreferences("loginprefsmultiuser", Context.MODE_PRIVATE).edit();
                                    multiUserEditor.putString("name", MultiUserAdapter.this.userName);
                                    multiUserEditor.apply();
                                    AppConfig.currentUserName = MultiUserAdapter.this.userName;
                                    intent = new Intent(MultiUserAdapter.getContext(MultiUserAdapter.this), NewDashboardActivity.class);
                                    context = MultiUserAdapter.getContext(MultiUserAdapter.this);
                                }
                            } else {
                                if (importResult.getStatus() == null || !importResult.getStatus().equals("3")) {
                                    return;
                                }
                                intent = new Intent(MultiUserAdapter.getContext(MultiUserAdapter.this), ImportOneStreamActivity.class);
                                context = MultiUserAdapter.getContext(MultiUserAdapter.this);
                            }
                            context.startActivity(intent);
                        }
                    } else {
                        Toast.makeText(MultiUserAdapter.getContext(MultiUserAdapter.this), MultiUserAdapter.getContext(MultiUserAdapter.this).getResources().getString(R.string.invalid_url) + status, Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    MultiUserAdapter.retryServerUrls(MultiUserAdapter.this, arrayList);
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Splits a comma-separated server string into urlList, or keeps the current urlList when the
     * string is null or empty. The head is committed as the server URL, removed, and the rest go
     * to AuthManager.loginWithUrls; with an empty list the account is reported invalid, and a null
     * list does nothing.
     */
    public final void retryLoginWithList(String str) {
        if (str != null && !str.equals("") && !str.isEmpty()) {
            this.urlList = new ArrayList<>(Arrays.asList(str.split(",")));
        }
        ArrayList<String> arrayList = this.urlList;
        if (arrayList != null && arrayList.size() >= 1) {
            try {
                if (false) {
                    throw (IOException) null;
                }
                this.serverUrlEditor.putString(AppConfig.serverUrlKey, this.urlList.get(0).trim());
                // commit writes synchronously, so the candidate is on disk before the login call
                // is made.
                this.serverUrlEditor.commit();
                this.urlList.remove(0);
                this.authManager.loginWithUrls(this.username, this.password, this.urlList);
                return;
            } catch (IOException e) {
                e.printStackTrace();
                return;
            }
        }
        if (arrayList != null && arrayList.size() == 0) {
            hideProgress();
            Toast.makeText(this.context, "Your Account is invalid or has expired !", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Splits the server string into urlList, keeping the old list when the string is null or
     * empty, and hands the field itself to applyServerUrls, which removes entries from it.
     */
    public final void applyUrlString(String str) {

        if (str != null && !str.isEmpty()) {
            this.urlList = new ArrayList<>(Arrays.asList(str.split(",")));
        }
        applyServerUrls(this.urlList);
    }

    /**
     * Retry for M3U logins re-parses the playlist: the file path for a file source, data_temp.txt
     * for a URL source; other login types only hide the spinner.
     */
    @Override
    public void onRetry(int i) {

        Context context = this.context;
        if (context != null) {
            try {
                hideProgress();
                if (PrefsHelper.getLoginType(context).equals("m3u")) {
                    String str = this.sourceType;
                    if (str != null && str.equals("file")) {
                        new FileReadTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[]{this.serverUrl});
                    } else {
                        String str2 = this.sourceType;
                        if (str2 != null && str2.equals("url")) {
                            new FileReadTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[]{this.context.getFilesDir() + "/data_temp.txt"});
                        }
                    }
                }
            } catch (Exception unused) {
            }
        }
    }

    /**
     * Tries the next cached server. On the first call in the process the string is split into the
     * list; later calls keep the list they are handed. Lists of two or more and of one are handled
     * alike: the head is committed, removed, and the rest go to AuthManager with the new
     * credentials during an edit or the tapped ones otherwise. Example: "a,b,c" commits a and
     * passes [b, c]; [c] commits c and passes an empty list. An empty list ends with a toast.
     */
    public final void tryNextUrl(ArrayList<String> arrayList, String str) {
        if (str != null && !str.equals("") && !str.isEmpty()) {
            int count = MultiUserAdapter.loadCount;
            if (count == 0) {
                MultiUserAdapter.loadCount = count + 1;
                arrayList = new ArrayList<>(Arrays.asList(str.split(",")));
            }
            this.urlList = arrayList;
        }
        ArrayList<String> list = this.urlList;
        if (list != null && list.size() >= 2) {
            try {
                if (false) {
                    throw (IOException) null;
                }
                this.serverUrlEditor.putString(AppConfig.serverUrlKey, this.urlList.get(0).trim());
                this.serverUrlEditor.commit();
                this.urlList.remove(0);
                if (this.addingNewUser) {
                    this.authManager.loginWithUrls(this.newUsername, this.newPassword, this.urlList);
                } else {
                    this.authManager.loginWithUrls(this.username, this.password, this.urlList);
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
            return;
        }
        ArrayList<String> list2 = this.urlList;
        if (list2 == null || list2.size() != 1) {
            ArrayList<String> list3 = this.urlList;
            if (list3 != null && list3.size() == 0) {
                hideProgress();
                Toast.makeText(this.context, this.context.getResources().getString(R.string.please_enter_confirm_password), Toast.LENGTH_SHORT).show();
            }
            return;
        }
        try {
            if (false) {
                throw (IOException) null;
            }
            this.serverUrlEditor.putString(AppConfig.serverUrlKey, this.urlList.get(0).trim());
            this.serverUrlEditor.commit();
            this.urlList.remove(0);
            if (this.addingNewUser) {
                this.authManager.loginWithUrls(this.newUsername, this.newPassword, this.urlList);
            } else {
                this.authManager.loginWithUrls(this.username, this.password, this.urlList);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * First step of OneStream authentication: posts username and password as form fields to the
     * server's play/b2c/v1/auth path. In web mode the server comes from preferences, lowercased
     * and normalized; otherwise it is published as the current server URL. Errors move to the next
     * candidate through applyServerUrls, which saves it and calls back here, so the loop ends when
     * a token arrives or the list is empty.
     */
    public final void requestAuthentication(final ArrayList<String> arrayList) {
        if (AppConfig.isWebMode) {
            String lowerCase = this.context.getSharedPreferences("loginPrefsserverurl", Context.MODE_PRIVATE).getString(AppConfig.serverUrlKey, "").toLowerCase();
            if (!lowerCase.startsWith("http://") && !lowerCase.startsWith("https://")) {
                lowerCase = "http://" + lowerCase;
            }
            if (!lowerCase.endsWith("/")) {
                lowerCase = lowerCase + "/";
            }
            this.serverUrl = lowerCase;
        } else {
            AppConfig.currentServerUrl = this.serverUrl;
        }

        AndroidNetworking.post(this.serverUrl + "play/b2c/v1/auth")

                .addBodyParameter("username", this.username).addBodyParameter("password", this.password).addHeaders("Content-Type", "FormUrlEncoded")

                .setPriority(Priority.MEDIUM)

                .build().getAsJSONObject(new JSONObjectRequestListener() {
                    @Override
                    public void onError(ANError error) {

                        MultiUserAdapter.retryServerUrls(MultiUserAdapter.this, arrayList);
                    }

                    @Override
                    public void onResponse(JSONObject jSONObject) {

                        Log.e("AUTH_API", "auth response received");
                        try {
                            String string = jSONObject.getString("auth_token");
                            // An empty token moves on to the next server outside web mode; in web
                            // mode the empty token is stored and user-info is requested anyway.
                            if (!StringUtils.hasText(string)) {
                                Log.e("AUTHAPI", "AUTHTOKEN IS EMPTY");
                                if (!AppConfig.isWebMode) {
                                    MultiUserAdapter.retryServerUrls(MultiUserAdapter.this, arrayList);
                                    return;
                                }
                                PrefsHelper.setAuthToken(string, MultiUserAdapter.getContext(MultiUserAdapter.this));
                            } else {
                                PrefsHelper.setAuthToken(string, MultiUserAdapter.getContext(MultiUserAdapter.this));
                            }
                            // The follow-up uses the urlList field rather than this call's list;
                            // both are the same object when the chain started from applyUrlString
                            // or the web-mode tap.
                            MultiUserAdapter.requestUserInfo(MultiUserAdapter.this, MultiUserAdapter.this.urlList);
                        } catch (Exception e) {
                            // A missing auth_token key throws JSONException and is treated like a
                            // network error.
                            MultiUserAdapter.retryServerUrls(MultiUserAdapter.this, arrayList);
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * TV focus effect for a tile: on focus the tile scales to 0.77 and its shadow frame to 1.33
     * over 200 ms, the frame is raised, an animated GIF from assets plays, and the dominant color
     * of the tile's icon tints the shadow and the screen background. Losing focus reverses the
     * scale and elevation and clears the GIF and shadow color.
     */
    public class FocusScaleListener implements View.OnFocusChangeListener {
        public final View targetView;
        public final GifImageView gifView;
        public final int drawableId;
        public final ShadowLayout shadowLayout;
        public final FrameLayout frameLayout;
        /**
         * Receives the item view type passed by onBindViewHolder.
         */
        public final int position;

        public FocusScaleListener(View targetView, GifImageView gifView, int drawableId, ShadowLayout shadowLayout, FrameLayout frameLayout, int position) {

            this.targetView = targetView;
            this.gifView = gifView;
            this.drawableId = drawableId;
            this.shadowLayout = shadowLayout;
            this.frameLayout = frameLayout;
            this.position = position;
        }

        public static ShadowLayout getShadowLayout(FocusScaleListener focusScaleListener) {
            return focusScaleListener.shadowLayout;
        }

        /**
         * Each scale helper starts a 200 ms animation from the property's current value, so quick
         * focus changes continue from wherever the previous animation stopped.
         */
        public final void scaleViewX(float x) {
            ObjectAnimator.ofFloat(targetView, "scaleX", x).setDuration(200).start();
        }

        public final void scaleFrameX(float x) {
            ObjectAnimator.ofFloat(frameLayout, "scaleX", x).setDuration(200).start();
        }

        public final void scaleViewY(float y) {
            ObjectAnimator.ofFloat(targetView, "scaleY", y).setDuration(200).start();
        }

        public final void scaleFrameY(float y) {
            ObjectAnimator.ofFloat(frameLayout, "scaleY", y).setDuration(200).start();
        }

        @Override
        @SuppressLint("ResourceType")
        public void onFocusChange(View view, boolean hasFocus) {
            // Cancels color updates still pending from an earlier focus change, so moving quickly
            // across tiles applies only the color of the tile focused last.
            MultiUserAdapter.getUiHandler(MultiUserAdapter.this).removeCallbacksAndMessages(null);
            if (hasFocus) {
                scaleViewX(0.77f);
                scaleViewY(0.77f);
                scaleFrameX(1.33f);
                scaleFrameY(1.33f);

                // Elevation exists from API 21, so older devices skip the raise.
                if (Build.VERSION.SDK_INT >= 21) {
                    frameLayout.setElevation(5);
                }
                try {
                    // A new GIF drawable is decoded from assets on every focus gain; a decoding
                    // failure is printed and the tile still scales.
                    GifDrawable gifDrawable = new GifDrawable(MultiUserAdapter.getContext(MultiUserAdapter.this).getAssets(), "gif_testing.gif");
                    gifView.setImageDrawable(gifDrawable);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // With a drawableId of 0, such as the add tile's, decodeResource returns null and
                // Palette.from throws; the catch logs it and the tile only scales.
                Bitmap icon = BitmapFactory.decodeResource(MultiUserAdapter.getContext(MultiUserAdapter.this).getResources(), drawableId);
                try {
                    Palette.from(icon).generate(new Palette.PaletteAsyncListener() {
                        @Override
                        public void onGenerated(final Palette palette) {
                            // The color change is delayed 200 ms, the same length as the scale
                            // animation, and runs on the adapter's handler so the next focus
                            // change can cancel it.
                            MultiUserAdapter.getUiHandler(MultiUserAdapter.this).postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    FocusScaleListener.getShadowLayout(FocusScaleListener.this).setShadow_color(palette.getDominantColor(1));

                                    // The animation starts from the container's current color when
                                    // its background is a plain color and from 0 otherwise;
                                    // getDominantColor falls back to the given default when the
                                    // palette has no dominant swatch.
                                    Drawable background = MultiUserAdapter.getContainer(MultiUserAdapter.this).getBackground();
                                    int currentColor = 0;
                                    if (background instanceof ColorDrawable) {

                                        currentColor = ((ColorDrawable) background).getColor();
                                    }
                                    ObjectAnimator.ofObject(MultiUserAdapter.getContainer(MultiUserAdapter.this), "backgroundColor",
                                                    new ArgbEvaluator(), currentColor, palette.getDominantColor(1))
                                            .setDuration(200).start();
                                }
                            }, 200);
                        }
                    });
                } catch (Exception e) {
                    Log.e("devlog", "onGenerated error: " + e.getMessage());
                }
            } else {
                try {
                    new GifDrawable(MultiUserAdapter.getContext(MultiUserAdapter.this).getAssets(), "gif_testing.gif");
                    gifView.setImageDrawable(null);

                } catch (Exception e) {
                    e.printStackTrace();
                }

                // Removing the shadow color and returning to scale 1 and elevation 0 restores the
                // unfocused look.
                shadowLayout.setShadow_color(0);
                scaleViewX(1f);
                scaleViewY(1f);
                scaleFrameX(1f);
                scaleFrameY(1f);

                if (Build.VERSION.SDK_INT >= 21) {
                    frameLayout.setElevation(0);
                }
            }
        }
    }

    /**
     * Connectivity probe before the signed request: a HEAD request to a fixed public web host with
     * 1.5 second connect and read timeouts. Only HTTP 200 counts as online; any exception or other
     * code counts as offline.
     */
    @SuppressLint("StaticFieldLeak")
    public class InternetRetryTask extends AsyncTask<Void, Boolean, Boolean> {

        @Override
        public Boolean doInBackground(final Void... params) {
            try {
                HttpURLConnection con = (HttpURLConnection) new URL("http://www.google.com").openConnection();

                con.setRequestMethod("HEAD");
                con.setReadTimeout(1500);
                con.setConnectTimeout(1500);
                return (con.getResponseCode() == HttpURLConnection.HTTP_OK);
            } catch (Exception e) {
                Log.e("LOG_TAG", e.toString());
                return false;
            }
        }

        /**
         * Online continues with sendPlaylistRequest; offline hides the spinner and shows a dialog
         * that the back key cannot dismiss.
         */
        @Override
        public void onPostExecute(Boolean result) {
            super.onPostExecute(result);
            if (result) {
                MultiUserAdapter.this.sendPlaylistRequest();
            } else {
                MultiUserAdapter.this.hideProgress();
                NoConnectionDialog noConnectionDialog = new NoConnectionDialog((Activity) MultiUserAdapter.getContext(MultiUserAdapter.this));
                noConnectionDialog.setCancelable(false);
                noConnectionDialog.show();
            }
        }
    }

    /**
     * Offline dialog with close and try-again buttons whose layout depends on device type. Either
     * button only dismisses the dialog, so a new attempt starts when the user taps an entry again.
     */
    public class NoConnectionDialog extends Dialog implements View.OnClickListener {
        public TextView tryAgainButton;
        public TextView closeButton;
        public LinearLayout urlLayout;
        public LinearLayout marginLayout;
        public Activity hostActivity;

        public NoConnectionDialog(Activity activity) {
            super(activity);
            hostActivity = activity;
        }

        public static LinearLayout getUrlLayout(NoConnectionDialog noConnectionDialog) {
            return noConnectionDialog.urlLayout;
        }

        public static LinearLayout getMarginLayout(NoConnectionDialog noConnectionDialog) {
            return noConnectionDialog.marginLayout;
        }

        @Override
        public void onClick(View v) {
            int id = v.getId();
            if (id == R.id.btn_close || id == R.id.btn_try_again) {
                try {
                    dismiss();
                } catch (Exception unused) {
                }
            }
        }

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);

            // TV devices use one layout and other devices another; both must provide every id
            // looked up below.
            int layoutId = MultiUserAdapter.getAppSettings(MultiUserAdapter.this).getDeviceType().equals(AppConfig.tvDevice) ? R.layout.custom_internet_not_working_layout : R.layout.custom_forgot_password_tv;
            setContentView(layoutId);
            tryAgainButton = findViewById(R.id.btn_try_again);
            closeButton = findViewById(R.id.btn_close);
            urlLayout = findViewById(R.id.ll_url);
            marginLayout = findViewById(R.id.ll_marginLayout);
            tryAgainButton.setOnClickListener(this);
            closeButton.setOnClickListener(this);
            FocusBackgroundListener tryAgainListener = new FocusBackgroundListener(tryAgainButton);
            tryAgainButton.setOnFocusChangeListener(tryAgainListener);
            FocusBackgroundListener closeListener = new FocusBackgroundListener(closeButton);
            closeButton.setOnFocusChangeListener(closeListener);
        }

        /**
         * Highlights a container while a button is focused: a button tagged "1" controls the url
         * layout and one tagged "2" the margin layout; other tags or none change nothing.
         */
        class FocusBackgroundListener implements View.OnFocusChangeListener {
            public View targetView;

            public FocusBackgroundListener(View targetView) {
                this.targetView = targetView;
            }

            @Override
            @SuppressLint("ResourceType")
            public void onFocusChange(View view, boolean hasFocus) {
                int backgroundResource;
                if (hasFocus) {
                    backgroundResource = R.drawable.bg_key;
                    if (this.targetView != null && this.targetView.getTag() != null && this.targetView.getTag().equals("1")) {
                        getUrlLayout(NoConnectionDialog.this).setBackgroundResource(backgroundResource);
                    } else if (this.targetView != null && this.targetView.getTag() != null && this.targetView.getTag().equals("2")) {
                        getMarginLayout(NoConnectionDialog.this).setBackgroundResource(backgroundResource);
                    }
                } else {
                    backgroundResource = R.drawable.bg_item_upcoming_state;
                    if (this.targetView != null && this.targetView.getTag() != null && this.targetView.getTag().equals("1")) {
                        getUrlLayout(NoConnectionDialog.this).setBackgroundResource(backgroundResource);
                    } else if (this.targetView != null && this.targetView.getTag() != null && this.targetView.getTag().equals("2")) {
                        getMarginLayout(NoConnectionDialog.this).setBackgroundResource(backgroundResource);
                    }
                }
            }
        }
    }

    /**
     * Parses a playlist file off the main thread with the shared PlaylistParser. A non-empty
     * result is stored and, when playlist login is enabled, completes the login through
     * loginM3uUser. An empty result, which also covers any exception such as a missing file, sets
     * the import status to 2, ends the edit and shows a toast.
     */
    @SuppressLint("StaticFieldLeak")
    public class FileReadTask extends AsyncTask<String, Void, String> {
        public String f_user = "";
        public String f_serv = "";
        public int f_id = -1;
        public String f_url = "";
        public String f_type = "";
        public boolean f_active = false;

        /**
         * Carries the edited entry's name, location, id, source kind, stream type and edit flag;
         * the no-argument form serves plain logins.
         */
        public FileReadTask(String name, String url, int userId, String sourceType, String streamType, boolean isEditMode) {
            this.f_user = name;
            this.f_serv = url;
            this.f_id = userId;
            this.f_url = sourceType;
            this.f_type = streamType;
            this.f_active = isEditMode;
        }

        public FileReadTask() {
        }

        @Override
        public String doInBackground(String... strArr) {
            try {
                // Only the first path argument is read.
                MultiUserAdapter.this.playlistStream = new FileInputStream(new File(strArr[0]));
                MultiUserAdapter adapter = MultiUserAdapter.this;
                return adapter.playlistParser.parse(adapter.playlistStream, MultiUserAdapter.getContext(adapter));
            } catch (Exception unused) {
                return "";
            }
        }

        @Override
        public void onPostExecute(String str) {
            super.onPostExecute(str);

            if (!str.equals("")) {
                try {
                    setFileContent(MultiUserAdapter.this, str);

                    if (AppConfig.playlistLoginEnabled) {
                        onLoginSaved(MultiUserAdapter.this);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {

                // Status 2 makes the next loginM3uUser for this source open the import screen.
                if (getSettingsStore(MultiUserAdapter.this) != null) {
                    getSettingsStore(MultiUserAdapter.this).updateImportStatus("all", "2");
                }
                MultiUserAdapter.this.addingNewUser = false;
                MultiUserAdapter.this.hideProgress();
                Toast.makeText(MultiUserAdapter.getContext(MultiUserAdapter.this), MultiUserAdapter.getContext(MultiUserAdapter.this).getResources().getString(R.string.uncategories), Toast.LENGTH_LONG).show();
            }
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
        }
    }

    /**
     * Same connectivity probe as InternetRetryTask, used before a URL playlist is checked and
     * downloaded.
     */
    @SuppressLint("StaticFieldLeak")
    public class InternetProbeTask extends AsyncTask<Void, Boolean, Boolean> {

        @Override
        public Boolean doInBackground(final Void... params) {
            try {
                HttpURLConnection con = (HttpURLConnection) new URL("http://www.google.com").openConnection();

                con.setRequestMethod("HEAD");
                con.setReadTimeout(1500);
                con.setConnectTimeout(1500);
                return (con.getResponseCode() == HttpURLConnection.HTTP_OK);
            } catch (Exception e) {
                Log.e("LOG_TAG", e.toString());
                return false;
            }
        }

        @Override
        public void onPostExecute(Boolean result) {
            super.onPostExecute(result);
            // Online continues with the reachability check of serverUrl; offline hides the spinner
            // and shows the offline dialog.
            if (result) {
                new ServerReachabilityTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[]{MultiUserAdapter.this.serverUrl});
            } else {
                MultiUserAdapter.this.hideProgress();
                NoConnectionDialog noConnectionDialog = new NoConnectionDialog((Activity) MultiUserAdapter.getContext(MultiUserAdapter.this));
                noConnectionDialog.setCancelable(false);
                noConnectionDialog.show();
            }
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
        }
    }

    /**
     * Checks that the playlist server answers: a POST with no body, 30 second timeouts and
     * redirects followed. Responses 200, 404 and 405 count as reachable, so a server that rejects
     * POST still passes; any other code, such as 500, or an exception does not.
     */
    @SuppressLint("StaticFieldLeak")
    public class ServerReachabilityTask extends AsyncTask<String, Void, Boolean> {
        public String f_user = "";
        public String f_serv = "";
        public int f_id = -1;
        public String f_url = "";
        public String f_type = "";
        public boolean f_active = false;

        public ServerReachabilityTask(String name, String url, int userId, String sourceType, String streamType, boolean isEditMode) {
            this.f_user = name;
            this.f_serv = url;
            this.f_id = userId;
            this.f_url = sourceType;
            this.f_type = streamType;
            this.f_active = isEditMode;
        }

        public ServerReachabilityTask() {
        }

        @Override
        public Boolean doInBackground(String... strArr) {
            HttpURLConnection httpURLConnection = null;
            try {
                httpURLConnection = (HttpURLConnection) new URL(strArr[0]).openConnection();
                // HttpURLConnection does not follow redirects that switch between http and https,
                // so such a redirect returns its 3xx code and counts as unreachable.
                httpURLConnection.setInstanceFollowRedirects(true);
                httpURLConnection.setConnectTimeout(30000);
                httpURLConnection.setReadTimeout(30000);

                httpURLConnection.setRequestMethod("POST");
                httpURLConnection.setDoOutput(true);
                httpURLConnection.setDoInput(true);
                httpURLConnection.connect();
                int responseCode = httpURLConnection.getResponseCode();

                return responseCode == 200 || responseCode == 405 || responseCode == 404;
            } catch (Exception e) {
                Log.e("Google", e.toString());
                return false;
            } finally {
                // The connection is released whether the check passed, failed or threw.
                if (httpURLConnection != null) httpURLConnection.disconnect();
            }
        }

        /**
         * Reachable servers are downloaded from serverUrl; otherwise the spinner is hidden and a
         * dialog reports the failure.
         */
        @Override
        public void onPostExecute(Boolean bool) {

            if (bool) {
                new PlaylistDownloadTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[]{MultiUserAdapter.this.serverUrl});
            } else {
                MultiUserAdapter.this.hideProgress();
                DialogUtils.showMessage(MultiUserAdapter.getContext(MultiUserAdapter.this), MultiUserAdapter.getContext(MultiUserAdapter.this).getResources().getString(R.string.fill_enquiry));
            }
        }

        @Override
        public void onPreExecute() {
        }
    }

    /**
     * Downloads the playlist at the given URL into data_temp.txt in app-private storage,
     * overwriting any earlier copy, so FileReadTask can parse it afterwards. It also creates a
     * StreamVault folder under the public Documents directory when missing. Any exception,
     * including a network failure, returns false.
     */
    @SuppressLint("StaticFieldLeak")
    public class PlaylistDownloadTask extends AsyncTask<String, String, Boolean> {

        @Override
        public Boolean doInBackground(final String... params) {

                File dir;
                try {
                    URL url = new URL(params[0]);

                    hasStoragePermission();

                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT)
                        dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS), "StreamVault");

                    else
                        dir = new File(Environment.getExternalStorageDirectory() + "/Documents", "StreamVault");
                    if (!dir.exists()) {
                        dir.mkdirs();
                    }

                    File data_temp = new File(MultiUserAdapter.getContext(MultiUserAdapter.this).getFilesDir() + "/data_temp.txt");

                    if (!data_temp.exists()) {
                        try {
                            data_temp.createNewFile();
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    }

                    File outputFile = new File(MultiUserAdapter.getContext(MultiUserAdapter.this).getFilesDir() + "/data_temp.txt");

                    // Both streams close automatically at the end of this block; the reader uses
                    // the platform charset and newLine writes the platform separator, so line
                    // endings in the copy are normalized.
                    try (BufferedReader br = new BufferedReader(new InputStreamReader(url.openStream()));
                         BufferedWriter bw = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(outputFile.toString())))) {

                        String nextLine = "";

                        // The whole playlist is copied, line by line
                        while ((nextLine = br.readLine()) != null) {
                            bw.write(nextLine);
                            bw.newLine();
                        }

                        bw.flush();
                    }

                } catch (Exception e) {
                    Log.d("Google", "DownloadFileFromUrl " + e.getMessage());
                    return false;
                }
                return true;

        }

        @Override
        public void onProgressUpdate(final String... values) {
        }

        /**
         * Success parses the downloaded copy; failure shows a message and returns to the
         * multi-user screen when multi-user mode is on, or the routing screen otherwise, finishing
         * the current activity.
         */
        @Override
        public void onPostExecute(final Boolean result) {
            try {
                if (result) {
                    new FileReadTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[]{MultiUserAdapter.getContext(MultiUserAdapter.this).getFilesDir() + "/data_temp.txt"});
                } else {
                    DialogUtils.showMessage(MultiUserAdapter.getContext(MultiUserAdapter.this), MultiUserAdapter.getContext(MultiUserAdapter.this).getResources().getString(R.string.fill_enquiry));
                    Intent intent;
                    if (AppConfig.multiUserEnabled.booleanValue()) {
                        intent = new Intent(MultiUserAdapter.getContext(MultiUserAdapter.this), MultiUserActivity.class);
                    } else {
                        intent = new Intent(MultiUserAdapter.getContext(MultiUserAdapter.this), RoutingActivity.class);
                    }

                    MultiUserAdapter.getContext(MultiUserAdapter.this).startActivity(intent);
                    MultiUserAdapter.this.activity.finish();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();

        }
    }

    /**
     * Binds tile views with ButterKnife, so both item layouts must contain each id.
     * setIsRecyclable(false) keeps RecyclerView from reusing holders, so listeners set during
     * binding stay with their own entry.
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
        @BindView(R.id.shadow_layout)
        public ShadowLayout shadow_layout;
        @BindView(R.id.testing)
        public RelativeLayout testing;
        @BindView(R.id.tvMovieCategoryName)
        public TextView tvMovieCategoryName;

        public MyViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            setIsRecyclable(false);
        }
    }
}
