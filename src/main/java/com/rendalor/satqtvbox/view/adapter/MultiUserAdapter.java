/*
 * Binds saved accounts and an add-account tile into a RecyclerView, and runs the login chain that
 * starts when a tile is tapped. M3U sources are read from a local file, or downloaded into a temp
 * file, before FileLoadTask decodes them. API logins can first send a stats request whose reply
 * carries a comma-separated server list, which is then tried from the front. Tap handlers fill
 * shared fields (userName, password, serverUrl, pendingType, loginEditor, playlistUrlsList) that
 * the asynchronous callbacks read later, so those fields describe the most recently tapped or
 * edited account. A successful login seeds preference defaults and opens an import screen or the
 * dashboard.
 */
package com.rendalor.satqtvbox.view.adapter;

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

import com.mediacity.mediacitybox.R;
import com.rendalor.satqtvbox.view.activity.ImportM3uActivity;
import com.rendalor.satqtvbox.view.activity.ImportOneStreamActivity;
import com.rendalor.satqtvbox.view.activity.LoginActivity;
import com.rendalor.satqtvbox.view.activity.LoginActivityOneStream;
import com.rendalor.satqtvbox.view.activity.LoginM3uActivity;
import com.rendalor.satqtvbox.view.activity.MultiUserActivity;
import com.rendalor.satqtvbox.view.activity.NewDashboardActivity;
import com.rendalor.satqtvbox.view.activity.RoutingActivity;

import app.resources2.StringUtils;
import app.resources2.auth.ApiState;
import app.resources2.auth.RequestQueue;
import app.resources2.auth.ResponseCallback;
import app.resources2.auth.SessionUtils;
import app.resources2.util.DeviceUtils;
import app.resources2.util.FilePicker;
import app.resources2.util.common.ApiConstants;
import app.resources2.util.common.AppUtils;
import app.resources2.model.Account;
import app.resources2.model.callback.InvoiceInfo;
import app.resources2.model.database.CacheHelper;
import app.resources2.model.database.WatchHistoryStore;
import app.resources2.model.database.LocalDb;
import app.resources2.model.database.PlayerPreferences;
import app.resources2.model.database.ServiceHelper;
import app.resources2.presenter.ApiClient;
import app.resources2.presenter.RequestHelper;
import app.tv.core.model.database.ImportStatus;
import app.tv.core.presenter.LoginPresenter;
import app.resources2.view.storage.prefs.AppPreferences;
import app.resources2.view.listener.AdapterListener;
import app.resources2.view.listener.ErrorListener;
import app.resources2.view.parser.FileDecoder;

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
 * Acts as the listener for ApiClient and RequestHelper, which are both built with this, and for
 * RequestQueue.client.send, so the interface callbacks below are where login and edit requests
 * resume. Callbacks and click handlers share the public fields declared here instead of passing
 * values along. A callback therefore sees whatever the latest tap, long press or popup save wrote.
 */
public class MultiUserAdapter extends RecyclerView.Adapter<MultiUserAdapter.MyViewHolder> implements AdapterListener, ErrorListener, ResponseCallback<String> {

    /**
     * Static counter read only by processUrlList. While it is 0, the next call with a non-empty
     * string rebuilds the URL list from that string and bumps the counter to 1. Nothing in this
     * class sets it back, and being static it is shared by every adapter instance, so later calls
     * keep the list they are given.
     */
    public static int serverListLoadCount;
    /**
     * Static handle on whichever edit popup, playlist or API user, was opened last. The close and
     * save handlers and onAccountResult dismiss through it, so opening a new popup replaces the
     * one they will dismiss.
     */
    public static PopupWindow popupWindow;

    public SharedPreferences remember;
    public SharedPreferences.Editor remember_editor;
    public SharedPreferences allowedFormat;
    public SharedPreferences.Editor allowedFormat_editor;
    public SharedPreferences epgUpdate;
    public SharedPreferences automationChannels;
    public LocalDb dbHelper;
    public SharedPreferences automationEpg;
    public long daysSinceCheck;
    public SharedPreferences timeFormat;
    public SharedPreferences.Editor timeFormat_editor;
    public SharedPreferences.Editor epgUpdate_editor;
    public SharedPreferences.Editor automationChannels_editor;
    public SharedPreferences.Editor automationEpg_editor;
    public SharedPreferences autoStart;
    public SharedPreferences.Editor autoStart_editor;
    public InputStream fileInput;
    /**
     * Set to "file" or "url" when an M3U tile is tapped. onResponse and onRetry read it to choose
     * between decoding serverUrl as a local path and decoding the temp file the URL download
     * wrote.
     */
    public String pendingType;
    public Button saveButton;
    public Button closeButton;
    public TextView filePathText;
    public EditText playlistNameEdit;
    public Button browseButton;
    public EditText filePathEdit;
    public EditText urlEdit;
    public TextView categoryNameView;
    public RadioButton fileRadio;
    public RadioButton urlRadio;
    public RadioGroup rippleGroup;
    /**
     * Holds "m3u", "api" or "onestream_api", derived from the account's source type and API type.
     * onBindViewHolder rewrites it for every bound row, so between binding and a tap it holds the
     * value of the last row bound rather than that of any particular account.
     */
    public String playerType;
    public String profileName;
    public String userName;
    public String requestHash;
    public String password;
    public String serverUrl;
    public String sessionHash;
    /**
     * Editor on the "loginPrefsserverurl" preferences. Only the tap handler and the two popup save
     * handlers assign it. retryServerList, processUsernameList, processUrlList, onServerListFailed
     * and onInvoiceListResult write through it, so those methods rely on one of those assignments
     * having run first.
     */
    public SharedPreferences.Editor loginEditor;
    public String fetchedText;
    public SharedPreferences serverUrlPrefs;
    /**
     * Lets onBindViewHolder request focus for the first tile only once on TV layouts; without it,
     * every rebind of position 0 would pull focus back to the first tile.
     */
    public boolean firstLoad = true;
    public boolean replaceMode = true;
    /**
     * Adapter position of the tapped tile. checkUserInfo stores it as "avatar_post", and the
     * invoice callbacks pass it to LoginPresenter.saveAndOpen.
     */
    public int selectedPosition = 0;
    public String selectedLanguage = "";
    public final FileDecoder decoder = new FileDecoder();
    public String playlistUrls = "";
    public String pickedPath = "";
    public String enteredUrl = "";
    public String lastSyncTime = "";
    public String dateFormatText = "";
    public long lastResponseTime = -1L;
    /**
     * True while a popup save is in flight. During that time processUrlList logs in with apiUser
     * and apiPassword instead of userName and password. A FileLoadTask failure, onAccountResult
     * and the save handlers reset it.
     */
    public boolean editing = false;
    public String sourceFlag = "false";
    /**
     * Queue of server URLs still to try, consumed from the front. Each attempt writes element 0 to
     * the preferences, removes it and hands the remainder to the next login call. An empty list is
     * the signal that every server has been tried.
     */
    public ArrayList<String> playlistUrlsList = new ArrayList<>();
    public String apiUser = "";
    public String apiPassword = "";
    public String ownerName = "";
    /**
     * Pattern checkPlaylistExpiry uses to parse both the stored expiry date and currentDate;
     * strings in any other shape make daysBetween return 0.
     */
    public SimpleDateFormat expiryDateFormat = new SimpleDateFormat("dd/MM/yyyy");
    /**
     * Evaluated as a field initializer, which runs before the constructor body. getCurrentDate
     * uses only Calendar and AppUtils, so it does not depend on context having been assigned yet.
     */
    public String currentDate = getCurrentDate();
    public final Account defaultAccount;
    public List<Account> accounts;
    public MultiUserActivity activity;
    public ApiClient apiClient;
    public Context context;
    public LocalDb localDb;
    public final LinearLayout containerLayout;
    public RequestHelper requestHelper;
    public ServiceHelper serviceHelper;
    public AppPreferences appConfig;
    public Handler handler;
    public Animation fadeOutAnim;
    public SharedPreferences loginPrefs;
    public SharedPreferences sharedPrefs;
    public SharedPreferences.Editor sharedPrefsEditor;
    public String appVersion;
    public String deviceId;
    public CacheHelper cacheHelper;
    public ProgressDialog progressDialog;

    /**
     * Wires the helpers with this adapter as their callback, loads preferences and builds one
     * progress dialog that every login path reuses. The dialog is neither cancelable nor closed by
     * outside touches. Only hideProgress removes it, so each branch of the login chain has to end
     * there or leave the screen.
     */
    public MultiUserAdapter(MultiUserActivity activity, List<Account> accounts, Context context, String sourceFlag, Account defaultAccount, LinearLayout containerLayout) {
        this.defaultAccount = defaultAccount;
        this.accounts = accounts;
        this.activity = activity;
        apiClient = new ApiClient(this, context);
        this.context = context;
        this.sourceFlag = sourceFlag;
        localDb = new LocalDb(context);
        this.containerLayout = containerLayout;
        requestHelper = new RequestHelper(this, context);
        serviceHelper = new ServiceHelper(context);
        appConfig = new AppPreferences(context);
        this.handler = new Handler();
        this.fadeOutAnim = AnimationUtils.loadAnimation(context, R.anim.fade_out);
        loginPrefs = activity.getSharedPreferences("loginPrefs", Context.MODE_PRIVATE);
        sharedPrefs = activity.getSharedPreferences("sharedPreference", Context.MODE_PRIVATE);
        sharedPrefsEditor = sharedPrefs.edit();

        // appVersion and deviceId are filled only outside server mode and stay null otherwise.
        // sendStatsRequest concatenates both into its hash input and its request parameters.
        if (!ApiConstants.isServerMode) {
            appVersion = DeviceUtils.getAppVersion(activity);
            deviceId = DeviceUtils.getDeviceKey();
            DeviceUtils.initDevice();
        }

        cacheHelper = new CacheHelper(context);
        localDb = new LocalDb(context);
        SharedPreferences perf = context.getSharedPreferences("selected_language", Context.MODE_PRIVATE);
        selectedLanguage = perf.getString("selected_language", "English");
        progressDialog = new ProgressDialog(context);
        progressDialog.setMessage(context.getResources().getString(R.string.pref_key_enable_background_play));
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setCancelable(false);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
    }

    /**
     * Returns whole days from cDate to sDate, with both parsed by format. TimeUnit converts the
     * millisecond difference and truncates toward zero, so an sDate 36 hours after cDate gives 1,
     * and one four days before gives -4. Any parse failure, including a null string, is caught and
     * yields 0, which callers cannot tell apart from the same day.
     */
    public static long daysBetween(SimpleDateFormat format, String cDate, String sDate) {
        try {
            long difference = format.parse(sDate).getTime() - format.parse(cDate).getTime();
            return TimeUnit.DAYS.convert(difference, TimeUnit.MILLISECONDS);
        } catch (Exception e) {
            e.printStackTrace();
            return 0L;
        }
    }

    @Override
    public void onServerListReady(ArrayList<String> list, String response) {

    }

    /**
     * Finishes an M3U login. It stores the placeholder "playlist" credentials and serverUrl in
     * both login preference files, seeds format defaults, turns on remember-me, and routes by the
     * import status stored under "all". It is reached from FileLoadTask after a successful decode
     * and from the rename path of the playlist edit popup. With no stored status, or a status
     * outside the handled values, it returns without starting anything and the current activity
     * stays open. Any exception is printed and swallowed.
     */
    public final void saveLoginAndRoute() {
        try {
            SharedPreferences.Editor loginPrefsEditor = context.getSharedPreferences("loginPrefs", Context.MODE_PRIVATE).edit();
            SharedPreferences.Editor multiUserEditor = context.getSharedPreferences("loginprefsmultiuser", Context.MODE_PRIVATE).edit();
            multiUserEditor.putString("name", profileName);
            multiUserEditor.putString("username", "playlist");
            multiUserEditor.putString("password", "playlist");
            multiUserEditor.putString(ApiConstants.SERVER_URL_KEY, serverUrl);
            loginPrefsEditor.putString("username", "playlist");
            loginPrefsEditor.putString("password", "playlist");
            loginPrefsEditor.putString("serverPort", "");
            loginPrefsEditor.putString("serverUrl", serverUrl);
            loginPrefsEditor.putString("serverM3UUrl", serverUrl);
            loginPrefsEditor.putString(ApiConstants.SERVER_URL_KEY, serverUrl);

            // apply() writes to disk asynchronously but updates the in-memory copy at once, so the
            // screens opened below already read the new values.
            loginPrefsEditor.apply();
            multiUserEditor.apply();

            allowedFormat = context.getSharedPreferences("allowedFormat", Context.MODE_PRIVATE);
            allowedFormat_editor = allowedFormat.edit();

            timeFormat = context.getSharedPreferences("timeFormat", Context.MODE_PRIVATE);
            timeFormat_editor = timeFormat.edit();
            String format = allowedFormat.getString("allowedFormat", "");
            // getString returns "" only when nothing, or an empty value, is stored. So "ts" is
            // written on first use, and a value chosen later is kept.
            if (format != null && format.equals("")) {
                allowedFormat_editor.putString("allowedFormat", "ts");
                allowedFormat_editor.apply();
            }

            // Because the default passed here is DEFAULT_TIME_FORMAT, this branch runs only when
            // an empty string was stored explicitly; a missing key is left unwritten.
            String t_format = timeFormat.getString("timeFormat", ApiConstants.DEFAULT_TIME_FORMAT);
            if (t_format != null && t_format.equals("")) {
                timeFormat_editor.putString("timeFormat", ApiConstants.DEFAULT_TIME_FORMAT);
                timeFormat_editor.apply();
            }
            remember = context.getSharedPreferences("sharedprefremberme", Context.MODE_PRIVATE);
            remember_editor = remember.edit();
            remember_editor.putBoolean("savelogin", true);
            remember_editor.apply();
            PlayerPreferences.getUserId(context);
            hideProgress();
            try {
                Toast.makeText(context, context.getResources()
                        .getString(R.string.logging_verbose), Toast.LENGTH_SHORT).show();
            } catch (WindowManager.BadTokenException e) {
                e.printStackTrace();
            }
            ImportStatus importStatus = serviceHelper.getImportStatus("all");
            if (importStatus != null) {
                Intent intent;
                // Statuses "0" and "2" open ImportM3uActivity. "2" is also what FileLoadTask
                // writes after a failed decode, so the next successful login re-imports.
                if ((importStatus.getStatus() != null && importStatus.getStatus().equals("0")) || (importStatus.getStatus() != null && importStatus.getStatus().equals("2"))) {
                    if (context == null)
                        return;
                    intent = new Intent(context, ImportM3uActivity.class);
                    context.startActivity(intent);
                } else if ((importStatus.getStatus() != null && importStatus.getStatus().equals("1"))) {
                    SimpleDateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy", Locale.US);
                    // A re-import is due when automation is "checked" and the last import is at
                    // least getMinDays() days old. With an import dated 7 days back and a minimum
                    // of 3, 7 >= 3 sends the user to ImportM3uActivity. If the stored date cannot
                    // be parsed, daysBetween gives 0, so only a minimum of 0 or less triggers a
                    // re-import.
                    long daysAgo = daysBetween(dateFormat, importStatus.getDate(), AppUtils.getTodayString());
                    if (isAutomationEnabled() && daysAgo >= appConfig.getMinDays()) {
                        intent = new Intent(context, ImportM3uActivity.class);
                        context.startActivity(intent);
                    } else {
                        // Only the dashboard path records the profile name again and publishes it
                        // in ApiConstants.SELECTED_PROFILE before navigating.
                        multiUserEditor.putString("name", profileName);
                        multiUserEditor.apply();
                        ApiConstants.SELECTED_PROFILE = profileName;
                        intent = new Intent(context, NewDashboardActivity.class);
                        context.startActivity(intent);
                    }
                } else {
                    // Status "3" also leads to the import screen. A null or any other status
                    // returns here, before finish(), so nothing is opened and the list screen
                    // stays.
                    if (importStatus.getStatus() == null || !importStatus.getStatus().equals("3"))
                        return;
                    intent = new Intent(context, ImportM3uActivity.class);
                    context.startActivity(intent);
                }
                ((Activity) context).finish();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void retryServerList(ArrayList<String> list) {
        if (list != null && list.size() >= 1) {
            try {
                serverUrl = list.get(0);
                serverUrl = serverUrl.trim();
                if (!serverUrl.startsWith("http://") && !serverUrl.startsWith("https://")) {
                    serverUrl = "http://" + serverUrl;
                }
                if (!serverUrl.endsWith("/")) {
                    serverUrl = serverUrl + "/";
                }
                // apply() updates the in-memory preferences immediately, so the read in
                // startServerLogin sees this value even though the disk write may still be
                // pending.
                loginEditor.putString(ApiConstants.SERVER_URL_KEY, serverUrl);
                loginEditor.apply();
                // The head is removed before moving on, so the list passed along holds only
                // servers not yet tried; without this the same server would be tried again and
                // again.
                list.remove(0);
                startServerLogin(list);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (list != null && list.size() == 0) {
            hideProgress();
            Toast.makeText(context, context.getResources().getString(R.string.invalid_status), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Returns true when files may be read without asking. From API 33 it returns true without
     * checking. From API 23 to 32 it checks the grant and, if it is missing, starts a system
     * request with code 1 and returns false. The grant result goes to the activity, not here, so a
     * caller that gets false must let the user repeat the action.
     */
    public boolean checkStoragePermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                return true;
            }
            if (context.checkSelfPermission("android.permission.READ_EXTERNAL_STORAGE")
                    == PackageManager.PERMISSION_GRANTED) {
                Log.v("TAG", "Permission is granted");
                return true;
            } else {
                Log.v("TAG", "Permission is revoked");
                ActivityCompat.requestPermissions((Activity) context, new String[]{"android.permission.READ_EXTERNAL_STORAGE"}, 1);
                return false;
            }
        } else { //permission is automatically granted on sdk<23 upon installation
            Log.v("TAG", "Permission is granted");
            return true;
        }
    }

    @Override
    public void onServerListFailed(ArrayList<String> list, String error) {
        if (list != null && list.size() > 0) {
            try {
                loginEditor.putString(ApiConstants.SERVER_URL_KEY, list.get(0).trim());
                loginEditor.apply();
                list.remove(0);
                requestHelper.loginList(userName, password, list);
            } catch (IOException e) {
                e.printStackTrace();
            }
        } else {
            hideProgress();
            if (ApiConstants.isServerListEnabled) {
                Toast.makeText(context, context.getResources().getString(R.string.invalid_server_url), Toast.LENGTH_SHORT).show();
            } else {
                AppUtils.showMessage(context, "Your Account is invalid or has expired !");
            }
        }
    }

    /**
     * True only for the exact value "checked"; an absent key reads as "" and counts as disabled.
     * On a successful onestream login, checkUserInfo seeds "checked" when the key is empty.
     */
    public boolean isAutomationEnabled() {
        SharedPreferences sharedpreferences = context.getSharedPreferences("automation_channels", Context.MODE_PRIVATE);
        String chAutomation = sharedpreferences.getString("automation_channels", "");
        return chAutomation.equals("checked");
    }

    @Override
    @SuppressLint("RecyclerView")
    public void onBindViewHolder(MyViewHolder holder, int position) {
        int viewType = getItemViewType(position);
        // rid cycles through 1 to 10, so tiles reuse ten box_N drawables: position 0 maps to
        // box_1, 9 to box_10, 10 back to box_1 and 23 to box_4.
        int rid = position % 10 + 1;
        if (viewType == 1) {
            SharedPreferences sp = context.getSharedPreferences("loginprefsmultiuser", Context.MODE_PRIVATE);
            sp.getString("name", "");
            sp.getString("username", "");
            sp.getString("password", "");
            sp.getString(ApiConstants.SERVER_URL_KEY, "");

            if (accounts != null && accounts.size() > 0) {
                final Account account = accounts.get(position);
                int drawableResId = 0;
                try {
                    String iconName = "@drawable/" + "box_" + rid;
                    // getIdentifier returns 0 when no such drawable exists, and this id is what
                    // FocusScaleListener later decodes for its colour.
                    drawableResId = context.getResources().getIdentifier(iconName, null, context.getPackageName());
                    Drawable d = ContextCompat.getDrawable(context, drawableResId);
                } catch (Exception e) {
                }
                holder.tvMovieCategoryName.setSelected(true);
                serverUrlPrefs = context.getSharedPreferences("loginPrefsserverurl", Context.MODE_PRIVATE);
                remember = context.getSharedPreferences("sharedprefremberme", Context.MODE_PRIVATE);
                remember_editor = remember.edit();
                String accountName = account.getAccountName();
                String userName = account.getUsername();
                String password = account.getPassword();
                String url = account.getUrl();
                String actCode = account.getActivationCode();
                String apiType = account.getApiType();
                String iconName = account.getIconName();
                // The stored icon name must be a decimal resource id; a non-numeric value throws
                // here and aborts binding of the row.
                int iconId = Integer.parseInt(iconName);
                holder.iv_playlist_icon.setImageResource(iconId);

                // Source type "file" or "url" marks an M3U playlist. Any other value is an API
                // account, refined to onestream_api by its API type, which must therefore be
                // non-null for such accounts.
                String type = account.getSourceType();
                if (type != null && type.equals("file") || type != null && type.equals("url")) {
                    playerType = "m3u";
                } else {
                    playerType = "api";
                    if (apiType.equals("onestream_api")) {
                        playerType = "onestream_api";
                    }
                }
                if (actCode == null)
                    actCode = "";

                // Looks up the local user id for this exact set of credentials; the listeners
                // below capture it as res and later store it as the playlist id.
                int res = localDb.getUserId(accountName, userName, password, url, playerType, actCode, "");

                if (accountName != null)
                    holder.tvMovieCategoryName.setText(accountName);

                if (playerType.equals("m3u") && (account.getSourceType().equals("file"))) {
                    if (url != null) {
                        playlistUrls = url;
                    }
                }

                // A long press copies this row's values into the shared fields before showing the
                // menu, so the popups opened from it act on this account.
                holder.rlOuter.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View view) {
                        profileName = accountName;
                        MultiUserAdapter.this.userName = userName;
                        MultiUserAdapter.this.password = password;
                        serverUrl = url;
                        showItemPopupMenu(holder, position, accountName, res, view, userName, password, url);
                        return true;
                    }
                });

                // A tap starts a login for this row. The shared fields are filled first because
                // every asynchronous step that follows reads them instead of receiving arguments.
                // showProgress also comes first, and each branch of the chain must end in
                // hideProgress or a screen change.
                holder.rlOuter.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        loginEditor = serverUrlPrefs.edit();
                        showProgress();
                        // The remember-me values are written before the login is tried, so they
                        // reflect the attempted account even if the attempt later fails.
                        remember_editor.putString("username", userName);
                        remember_editor.putString("password", password);
                        remember_editor.putString(ApiConstants.SERVER_URL_KEY, url);
                        remember_editor.putString("activationCode", "");
                        remember_editor.putString("loginWith", "loginWithDetails");
                        remember_editor.apply();

                        profileName = accountName;
                        MultiUserAdapter.this.userName = userName;
                        MultiUserAdapter.this.password = password;
                        serverUrl = url;
                        selectedPosition = position;
                        loginEditor.putString(ApiConstants.SERVER_URL_KEY, url);
                        loginEditor.apply();

                        // The player type is derived again at tap time, because binding other rows
                        // may have overwritten the field since this row was bound.
                        String type = account.getSourceType();
                        if ((type != null) && type.equals("file") || type != null && type.equals("url")) {
                            playerType = "m3u";
                        } else if (apiType.equals("onestream_api")) {
                            playerType = "onestream_api";
                        } else {
                            playerType = "api";
                        }

                        // When M3U_SUPPORTED is false, an M3U account falls through to the
                        // API-type checks below.
                        if (ApiConstants.M3U_SUPPORTED && playerType.equals("m3u")) {
                            PlayerPreferences.setPlayerType("m3u", context);
                            PlayerPreferences.setPlaylistId(res, context);
                            // File playlists are decoded straight from the stored path after an
                            // existence check. URL playlists first go through a connectivity
                            // probe, a server ping and a download into data_temp.txt, each step
                            // starting the next from its onPostExecute.
                            if (account.getSourceType().equals("file")) {
                                pendingType = "file";
                                File file = new File(serverUrl);
                                if (file.exists()) {
                                    new FileLoadTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, serverUrl);
                                } else {
                                    hideProgress();
                                    Toast.makeText(context, context.getResources().getString(R.string.manage_prof), Toast.LENGTH_SHORT).show();
                                }

                            } else if (account.getSourceType().equals("url")) {
                                pendingType = "url";
                                new ConnectivityCheckTask().execute();
                            }
                        } else if (apiType.equals("onestream_api")) {
                            PlayerPreferences.setPlayerType("onestream_api", context);
                            try {
                                if (!ApiConstants.isServerListEnabled) {
                                    if (ApiConstants.isServerMode) {
                                        authenticate(playlistUrlsList);
                                    } else {
                                        new NetworkCheckTask().execute();
                                    }
                                }
                                // AsyncTask.onPostExecute runs on the main thread after this
                                // handler returns, so the playlist id is stored before the probe's
                                // result is handled.
                                PlayerPreferences.setPlaylistId(res, context);

                            } catch (Exception e) {
                            }
                        } else {
                            PlayerPreferences.setPlayerType("api", context);
                            try {
                                // API accounts log in directly when the server list feature is on
                                // or in server mode. Otherwise the probe and the stats request
                                // come first, and onResponse picks the server.
                                if (ApiConstants.isServerListEnabled) {
                                    requestHelper.login(userName, password);
                                } else if (!ApiConstants.isServerMode) {
                                    new NetworkCheckTask().execute();
                                } else {
                                    requestHelper.login(userName, password);
                                }
                                PlayerPreferences.setPlaylistId(res, context);
                            } catch (Exception e) {
                            }
                        }
                    }
                });

                // Focus animations apply only to TV layouts. There the first tile takes focus
                // once, so the remote has a starting point.
                if (appConfig.getLayoutType().equals(ApiConstants.DEVICE_TYPE_TV)) {
                    holder.rlOuter.setOnFocusChangeListener(new FocusScaleListener(holder.rlOuter, holder.gif_image, drawableResId, holder.shadow_layout, holder.rl_shadow, viewType));
                    if (position == 0 && firstLoad) {
                        holder.rlOuter.requestFocus();
                        firstLoad = false;
                    }
                }
            }
        } else if (viewType == 2) {
            holder.rlOuter.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent;
                    // These checks and the fallback below reduce to three outcomes. Only
                    // XTREAM_ENABLED set opens LoginActivity, and none of ONESTREAM_ENABLED,
                    // XTREAM_ENABLED and M3U_ENABLED set does nothing. Every other combination
                    // opens RoutingActivity. For example, ONESTREAM_ENABLED alone skips the first
                    // three checks, fails the !ONESTREAM_ENABLED test and lands on
                    // RoutingActivity.
                    if (ApiConstants.ONESTREAM_ENABLED && ApiConstants.PLAYLIST_LOGIN_ENABLED && ApiConstants.M3U_ENABLED) {
                        intent = new Intent(context, RoutingActivity.class);
                        context.startActivity(intent);
                        return;
                    } else if (ApiConstants.ONESTREAM_ENABLED && ApiConstants.XTREAM_ENABLED) {
                        intent = new Intent(context, RoutingActivity.class);
                        context.startActivity(intent);
                        return;
                    }
                    if (ApiConstants.XTREAM_ENABLED && ApiConstants.M3U_ENABLED) {
                        intent = new Intent(context, RoutingActivity.class);
                        context.startActivity(intent);
                        return;
                    }

                    if (!ApiConstants.ONESTREAM_ENABLED && !ApiConstants.M3U_ENABLED) {
                        if (ApiConstants.ONESTREAM_ENABLED) {
                            intent = new Intent(context, LoginActivityOneStream.class);
                        } else if (ApiConstants.XTREAM_ENABLED) {
                            intent = new Intent(context, LoginActivity.class);
                        } else if (ApiConstants.M3U_ENABLED) {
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

            holder.iv_playlist_icon.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.box_5));
            if (appConfig.getLayoutType().equals(ApiConstants.DEVICE_TYPE_TV)) {
                holder.rlOuter.setOnFocusChangeListener(new FocusScaleListener(holder.rlOuter, holder.gif_image, 0, holder.shadow_layout, holder.rl_shadow, viewType));
            } else {
                // On non-TV layouts the add tile is not focusable, so touch is its only input.
                holder.rlOuter.setFocusable(false);
            }
            holder.tvMovieCategoryName.setText(context.getResources().getString(R.string.add_user));
        }
    }

    /**
     * Compares the first saved account's expiry date with today through daysBetween(expiry,
     * today), which turns positive once the expiry has passed. Up to 14 days past expiry, or while
     * the date is still ahead, a non-M3U login continues with the stored URL list and returns
     * without a stats request; M3U returns with nothing sent. Further past expiry, say 20 days,
     * the local data is cleared, the sync date updated, a refresh flagged and the stats request
     * sent. Without a dbHelper or a saved expiry date, it sends the stats request directly.
     */
    public void checkPlaylistExpiry(String listName, String action) {
        if (dbHelper != null && dbHelper.getAccountList() != null) {
            ArrayList<Account> savedAccount = dbHelper.getAccountList();
            if (savedAccount.size() != 0 && savedAccount.get(0).getExpiryDate() != null) {
                String expiryDays = savedAccount.get(0).getExpiryDate();
                String urlWithLoyalty = savedAccount.get(0).getLastPlaylistUrl();
                lastSyncTime = urlWithLoyalty;

                daysSinceCheck = daysBetween(expiryDateFormat, expiryDays, currentDate);

                if (daysSinceCheck <= 14L) {
                    try {
                        if (playerType.equalsIgnoreCase("m3u")) {
                            return;
                        }
                        // Quotes are stripped before splitting, so a stored value of "h1","h2"
                        // yields h1 and h2. Any exception here ends the method without further
                        // action.
                        playlistUrlsList = new ArrayList<>(Arrays.asList(urlWithLoyalty.replaceAll("\"", "").split(",")));
                        processUrlList(playlistUrlsList, urlWithLoyalty);
                        return;
                    } catch (Exception e) {
                        return;
                    }
                }
                dbHelper.clear();
                dbHelper.updateLastSync(urlWithLoyalty, currentDate);
                ApiConstants.NEEDS_REFRESH = true;
                showProgress();
            }
        }
        sendStatsRequest();
    }

    @Override
    @SuppressLint("RtlHardcoded")
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        int layoutId = R.layout.layout_progress_bar;
        LayoutInflater inflater;
        if (viewType == 2 || !ApiConstants.isServerMode) {
            inflater = LayoutInflater.from(parent.getContext());
        } else {
            inflater = LayoutInflater.from(parent.getContext());
            layoutId = R.layout.layout_resume_player;
        }
        View view = inflater.inflate(layoutId, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onErrorWithContext(String error, String errorNo, String errorType, Context context) {
        hideProgress();
        AppUtils.showMessage(context, error);
    }

    public final void startServerLogin(ArrayList<String> list_) {
        PlayerPreferences.setPlayerType("onestream_api", context);
        SharedPreferences sharedPreferences_server_url_shared = context.getSharedPreferences("loginPrefsserverurl", Context.MODE_PRIVATE);
        serverUrl = sharedPreferences_server_url_shared.getString(ApiConstants.SERVER_URL_KEY, "");
        serverUrl = serverUrl.toLowerCase();
        Log.e("URl from Back", ">>>>>>>>" + serverUrl);
        if (!serverUrl.startsWith("http://") && !serverUrl.startsWith("https://")) {
            serverUrl = "http://" + serverUrl;
        }
        if (!serverUrl.endsWith("/")) {
            serverUrl = serverUrl + "/";
        }
        authenticate(list_);
    }

    /**
     * Builds the hash input as key*prefix-user-appKey-appVersion-unknown-model-deviceId, where
     * user is "playlist" for M3U and userName otherwise. With key K, prefix P, user u1, app key A,
     * version V, model M and device D, the hashed string is K*P-u1-A-V-unknown-M-D. The hash goes
     * out as "sc" alongside the raw values in the static RequestQueue.params, which each call
     * replaces, and this adapter is passed as the callback.
     */
    public void sendStatsRequest() {
        boolean isM3u = PlayerPreferences.getPlayerType(context).equals("m3u");
        String user = "playlist";
        StringBuilder builder = new StringBuilder();
        builder.append(SessionUtils.getKey(context));
        builder.append("*");
        builder.append(SessionUtils.getUserPrefix(context));
        builder.append("-");
        if (isM3u) {
            builder.append("playlist");
        } else {
            builder.append(userName);
        }
        requestHash = DeviceUtils.hash(builder.append("-").append(ApiState.appKey).append("-").append(appVersion)
                .append("-unknown-").append(DeviceUtils.getDeviceModel()).append("-").append(deviceId).toString());
        RequestQueue.params = new ArrayList<>();
        RequestQueue.params.add(RequestQueue.param("m", "gu"));
        RequestQueue.params.add(RequestQueue.param("k", SessionUtils.getKey(activity)));
        RequestQueue.params.add(RequestQueue.param("sc", requestHash));
        if (!PlayerPreferences.getPlayerType(context).equals("m3u")) {
            user = userName;
        }
        RequestQueue.params.add(RequestQueue.param("u", user));
        // The password parameter is the constant "no_password"; the real password is not part of
        // this request.
        RequestQueue.params.add(RequestQueue.param("pw", "no_password"));
        RequestQueue.params.add(RequestQueue.param("r", ApiState.appKey));
        RequestQueue.params.add(RequestQueue.param("av", appVersion));
        RequestQueue.params.add(RequestQueue.param("dt", "unknown"));
        RequestQueue.params.add(RequestQueue.param("d", DeviceUtils.getDeviceModel()));
        RequestQueue.params.add(RequestQueue.param("do", deviceId));
        RequestQueue.client.send(this);
    }

    /**
     * Shared error path that dismisses the dialog and shows the message, ending whatever login
     * step was running.
     */
    @Override
    public void onError(String error) {
        hideProgress();
        AppUtils.showMessage(context, error);
    }

    @Override
    public void showProgress() {
        if (progressDialog != null) {
            progressDialog.show();
        }
    }

    /**
     * Opens a file chooser and writes the chosen path into pickedPath and into the edit-playlist
     * popup's fields, so it must only run while that popup is open. API 30 and later use pickFile;
     * older versions use pickFileLegacy.
     */
    public void pickFileFromStorage() {
        final String[] fPath = {""};
        FilePicker picker = new FilePicker(context, new FilePicker.PickListener() {
            @Override
            public void onPicked(String filePath) {
                pickedPath = filePath;
                fPath[0] = filePath;
                filePathEdit.setText(filePath);
                categoryNameView.setVisibility(View.GONE);
                filePathText.setVisibility(View.VISIBLE);
                filePathText.setText(filePath);
            }
        });
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            picker.pickFile("");
        } else {
            picker.pickFileLegacy("");
        }
    }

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
    public void onResponse(String response, int responseCode, boolean isSuccess) {
        if (isSuccess) {
            if (responseCode == 1) {
                try {
                    ApiState.lastResponse = new JSONObject(response);
                    String status = ApiState.lastResponse.getString("status");
                    if (status.equalsIgnoreCase("true")) {
                        // "su" is the comma-separated server list, and it is kept in lastSyncTime
                        // for the branches below.
                        lastSyncTime = ApiState.lastResponse.getString("su");
                        dateFormatText = ApiState.lastResponse.getString("ndd");
                        lastResponseTime = System.currentTimeMillis();
                        try {
                            SessionUtils.saveSession(activity, ApiState.lastResponse.optString("su"));
                            sessionHash = DeviceUtils.hash(ApiState.lastResponse.optString("su") + "*" + SessionUtils.getUserPrefix(activity) + "*" + ApiState.appKey);
                            if (ApiState.lastResponse.getString("sc").equalsIgnoreCase(sessionHash)) {
                                // M3U logins needed only the session check. They now decode either
                                // the local file or the temp file that the URL download wrote.
                                if (PlayerPreferences.getPlayerType(context).equals("m3u")) {
                                    if (pendingType != null && pendingType.equals("file")) {
                                        new FileLoadTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, serverUrl);
                                    } else if (pendingType != null && pendingType.equals("url")) {
                                        new FileLoadTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, context.getFilesDir() + "/data_temp.txt");
                                    }
                                } else if (PlayerPreferences.getPlayerType(context).equals("onestream_api")) {
                                    processServerUrlString(lastSyncTime.toLowerCase());
                                } else {
                                    boolean isServerPasswordAuth = false;
                                    ArrayList<String> urlList = null;
                                    if (lastSyncTime != null && !lastSyncTime.equals("") && !lastSyncTime.isEmpty()) {
                                        lastSyncTime = lastSyncTime.toLowerCase();
                                        urlList = new ArrayList<>(Arrays.asList(lastSyncTime.split(",")));
                                    }
                                    if (urlList != null && urlList.size() > 0) {
                                        for (int i = 0; i < urlList.size(); i++) {
                                            if (serverUrl.contains(urlList.get(i))) {
                                                isServerPasswordAuth = true;
                                                break;
                                            }
                                        }
                                    }
                                    if (isServerPasswordAuth) {
                                        requestHelper.login(userName, password);
                                    } else {
                                        processUsernameList(lastSyncTime.toLowerCase());
                                    }
                                }
                            } else {
                                hideProgress();
                                Toast.makeText(activity, context.getResources().getString(R.string.credential_detail), Toast.LENGTH_SHORT).show();
                            }
                        } catch (Exception e) {
                            hideProgress();
                            Toast.makeText(activity, context.getResources().getString(R.string.credential_detail), Toast.LENGTH_SHORT).show();
                            e.printStackTrace();
                        }
                    } else {
                        hideProgress();
                        Toast.makeText(context, context.getResources().getString(R.string.subject), Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    hideProgress();
                    Toast.makeText(context, context.getResources().getString(R.string.credential_detail), Toast.LENGTH_SHORT).show();
                }
            }
        } else {
            hideProgress();
            Toast.makeText(context, context.getResources().getString(R.string.credential_detail), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onInfoError(String error) {

    }

    /**
     * Also dismisses the progress dialog, so callbacks that report through showMessage need no
     * separate hideProgress.
     */
    @Override
    public void showMessage(String msg) {
        hideProgress();
        AppUtils.showMessage(context, msg);
    }

    @SuppressLint("RestrictedApi")
    public final void showItemPopupMenu(final MyViewHolder holder, final int position, final String name, final int res, View view, final String user, final String pass, final String url) {

        final Account account = accounts.get(position);
        String type = account.getSourceType();
        String apiType = account.getApiType();
        if ((type != null && type.equals("file")) || (type != null && type.equals("url"))) {
            playerType = "m3u";
        } else {
            playerType = "api";
            if (apiType.equals("onestream_api")) {
                playerType = "onestream_api";
            }
        }

        final PopupMenu popupMenu = new PopupMenu(context, holder.testing);

        try {
            // Force the popup menu to show item icons
            Field f = PopupMenu.class.getDeclaredField("mPopup");
            // Reads the private mPopup helper inside the androidx PopupMenu and invokes its
            // setForceShowIcon(true) by reflection. If either name is missing, the exception is
            // printed and the menu shows without icons.
            f.setAccessible(true);
            Object menuHelper = f.get(popupMenu);
            Class[] argTypes = new Class[]{boolean.class};
            menuHelper.getClass().getDeclaredMethod("setForceShowIcon", argTypes).invoke(menuHelper, true);
        } catch (Exception e) {
            e.printStackTrace();
        }

        popupMenu.getMenuInflater().inflate(R.menu.menu_card_multiuser, popupMenu.getMenu());
        popupMenu.setOnMenuItemClickListener(new MenuItemListener(this, name, user, pass, url, res, position, holder, account));

        popupMenu.show();
    }

    /**
     * Feeds the current Date's toString output to AppUtils.toShortDate. checkPlaylistExpiry parses
     * the result with dd/MM/yyyy, and any other shape makes daysBetween fall back to 0.
     */
    public final String getCurrentDate() {
        return AppUtils.toShortDate(Calendar.getInstance().getTime().toString());
    }

    @Override
    public int getItemCount() {
        return accounts.size();
    }

    /**
     * Each field is filled only when both the view and its value are non-null and non-empty;
     * otherwise the view keeps whatever the layout gave it.
     */
    public final void fillEditTexts(String name, String user, String pass, String url, EditText nameText, EditText userText, EditText passText, EditText urlText) {
        if (nameText != null && name != null && !name.isEmpty() && !name.equals("")) {
            nameText.setText(name);
        }

        if (userText != null && user != null && !user.isEmpty() && !user.equals("")) {
            userText.setText(user);
        }
        if (passText != null && pass != null && !pass.isEmpty() && !pass.equals("")) {
            passText.setText(pass);
        }

        if (urlText != null && url != null && !url.isEmpty() && !url.equals("")) {
            urlText.setText(url);
        }
    }

    /**
     * Opens a full-screen popup to edit the M3U playlist at position, with file and URL modes
     * toggled by radio buttons. pickedPath is cleared first, so a save without browsing falls back
     * to the stored path. Saving either renames the row in place or wipes the playlist's cached
     * data and re-imports from the new source.
     */
    public final void showEditPlaylistPopup(final String name, final List<Account> accounts, final int position, final int id) {
        try {
            pickedPath = "";
            RelativeLayout rl_play_single_stream = activity.findViewById(R.id.rl_play_single_stream);
            View view = ((LayoutInflater) context.getSystemService("layout_inflater")).inflate(R.layout.epg_m3u_popup, rl_play_single_stream);
            popupWindow = new PopupWindow(context);
            popupWindow.setContentView(view);
            popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
            popupWindow.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
            popupWindow.setFocusable(true);
            popupWindow.showAtLocation(view, Gravity.CENTER, 0, 0);
            saveButton = view.findViewById(R.id.info_field);
            closeButton = view.findViewById(R.id.row_header);
            playlistNameEdit = view.findViewById(R.id.et_search);
            fileRadio = view.findViewById(R.id.rb_mx_player);
            filePathEdit = view.findViewById(R.id.et_name);
            urlRadio = view.findViewById(R.id.rb_software_decoder);
            urlEdit = view.findViewById(R.id.et_message);
            categoryNameView = view.findViewById(R.id.tv_cat_name);
            filePathText = view.findViewById(R.id.tv_genre_info);
            browseButton = view.findViewById(R.id.bt_browse);
            rippleGroup = view.findViewById(R.id.ripple_effect);
            playlistNameEdit.setText(accounts.get(position).getAccountName());
            String type = accounts.get(position).getSourceType();

            // The popup starts in the mode of the stored source type; for any other type the
            // layout's initial state is left as it is.
            if (type != null && type.equals("file")) {
                filePathText.setVisibility(View.VISIBLE);
                browseButton.setVisibility(View.VISIBLE);
                urlEdit.setVisibility(View.GONE);
                categoryNameView.setVisibility(View.GONE);
                filePathText.setText(accounts.get(position).getUrl());
                fileRadio.setChecked(true);

            } else if (type != null && type.equals("url")) {
                urlRadio.setChecked(true);
                filePathText.setVisibility(View.GONE);
                browseButton.setVisibility(View.GONE);
                categoryNameView.setVisibility(View.GONE);
                urlEdit.setVisibility(View.VISIBLE);
                urlEdit.setText(accounts.get(position).getUrl());
            }
            fileRadio.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    filePathText.setVisibility(View.VISIBLE);
                    browseButton.setVisibility(View.VISIBLE);
                    urlEdit.setVisibility(View.GONE);
                    categoryNameView.setVisibility(View.GONE);
                    if (pickedPath != null && !pickedPath.isEmpty()) {
                        filePathText.setText(pickedPath);
                    }
                }
            });
            urlRadio.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    urlRadio.setChecked(true);
                    filePathText.setVisibility(View.GONE);
                    browseButton.setVisibility(View.GONE);
                    categoryNameView.setVisibility(View.GONE);
                    urlEdit.setVisibility(View.VISIBLE);
                    enteredUrl = urlEdit.getText().toString();
                    if (!enteredUrl.isEmpty()) {
                        urlEdit.setText(enteredUrl);
                    }
                }
            });
            // Browsing proceeds only after checkStoragePermission. When a permission request was
            // just started, the user sees a toast and must press Browse again after granting.
            browseButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    boolean isPermission = checkStoragePermission();
                    if (isPermission) {
                        pickFileFromStorage();
                    } else {
                        Toast.makeText(context, context.getResources().getString(R.string.picinpic), Toast.LENGTH_LONG).show();
                    }
                }
            });

            closeButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    popupWindow.dismiss();
                }
            });

            // Validates the name, switches to the placeholder "playlist" credentials shared by M3U
            // accounts, and picks serverUrl from the chosen mode. An identical row already in the
            // database ends with "User Already Exists". Otherwise the saved row for id decides
            // between a rename and a full re-import.
            saveButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String str;
                    Context context;

                    profileName = playlistNameEdit.getText().toString();

                    if (profileName == null || profileName.trim().isEmpty()) {
                        context = MultiUserAdapter.this.context;
                        str = MultiUserAdapter.this.context.getResources().getString(R.string.enter_correct_duaration);
                    } else {
                        editing = true;
                        PlayerPreferences.setPlaylistId(id, MultiUserAdapter.this.context);
                        loginEditor = serverUrlPrefs.edit();
                        showProgress();
                        remember_editor.putString("username", "playlist");
                        remember_editor.putString("password", "playlist");
                        remember_editor.putString("activationCode", "");
                        remember_editor.putString("loginWith", "loginWithDetails");
                        remember_editor.apply();

                        userName = "playlist";
                        password = "playlist";

                        if (fileRadio.isChecked()) {
                            // If file mode was left untouched, pickedPath is still empty from when
                            // the popup opened, so the stored path is reused.
                            if (pickedPath != null && pickedPath.isEmpty()) {
                                pickedPath = accounts.get(position).getUrl();
                            }
                            serverUrl = pickedPath;
                        } else if (urlRadio.isChecked()) {
                            enteredUrl = urlEdit.getText().toString();
                            serverUrl = enteredUrl;
                        }
                        serverUrlPrefs = MultiUserAdapter.this.context.getSharedPreferences("loginPrefsserverurl", Context.MODE_PRIVATE);
                        loginEditor.apply();
                        // The checked radio overrides the stored source type, so switching modes
                        // turns a file playlist into a URL playlist or back.
                        String sourceFlag = accounts.get(position).getSourceType();
                        if (fileRadio != null && fileRadio.isChecked()) {
                            sourceFlag = "file";
                        } else if (urlRadio != null && urlRadio.isChecked()) {
                            sourceFlag = "url";
                        }
                        playerType = "m3u";
                        LocalDb dbHelper = new LocalDb(MultiUserAdapter.this.context);
                        if (!dbHelper.accountExists(profileName, "playlist", "playlist", serverUrl, "m3u", "", "")) {
                            ArrayList<Account> savedAccount = dbHelper.findAccounts(id);
                            // Rename shortcut: when the stored name differs and the source type is
                            // unchanged, the row is updated, new path included, and the login
                            // proceeds without clearing cached data. The same name with a changed
                            // path, or a changed source type, goes to the full re-import below.
                            if (savedAccount != null && savedAccount.size() > 0 && !savedAccount.get(0).getAccountName().equalsIgnoreCase(profileName)) {
                                if (savedAccount.get(0).getSourceType().equalsIgnoreCase(sourceFlag)) {
                                    if (sourceFlag == null || !sourceFlag.equalsIgnoreCase("file")) {
                                        dbHelper.updateAccount(id, profileName, "playlist", "playlist", serverUrl, "url");
                                    } else {
                                        dbHelper.updateAccount(id, profileName, "playlist", "playlist", serverUrl, "file");
                                    }
                                    saveLoginAndRoute();
                                    editing = false;
                                    hideProgress();
                                    popupWindow.dismiss();
                                    Toast.makeText(MultiUserAdapter.this.context, "Changes saved successfully ", Toast.LENGTH_SHORT).show();
                                    return;
                                }
                            }
                            if (ApiConstants.M3U_SUPPORTED && playerType.equals("m3u")) {
                                PlayerPreferences.setPlayerType("m3u", MultiUserAdapter.this.context);
                                if (sourceFlag != null && sourceFlag.equals("file")) {
                                    // File mode re-imports only when the file exists. It deletes
                                    // the cache, watch history, categories, streams and recent
                                    // items for id, updates the row, resets import status "all" to
                                    // "0", and has FileLoadTask decode the new file. A missing
                                    // file only shows a toast; either way the progress dialog is
                                    // dismissed before returning.
                                    File file = new File(serverUrl);
                                    if (file.exists()) {
                                        CacheHelper cacheHelper = new CacheHelper(MultiUserAdapter.this.context);
                                        cacheHelper.clearCache(id);
                                        WatchHistoryStore watchHistory = new WatchHistoryStore(MultiUserAdapter.this.context);
                                        watchHistory.deleteForUser(id);
                                        ServiceHelper serviceHelper = new ServiceHelper(MultiUserAdapter.this.context);
                                        serviceHelper.deleteLiveCategories(id, playerType);
                                        serviceHelper.deleteLiveStreams(id, playerType);
                                        serviceHelper.deleteSeriesStreams(id, playerType);
                                        serviceHelper.deleteRecentWatched(id);
                                        dbHelper.updateAccount(id, profileName, "playlist", "playlist", serverUrl, "file");
                                        PlayerPreferences.setPlaylistId(id, MultiUserAdapter.this.context);
                                        serviceHelper.updateStatus("all", "0");
                                        checkPlaylistExpiry("p1layList", "playList");
                                        new FileLoadTask(profileName, serverUrl, id, sourceFlag, playerType, editing).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[]{serverUrl});
                                    } else {
                                        Toast.makeText(MultiUserAdapter.this.context, MultiUserAdapter.this.context.getResources().getString(R.string.file_url), Toast.LENGTH_SHORT).show();
                                    }
                                    hideProgress();
                                    return;
                                }
                                // URL mode clears the same data, updates the row with source "url"
                                // and pings the new URL. ServerPingTask then downloads from the
                                // serverUrl field, which already holds this URL.
                                CacheHelper cacheHelper = new CacheHelper(MultiUserAdapter.this.context);
                                cacheHelper.clearCache(id);
                                WatchHistoryStore watchHistory = new WatchHistoryStore(MultiUserAdapter.this.context);
                                watchHistory.deleteForUser(id);
                                ServiceHelper serviceHelper = new ServiceHelper(MultiUserAdapter.this.context);
                                serviceHelper.deleteLiveStreams(id, playerType);
                                serviceHelper.deleteLiveCategories(id, playerType);
                                serviceHelper.deleteSeriesStreams(id, playerType);
                                serviceHelper.deleteRecentWatched(id);
                                dbHelper.updateAccount(id, profileName, "playlist", "playlist", serverUrl, "url");
                                PlayerPreferences.setPlaylistId(id, MultiUserAdapter.this.context);
                                if (playerType.equals("m3u")) {
                                    serviceHelper.updateStatus("all", "0");
                                }
                                checkPlaylistExpiry("playList", "playList");
                                new ServerPingTask(profileName, serverUrl, id, sourceFlag, playerType, editing).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[]{serverUrl});
                            }
                            return;
                        }
                        editing = false;
                        hideProgress();
                        popupWindow.dismiss();
                        context = MultiUserAdapter.this.context;
                        str = "User Already Exists ";
                    }
                    Toast.makeText(context, str, Toast.LENGTH_SHORT).show();
                }
            });

        } catch (NullPointerException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onInvoiceResult(InvoiceInfo invoiceInfo, String response) {
        if (context != null) {
            if (invoiceInfo != null && invoiceInfo.getData() != null) {
                hideProgress();
                LoginPresenter.saveAndOpen(context, invoiceInfo, userName, password, profileName, selectedPosition, ImportOneStreamActivity.class, NewDashboardActivity.class);
                return;
            }
            hideProgress();
            showMessage(context.getResources().getString(R.string.invoice_date));
        }
    }

    @SuppressLint({"RtlHardcoded"})
    public final void showEditUserPopup(final Activity act, String name, String user, String pass, final String url, final String loginType, final int id, final int position) {
        try {
            localDb = new LocalDb(context);
            PlayerPreferences.setPlaylistId(id, context);
            RelativeLayout rl_play_single_stream = act.findViewById(R.id.rl_play_single_stream);

            View view = ((LayoutInflater) context.getSystemService("layout_inflater")).inflate(R.layout.epg_sources_layout, rl_play_single_stream);
            popupWindow = new PopupWindow(context);
            popupWindow.setContentView(view);
            popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
            popupWindow.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
            popupWindow.setFocusable(true);
            popupWindow.showAtLocation(view, Gravity.CENTER, 0, 0);
            saveButton = view.findViewById(R.id.bt_save);
            closeButton = view.findViewById(R.id.bt_close);
            EditText nameText = view.findViewById(R.id.tv_brightness);
            EditText userText = view.findViewById(R.id.txt_check_now_btn);
            EditText passText = view.findViewById(R.id.tv_play_with_cast);
            EditText urlText = view.findViewById(R.id.tv_status);
            fillEditTexts(name, user, pass, url, nameText, userText, passText, urlText);
            String language = context.getSharedPreferences("selected_language", Context.MODE_PRIVATE).getString("selected_language", "English");
            // For Arabic, the four inputs are right-aligned; other languages keep the layout's
            // gravity.
            if (language.equalsIgnoreCase("Arabic")) {
                nameText.setGravity(Gravity.CENTER_VERTICAL | Gravity.RIGHT);
                userText.setGravity(Gravity.CENTER_VERTICAL | Gravity.RIGHT);
                passText.setGravity(Gravity.CENTER_VERTICAL | Gravity.RIGHT);
                urlText.setGravity(Gravity.CENTER_VERTICAL | Gravity.RIGHT);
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
                    String url;
                    String newName = nameText.getText().toString();
                    String newUser = userText.getText().toString();
                    String newPass = passText.getText().toString();
                    String newUrl = urlText.getText().toString();

                    if (newName != null && newName.trim().isEmpty()) {
                        Toast.makeText(act, context.getResources().getString(R.string.enter_correct_duaration), Toast.LENGTH_SHORT).show();

                    } else if (newUser != null && newUser.trim().isEmpty()) {
                        Toast.makeText(act, context.getResources().getString(R.string.plot), Toast.LENGTH_SHORT).show();

                    } else if (newPass != null && newPass.trim().isEmpty()) {
                        Toast.makeText(act, context.getResources().getString(R.string.please_wait_epg_importing), Toast.LENGTH_SHORT).show();

                    } else {
                        if (!newUrl.startsWith("http://") && !newUrl.startsWith("https://")) {
                            newUrl = "http://" + newUrl;
                        }
                        if (!newUrl.endsWith("/")) {
                            url = newUrl + "/";
                        } else {
                            url = newUrl;
                        }
                        ownerName = newName;
                        apiUser = newUser;
                        apiPassword = newPass;
                        ApiConstants.BASE_URL = url;

                        LocalDb localDb = new LocalDb(context);

                        // Both outcomes call apiClient.updateAccount with the same arguments. Only
                        // a combination that does not yet exist also rewrites the remember-me and
                        // server preferences and sets editing. The Account argument is the list's
                        // first entry in both branches.
                        boolean userExists = localDb.checkApiUserExists(newName, newUser, newPass, ApiConstants.BASE_URL, "api", "", "", url);
                        if (!userExists) {
                            loginEditor = serverUrlPrefs.edit();
                            showProgress();
                            remember_editor.putString("username", newUser);
                            remember_editor.putString("password", newPass);
                            remember_editor.putString(ApiConstants.SERVER_URL_KEY, url);
                            remember_editor.putString("activationCode", "");
                            remember_editor.putString("loginWith", "loginWithDetails");
                            remember_editor.apply();
                            serverUrlPrefs = context.getSharedPreferences("loginPrefsserverurl", Context.MODE_PRIVATE);
                            loginEditor.putString(ApiConstants.SERVER_URL_KEY, url);
                            loginEditor.apply();
                            playerType = "api";

                            if (context != null) {
                                PlayerPreferences.setPlayerType("api", context);
                                try {
                                    PlayerPreferences.setPlaylistId(id, context);
                                    if (apiClient != null && accounts != null) {
                                        editing = true;
                                        apiClient.updateAccount(apiUser, apiPassword, ownerName, url, accounts.get(0));
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        } else {
                            showProgress();
                            try {
                                apiClient.updateAccount(apiUser, apiPassword, ownerName, url, accounts.get(0));
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
            });
        } catch (Exception e) {
        }
    }

    @Override
    public void onInvoiceListResult(InvoiceInfo invoiceInfo, String response, final ArrayList<String> list) {
        if (invoiceInfo != null && invoiceInfo.getData() == null || invoiceInfo != null && invoiceInfo.getError() == null) {
            if (list != null && list.size() > 0) {
                try {
                    loginEditor.putString(ApiConstants.SERVER_URL_KEY, list.get(0).trim());
                    loginEditor.apply();
                    list.remove(0);
                    requestHelper.loginList(userName, password, list);
                } catch (IOException e) {
                    e.printStackTrace();
                }

            } else {
                // An exhausted or null list ends the chain with the expired-account message.
                hideProgress();
                AppUtils.showMessage(context, "Your Account is invalid or has expired !");
            }
        } else {
            // Data that is present opens the next screen through LoginPresenter.saveAndOpen, with
            // the stored credentials and the tapped position.
            if (invoiceInfo != null && invoiceInfo.getData() != null) {
                hideProgress();
                LoginPresenter.saveAndOpen(context, invoiceInfo, userName, password, profileName, selectedPosition, ImportOneStreamActivity.class, NewDashboardActivity.class);
                return;
            }
            if (invoiceInfo != null && invoiceInfo.getData() != null) {
                hideProgress();
                LoginPresenter.saveAndOpen(context, invoiceInfo, userName, password, profileName, selectedPosition, ImportOneStreamActivity.class, NewDashboardActivity.class);
                return;
            }
            hideProgress();
            showMessage(context.getResources().getString(R.string.invoice_date));
        }
    }

    @Override
    public int getItemViewType(int position) {
        try {
            Account account = accounts.get(position);
            if (account.getAction() != null && account.getAction().equals("add_playlist")) {
                return 2;
            }
        } catch (Exception e) {
        }
        return 1;
    }

    /**
     * Second onestream step, which queries play/b2c/v1/user-info with the saved token. The account
     * passes only when user_info.auth parses to a non-zero integer and user_info.status is exactly
     * "Active". A network error, a JSON error or any other reply moves on to the next server in
     * list_. On success it stores the account details, seeds preference defaults and routes by the
     * onestream import status.
     */
    public final void checkUserInfo(final ArrayList<String> list_) {
        String TOKEN = PlayerPreferences.getToken(context);
        // In server mode the URL is rebuilt from the stored preference, so it matches what
        // authenticate used. Elsewhere, serverUrl is already normalised and is published as
        // BASE_URL.
        if (ApiConstants.isServerMode) {
            SharedPreferences serverUrlPrefs = context.getSharedPreferences("loginPrefsserverurl", Context.MODE_PRIVATE);
            String url = serverUrlPrefs.getString(ApiConstants.SERVER_URL_KEY, "").toLowerCase();
            if (!url.startsWith("http://") && !url.startsWith("https://")) {
                url = "http://" + url;
            }
            if (!url.endsWith("/")) {
                url = url + "/";
            }
            serverUrl = url;
        } else {
            PlayerPreferences.setPlayerType("onestream_api", context);
            ApiConstants.BASE_URL = serverUrl;
        }
        // The token travels in the query string; serverUrl ends with a slash, so the path is
        // appended directly.
        AndroidNetworking.get(serverUrl + "play/b2c/v1/user-info?token=" + TOKEN)
                .setTag("test")
                .setPriority(Priority.MEDIUM)
                .build()
                .getAsJSONObject(new JSONObjectRequestListener() {
                    @Override
                    public void onError(ANError error) {
                        Log.e("INFO_API", String.valueOf(error));
                        retryServerList(list_);
                    }

                    @Override
                    public void onResponse(JSONObject response) {
                        Log.e("AUTH_API", String.valueOf(response));
                        String AUTH, STATUS;
                        AUTH = "";
                        STATUS = "";
                        // loginFailed starts true, and only the combination of auth and "Active"
                        // clears it. A reply without user_info throws JSONException and is retried
                        // like any other failure.
                        boolean loginFailed = true;
                        try {
                            JSONObject obj;
                            if (response != null) {
                                JSONObject jsonInfo = new JSONObject(String.valueOf(response));
                                obj = jsonInfo.getJSONObject("user_info");
                                if (obj != null) {
                                    AUTH = obj.getString("auth");

                                    // An auth value of "0" fails; a value of "1" passes on to the
                                    // status test.
                                    if (AUTH == null || (Integer.valueOf(AUTH) == 0)) {
                                        loginFailed = true;
                                    } else {
                                        STATUS = obj.getString("status");
                                        if (STATUS != null && STATUS.equals("Active")) {
                                            loginFailed = false;
                                        }
                                    }
                                }
                            }
                            if (loginFailed) {
                                retryServerList(list_);
                            } else {
                                hideProgress();
                                JSONObject root = new JSONObject(String.valueOf(response));
                                JSONObject userInfo = root.getJSONObject("user_info");
                                userInfo.getString("username");
                                userInfo.getString("message");
                                String expDate = userInfo.getString("expire_at");
                                String ACTIVECONNECTIONS = userInfo.getString("active_connections");
                                String createdAt = userInfo.getString("created_at");
                                String maxconnections = userInfo.getString("max_connections");
                                userInfo.getJSONArray("allowed_output_formats");

                                String current_time = root.getJSONObject("server_info").getString("time_now");
                                if (STATUS.equals("Active")) {

                                    context.getSharedPreferences("loginPrefsserverurl", Context.MODE_PRIVATE)
                                            .getString(ApiConstants.SERVER_URL_KEY, "").toLowerCase();
                                    // This local editor shadows the field and writes to
                                    // "loginPrefs", not to the server URL preferences the field
                                    // points at.
                                    SharedPreferences.Editor loginEditor = context.getSharedPreferences("loginPrefs", Context.MODE_PRIVATE).edit();
                                    loginEditor.putString("username", userName);
                                    loginEditor.putString("password", password);
                                    loginEditor.putString("auth", AUTH);
                                    loginEditor.putString("status", STATUS);
                                    loginEditor.putString("expDate", expDate);
                                    loginEditor.putString("activeCons", ACTIVECONNECTIONS);
                                    loginEditor.putString("createdAt", createdAt);
                                    loginEditor.putString("maxConnections", maxconnections);
                                    loginEditor.putString("serverTimeZone", current_time);
                                    // Saves the tapped tile's position, taken from
                                    // selectedPosition, under "avatar_post".
                                    loginEditor.putInt("avatar_post", selectedPosition);
                                    Log.e("MultiUserAdapter", "PREF_LOGIN_SAVE_AVATAR_POS adapter: " + String.valueOf(selectedPosition));
                                    loginEditor.apply();

                                    new LocalDb(context).saveSession(PlayerPreferences.getUserId(context), serverUrl);

                                    allowedFormat = context.getSharedPreferences("allowedFormat", Context.MODE_PRIVATE);
                                    timeFormat = context.getSharedPreferences("timeFormat", Context.MODE_PRIVATE);
                                    epgUpdate = context.getSharedPreferences("epgchannelupdate", Context.MODE_PRIVATE);
                                    automationChannels = context.getSharedPreferences("automation_channels", Context.MODE_PRIVATE);
                                    automationEpg = context.getSharedPreferences("automation_epg", Context.MODE_PRIVATE);
                                    allowedFormat_editor = allowedFormat.edit();
                                    timeFormat_editor = timeFormat.edit();
                                    epgUpdate_editor = epgUpdate.edit();
                                    automationChannels_editor = automationChannels.edit();
                                    automationEpg_editor = automationEpg.edit();
                                    autoStart = context.getSharedPreferences("auto_start", Context.MODE_PRIVATE);
                                    autoStart_editor = autoStart.edit();
                                    // Defaults are written only where nothing is stored yet,
                                    // except full_epg, which every successful login sets to true.
                                    if (autoStart_editor != null) {
                                        autoStart_editor.putBoolean("full_epg", true);
                                        autoStart_editor.apply();
                                    }

                                    if (automationChannels.getString("automation_channels", "").equals("")) {
                                        automationChannels_editor.putString("automation_channels", "checked");
                                        automationChannels_editor.apply();
                                    }
                                    if (automationEpg.getString("automation_epg", "").equals("")) {
                                        automationEpg_editor.putString("automation_epg", "checked");
                                        automationEpg_editor.apply();
                                    }
                                    ApiConstants.FIRST_RUN = false;

                                    String format = allowedFormat.getString("allowedFormat", "");
                                    if (format.equals("")) {
                                        allowedFormat_editor.putString("allowedFormat", "ts");
                                        allowedFormat_editor.apply();
                                    }
                                    String t_format = timeFormat.getString("timeFormat", ApiConstants.DEFAULT_TIME_FORMAT);
                                    if (t_format.equals("")) {
                                        timeFormat_editor.putString("timeFormat", ApiConstants.DEFAULT_TIME_FORMAT);
                                        timeFormat_editor.apply();
                                    }
                                    String epg = epgUpdate.getString("epgchannelupdate", "");
                                    if (epg.equals("")) {
                                        epgUpdate_editor.putString("epgchannelupdate", "all");
                                        epgUpdate_editor.apply();
                                    }
                                    Intent intent;
                                    // Routing mirrors saveLoginAndRoute, with
                                    // ImportOneStreamActivity in place of ImportM3uActivity. Here
                                    // nothing finishes the current activity, and a null or unknown
                                    // status opens nothing.
                                    ImportStatus importStatus = serviceHelper.getImportStatus("onestream_api");
                                    if (importStatus != null) {
                                        if ((importStatus.getStatus() != null && importStatus.getStatus().equals("0")) || (importStatus.getStatus() != null && importStatus.getStatus().equals("2"))) {
                                            intent = new Intent(context, ImportOneStreamActivity.class);
                                            context.startActivity(intent);
                                        } else if ((importStatus.getStatus() != null && importStatus.getStatus().equals("1"))) {
                                            SimpleDateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy", Locale.US);
                                            long daysAgo = daysBetween(dateFormat, importStatus.getDate(), AppUtils.getTodayString());
                                            if (isAutomationEnabled() && daysAgo >= appConfig.getMinDays()) {
                                                intent = new Intent(context, ImportOneStreamActivity.class);
                                                context.startActivity(intent);
                                            } else {
                                                loginEditor = context.getSharedPreferences("loginprefsmultiuser", Context.MODE_PRIVATE).edit();
                                                loginEditor.putString("name", profileName);
                                                loginEditor.apply();
                                                ApiConstants.SELECTED_PROFILE = profileName;
                                                Intent intent2 = new Intent(context, NewDashboardActivity.class);
                                                context.startActivity(intent2);
                                            }
                                        } else if ((importStatus.getStatus() != null && importStatus.getStatus().equals("3"))) {
                                            intent = new Intent(context, ImportOneStreamActivity.class);
                                            context.startActivity(intent);
                                        }
                                    }
                                } else {
                                    Toast.makeText(context, (context.getResources().getString(R.string.invoices_unpaid)) + STATUS, Toast.LENGTH_SHORT).show();
                                }
                            }
                        } catch (JSONException e) {
                            retryServerList(list_);
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Starts trying servers from a comma-separated list. A non-empty string replaces
     * playlistUrlsList; an empty one keeps whatever the field held. With h1,h2,h3, h1 is committed
     * to the preferences and loginList receives [h2, h3]. onServerListFailed and
     * onInvoiceListResult pop the next entry when called with that list. commit() writes
     * synchronously, so the URL is stored before the request starts.
     */
    public final void processUsernameList(String userNameList) {
        if (userNameList != null && !userNameList.equals("") && !userNameList.isEmpty()) {
            playlistUrlsList = new ArrayList<>(Arrays.asList(userNameList.split(",")));
        }
        if (playlistUrlsList != null && playlistUrlsList.size() >= 1) {
            try {
                loginEditor.putString(ApiConstants.SERVER_URL_KEY, playlistUrlsList.get(0).trim());
                loginEditor.commit();
                playlistUrlsList.remove(0);
                requestHelper.loginList(userName, password, playlistUrlsList);
            } catch (IOException e) {
                e.printStackTrace();
            }
        } else {
            if (playlistUrlsList != null && playlistUrlsList.size() == 0) {
                hideProgress();
                Toast.makeText(context, "Your Account is invalid or has expired !", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Splits the onestream server list and hands it to retryServerList; a null or empty string
     * reuses the previous playlistUrlsList.
     */
    public final void processServerUrlString(String urlString) {
        if (urlString != null && !urlString.isEmpty()) {
            playlistUrlsList = new ArrayList<>(Arrays.asList(urlString.split(",")));
        }
        retryServerList(playlistUrlsList);
    }

    @Override
    public void onAccountResult(InvoiceInfo invoiceInfo, String url, String user, String pass, String deviceId, String deviceKey, Account account) {
        try {
            if (invoiceInfo != null && invoiceInfo.getData() != null) {
                localDb.updateAccount(PlayerPreferences.getUserId(context), ownerName, apiUser, apiPassword, url, "api");
                editing = false;
                hideProgress();
                popupWindow.dismiss();
                Toast.makeText(context, "Changes saved successfully ", Toast.LENGTH_SHORT).show();
                return;
            }
            hideProgress();
            showMessage(context.getResources().getString(R.string.invoice_date));
        } catch (Exception e) {
            showMessage(context.getResources().getString(R.string.invoice_date));
        }
    }

    @Override
    public void onRetry(int retryCount) {
        if (context != null) {
            try {
                hideProgress();
                if (PlayerPreferences.getPlayerType(context).equals("m3u")) {
                    if (pendingType != null && pendingType.equals("file")) {
                        new FileLoadTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, serverUrl);
                    } else if (pendingType != null && pendingType.equals("url")) {
                        new FileLoadTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, context.getFilesDir() + "/data_temp.txt");
                    }
                }
            } catch (Exception e) {
            }
        }
    }

    /**
     * Works like processUsernameList, but is gated by serverListLoadCount and uses the edit
     * credentials while editing is true. On a first call with h1,h2, the count goes from 0 to 1,
     * the list is rebuilt, h1 is committed and loginList receives [h2]. Later calls use the urls
     * argument unchanged. A single entry is handled the same way, leaving loginList an empty list;
     * an already empty list shows please_enter_username.
     */
    public final void processUrlList(ArrayList<String> urls, String urlString) {
        if (urlString != null && !urlString.equals("") && !urlString.isEmpty()) {
            int count = serverListLoadCount;
            // Only the first call rebuilds the list from the stored string
            if (count == 0) {
                serverListLoadCount = count + 1;
                urls = new ArrayList<>(Arrays.asList(urlString.split(",")));
            }
            playlistUrlsList = urls;
        }
        if (playlistUrlsList != null && playlistUrlsList.size() >= 2) {
            try {
                loginEditor.putString(ApiConstants.SERVER_URL_KEY, playlistUrlsList.get(0).trim());
                loginEditor.commit();
                playlistUrlsList.remove(0);
                if (editing) {
                    requestHelper.loginList(apiUser, apiPassword, playlistUrlsList);
                } else {
                    requestHelper.loginList(userName, password, playlistUrlsList);
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        } else if (playlistUrlsList != null && playlistUrlsList.size() == 1) {
            try {
                loginEditor.putString(ApiConstants.SERVER_URL_KEY, playlistUrlsList.get(0).trim());
                loginEditor.commit();
                playlistUrlsList.remove(0);
                if (editing) {
                    requestHelper.loginList(apiUser, apiPassword, playlistUrlsList);
                } else {
                    requestHelper.loginList(userName, password, playlistUrlsList);
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        } else if (playlistUrlsList != null && playlistUrlsList.size() == 0) {
            hideProgress();
            Toast.makeText(context, context.getResources().getString(R.string.please_enter_username), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * First onestream step, which posts username and password to play/b2c/v1/auth on serverUrl. A
     * network error, or a reply without auth_token, moves to the next server via
     * retryServerList(list). A token is saved, and checkUserInfo follows with playlistUrlsList
     * rather than list, so its retries draw from the shared field.
     */
    public final void authenticate(final ArrayList<String> list) {
        if (ApiConstants.isServerMode) {
            SharedPreferences serverUrlPrefs = context.getSharedPreferences("loginPrefsserverurl", Context.MODE_PRIVATE);
            String url = serverUrlPrefs.getString(ApiConstants.SERVER_URL_KEY, "").toLowerCase();
            if (!url.startsWith("http://") && !url.startsWith("https://")) {
                url = "http://" + url;
            }
            if (!url.endsWith("/")) {
                url = url + "/";
            }
            serverUrl = url;
        } else {
            ApiConstants.BASE_URL = serverUrl;
        }
        AndroidNetworking.post(serverUrl + "play/b2c/v1/auth")
                .addBodyParameter("username", userName)
                .addBodyParameter("password", password)
                .addHeaders("Content-Type", "FormUrlEncoded")
                .setPriority(Priority.MEDIUM)
                .build()
                .getAsJSONObject(new JSONObjectRequestListener() {
                    @Override
                    public void onError(ANError error) {
                        retryServerList(list);
                    }

                    @Override
                    public void onResponse(JSONObject response) {
                        Log.e("AUTH_API", "auth response received");
                        try {
                            String authToken = response.getString("auth_token");
                            // An empty token counts as failure outside server mode. In server mode
                            // the empty token is still saved and user-info is still queried.
                            if (StringUtils.isEmpty(authToken)) {
                                Log.e("AUTHAPI", "AUTHTOKEN IS EMPTY");
                                if (!ApiConstants.isServerMode) {
                                    retryServerList(list);
                                    return;
                                }
                                PlayerPreferences.saveToken(authToken, context);
                                checkUserInfo(playlistUrlsList);
                            } else {
                                PlayerPreferences.saveToken(authToken, context);
                                checkUserInfo(playlistUrlsList);
                            }
                        } catch (Exception e) {
                            retryServerList(list);
                            e.printStackTrace();
                        }
                    }
                });
    }

    @SuppressLint("StaticFieldLeak")
    public class FileLoadTask extends AsyncTask<String, Void, String> {
        public String pName = "";
        public String pServer = "";
        public int pPName = -1;
        public String mSourceType = "";
        public String mPlayerType = "";
        public boolean isEditing = false;

        public FileLoadTask() {

        }

        /**
         * The values are stored on the task; decoding reads only the path passed to execute and
         * the outer adapter's fields.
         */
        public FileLoadTask(String profileName, String server, int res, String sourceType, String playerType, boolean editing) {
            pName = profileName;
            pServer = server;
            pPName = res;
            mSourceType = sourceType;
            mPlayerType = playerType;
            isEditing = editing;
        }

        @Override
        public String doInBackground(String... path) {
            try {
                fileInput = new FileInputStream(new File(path[0]));
                return decoder.decode(fileInput, context);
            } catch (Exception e) {
                return "";
            }
        }

        @Override
        public void onPostExecute(String fetchText) {
            super.onPostExecute(fetchText);
            // An empty result is the failure signal from doInBackground, so a file that decodes to
            // empty text is handled the same way as an unreadable one.
            if (!fetchText.equals("")) {
                try {
                    fetchedText = fetchText;
                    if (ApiConstants.PLAYLIST_LOGIN_ENABLED) {
                        saveLoginAndRoute();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                if (serviceHelper != null) {
                    serviceHelper.updateStatus("all", "2");
                }
                editing = false;
                hideProgress();
                Toast.makeText(context, context.getResources().getString(R.string.unlock_all_features), Toast.LENGTH_LONG).show();
            }
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
        }
    }

    @SuppressLint("StaticFieldLeak")
    public class PlaylistDownloadTask extends AsyncTask<String, String, Boolean> {

        public PlaylistDownloadTask() {
        }

        @Override
        public Boolean doInBackground(String... path) {
            try {
                URL url = new URL(path[0]);
                checkStoragePermission();
                File containerDir;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    // A PlayerData folder is created under the public Documents directory; the
                    // download itself goes to the app's files directory.
                    containerDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS), "PlayerData");
                } else {
                    containerDir = new File(Environment.getExternalStorageDirectory() + "/Documents", "PlayerData");
                }
                if (!containerDir.exists()) {
                    containerDir.mkdirs();
                }
                File datafile = new File(context.getFilesDir() + "/data_temp.txt");
                if (!datafile.exists()) {
                    try {
                        datafile.createNewFile();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                String line;
                File data = new File(context.getFilesDir() + "/data_temp.txt");
                try (BufferedReader br = new BufferedReader(new InputStreamReader(url.openStream()));
                     BufferedWriter bufferedWriter = new BufferedWriter(
                             new OutputStreamWriter(new FileOutputStream(data.toString())))) {
                    StringBuilder sb = new StringBuilder();
                    while ((line = br.readLine()) != null) {
                        sb.append(line).append('\n');
                    }
                    bufferedWriter.write(sb.toString());
                    bufferedWriter.flush();
                }

                return Boolean.TRUE;
            } catch (Exception e) {
                Log.d("Google", "DownloadFileFromUrl " + e.getMessage());
                return Boolean.FALSE;
            }
        }

        @Override
        public void onPostExecute(Boolean downloaded) {
            try {
                if (downloaded) {
                    new FileLoadTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, context.getFilesDir() + "/data_temp.txt");
                } else {
                    AppUtils.showMessage(context, context.getResources().getString(R.string.font_family_black));

                    Intent intent = ApiConstants.multiUserEnabled.booleanValue() ? new Intent(context, MultiUserActivity.class) : new Intent(context, RoutingActivity.class);
                    context.startActivity(intent);
                    activity.finish();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onProgressUpdate(String... progress) {

        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
        }
    }

    @SuppressLint("StaticFieldLeak")
    public class ConnectivityCheckTask extends AsyncTask<Void, Boolean, Boolean> {

        @Override
        public Boolean doInBackground(Void... voids) {
            try {
                HttpURLConnection urlc = (HttpURLConnection) (new URL("http://www.google.com").openConnection());
                urlc.setRequestMethod("HEAD");
                urlc.setReadTimeout(1500);
                urlc.setConnectTimeout(1500);
                return urlc.getResponseCode() == 200;
            } catch (Exception e) {
                Log.e("LOG_TAG", e.toString());
                return false;
            }
        }

        @Override
        public void onPostExecute(Boolean serverAccess) {
            super.onPostExecute(serverAccess);
            if (serverAccess) {
                new ServerPingTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, serverUrl);
            } else {
                hideProgress();
                NoInternetDialog cdd = new NoInternetDialog((Activity) context);
                cdd.setCancelable(false);
                cdd.show();
            }
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
        }
    }

    /**
     * TV focus effect for a tile. Gaining focus shrinks the tile to 0.77 and enlarges the shadow
     * frame to 1.33 over 200 ms, then raises it and plays gif_testing.gif from assets. It also
     * tints the shadow and the page background with the dominant colour of the tile's box
     * drawable. Losing focus reverses the scale, elevation, gif and shadow, but leaves the
     * background colour as it is.
     */
    public class FocusScaleListener implements View.OnFocusChangeListener {

        public final View targetView;
        public final GifImageView gifView;
        public final int backgroundRes;
        public final ShadowLayout shadowView;
        public final FrameLayout frameLayout;
        /**
         * Receives the view type from onBindViewHolder, not an adapter position.
         */
        public final int position;

        public FocusScaleListener(View targetView, GifImageView gif_testing, int backgroundRes, ShadowLayout shadowView, FrameLayout frameLayout, int position) {
            this.targetView = targetView;
            this.gifView = gif_testing;
            this.backgroundRes = backgroundRes;
            this.shadowView = shadowView;
            this.frameLayout = frameLayout;
            this.position = position;
        }

        public final void animateScaleX(float targetScale) {
            ObjectAnimator animator = ObjectAnimator.ofFloat(this.targetView, "scaleX", targetScale);
            animator.setDuration(200);
            animator.start();
        }

        public final void animateFrameScaleX(float targetScale) {
            ObjectAnimator animator = ObjectAnimator.ofFloat(this.frameLayout, "scaleX", targetScale);
            animator.setDuration(200);
            animator.start();
        }

        public final void animateScaleY(float targetScale) {
            ObjectAnimator animator = ObjectAnimator.ofFloat(this.targetView, "scaleY", targetScale);
            animator.setDuration(200);
            animator.start();
        }

        public final void animateFrameScaleY(float targetScale) {
            ObjectAnimator animator = ObjectAnimator.ofFloat(this.frameLayout, "scaleY", targetScale);
            animator.setDuration(200);
            animator.start();
        }

        @Override
        @SuppressLint("ResourceType")
        public void onFocusChange(View view, boolean hasFocus) {
            // All tiles share the adapter's single handler, so clearing it cancels colour updates
            // still pending from earlier focus changes. When focus moves quickly, only the colour
            // of the latest tile is applied.
            handler.removeCallbacksAndMessages(null);
            if (hasFocus) {
                this.animateScaleX(0.77f);
                this.animateScaleY(0.77f);

                this.animateFrameScaleX(1.33f);
                this.animateFrameScaleY(1.33f);

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    this.frameLayout.setElevation(5);
                }

                try {
                    GifDrawable gifDrawable = new GifDrawable(context.getAssets(), "gif_testing.gif");
                    this.gifView.setImageDrawable(gifDrawable);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), this.backgroundRes);
                try {
                    // Palette works asynchronously, and the colour is applied 200 ms later through
                    // the handler. A tile that loses focus within that time never tints the
                    // background. getDominantColor(1) yields 1 when no dominant swatch exists.
                    Palette.from(bitmap).generate(new Palette.PaletteAsyncListener() {
                        @Override
                        public void onGenerated(Palette palette) {
                            // Update background color here
                            handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    shadowView.setShadow_color(palette.getDominantColor(1));

                                    Drawable backgroundDrawable = containerLayout.getBackground();
                                    // The animation starts from the container's current colour, or
                                    // from 0 (transparent) when its background is not a plain
                                    // ColorDrawable.
                                    int previousColor = backgroundDrawable instanceof ColorDrawable ?
                                            ((ColorDrawable) backgroundDrawable).getColor() : 0;

                                    int backgroundColor;

                                    backgroundColor = palette.getDominantColor(1);

                                    ObjectAnimator colorAnimation = ObjectAnimator.ofObject(containerLayout,
                                            "backgroundColor", new ArgbEvaluator(),
                                            previousColor, backgroundColor);
                                    colorAnimation.setDuration(200);
                                    colorAnimation.start();
                                }
                            }, 200);
                        }
                    });

                } catch (Exception e) {
                    Log.e("MultiUserAdapter", "onGenerated error: " + e.getMessage());
                }
            } else {

                try {
                    GifDrawable gifDrawable = new GifDrawable(context.getAssets(), "gif_testing.gif");
                    this.gifView.setImageDrawable(null);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                this.shadowView.setShadow_color(Color.TRANSPARENT);
                this.animateScaleX(1f);
                this.animateScaleY(1f);

                this.animateFrameScaleX(1f);
                this.animateFrameScaleY(1f);

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    this.frameLayout.setElevation(0);
                }
            }
        }
    }

    /**
     * Offline notice shown by the connectivity probes. Both buttons only dismiss it, and neither
     * retries the login. Focus on a button swaps the background of loaderLayout or pausedLayout
     * according to the button's tag, "1" or "2", which must be set in the layout.
     */
    public class NoInternetDialog extends Dialog implements View.OnClickListener {
        public TextView tryAgainButton;
        public TextView closeButton;
        public LinearLayout loaderLayout;
        public LinearLayout pausedLayout;
        public Activity ownerActivity;

        public NoInternetDialog(Activity ownerActivity) {
            super(ownerActivity);
            this.ownerActivity = ownerActivity;
        }

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.btn_try_again:
                case R.id.btn_close:
                    try {
                        dismiss();
                    } catch (Exception ex) {
                    }
                    break;
            }
        }

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);

            // The first layout is used when the layout type equals DEVICE_TYPE_TV, the second
            // otherwise; both must define the four ids looked up below.
            setContentView(appConfig.getLayoutType().equals(ApiConstants.DEVICE_TYPE_TV) ? R.layout.custom_option_externalplayer_layout : R.layout.custom_list_devices_layout_tv);
            tryAgainButton = findViewById(R.id.btn_try_again);
            closeButton = findViewById(R.id.btn_close);
            loaderLayout = findViewById(R.id.loader_showrf);
            pausedLayout = findViewById(R.id.ll_now_paused);
            tryAgainButton.setOnClickListener(this);
            closeButton.setOnClickListener(this);

            class ButtonFocusListener implements View.OnFocusChangeListener {
                public View view;

                public ButtonFocusListener(View v) {
                    view = v;
                }

                @SuppressLint("ResourceType")
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    if (hasFocus) {
                        if (view != null && view.getTag() != null && view.getTag().equals("1")) {
                            loaderLayout.setBackgroundResource(R.drawable.bg_swipe_item_right);
                        } else if (view != null && view.getTag() != null && view.getTag().equals("2")) {
                            pausedLayout.setBackgroundResource(R.drawable.bg_swipe_item_right);
                        }
                    } else {
                        if (view != null && view.getTag() != null && view.getTag().equals("1")) {
                            loaderLayout.setBackgroundResource(R.drawable.bg_password);
                        } else if (view != null && view.getTag() != null && view.getTag().equals("2")) {
                            pausedLayout.setBackgroundResource(R.drawable.bg_password);
                        }
                    }
                }
            }
            tryAgainButton.setOnFocusChangeListener(new ButtonFocusListener(tryAgainButton));
            closeButton.setOnFocusChangeListener(new ButtonFocusListener(closeButton));
        }
    }

    @SuppressLint("StaticFieldLeak")
    public class NetworkCheckTask extends AsyncTask<Void, Boolean, Boolean> {

        @Override
        public Boolean doInBackground(Void... voids) {
            try {
                HttpURLConnection urlc = (HttpURLConnection) (new URL("http://www.google.com").openConnection());
                urlc.setRequestMethod("HEAD");
                urlc.setReadTimeout(1500);
                urlc.setConnectTimeout(1500);
                return urlc.getResponseCode() == 200;
            } catch (Exception e) {
                Log.e("LOG_TAG", e.toString());
                return false;
            }
        }

        @Override
        public void onPostExecute(Boolean serverAccess) {
            super.onPostExecute(serverAccess);
            if (serverAccess) {
                sendStatsRequest();
            } else {
                hideProgress();
                NoInternetDialog cdd = new NoInternetDialog((Activity) context);
                cdd.setCancelable(false);
                cdd.show();
            }
        }
    }

    /**
     * ButterKnife binds the views, so each layout used in onCreateViewHolder needs all seven ids.
     * setIsRecyclable(false) stops RecyclerView from putting holders back into its pool, so
     * listeners attached in onBindViewHolder are not carried over to another row.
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

    @SuppressLint("StaticFieldLeak")
    public class ServerPingTask extends AsyncTask<String, Void, Boolean> {
        public String pName = "";
        public String pServer = "";
        public int pPName = -1;
        public String mSourceType = "";
        public String mPlayerType = "";
        public boolean isEditing = false;

        public ServerPingTask() {

        }

        public ServerPingTask(String profileName, String server, int res, String sourceType, String playerType, boolean editing) {
            pName = profileName;
            pServer = server;
            pPName = res;
            mSourceType = sourceType;
            mPlayerType = playerType;
            isEditing = editing;
        }

        @Override
        public Boolean doInBackground(String... servers) {
            HttpURLConnection httpConnection = null;
            try {
                URL url = new URL(servers[0]);
                httpConnection = (HttpURLConnection) url.openConnection();
                httpConnection.setInstanceFollowRedirects(true);
                httpConnection.setConnectTimeout(30 * 1000);
                httpConnection.setReadTimeout(30 * 1000);
                httpConnection.setRequestMethod("POST");
                httpConnection.setDoOutput(true);
                httpConnection.setDoInput(true);
                httpConnection.connect();
                int responseCode = httpConnection.getResponseCode();
                return responseCode == HttpURLConnection.HTTP_OK || responseCode == 405 || responseCode == 404;
            } catch (Exception e) {
                Log.e("Google", e.toString());
                return false;
            } finally {
                if (httpConnection != null) {
                    httpConnection.disconnect();
                }
            }
        }

        @Override
        public void onPostExecute(Boolean serverAccess) {
            // The download uses the serverUrl field, not the address passed to this task; every
            // caller in this class passes serverUrl, so the two match. Failure dismisses progress
            // and shows a message.
            if (serverAccess) {
                new PlaylistDownloadTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, serverUrl);
            } else {
                hideProgress();
                AppUtils.showMessage(context, context.getResources().getString(R.string.font_family_black));
            }
        }

        @Override
        public void onPreExecute() {

        }
    }
}
