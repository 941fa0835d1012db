package com.fenmerex.ipthxtvbox.view.adapter;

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

import app.tv.core.TextUtil;
import app.tv.core.api.ApiCallback;
import app.tv.core.api.ApiKeyStore;
import app.tv.core.api.ApiRequest;
import app.tv.core.api.ApiSession;
import app.tv.core.api.RequestParam;
import app.tv.core.model.AccountEntry;
import app.tv.core.model.database.EpgDatabase;
import app.tv.core.model.database.ImportStatus;
import app.tv.core.model.database.LiveStreamDatabase;
import app.tv.core.model.database.MultiUserDatabase;
import app.tv.core.model.database.SharedPrefHelper;
import app.tv.core.model.database.WatchHistoryDatabase;
import app.tv.core.model.response.LoginCallback;
import app.tv.core.presenter.AddUserPresenter;
import app.tv.core.presenter.LoginPresenter;
import app.tv.core.util.DeviceUtils;
import app.tv.core.util.FileChooser;
import app.tv.core.util.common.Constants;
import app.tv.core.util.common.Utils;
import app.tv.core.view.callback.LoginInterface;
import app.tv.core.view.callback.ValidateLoginInterface;
import app.tv.core.view.parser.M3UParser;
import app.tv.core.view.settings.prefs.AppPreferences;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.common.Priority;
import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.JSONObjectRequestListener;
import com.mediacity.mediacitybox.R;
import com.fenmerex.ipthxtvbox.view.activity.ImportM3uActivity;
import com.fenmerex.ipthxtvbox.view.activity.ImportOneStreamActivity;
import com.fenmerex.ipthxtvbox.view.activity.LoginActivity;
import com.fenmerex.ipthxtvbox.view.activity.LoginActivityOneStream;
import com.fenmerex.ipthxtvbox.view.activity.LoginM3uActivity;
import com.fenmerex.ipthxtvbox.view.activity.MultiUserActivity;
import com.fenmerex.ipthxtvbox.view.activity.NewDashboardActivity;
import com.fenmerex.ipthxtvbox.view.activity.RoutingActivity;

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
 * Serves both as the RecyclerView adapter and as the callback target for the two presenters and
 * the licence API client. Login results for any card therefore come back to this one object, and
 * they are matched to the card only through the shared fields below.
 */
public class MultiUserAdapter extends RecyclerView.Adapter<MultiUserAdapter.MyViewHolder>
        implements LoginInterface, ValidateLoginInterface, ApiCallback<String> {
    /**
     * Static, so every adapter instance in the process shares it. retryConnect rebuilds its server
     * list from the comma-separated string only while this is 0 and then increments it, and
     * nothing in this class sets it back to 0.
     */
    public static int loadCount;
    /**
     * Static handle to whichever edit popup was opened last. showEditPlaylistPopup and
     * showEditUserPopup both replace it, and the save paths and onValidateUserResponse dismiss the
     * popup through this field.
     */
    public static PopupWindow popupWindow;
    /**
     * The "sharedprefremberme" preferences and their editor are fetched in onBindViewHolder. The
     * click handler and both edit popups write remember-me values through the editor, so they
     * depend on at least one card having been bound.
     */
    public SharedPreferences rememberMePrefs;
    public SharedPreferences.Editor rememberMeEditor;
    public SharedPreferences allowedFormatPrefs;
    public SharedPreferences.Editor allowedFormatEditor;
    public SharedPreferences epgUpdatePrefs;
    public SharedPreferences automationChannelsPrefs;
    /**
     * refreshPlaylist reads the stored server list through this helper only when it is non-null;
     * while it is null, that method goes straight to sendDeviceInfo.
     */
    public MultiUserDatabase playlistHelper;
    public SharedPreferences automationEpgPrefs;
    /**
     * Whole days between the stored server list's last-updated date and currentDate, as computed
     * by the most recent refreshPlaylist call.
     */
    public long daysDiff;
    public SharedPreferences timeFormatPrefs;
    public SharedPreferences.Editor timeFormatEditor;
    public SharedPreferences.Editor epgChannelEditor;
    public SharedPreferences.Editor automationChannelsEditor;
    public SharedPreferences.Editor automationEpgEditor;
    public SharedPreferences autoStartPrefs;
    public SharedPreferences.Editor fullEpgEditor;
    /**
     * Stream that PlaylistLoadTask opens on its background thread for the playlist file it parses.
     */
    public InputStream inputStream;
    /**
     * Holds "file" or "url" and is set on a playlist card click. onResult and onProceed read it to
     * choose between parsing serverUrl itself and parsing the downloaded data_temp.txt.
     */
    public String sourceType;
    public Button confirmButton;
    public Button dismissButton;
    public TextView filePathText;
    public EditText nameEditText;
    public Button browseButton;
    public EditText fileNameEditText;
    public EditText urlEditText;
    public TextView accountNameText;
    public RadioButton fileRadio;
    public RadioButton urlRadio;
    public RadioGroup sourceRadioGroup;
    /**
     * Kind of the current account: "m3u" for file or URL playlists, otherwise "onestream_api" or
     * "api" depending on the login type. Every bind and every card menu overwrites it, so the
     * click handler recomputes it rather than trusting the value left here.
     */
    public String playlistType;
    /**
     * userName holds the account's display name, while username below holds the login user name.
     * They feed different preferences and API parameters, so keep the two apart when editing.
     */
    public String userName;
    public String username;
    /**
     * Hash sent as the "sc" parameter of the licence request; sendDeviceInfo builds it.
     */
    public String deviceHash;
    public String password;
    public String serverUrl;
    /**
     * Hash that onResult computes from the returned server list, the salt and the nonce, for
     * comparison with the "sc" value in the response.
     */
    public String responseHash;
    public SharedPreferences.Editor serverUrlEditor;
    /**
     * Result of the last successful M3UParser run. A non-empty parse result is what lets
     * PlaylistLoadTask go on to saveLoginAndOpen.
     */
    public String loadedContent;
    public SharedPreferences serverUrlPrefs;
    /**
     * Lets the first card take focus on a TV only once per adapter, so later rebinds of position 0
     * do not pull focus back to it.
     */
    public boolean isFirst = true;
    public boolean ready = true;
    /**
     * Position of the card clicked last. It is passed to LoginPresenter.saveAndOpen and saved as
     * "avatar_post" in fetchUserInfo.
     */
    public int position = 0;
    public String selectedLanguage = "";
    public final M3UParser m3uParser = new M3UParser();
    /**
     * Path of the file-based playlist bound last; each bind of such a card overwrites it.
     */
    public String data_playlist = "";
    /**
     * Path picked in the file chooser. It is reset to empty when the playlist editor opens, and an
     * empty value on save means the stored path is kept.
     */
    public String pickedPath = "";
    public String urlName = "";
    /**
     * Comma-separated server list. It comes either from the licence response ("su") in onResult or
     * from the stored list in refreshPlaylist.
     */
    public String allowedServers = "";
    public String expiration = "";
    public long lastUpdated = -1L;
    /**
     * True while an edit is in progress. retryConnect then logs in with the pending credentials
     * typed into the editor instead of username and password.
     */
    public boolean isEdit = false;
    /**
     * Receives the constructor's urlName argument.
     */
    public String forcePlaylistUrl = "false";
    /**
     * Working queue of server addresses. The retry methods store and remove its first entry before
     * each attempt, so it shrinks by one for every server that fails.
     */
    public ArrayList<String> serverList = new ArrayList<>();
    /**
     * Values typed into the account editor, kept for the validation or retry that uses them.
     */
    public String pendingUser = "";
    public String pendingPassword = "";
    public String pendingName = "";
    /**
     * Pattern dd/MM/yyyy that refreshPlaylist uses to parse both the stored last-updated date and
     * currentDate.
     */
    public SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");
    /**
     * Filled while the object is being built, before the constructor body runs. getCurrentDate
     * reads no instance state, so calling it from a field initializer works.
     */
    public String currentDate = getCurrentDate();
    public final AccountEntry account;
    /**
     * Backing list of cards. Its size is the item count, and adapter positions index straight into
     * it.
     */
    public List<AccountEntry> accounts;
    public MultiUserActivity hostActivity;
    public AddUserPresenter presenter;
    public Context context;
    public MultiUserDatabase db;
    /**
     * Container whose background colour FocusScaleListener animates toward the focused card's
     * dominant icon colour.
     */
    public final LinearLayout cardContainer;
    public LoginPresenter loginHelper;
    public LiveStreamDatabase settingsDb;
    public AppPreferences appPreferences;
    /**
     * Handler created on the constructing thread and shared by every focus listener. Each focus
     * change clears all callbacks pending on it.
     */
    public Handler mainHandler;
    public Animation fadeOutAnim;
    public SharedPreferences loginPrefs;
    public SharedPreferences sharedPrefs;
    public SharedPreferences.Editor sharedPrefsEditor;
    public String appVersion;
    public String deviceOs;
    public EpgDatabase epgDb;
    /**
     * Spinner dialog shared by showLoading and hideLoading. The user cannot cancel it, so every
     * path that shows it has to reach hideLoading or move to another screen.
     */
    public ProgressDialog progressDialog;

    /**
     * Opens a full-screen editor for the playlist account at position in list, prefilled with its
     * name and its file path or URL, and wires the radio buttons, browse and save. On save it
     * stores placeholder credentials and resolves the new source. It then does one of three
     * things: renames the entry and logs in, clears the account's cached data and reloads the
     * playlist from the new source, or reports that an identical entry exists. accountId is the
     * database id used for every update and delete.
     */
    public final void showEditPlaylistPopup(String name, List<AccountEntry> list, int position, int accountId) {
        try {
            // Cleared first so that a file picked in an earlier editor cannot be saved into this
            // account.
            pickedPath = "";
            RelativeLayout viewGroup = hostActivity.findViewById(R.id.rl_login_with_xtream_codes_api);
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View popupView = inflater.inflate(R.layout.edit_epg_source_layout_tv, viewGroup);

            popupWindow = new PopupWindow(context);
            popupWindow.setContentView(popupView);
            popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
            popupWindow.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
            popupWindow.setFocusable(true);
            // Made focusable so key and remote events go to the popup and not to the card grid
            // behind it.
            popupWindow.showAtLocation(popupView, Gravity.CENTER, 0, 0);

            confirmButton = popupView.findViewById(R.id.img_close);
            dismissButton = popupView.findViewById(R.id.rl_sidebar);
            nameEditText = popupView.findViewById(R.id.et_link);
            fileRadio = popupView.findViewById(com.amplifyframework.core.R.id.progress_title);
            fileNameEditText = popupView.findViewById(R.id.et_file_name);
            urlRadio = popupView.findViewById(com.amazonaws.services.s3.R.id.radio);
            urlEditText = popupView.findViewById(R.id.et_epg_name);
            accountNameText = popupView.findViewById(R.id.tv_account_name);
            filePathText = popupView.findViewById(R.id.tv_end_time);
            browseButton = popupView.findViewById(R.id.bt_browse);
            sourceRadioGroup = popupView.findViewById(R.id.recording);

            nameEditText.setText(list.get(position).getName());
            String source = list.get(position).getSourceType();

            // A stored source of "file" shows the path label and browse button; "url" shows the
            // URL field. Any other value leaves the layout's defaults, with no radio button
            // checked.
            if (source != null && source.equals("file")) {
                filePathText.setVisibility(View.VISIBLE);
                browseButton.setVisibility(View.VISIBLE);
                urlEditText.setVisibility(View.GONE);
                accountNameText.setVisibility(View.GONE);
                filePathText.setText(list.get(position).getServerUrl());
                fileRadio.setChecked(true);
            } else if (source != null && source.equals("url")) {
                urlRadio.setChecked(true);
                filePathText.setVisibility(View.GONE);
                browseButton.setVisibility(View.GONE);
                accountNameText.setVisibility(View.GONE);
                urlEditText.setVisibility(View.VISIBLE);
                urlEditText.setText(list.get(position).getServerUrl());
            }

            // Switching to file mode shows the newly picked path if there is one, otherwise
            // whatever the path label already holds, such as the stored path.
            fileRadio.setOnClickListener(v -> {
                filePathText.setVisibility(View.VISIBLE);
                browseButton.setVisibility(View.VISIBLE);
                urlEditText.setVisibility(View.GONE);
                accountNameText.setVisibility(View.GONE);
                if (pickedPath != null && !pickedPath.isEmpty()) filePathText.setText(pickedPath);
            });

            urlRadio.setOnClickListener(v -> {
                urlRadio.setChecked(true);
                filePathText.setVisibility(View.GONE);
                browseButton.setVisibility(View.GONE);
                accountNameText.setVisibility(View.GONE);
                urlEditText.setVisibility(View.VISIBLE);
                urlName = urlEditText.getText().toString();
                if (!urlName.isEmpty()) urlEditText.setText(urlName);
            });

            browseButton.setOnClickListener(v -> {
                // The chooser opens only when checkStoragePermission returns true. On Android 6 to
                // 12 a missing permission triggers a request plus a toast, and the user has to
                // press browse again after granting it.
                if (checkStoragePermission()) {
                    showFileChooser();
                } else {
                    Toast.makeText(context, context.getResources().getString(R.string.permission_is_reqd), Toast.LENGTH_LONG).show();
                }
            });

            dismissButton.setOnClickListener(v -> popupWindow.dismiss());

            // Save handler. Every step below reads the views and the shared fields at click time,
            // not at the time the popup was built.
            confirmButton.setOnClickListener(v -> {
                userName = nameEditText.getText().toString();
                // A blank or whitespace-only name stops here, before any preference or database
                // change.
                if (userName == null || userName.trim().isEmpty()) {
                    Toast.makeText(context,
                            context.getResources().getString(R.string.enter_any_name),
                            Toast.LENGTH_SHORT).show();
                    return;
                }

                isEdit = true;
                // Records this account as the current user before anything is saved, so later
                // reads of the current user id act on it.
                SharedPrefHelper.setUserId(accountId, context);

                // serverUrlPrefs is assigned in onBindViewHolder, so this needs a card to have
                // been bound first.
                serverUrlEditor = serverUrlPrefs.edit();
                showLoading();

                // Playlist accounts store the fixed value "playlist" as both user name and
                // password, which matches what checkUserExists and updatePlaylist receive below.
                rememberMeEditor.putString("username", "playlist");
                rememberMeEditor.putString("password", "playlist");
                rememberMeEditor.putString("activationCode", "");
                rememberMeEditor.putString("loginWith", "loginWithDetails");
                rememberMeEditor.apply();

                username = "playlist";
                password = "playlist";

                // File mode uses the picked path, or falls back to the stored path when nothing
                // was picked; URL mode takes the text field. For example, with a stored path
                // "/sdcard/list.m3u" and no new pick, serverUrl becomes "/sdcard/list.m3u".
                if (fileRadio.isChecked()) {
                    if (pickedPath != null && pickedPath.isEmpty()) {
                        pickedPath = list.get(position).getServerUrl();
                    }
                    serverUrl = pickedPath;
                } else if (urlRadio.isChecked()) {
                    urlName = urlEditText.getText().toString();
                    serverUrl = urlName;
                }

                serverUrlPrefs = context.getSharedPreferences("loginPrefsserverurl", Context.MODE_PRIVATE);
                serverUrlEditor.apply();

                // selectedSource is "file" when the file radio is checked, else "url" when the URL
                // radio is checked, else the entry's current source.
                String currentSource = list.get(position).getSourceType();
                String selectedSource;
                if (fileRadio != null && fileRadio.isChecked()) {
                    selectedSource = "file";
                } else {
                    selectedSource = urlRadio != null && urlRadio.isChecked() ? "url" : currentSource;
                }

                playlistType = "m3u";
                MultiUserDatabase database = new MultiUserDatabase(context);

                // If an entry with this name, the placeholder credentials, this address and type
                // "m3u" already exists, all the updating is skipped and the user-exists branch at
                // the end runs.
                if (!database.checkUserExists(userName, "playlist", "playlist", serverUrl, "m3u", "", "")) {

                    ArrayList<AccountEntry> accountList = database.getUserById(accountId);
                    // Rename path: the stored row has a different name (ignoring case) but the
                    // same source kind. The row is updated with the new name and address, and the
                    // login goes ahead without clearing or reloading any playlist data.
                    if (accountList != null && accountList.size() > 0 &&
                            !accountList.get(0).getName().equalsIgnoreCase(userName) &&
                            accountList.get(0).getSourceType().equalsIgnoreCase(selectedSource)) {

                        if (selectedSource != null && selectedSource.equalsIgnoreCase("file")) {
                            database.updatePlaylist(accountId, userName, "playlist", "playlist", serverUrl, "file");
                        } else {
                            database.updatePlaylist(accountId, userName, "playlist", "playlist", serverUrl, "url");
                        }

                        saveLoginAndOpen();
                        isEdit = false;
                        hideLoading();
                        popupWindow.dismiss();
                        Toast.makeText(context, "Changes saved successfully ", Toast.LENGTH_SHORT).show();
                        return;
                    }

                    // Reload path, taken only when M3U support is on: the account's old data is
                    // wiped and the playlist is parsed again from the new source.
                    if (Constants.M3U_SUPPORTED && playlistType.equals("m3u")) {
                        SharedPrefHelper.setLoginType("m3u", context);
                        if (selectedSource != null && selectedSource.equals("file")) {
                            // For a file source, the file must exist before any data is deleted; a
                            // missing file only shows a toast and leaves the account as it was.
                            if (new File(serverUrl).exists()) {
                                // Clear the account's old data before reloading the playlist
                                new EpgDatabase(context).deleteEpg(accountId);
                                new WatchHistoryDatabase(context).deleteForUser(accountId);
                                LiveStreamDatabase appSettingsDB = new LiveStreamDatabase(context);
                                appSettingsDB.deleteLiveCategories(accountId, playlistType);
                                appSettingsDB.deleteLiveStreams(accountId, playlistType);
                                appSettingsDB.deleteSeriesStreams(accountId, playlistType);
                                appSettingsDB.deleteRecentWatched(accountId);

                                // The row is updated after the deletes, and the user id is set
                                // again because the reload and saveLoginAndOpen both work on the
                                // current user.
                                database.updatePlaylist(accountId, userName, "playlist", "playlist", serverUrl, "file");
                                SharedPrefHelper.setUserId(accountId, context);

                                // Resetting the "all" import status to "0" makes saveLoginAndOpen
                                // send the user to the import screen once parsing succeeds.
                                appSettingsDB.updateImportStatus("all", "0");
                                refreshPlaylist("playList", "playList");

                                // Parses the file in the background. On success PlaylistLoadTask
                                // calls saveLoginAndOpen; on failure it marks the import status
                                // "2" and shows an error.
                                PlaylistLoadTask loader = new PlaylistLoadTask(
                                        userName, serverUrl, accountId, selectedSource, playlistType, isEdit);
                                loader.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, serverUrl);

                            } else {
                                Toast.makeText(context,
                                        context.getResources().getString(R.string.file_not_found),
                                        Toast.LENGTH_SHORT).show();
                            }
                            // Loading is hidden as soon as the task has been started, not when it
                            // finishes.
                            hideLoading();
                            return;
                        }
                        // URL source: the same deletes and update happen. Then ServerCheckTask
                        // checks that the address answers, DownloadPlaylistTask saves it to
                        // data_temp.txt, and PlaylistLoadTask parses that file.
                        new EpgDatabase(context).deleteEpg(accountId);
                        new WatchHistoryDatabase(context).deleteForUser(accountId);
                        LiveStreamDatabase appSettingsDB = new LiveStreamDatabase(context);
                        appSettingsDB.deleteLiveStreams(accountId, playlistType);
                        appSettingsDB.deleteLiveCategories(accountId, playlistType);
                        appSettingsDB.deleteSeriesStreams(accountId, playlistType);
                        appSettingsDB.deleteRecentWatched(accountId);

                        database.updatePlaylist(accountId, userName, "playlist", "playlist", serverUrl, "url");
                        SharedPrefHelper.setUserId(accountId, context);

                        if (playlistType.equals("m3u")) appSettingsDB.updateImportStatus("all", "0");
                        refreshPlaylist("playList", "playList");

                        ServerCheckTask loader = new ServerCheckTask(
                                userName, serverUrl, accountId, selectedSource, playlistType, isEdit);
                        loader.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, serverUrl);
                    }
                    return;
                }
                // An identical entry is already stored, so the edit flag is cleared and the popup
                // closed without changes.
                isEdit = false;
                hideLoading();
                popupWindow.dismiss();
                Toast.makeText(context, "User Already Exists ", Toast.LENGTH_SHORT).show();
            });

        } catch (NullPointerException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds the adapter over list. urlName is kept as forcePlaylistUrl, both presenters report
     * back to this object, and preferences are read through the activity. Most per-click state is
     * filled in later by onBindViewHolder and the click handlers.
     */
    public MultiUserAdapter(MultiUserActivity activity, List<AccountEntry> list, Context context, String urlName, AccountEntry account, LinearLayout linearLayout) {
        this.account = account;
        accounts = list;
        hostActivity = activity;
        presenter = new AddUserPresenter(this, context);

        this.context = context;
        this.forcePlaylistUrl = urlName;
        db = new MultiUserDatabase(context);

        cardContainer = linearLayout;
        loginHelper = new LoginPresenter(this, context);
        settingsDb = new LiveStreamDatabase(context);
        appPreferences = new AppPreferences(context);
        mainHandler = new Handler();
        fadeOutAnim = AnimationUtils.loadAnimation(context, R.anim.fade_out);

        loginPrefs = activity.getSharedPreferences("loginPrefs", Context.MODE_PRIVATE);
        sharedPrefs = activity.getSharedPreferences("sharedPreference", Context.MODE_PRIVATE);
        sharedPrefsEditor = sharedPrefs.edit();

        // Set app version & OS values
        if (!Constants.SKIP_LICENSE_CHECK) {
            // With SKIP_LICENSE_CHECK set, appVersion and deviceOs stay null. They feed the hash
            // and the parameters that sendDeviceInfo builds.
            appVersion = DeviceUtils.getAppVersion(activity);
            deviceOs = DeviceUtils.getOsVersion();
            DeviceUtils.getDeviceModel();
        }
        epgDb = new EpgDatabase(context);
        db = new MultiUserDatabase(context);

        SharedPreferences langPrefs = context.getSharedPreferences("selected_language", Context.MODE_PRIVATE);
        // Saved language, "English" when none is stored. showEditUserPopup reads the same
        // preference again to right-align its fields for Arabic.
        selectedLanguage = langPrefs.getString("selected_language", "English");

        // The dialog is built once here and reused; showLoading and hideLoading only show and
        // dismiss it.
        progressDialog = new ProgressDialog(context);
        progressDialog.setMessage(context.getResources().getString(R.string.please_wait));
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setCancelable(false);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
    }

    /**
     * Returns 2 for an entry whose item type is "add_playlist" and 1 for every other entry. It
     * also returns 1 when the lookup throws, for example on an index outside the list.
     */
    @Override
    public int getItemViewType(int position) {
        try {
            AccountEntry acc = accounts.get(position);
            if (acc.getItemType() != null) {
                if (acc.getItemType().equals("add_playlist")) {
                    return 2;
                }
            }
        } catch (Exception e) {
        }
        return 1;
    }

    /**
     * Counts every entry, the add card included, so accounts must be non-null before the list is
     * first laid out.
     */
    @Override
    public int getItemCount() {
        return accounts.size();
    }

    /**
     * Type 2 cards, and every card while the licence check is active, use the first layout; only
     * type 1 cards with SKIP_LICENSE_CHECK set get the second. Both layouts must provide every
     * view id that MyViewHolder binds, because ButterKnife requires them.
     */
    @Override
    @SuppressLint("RtlHardcoded")
    public MultiUserAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        int layoutRes = R.layout.layout_movie_trailer;
        LayoutInflater inflater;
        if (viewType == 2 || !Constants.SKIP_LICENSE_CHECK) {
            inflater = LayoutInflater.from(parent.getContext());
        } else {
            inflater = LayoutInflater.from(parent.getContext());
            layoutRes = R.layout.layout_movies_on_video;
        }
        View view = inflater.inflate(layoutRes, parent, false);
        return new MyViewHolder(view);
    }

    /**
     * Binds one card. An account card gets an icon, a title, a long-press menu, a click that
     * starts the login chain and, on TV, a focus animation. The add card opens a login or routing
     * screen chosen by which login kinds are enabled.
     */
    @Override
    @SuppressLint("RecyclerView")
    public void onBindViewHolder(MyViewHolder holder, int position) {
        int viewType = getItemViewType(position);
        // Icons cycle through ten drawables: position 13 gives 13 % 10 + 1 = 4, so the name is
        // "drawable/box_4".
        int iconNumber = position % 10 + 1;

        if (viewType == 1) {
            SharedPreferences multiPrefs = context.getSharedPreferences("loginprefsmultiuser", Context.MODE_PRIVATE);
            multiPrefs.getString("name", "");
            multiPrefs.getString("username", "");
            multiPrefs.getString("password", "");
            multiPrefs.getString(Constants.PREF_SERVER_URL, "");

            if (accounts != null && accounts.size() > 0) {
                AccountEntry item = accounts.get(position);
                int resId = 0;

                try {
                    String iconName = "drawable/box_" + iconNumber;
                    // getIdentifier returns 0 for a name it cannot find, and getDrawable then
                    // throws, which drops to the fallback drawable. resId is still handed to the
                    // focus listener below.
                    resId = context.getResources().getIdentifier(iconName, null, context.getPackageName());
                    Drawable drawable = ContextCompat.getDrawable(context, resId);
                    holder.iv_playlist_icon.setImageDrawable(drawable);
                } catch (Exception e) {
                    holder.iv_playlist_icon.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.blue_btn_effect));
                }

                // The selected state lets a marquee-ellipsized title scroll without the view
                // having focus.
                holder.tvMovieCategoryName.setSelected(true);
                // These shared handles are refreshed on every bind, and the click handler and both
                // edit popups write through them.
                serverUrlPrefs = context.getSharedPreferences("loginPrefsserverurl", Context.MODE_PRIVATE);
                rememberMePrefs = context.getSharedPreferences("sharedprefremberme", Context.MODE_PRIVATE);
                rememberMeEditor = rememberMePrefs.edit();

                String name = item.getName();
                String user = item.getUsername();
                String pass = item.getPassword();
                String url = item.getServerUrl();
                String activationCode = item.getActivationCode();
                String loginType = item.getLoginType();
                String source = item.getSourceType();

                // "file" and "url" sources are playlists. Any other source is an API account,
                // whose login type must be non-null here, giving "onestream_api" or "api".
                if (source != null && source.equals("file") || source != null && source.equals("url")) {
                    playlistType = "m3u";
                } else {
                    playlistType = !loginType.equals("onestream_api") ? "api" : "onestream_api";
                }

                // A null activation code is looked up as an empty string. The resulting id is what
                // the click and the card menu mark as the current user.
                String extra = activationCode == null ? "" : activationCode;
                int userId = db.getUserId(name, user, pass, url, playlistType, extra, "");

                if (name != null) holder.tvMovieCategoryName.setText(name);
                // item.getSourceType() is non-null here, because playlistType is "m3u" only when
                // the source is "file" or "url".
                if (playlistType.equals("m3u") && item.getSourceType().equals("file") && url != null) {
                    data_playlist = url;
                }

                // Long press opens the card menu
                holder.rlOuter.setOnLongClickListener(view -> {
                    // The card's values go into the shared fields before the menu opens, so a
                    // login started from the menu afterwards uses this card's values.
                    userName = name;
                    username = user;
                    password = pass;
                    serverUrl = url;
                    openCardMenu(holder, position, userName, userId, view, username, password, serverUrl);
                    // Returning true consumes the long press, so the click listener does not also
                    // run.
                    return true;
                });

                // Main click - Opens playlist
                holder.rlOuter.setOnClickListener(view -> {
                    // Stores the card's credentials as remember-me values and its address as the
                    // current server URL, and copies them into the shared fields, before branching
                    // on the account kind.
                    serverUrlEditor = serverUrlPrefs.edit();
                    showLoading();

                    rememberMeEditor.putString("username", user);
                    rememberMeEditor.putString("password", pass);
                    rememberMeEditor.putString(Constants.PREF_SERVER_URL, url);
                    rememberMeEditor.putString("activationCode", "");
                    rememberMeEditor.putString("loginWith", "loginWithDetails");
                    rememberMeEditor.apply();

                    userName = name;
                    username = user;
                    password = pass;
                    serverUrl = url;
                    // Kept so the later save step can record which card was used.
                    this.position = position;

                    serverUrlEditor.putString(Constants.PREF_SERVER_URL, url);
                    serverUrlEditor.apply();

                    // The type is recomputed from the item because later binds or another card's
                    // menu may have overwritten playlistType since this card was bound.
                    String currentSource = item.getSourceType();
                    if (currentSource != null && currentSource.equals("file") || currentSource != null && currentSource.equals("url")) {
                        playlistType = "m3u";
                    } else if (loginType.equals("onestream_api")) {
                        playlistType = "onestream_api";
                    } else {
                        playlistType = "api";
                    }

                    if (Constants.M3U_SUPPORTED && playlistType.equals("m3u")) {
                        SharedPrefHelper.setLoginType("m3u", context);
                        SharedPrefHelper.setUserId(userId, context);

                        // A file playlist is parsed at once if the file still exists; otherwise
                        // loading is hidden and a not-found toast is shown.
                        if (item.getSourceType().equals("file")) {
                            sourceType = "file";
                            if (new File(serverUrl).exists()) {
                                PlaylistLoadTask loadTask = new PlaylistLoadTask();
                                loadTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, serverUrl);
                            } else {
                                hideLoading();
                                Toast.makeText(context, context.getResources().getString(R.string.m3u_file_not_found), Toast.LENGTH_SHORT).show();
                            }
                        } else if (item.getSourceType().equals("url")) {
                            sourceType = "url";
                            InternetCheckTask connectionTask = new InternetCheckTask();
                            connectionTask.execute();
                        }
                    } else {
                        // Token API without DIRECT_LOGIN: when the licence check is skipped, it
                        // authenticates straight against serverList; otherwise it runs
                        // ConnectionCheckTask, which leads to sendDeviceInfo and then onResult.
                        // With DIRECT_LOGIN set, this branch only records the login type and user
                        // id.
                        if (loginType.equals("onestream_api")) {
                            SharedPrefHelper.setLoginType("onestream_api", context);
                            try {
                                if (!Constants.DIRECT_LOGIN) {
                                    if (Constants.SKIP_LICENSE_CHECK) {
                                        authenticate(serverList);
                                    } else {
                                        ConnectionCheckTask connectionTask = new ConnectionCheckTask();
                                        connectionTask.execute();
                                    }
                                }
                                // The user id is set right after the request starts. The
                                // networking and AsyncTask callbacks run later, and fetchUserInfo
                                // reads this id when it updates the stored URL.
                                SharedPrefHelper.setUserId(userId, context);
                            } catch (Exception e) {
                            }
                        } else {
                            // Portal API: with DIRECT_LOGIN or a skipped licence check, it logs in
                            // with the card's credentials at once. Otherwise the connectivity and
                            // licence round trip runs first, and onResult checks the server
                            // against the allowed list.
                            SharedPrefHelper.setLoginType("api", context);
                            try {
                                if (Constants.DIRECT_LOGIN) {
                                    loginHelper.login(user, pass);
                                } else if (!Constants.SKIP_LICENSE_CHECK) {
                                    ConnectionCheckTask connectionTask = new ConnectionCheckTask();
                                    connectionTask.execute();
                                } else {
                                    loginHelper.login(user, pass);
                                }
                                SharedPrefHelper.setUserId(userId, context);
                            } catch (Exception e) {
                            }
                        }
                    }
                });

                // On TV devices the card gets the focus animation, and the first card is focused
                // once.
                if (appPreferences.getDeviceType().equals(Constants.TV_DEVICE)) {
                    holder.rlOuter.setOnFocusChangeListener(new FocusScaleListener(
                            holder.rlOuter,
                            holder.gif_image,
                            resId,
                            holder.shadow_layout,
                            holder.rl_shadow,
                            viewType));
                    if (position == 0 && isFirst) {
                        holder.rlOuter.requestFocus();
                        isFirst = false;
                    }
                }
            }
        } else if (viewType == 2) {
            // Add card, traced through the checks. Any two enabled login kinds open
            // RoutingActivity. XTREAM_ENABLED alone opens LoginActivity. ONESTREAM_ENABLED alone
            // or M3U_ENABLED alone falls through to RoutingActivity. With none enabled, the click
            // does nothing.
            holder.rlOuter.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent;
                    if (Constants.ONESTREAM_ENABLED && Constants.PLAYLIST_LOGIN_ENABLED && Constants.M3U_ENABLED) {
                        intent = new Intent(context, RoutingActivity.class);
                        context.startActivity(intent);
                        return;
                    } else if (Constants.ONESTREAM_ENABLED && Constants.XTREAM_ENABLED) {
                        intent = new Intent(context, RoutingActivity.class);
                        context.startActivity(intent);
                        return;
                    }
                    if (Constants.XTREAM_ENABLED && Constants.M3U_ENABLED) {
                        intent = new Intent(context, RoutingActivity.class);
                        context.startActivity(intent);
                        return;
                    }
                    if (!Constants.ONESTREAM_ENABLED && !Constants.M3U_ENABLED) {
                        if (Constants.ONESTREAM_ENABLED) {
                            intent = new Intent(context, LoginActivityOneStream.class);
                        } else if (Constants.XTREAM_ENABLED) {
                            intent = new Intent(context, LoginActivity.class);
                        } else {
                            if (!Constants.M3U_ENABLED) {
                                return;
                            }
                            intent = new Intent(context, LoginM3uActivity.class);
                        }
                    } else {
                        intent = new Intent(context, RoutingActivity.class);
                    }
                    context.startActivity(intent);
                }
            });
            // The add card always shows box_6 and passes 0 as the icon resource to its focus
            // listener.
            holder.iv_playlist_icon.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.box_6));
            if (appPreferences.getDeviceType().equals(Constants.TV_DEVICE)) {
                holder.rlOuter.setOnFocusChangeListener(new FocusScaleListener(holder.rlOuter, holder.gif_image, 0, holder.shadow_layout, holder.rl_shadow, viewType));
            } else {
                holder.rlOuter.setFocusable(false);
            }
            holder.tvMovieCategoryName.setText(context.getResources().getString(R.string.add_user));
        }
    }

    /**
     * Focus animation for one card. On gaining focus, the card shrinks to 0.77 while its shadow
     * frame grows to 1.33, both over 200 ms, and a GIF plays. Once the palette is ready and a
     * further 200 ms have passed, the shadow and the grid container are tinted with the icon's
     * dominant colour. On losing focus, both views return to scale 1 with no tint.
     */
    public class FocusScaleListener implements View.OnFocusChangeListener {

        public final View focusView;
        public final GifImageView gifView;
        public final int iconRes;
        public final ShadowLayout shadowView;
        public final FrameLayout frameView;
        public final int viewType;

        public FocusScaleListener(View view, GifImageView gif, int iconRes, ShadowLayout shadow, FrameLayout frame, int viewType) {
            this.focusView = view;
            this.gifView = gif;
            this.iconRes = iconRes;
            this.shadowView = shadow;
            this.frameView = frame;
            this.viewType = viewType;
        }

        /**
         * Each of the four helpers starts one 200 ms animation of one axis of one view toward the
         * given scale, starting from its current scale, so a quick focus change reverses smoothly.
         */
        public final void animateViewScaleX(float targetScale) {
            ObjectAnimator scale = ObjectAnimator.ofFloat(focusView, "scaleX", targetScale);
            scale.setDuration(200);
            scale.start();
        }

        public final void animateFrameScaleX(float targetScale) {
            ObjectAnimator scale = ObjectAnimator.ofFloat(frameView, "scaleX", targetScale);
            scale.setDuration(200);
            scale.start();
        }

        public final void animateViewScaleY(float targetScale) {
            ObjectAnimator scale = ObjectAnimator.ofFloat(focusView, "scaleY", targetScale);
            scale.setDuration(200);
            scale.start();
        }

        public final void animateFrameScaleY(float targetScale) {
            ObjectAnimator scale = ObjectAnimator.ofFloat(frameView, "scaleY", targetScale);
            scale.setDuration(200);
            scale.start();
        }

        @SuppressLint("ResourceType")
        @Override
        public void onFocusChange(View view, boolean hasFocus) {
            // All listeners share mainHandler, so this cancels a tint still pending for any card.
            // After fast focus moves, only the tint of the card focused last is applied.
            mainHandler.removeCallbacksAndMessages(null);

            if (hasFocus) {
                // Shrink the card, enlarge the shadow frame and tint the background
                animateViewScaleX(0.77f);
                animateViewScaleY(0.77f);
                animateFrameScaleX(1.33f);
                animateFrameScaleY(1.33f);
                // Elevation exists only from API 21, hence the version check.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    frameView.setElevation(5f);
                }

                try {
                    // The GIF is loaded from assets again on each focus gain; a load failure only
                    // leaves the GIF view empty.
                    GifDrawable gifDrawable = new GifDrawable(context.getAssets(), "gif_testing.gif");
                    gifView.setImageDrawable(gifDrawable);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // Decodes the icon bitmap from iconRes, and Palette then finds its colours off the
                // main thread. An exception thrown while starting that is caught and logged.
                Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), iconRes);
                try {
                    Palette.from(bitmap).generate(new Palette.PaletteAsyncListener() {
                        @Override
                        public void onGenerated(Palette palette) {
                            mainHandler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    // getDominantColor returns its argument when the palette has
                                    // no dominant swatch.
                                    shadowView.setShadow_color(palette.getDominantColor(1));
                                    Drawable cardBg = cardContainer.getBackground();
                                    // The tint starts from the container's current solid colour,
                                    // or from transparent when its background is not a
                                    // ColorDrawable.
                                    int currentColor = cardBg instanceof ColorDrawable
                                            ? ((ColorDrawable) cardBg).getColor() : Color.TRANSPARENT;

                                    ObjectAnimator bgAnim = ObjectAnimator.ofObject(
                                            cardContainer,
                                            "backgroundColor",
                                            new ArgbEvaluator(),
                                            Integer.valueOf(currentColor),
                                            Integer.valueOf(palette.getDominantColor(1))
                                    );
                                    bgAnim.setDuration(200);
                                    bgAnim.start();
                                }
                            }, 200);
                        }
                    });
                } catch (Exception e) {
                    Log.e("devlog", "onGenerated error: " + e.getMessage());
                }
            } else {
                // Lose focus: restore the scale and clear the shadow
                try {
                    new GifDrawable(context.getAssets(), "gif_testing.gif");
                    gifView.setImageDrawable(null);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                shadowView.setShadow_color(Color.TRANSPARENT);
                animateViewScaleX(1f);
                animateViewScaleY(1f);
                animateFrameScaleX(1f);
                animateFrameScaleY(1f);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    frameView.setElevation(0f);
                }
            }
        }
    }

    /**
     * Holds the card views bound by ButterKnife. Because it is never recyclable, RecyclerView does
     * not reuse it for another position, so listeners and focus scaling set on one card stay with
     * that card.
     */
    public static class MyViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.rlOuter)
        public RelativeLayout rlOuter;

        @BindView(R.id.rl_shadow)
        public FrameLayout rl_shadow;

        @BindView(R.id.shadow_layout)
        public ShadowLayout shadow_layout;

        @BindView(R.id.iv_playlist_icon)
        public ImageView iv_playlist_icon;

        @BindView(R.id.tvMovieCategoryName)
        public TextView tvMovieCategoryName;

        @BindView(R.id.testing)
        public RelativeLayout testing;

        @BindView(R.id.gif_image)
        public GifImageView gif_image;

        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            setIsRecyclable(false);
        }

    }

    /**
     * Downloads the playlist at the given URL into the app's private data_temp.txt. On success it
     * parses that file with PlaylistLoadTask. On failure it shows a toast, opens the account list
     * or the routing screen, and finishes the host activity.
     */
    @SuppressLint("StaticFieldLeak")
    public class DownloadPlaylistTask extends AsyncTask<String, String, Boolean> {

        @Override
        public void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        public Boolean doInBackground(String... urls) {
            try {
                URL url = new URL(urls[0]);
                checkStoragePermission();
                File file;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    // Makes sure a folder under the public Documents directory exists; below API
                    // 19 the path is built by hand from external storage.
                    file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS), "StreamBox");
                } else {
                    file = new File(Environment.getExternalStorageDirectory() + "/Documents", "StreamBox");
                }

                if (!file.exists()) file.mkdirs();
                // The download always lands in data_temp.txt in the private files directory. It
                // overwrites whatever an earlier download left, since FileOutputStream truncates
                // the file.
                File tempFile = new File(context.getFilesDir() + "/data_temp.txt");
                if (!tempFile.exists()) {
                    try {
                        tempFile.createNewFile();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                File f = new File(context.getFilesDir() + "/data_temp.txt");
                try (BufferedReader reader = new BufferedReader(new InputStreamReader(url.openStream()));
                     BufferedWriter writer = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(f.toString())))) {

                    // The whole playlist is held in memory before it is written, and each line is
                    // rewritten with a plain "\n" ending, whatever the source used.
                    StringBuilder stringBuilder = new StringBuilder();
                    String line;
                    while ((line = reader.readLine()) != null) {
                        stringBuilder.append(line).append("\n");
                    }
                    writer.write(stringBuilder.toString());
                    writer.flush();
                    writer.close();
                    return true;
                }
            } catch (Exception e) {
                // Any failure, from a malformed URL to a network or write error, is logged and
                // gives false.
                Log.d("Google", "DownloadFileFromUrl " + e.getMessage());
                return false;
            }
        }

        @Override
        public void onProgressUpdate(String... progress) {
        }

        /**
         * Runs on the main thread after the download finishes.
         */
        @Override
        public void onPostExecute(Boolean downloaded) {
            try {
                if (downloaded) {
                    PlaylistLoadTask loadTask = new PlaylistLoadTask();
                    loadTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, context.getFilesDir() + "/data_temp.txt");
                } else {
                    Utils.showToast(context, context.getResources().getString(R.string.file_url_not_valid));
                    // MULTI_USER_ENABLED decides whether the user goes back to the account list or
                    // to the routing screen.
                    Intent intent = Constants.MULTI_USER_ENABLED.booleanValue() ? new Intent(context, MultiUserActivity.class) : new Intent(context, RoutingActivity.class);
                    context.startActivity(intent);
                    hostActivity.finish();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Shows the shared spinner if it was built.
     */
    @Override
    public void showLoading() {
        if (progressDialog != null) {
            progressDialog.show();
        }
    }

    /**
     * Exceptions from dismissing are swallowed, so calling this after the dialog's window has gone
     * does not throw.
     */
    @Override
    public void hideLoading() {
        try {
            if (progressDialog != null) {
                progressDialog.dismiss();
            }
        } catch (Exception e) {
        }
    }

    /**
     * This method checks
     * Storage Permission is granted or not
     */
    public boolean checkStoragePermission() {
        // From API 33 it reports granted without checking. On API 23 to 32 it checks read access;
        // if access is missing, it asks for it with request code 1 through context, which must
        // then be an Activity, and returns false at once without waiting for the answer.
        int sdk = Build.VERSION.SDK_INT;
        if (sdk >= Build.VERSION_CODES.M) {
            if (sdk >= Build.VERSION_CODES.TIRAMISU) {
                return true;
            }
            if (context.checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE)
                    == PackageManager.PERMISSION_GRANTED) {
                Log.v("TAG", "Permission is granted");
                return true;
            }
            Log.v("TAG", "Permission is revoked");
            ActivityCompat.requestPermissions((Activity) context, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 1);
            return false;
        }
        //permission is automatically granted on sdk<23 upon installation
        Log.v("TAG", "Permission is granted");
        return true;
    }

    @Override
    public void onAuthFailed(ArrayList<String> portals, String message) {
    }

    // Saves the playlist login and opens the import screen or the dashboard
    public final void saveLoginAndOpen() {
        try {
            // The placeholder "playlist" credentials and serverUrl go to both "loginPrefs" and
            // "loginprefsmultiuser", and "loginPrefs" stores serverUrl under several keys.
            SharedPreferences.Editor loginEditor = context.getSharedPreferences("loginPrefs", Context.MODE_PRIVATE).edit();
            SharedPreferences.Editor multiUserEditor = context.getSharedPreferences("loginprefsmultiuser", Context.MODE_PRIVATE).edit();
            multiUserEditor.putString("name", userName);
            multiUserEditor.putString("username", "playlist");
            multiUserEditor.putString("password", "playlist");
            multiUserEditor.putString(Constants.PREF_SERVER_URL, serverUrl);
            loginEditor.putString("username", "playlist");
            loginEditor.putString("password", "playlist");
            loginEditor.putString("serverPort", "");
            loginEditor.putString("serverUrl", serverUrl);
            loginEditor.putString("serverM3UUrl", serverUrl);
            loginEditor.putString(Constants.PREF_SERVER_URL, serverUrl);
            loginEditor.apply();
            multiUserEditor.apply();

            allowedFormatPrefs = context.getSharedPreferences("allowedFormat", Context.MODE_PRIVATE);
            allowedFormatEditor = allowedFormatPrefs.edit();
            timeFormatPrefs = context.getSharedPreferences("timeFormat", Context.MODE_PRIVATE);
            timeFormatEditor = timeFormatPrefs.edit();
            String allowedFormat = allowedFormatPrefs.getString("allowedFormat", "");
            // An empty stored format is replaced with "ts"; an absent key reads as "" and gets the
            // same default.
            if (allowedFormat != null && allowedFormat.equals("")) {
                allowedFormatEditor.putString("allowedFormat", "ts");
                allowedFormatEditor.apply();
            }
            // Because the default constant is passed in, only an explicitly stored empty string is
            // rewritten.
            String timeFormat = timeFormatPrefs.getString("timeFormat", Constants.DEFAULT_TIME_FORMAT);
            if (timeFormat != null && timeFormat.equals("")) {
                timeFormatEditor.putString("timeFormat", Constants.DEFAULT_TIME_FORMAT);
                timeFormatEditor.apply();
            }
            rememberMePrefs = context.getSharedPreferences("sharedprefremberme", Context.MODE_PRIVATE);
            rememberMeEditor = rememberMePrefs.edit();
            rememberMeEditor.putBoolean("savelogin", true);
            rememberMeEditor.apply();
            SharedPrefHelper.getUserId(context);
            hideLoading();
            try {
                Toast.makeText(context, context.getResources().getString(R.string.logged_in), Toast.LENGTH_SHORT).show();
            } catch (WindowManager.BadTokenException e) {
                e.printStackTrace();
            }
            // The next screen depends on the "all" import status. "0" or "2" opens the import
            // screen. "1" opens it again only when channel automation is on and at least
            // getAutoUpdateDays days have passed since the last import, else it opens the
            // dashboard. "3" opens the import screen. Any other value, or no status row, leaves
            // the user on this screen.
            ImportStatus importStatus = settingsDb.getImportStatus("all");
            if (importStatus != null) {
                Activity activity;
                if (importStatus.getStatus() != null && importStatus.getStatus().equals("0") || importStatus.getStatus() != null && importStatus.getStatus().equals("2")) {
                    if (context == null) {
                        return;
                    }
                    Intent intent = new Intent(context, ImportM3uActivity.class);
                    context.startActivity(intent);
                    activity = (Activity) context;
                } else if (importStatus.getStatus() != null && importStatus.getStatus().equals("1")) {
                    // For example, an import 10 days ago with an auto-update interval of 7 gives
                    // 10 >= 7 and re-imports; an import 3 days ago goes to the dashboard.
                    long days = daysBetween(new SimpleDateFormat("dd/MM/yyyy", Locale.US), importStatus.getDate(), Utils.getCurrentDate());
                    if (isAutomationChannelsOn() && days >= appPreferences.getAutoUpdateDays()) {
                        Intent intent = new Intent(context, ImportM3uActivity.class);
                        context.startActivity(intent);
                        activity = (Activity) context;
                    } else {
                        // The editor was applied above but can take further changes. The name is
                        // stored again and kept in CURRENT_PLAYLIST_NAME for the dashboard.
                        multiUserEditor.putString("name", userName);
                        multiUserEditor.apply();
                        Constants.CURRENT_PLAYLIST_NAME = userName;
                        Intent intent = new Intent(context, NewDashboardActivity.class);
                        context.startActivity(intent);
                        activity = (Activity) context;
                    }
                } else {
                    if (importStatus.getStatus() == null || !importStatus.getStatus().equals("3")) {
                        return;
                    }
                    Intent intent = new Intent(context, ImportM3uActivity.class);
                    context.startActivity(intent);
                    activity = (Activity) context;
                }
                // context has to be an Activity here; it is finished once the next screen has been
                // started.
                activity.finish();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Tries the next portal after a failed login. The first entry is stored as the server URL and
     * removed, then the login is repeated with the rest, so ["a","b"] stores "a" and retries with
     * ["b"]. A null or empty list ends the chain with an error toast whose wording depends on
     * DIRECT_LOGIN.
     */
    @Override
    public void onLoginFailed(ArrayList<String> portals, String message) {
        if (portals != null && portals.size() > 0) {
            try {
                if (false) {
                    throw (IOException) null;
                }
                serverUrlEditor.putString(Constants.PREF_SERVER_URL, portals.get(0).trim());
                serverUrlEditor.apply();
                portals.remove(0);
                loginHelper.loginWithPortals(username, password, portals);
            } catch (IOException e) {
                e.printStackTrace();
            }
        } else {
            hideLoading();
            if (Constants.DIRECT_LOGIN) {
                Toast.makeText(context, context.getResources().getString(R.string.invalid_detail), Toast.LENGTH_SHORT).show();
            } else {
                Utils.showToast(context, "Your Account is invalid or has expired !");
            }
        }
    }

    // Uses the stored server list while it is recent, otherwise refreshes it and registers the device
    public void refreshPlaylist(String first, String second) {
        // Uses the first row of the stored server list. If that list was updated within 14 days,
        // playlist logins return at once, and other kinds split the servers (quotes removed,
        // comma-separated) into serverList and start retryConnect. A date that fails to parse
        // counts as 0 days. An older list is stored again with today's date, the refreshed flag
        // set and loading shown; device info is then sent, as it is when no list is stored.
        if (playlistHelper != null && playlistHelper.getServerList() != null) {
            ArrayList<AccountEntry> list = playlistHelper.getServerList();
            if (list.size() != 0 && list.get(0).getLastUpdated() != null) {
                String lastDate = list.get(0).getLastUpdated();
                String servers = list.get(0).getServers();
                allowedServers = servers;
                if ((daysDiff = daysBetween(sdf, lastDate, currentDate)) <= 14L) {
                    try {
                        if (playlistType.equalsIgnoreCase("m3u")) {
                            return;
                        }
                        // For example, a stored value of a,b wrapped in quotes becomes the list
                        // ["a","b"].
                        retryConnect(serverList = new ArrayList<>(Arrays.asList(servers.replaceAll("\"", "").split(","))), servers);
                        return;
                    } catch (Exception e) {
                        return;
                    }
                }
                playlistHelper.clearServers();
                playlistHelper.saveServers(servers, currentDate);
                Constants.SERVERS_REFRESHED = Boolean.TRUE;
                showLoading();
            }
        }
        sendDeviceInfo();
    }

    /**
     * Result of presenter.validateUser from the account editor. When user info comes back, the
     * current user's row is updated with the new name, credentials and URL as an "api" account,
     * and the editor closes. Anything else, including a thrown exception, shows the
     * invalid-response error.
     */
    @Override
    public void onValidateUserResponse(LoginCallback response, String message, String user, String pass, String name, String url, AccountEntry entry) {
        try {
            if (response != null && response.getUserInfo() != null) {
                // The row updated is the one whose id showEditUserPopup set before validation.
                db.updatePlaylist(SharedPrefHelper.getUserId(context), name, user, pass, url, "api");
                isEdit = false;
                hideLoading();
                popupWindow.dismiss();
                Toast.makeText(context, "Changes saved successfully ", Toast.LENGTH_SHORT).show();
                return;
            }
            hideLoading();
            onError(context.getResources().getString(R.string.invalid_server_response));
        } catch (Exception e) {
            onError(context.getResources().getString(R.string.invalid_server_response));
        }
    }

    /**
     * Validation failed, so the spinner stops and the message is shown.
     */
    @Override
    public void onValidateUserError(String message, String user, String pass, Context context) {
        hideLoading();
        Utils.showToast(context, message);
    }

    // Builds the signed device parameters and sends them to the licence API
    public void sendDeviceInfo() {
        // The device hash input is key*salt-user-nonce-version-unknown-device-os. The user part is
        // "playlist" for a playlist login and username otherwise, so a playlist login hashes
        // "KEY*SALT-playlist-NONCE-VERSION-unknown-DEVICE-OS".
        boolean isM3u = SharedPrefHelper.getLoginType(context).equals("m3u");
        String user = "playlist";
        StringBuilder builder;
        if (isM3u) {
            builder = new StringBuilder();
            builder.append(ApiKeyStore.getApiKey(context));
            builder.append("*");
            builder.append(ApiKeyStore.getApiSalt(context));
            builder.append("-");
            builder.append("playlist");
        } else {
            builder = new StringBuilder();
            builder.append(ApiKeyStore.getApiKey(context));
            builder.append("*");
            builder.append(ApiKeyStore.getApiSalt(context));
            builder.append("-");
            builder.append(username);
        }
        deviceHash = DeviceUtils.hash(builder.append("-").append(ApiSession.nonce).append("-").append(appVersion).append("-unknown-")
                .append(DeviceUtils.getDeviceName()).append("-").append(deviceOs).toString());
        (ApiRequest.params = new ArrayList<>()).add(ApiRequest.param("m", "gu"));
        // The shared static parameter list was just replaced, so parameters from an earlier
        // request never carry over into this one.
        ApiRequest.params.add(ApiRequest.param("k", ApiKeyStore.getApiKey(hostActivity)));
        ApiRequest.params.add(ApiRequest.param("sc", deviceHash));
        List<RequestParam> params;
        if (SharedPrefHelper.getLoginType(context).equals("m3u")) {
            params = ApiRequest.params;
        } else {
            params = ApiRequest.params;
            user = username;
        }
        // The "u" parameter matches the user part hashed above, and the password is always sent as
        // "no_password".
        params.add(ApiRequest.param("u", user));
        ApiRequest.params.add(ApiRequest.param("pw", "no_password"));
        ApiRequest.params.add(ApiRequest.param("r", ApiSession.nonce));
        ApiRequest.params.add(ApiRequest.param("av", appVersion));
        ApiRequest.params.add(ApiRequest.param("dt", "unknown"));
        ApiRequest.params.add(ApiRequest.param("d", DeviceUtils.getDeviceName()));
        ApiRequest.params.add(ApiRequest.param("do", deviceOs));
        // The client reports back to this adapter through its ApiCallback methods, with the
        // licence reply handled in onResult.
        ApiRequest.client.sendRequest(this);
    }

    /**
     * The request failed, so the spinner stops and the message is shown.
     */
    @Override
    public void onFailure(String message) {
        hideLoading();
        Utils.showToast(context, message);
    }

    // Opens the file chooser and shows the picked playlist path
    public void showFileChooser() {
        String[] selectedPath = {""};
        // The listener updates pickedPath, which the playlist editor's save reads, along with the
        // path label; from API 30 the scoped chooser is used.
        FileChooser chooser = new FileChooser(context, new FileChooser.OnFileSelectedListener() {
            @Override
            public void onFileSelected(String path) {
                pickedPath = path;
                selectedPath[0] = path;
                fileNameEditText.setText(path);
                accountNameText.setVisibility(View.GONE);
                filePathText.setVisibility(View.VISIBLE);
                filePathText.setText(path);
            }
        });
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            chooser.openScopedChooser("");
        } else {
            chooser.openLegacyChooser("");
        }
    }

    /**
     * Handles the licence response, which uses request id 1 and success flag i. A "true" status
     * stores the server list ("su") and the expiry ("ndd"), then checks the returned "sc" against
     * a hash of su*salt*nonce. Only a match continues: playlist logins parse their file or the
     * downloaded temp file, and token API logins try the listed servers in turn. Portal API logins
     * log in directly if serverUrl contains a listed server, otherwise they walk the list.
     */
    @Override
    public void onResult(String response, int n, boolean i) {
        String SC = "";
        if (i) {
            switch (n) {
                case 1:
                    try {
                        ApiSession.lastResponse = new JSONObject(response);
                        String status = ApiSession.lastResponse.getString("status");
                        if (status.equalsIgnoreCase("true")) {
                            allowedServers = ApiSession.lastResponse.getString("su");
                            expiration = ApiSession.lastResponse.getString("ndd");
                            lastUpdated = System.currentTimeMillis();

                            try {
                                // The server list is saved through ApiKeyStore before the hash
                                // check, so it is stored even when the check fails.
                                ApiKeyStore.setServerList(hostActivity, ApiSession.lastResponse.optString("su"));
                                responseHash = DeviceUtils.hash(ApiSession.lastResponse.optString("su") + "*" + ApiKeyStore.getApiSalt(hostActivity) + "*" + ApiSession.nonce);
                                SC = ApiSession.lastResponse.getString("sc");

                                // Compared ignoring case; a mismatch stops the login with a
                                // could-not-connect toast.
                                if (SC.equalsIgnoreCase(responseHash)) {
                                    if (SharedPrefHelper.getLoginType(context).equals("m3u")) {
                                        if (sourceType != null && sourceType.equals("file")) {
                                            PlaylistLoadTask loadTask = new PlaylistLoadTask();
                                            loadTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, serverUrl);
                                        } else if (sourceType != null && sourceType.equals("url")) {
                                            PlaylistLoadTask downloadTask = new PlaylistLoadTask();
                                            // For a URL playlist, the file parsed is data_temp.txt
                                            // written by DownloadPlaylistTask, not the address
                                            // itself.
                                            downloadTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, context.getFilesDir() + "/data_temp.txt");
                                        }
                                    } else if (SharedPrefHelper.getLoginType(context).equals("onestream_api")) {
                                        // Token API accounts try the allowed servers one at a time
                                        // through tryNextServer.
                                        connectWithServerString(allowedServers.toLowerCase());
                                    } else {
                                        boolean isPortalAllowed = false;
                                        ArrayList<String> allowedPortals = null;
                                        if (allowedServers != null && !allowedServers.equals("") && !allowedServers.isEmpty()) {
                                            allowedServers = allowedServers.toLowerCase();
                                            allowedPortals = new ArrayList<String>(Arrays.asList(allowedServers.split(",")));
                                        }
                                        if (allowedPortals != null && allowedPortals.size() > 0) {
                                            for (int i2 = 0; i2 < allowedPortals.size(); i2++) {
                                                if (serverUrl.contains(allowedPortals.get(i2))) {
                                                    isPortalAllowed = true;
                                                    break;
                                                }
                                            }
                                        }
                                        if (isPortalAllowed) {
                                            loginHelper.login(username, password);
                                        } else {
                                            // No allowed entry matched, so the allowed servers are
                                            // tried in turn in place of serverUrl.
                                            connectWithPortalList(allowedServers.toLowerCase());
                                        }
                                    }
                                } else {
                                    hideLoading();
                                    Toast.makeText(hostActivity, context.getResources().getString(R.string.could_not_connect), Toast.LENGTH_SHORT).show();
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                hideLoading();
                                Toast.makeText(hostActivity, context.getResources().getString(R.string.could_not_connect), Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            // A status other than "true" is reported as a suspended account.
                            hideLoading();
                            Toast.makeText(context, context.getResources().getString(R.string.status_suspend), Toast.LENGTH_SHORT).show();
                        }
                    } catch (Exception e) {
                        hideLoading();
                        Toast.makeText(context, context.getResources().getString(R.string.could_not_connect), Toast.LENGTH_SHORT).show();
                    }
                    break;
                default:
                    break;
            }
        } else {
            // i false means the request itself failed.
            hideLoading();
            Toast.makeText(context, context.getResources().getString(R.string.could_not_connect), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onMessage(String message) {
    }

    @Override
    public void onError(String errorResponse) {
        hideLoading();
        Utils.showToast(context, errorResponse);
    }

    /**
     * Shows the long-press menu for one card, anchored to its testing view. The account kind is
     * first recomputed into playlistType, and CardMenuClickListener handles the chosen item with
     * this card's values.
     */
    @SuppressLint("RestrictedApi")
    public final void openCardMenu(MyViewHolder holder, int position, String name, int userId, View view, String user, String pass, String url) {
        AccountEntry entry = accounts.get(position);
        String source = entry.getSourceType();
        String loginType = entry.getLoginType();
        String type;
        if (source != null && source.equals("file") || source != null && source.equals("url")) {
            type = "m3u";
        } else {
            type = "onestream_api";
            if (!loginType.equals("onestream_api")) {
                type = "api";
            }
        }
        playlistType = type;
        PopupMenu popupMenu = new PopupMenu(context, holder.testing);
        try {
            // Forces the menu to show its icons
            Field declaredField = PopupMenu.class.getDeclaredField("mPopup");
            declaredField.setAccessible(true);
            Object menuHelper = declaredField.get(popupMenu);
            Class[] argTypes = {boolean.class};
            menuHelper.getClass().getDeclaredMethod("setForceShowIcon", argTypes).invoke(menuHelper, Boolean.TRUE);
        } catch (Exception e) {
            // If the reflected field or method is not there, the exception is only printed and the
            // menu shows without icons.
            e.printStackTrace();
        }
        popupMenu.getMenuInflater().inflate(R.menu.menu_card_multiuser, popupMenu.getMenu());
        popupMenu.setOnMenuItemClickListener(new CardMenuClickListener(this, name, user, pass, url, userId, position, holder, entry));
        popupMenu.show();
    }

    /**
     * Formats the current time through Utils; the result initialises currentDate for
     * refreshPlaylist.
     */
    public final String getCurrentDate() {
        return Utils.formatDate(Calendar.getInstance().getTime().toString());
    }

    /**
     * Portal login result. A non-null response lacking user info or server info moves on to the
     * next portal, or ends with an invalid-account toast when none are left. A response with both
     * is saved and opens the import or dashboard screen. A null response falls through to the
     * invalid-response error.
     */
    @Override
    public void onLoginResponse(LoginCallback output, String errorResponse, ArrayList<String> portals) {
        if (output != null && output.getUserInfo() == null || output != null && output.getServerInfo() == null) {
            if (portals != null && portals.size() > 0) {
                try {
                    if (false) {
                        throw (IOException) null;
                    }
                    // Same portal step as onLoginFailed: store the head, drop it and retry with
                    // the rest.
                    serverUrlEditor.putString(Constants.PREF_SERVER_URL, portals.get(0).trim());
                    serverUrlEditor.apply();
                    portals.remove(0);
                    loginHelper.loginWithPortals(username, password, portals);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            } else {
                hideLoading();
                Utils.showToast(context, "Your Account is invalid or has expired !");
            }
        } else {
            if (output != null && output.getUserInfo() != null) {
                hideLoading();
                LoginPresenter.saveAndOpen(context, output, username, password, userName, position, ImportOneStreamActivity.class, NewDashboardActivity.class);
                return;
            }
            if (output != null && output.getUserInfo() != null) {
                hideLoading();
                LoginPresenter.saveAndOpen(context, output, username, password, userName, position, ImportOneStreamActivity.class, NewDashboardActivity.class);
                return;
            }
            hideLoading();
            onError(context.getResources().getString(R.string.invalid_server_response));
        }
    }

    // Fills the edit fields with the non-empty values
    public final void fillFields(String name, String user, String pass, String url, EditText nameText, EditText userText,
            EditText passText, EditText urlText) {
        // A null view, or a null or empty value, leaves that field as the layout had it.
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
     * Opens the editor for an API account. userId is marked as the current user first, so the
     * later update lands on this account. Save checks name, user name and password in that order
     * and shows the message for the first blank one. Otherwise it normalises the URL, keeps the
     * values as pending, and asks the presenter to validate them; the result arrives in
     * onValidateUserResponse or onValidateUserError.
     */
    @SuppressLint("RtlHardcoded")
    public final void showEditUserPopup(Activity activity, String name, String user, String pass, String url, String extra, int userId, int itemPosition) {
        try {
            db = new MultiUserDatabase(context);
            SharedPrefHelper.setUserId(userId, context);
            RelativeLayout viewGroup = activity.findViewById(R.id.rl_login_with_xtream_codes_api);
            View popupView = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                    .inflate(R.layout.edit_user_detail_confirmation_alert, viewGroup);
            popupWindow = new PopupWindow(context);
            popupWindow.setContentView(popupView);
            popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
            popupWindow.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
            popupWindow.setFocusable(true);
            popupWindow.showAtLocation(popupView, Gravity.CENTER, 0, 0);
            confirmButton = popupView.findViewById(R.id.bt_save);
            dismissButton = popupView.findViewById(R.id.bt_close);
            EditText nameText = popupView.findViewById(com.amplifyframework.core.R.id.transition_layout_save);
            EditText userText = popupView.findViewById(R.id.tv_skip_hint);
            EditText passText = popupView.findViewById(R.id.tv_next_program);
            EditText urlText = popupView.findViewById(R.id.tv_program_title);
            fillFields(name, user, pass, url, nameText, userText, passText, urlText);
            // Arabic as the saved language right-aligns all four fields.
            if (context.getSharedPreferences("selected_language", Context.MODE_PRIVATE).getString("selected_language", "English")
                    .equalsIgnoreCase("Arabic")) {
                nameText.setGravity(Gravity.CENTER_VERTICAL | Gravity.RIGHT);
                userText.setGravity(Gravity.CENTER_VERTICAL | Gravity.RIGHT);
                passText.setGravity(Gravity.CENTER_VERTICAL | Gravity.RIGHT);
                urlText.setGravity(Gravity.CENTER_VERTICAL | Gravity.RIGHT);
            }
            dismissButton.setOnClickListener(v -> popupWindow.dismiss());
            confirmButton.setOnClickListener(v -> {
                String newName = nameText.getText().toString();
                String newUser = userText.getText().toString();
                String newPass = passText.getText().toString();
                String newUrl = urlText.getText().toString();
                int messageRes;
                if (newName != null && newName.trim().isEmpty()) {
                    messageRes = R.string.enter_any_name;
                } else if (newUser != null && newUser.trim().isEmpty()) {
                    messageRes = R.string.please_enter_username;
                } else if (newPass != null && newPass.trim().isEmpty()) {
                    messageRes = R.string.please_enter_password;
                } else {
                    if (!newUrl.startsWith("http://") && !newUrl.startsWith("https://")) {
                        newUrl = "http://" + newUrl;
                    }
                    String fullUrl = !newUrl.endsWith("/") ? newUrl + "/" : newUrl;
                    pendingName = newName;
                    pendingUser = newUser;
                    pendingPassword = newPass;
                    Constants.CURRENT_SERVER_URL = fullUrl;
                    // New details also refresh the remember-me values and the stored server URL
                    // before validation. Details matching an existing entry are validated without
                    // touching those preferences.
                    if (!new MultiUserDatabase(context)
                            .checkApiUserExists(newName, newUser, newPass, Constants.CURRENT_SERVER_URL, "api", "", "", fullUrl)) {
                        serverUrlEditor = serverUrlPrefs.edit();
                        showLoading();
                        rememberMeEditor.putString("username", newUser);
                        rememberMeEditor.putString("password", newPass);
                        rememberMeEditor.putString(Constants.PREF_SERVER_URL, fullUrl);
                        rememberMeEditor.putString("activationCode", "");
                        rememberMeEditor.putString("loginWith", "loginWithDetails");
                        rememberMeEditor.apply();
                        serverUrlPrefs = context.getSharedPreferences("loginPrefsserverurl", Context.MODE_PRIVATE);
                        serverUrlEditor.putString(Constants.PREF_SERVER_URL, fullUrl);
                        serverUrlEditor.apply();
                        playlistType = "api";
                        if (context != null) {
                            SharedPrefHelper.setLoginType("api", context);
                            try {
                                SharedPrefHelper.setUserId(userId, context);
                                if (presenter != null && accounts != null) {
                                    isEdit = true;
                                    presenter.validateUser(pendingUser, pendingPassword, pendingName, fullUrl, accounts.get(0));
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        return;
                    }
                    showLoading();
                    try {
                        if (false) {
                            throw (IOException) null;
                        }
                        presenter.validateUser(pendingUser, pendingPassword, pendingName, fullUrl, accounts.get(0));
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    return;
                }
                Toast.makeText(activity, context.getResources().getString(messageRes), Toast.LENGTH_SHORT).show();
            });
        } catch (Exception e) {
        }
    }

    /**
     * Single-login result: user info means save and open, anything else gives the invalid-response
     * error, and nothing happens once context is null.
     */
    @Override
    public void onSingleLoginResponse(LoginCallback response, String message) {
        if (context != null) {
            if (response != null && response.getUserInfo() != null) {
                hideLoading();
                LoginPresenter.saveAndOpen(context, response, username, password, userName, position, ImportOneStreamActivity.class, NewDashboardActivity.class);
                return;
            }
            hideLoading();
            onError(context.getResources().getString(R.string.invalid_server_response));
        }
    }

    /**
     * Continues a playlist login by parsing serverUrl for a file source or the downloaded temp
     * file for a URL source; for other login types it only hides loading.
     */
    @Override
    public void onProceed(int errorResponse) {
        if (context != null) {
            try {
                hideLoading();
                if (SharedPrefHelper.getLoginType(context).equals("m3u")) {
                    if (sourceType != null && sourceType.equals("file")) {
                        PlaylistLoadTask loadTask = new PlaylistLoadTask();
                        loadTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, serverUrl);
                    } else if (sourceType != null && sourceType.equals("url")) {
                        PlaylistLoadTask downloadTask = new PlaylistLoadTask();
                        downloadTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, context.getFilesDir() + "/data_temp.txt");
                    }
                }
            } catch (Exception e) {
            }
        }
    }

    /**
     * True only when the stored value is exactly "checked"; an absent key or any other value means
     * off.
     */
    public boolean isAutomationChannelsOn() {
        String status = context.getSharedPreferences("automation_channels", Context.MODE_PRIVATE)
                .getString("automation_channels", "");
        return status.equals("checked");
    }

    /**
     * Whole days from oldDate to currentDate, both parsed with sdf. The TimeUnit conversion
     * truncates, so 36 hours gives 1, and a later oldDate gives a negative count. A parse failure
     * returns 0, which callers treat as no time passed.
     */
    public static long daysBetween(SimpleDateFormat sdf, String oldDate, String currentDate) {
        try {
            long diff = sdf.parse(currentDate).getTime() - sdf.parse(oldDate).getTime();
            return TimeUnit.DAYS.convert(diff, TimeUnit.MILLISECONDS);
        } catch (Exception e) {
            e.printStackTrace();
            return 0L;
        }
    }

    //try to connect using the portal list provided...
    public final void connectWithPortalList(String portals) {
        // A non-empty string replaces serverList; an empty or null one keeps whatever list is
        // already there.
        if (portals != null && !portals.equals("") && !portals.isEmpty()) {
            serverList = new ArrayList<String>(Arrays.asList(portals.split(",")));
        }
        // Stores the first server with commit, removes it, and logs in with the rest; an empty
        // list ends with an expired-account toast, and a null list does neither.
        if (serverList != null && serverList.size() >= 1) {
            try {
                if (false) {
                    throw (IOException) null;
                }
                serverUrlEditor.putString(Constants.PREF_SERVER_URL, serverList.get(0).trim());
                serverUrlEditor.commit();
                serverList.remove(0);
                loginHelper.loginWithPortals(username, password, serverList);
            } catch (IOException e) {
                e.printStackTrace();
            }
        } else if (serverList != null && serverList.size() == 0) {
            hideLoading();
            Toast.makeText(context, "Your Account is invalid or has expired !", Toast.LENGTH_SHORT).show();
        }
    }

    public final void prepareServerUrl(ArrayList<String> portalList) {
        SharedPrefHelper.setLoginType("onestream_api", context);
        SharedPreferences prefs = context.getSharedPreferences("loginPrefsserverurl", Context.MODE_PRIVATE);
        serverUrl = prefs.getString(Constants.PREF_SERVER_URL, "");
        serverUrl = serverUrl.toLowerCase();
        Log.e("URl from Back", ">>>>>>>>" + serverUrl);
        if (!serverUrl.startsWith("http://") && !serverUrl.startsWith("https://")) {
            serverUrl = "http://" + serverUrl;
        }
        if (!serverUrl.endsWith("/")) {
            serverUrl = serverUrl + "/";
        }
        authenticate(portalList);
    }

    //try to connect using the portal list provided...
    public final void connectWithServerString(String servers) {
        // Splits the comma list from the licence response into serverList and hands it to
        // tryNextServer; an empty string reuses the current serverList.
        if (servers != null && !servers.isEmpty()) {
            serverList = new ArrayList<String>(Arrays.asList(servers.split(",")));
        }
        tryNextServer(serverList);
    }

    // Takes the next server from the list, stores it and authenticates against it
    public final void tryNextServer(ArrayList<String> portalList) {
        if (portalList != null && portalList.size() >= 1) {
            try {
                serverUrl = portalList.get(0).trim();
                if (!serverUrl.startsWith("http://") && !serverUrl.startsWith("https://")) {
                    serverUrl = "http://" + serverUrl;
                }
                if (!serverUrl.endsWith("/")) {
                    serverUrl = serverUrl + "/";
                }
                serverUrlEditor.putString(Constants.PREF_SERVER_URL, serverUrl);
                serverUrlEditor.apply();
                portalList.remove(0);
                // prepareServerUrl re-reads the value just stored, so the URL also ends up
                // lowercased before authentication.
                prepareServerUrl(portalList);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (portalList != null && portalList.size() == 0) {
            hideLoading();
            Toast.makeText(context, context.getResources().getString(R.string.invalid_details), Toast.LENGTH_SHORT).show();
        }
    }

    //try to connect using the portal list provided...
    public final void retryConnect(ArrayList<String> portalList, String servers) {

        // Only the first call in the process, while loadCount is 0, rebuilds the list from
        // servers; later calls use the portalList passed in. Either way, serverList then points at
        // that list.
        if (servers != null && !servers.equals("") && !servers.isEmpty()) {
            if (loadCount == 0) {
                loadCount++;
                portalList = new ArrayList<String>(Arrays.asList(servers.split(",")));
            }
            serverList = portalList;
        }
        // Two or more entries and exactly one entry are handled alike. The first entry is
        // committed as the server URL and removed, and the login is retried with what is left,
        // using the pending editor credentials while isEdit is true. For "a,b" on the first call,
        // "a" is stored and the login gets ["b"].
        if (serverList != null && serverList.size() >= 2) {
            try {
                if (false) {
                    throw (IOException) null;
                }
                serverUrlEditor.putString(Constants.PREF_SERVER_URL, serverList.get(0).trim());
                serverUrlEditor.commit();
                serverList.remove(0);
                if (isEdit) {
                    loginHelper.loginWithPortals(pendingUser, pendingPassword, serverList);
                } else {
                    loginHelper.loginWithPortals(username, password, serverList);
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        } else if (serverList != null && serverList.size() == 1) {
            try {
                if (false) {
                    throw (IOException) null;
                }
                serverUrlEditor.putString(Constants.PREF_SERVER_URL, serverList.get(0).trim());
                serverUrlEditor.commit();
                serverList.remove(0);
                if (isEdit) {
                    loginHelper.loginWithPortals(pendingUser, pendingPassword, serverList);
                } else {
                    loginHelper.loginWithPortals(username, password, serverList);
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        } else if (serverList != null && serverList.size() == 0) {
            hideLoading();
            Toast.makeText(context, context.getResources().getString(R.string.please_check_portal), Toast.LENGTH_SHORT).show();
        }
    }

    // Fetches the user info with the stored token and saves the login when the account is active
    public final void fetchUserInfo(ArrayList<String> portalList) {
        String theToken = SharedPrefHelper.getToken(context);
        // With the licence check skipped, the URL comes from the stored preference, normalised as
        // in prepareServerUrl. Otherwise serverUrl is used as it is and published as
        // CURRENT_SERVER_URL.
        if (Constants.SKIP_LICENSE_CHECK) {
            SharedPreferences prefs = context.getSharedPreferences("loginPrefsserverurl", Context.MODE_PRIVATE);
            String url = prefs.getString(Constants.PREF_SERVER_URL, "").toLowerCase();
            if (!url.startsWith("http://") && !url.startsWith("https://")) {
                url = "http://" + url;
            }
            if (!url.endsWith("/")) {
                url = url + "/";
            }
            serverUrl = url;
        } else {
            SharedPrefHelper.setLoginType("onestream_api", context);
            Constants.CURRENT_SERVER_URL = serverUrl;
        }

        // The token saved by authenticate is sent as a query parameter to the user-info endpoint
        // under serverUrl; the reply arrives asynchronously in the listener below.
        AndroidNetworking.get(serverUrl + "play/b2c/v1/user-info?token=" + theToken)
                .setTag("test")
                .setPriority(Priority.MEDIUM)
                .build()
                .getAsJSONObject(new JSONObjectRequestListener() {
                    @Override
                    public void onResponse(JSONObject response) {
                        Log.e("AUTH_API", String.valueOf(response));
                        try {
                            String status;
                            String m_StrAuth;
                            boolean retry;
                            if (response != null) {
                                JSONObject user_info = new JSONObject(String.valueOf(response)).getJSONObject("user_info");
                                if (user_info != null) {
                                    m_StrAuth = user_info.getString("auth");
                                    // Retry is chosen when "auth" is 0 or the status is not
                                    // "Active"; only an active, authorised account gets saved.
                                    if (m_StrAuth == null || Integer.valueOf(m_StrAuth).intValue() == 0) {
                                        status = "";
                                        retry = true;
                                    } else {
                                        status = user_info.getString("status");
                                        retry = status == null || !status.equals("Active");
                                    }
                                } else {
                                    status = "";
                                    m_StrAuth = "";
                                    retry = true;
                                }
                            } else {
                                status = "";
                                m_StrAuth = "";
                                retry = true;
                            }
                            if (retry) {
                                tryNextServer(portalList);
                            } else {
                                // Accepted account: the expiry, connection counts, creation date
                                // and server time are read. A missing key throws a JSONException,
                                // which sends the flow on to the next server.
                                hideLoading();
                                JSONObject root = new JSONObject(String.valueOf(response));
                                JSONObject user_info = root.getJSONObject("user_info");
                                user_info.getString("username");
                                user_info.getString("message");
                                String m_StrExpiryDate = user_info.getString("expire_at");
                                String m_StrActiveConnections = user_info.getString("active_connections");
                                String m_StrCreateDate = user_info.getString("created_at");
                                String m_StrMaxConnections = user_info.getString("max_connections");
                                user_info.getJSONArray("allowed_output_formats");
                                String m_StrServerTimeZone = root.getJSONObject("server_info").getString("time_now");

                                if (status.equals("Active")) {
                                    context.getSharedPreferences("loginPrefsserverurl", Context.MODE_PRIVATE)
                                            .getString(Constants.PREF_SERVER_URL, "").toLowerCase();
                                    // The login details and the card position go to "loginPrefs",
                                    // and the current user's row gets the server URL that worked.
                                    SharedPreferences.Editor loginPrefsEditor = context.getSharedPreferences("loginPrefs", Context.MODE_PRIVATE).edit();
                                    loginPrefsEditor.putString("username", username);
                                    loginPrefsEditor.putString("password", password);
                                    loginPrefsEditor.putString("auth", m_StrAuth);
                                    loginPrefsEditor.putString("status", status);
                                    loginPrefsEditor.putString("expDate", m_StrExpiryDate);
                                    loginPrefsEditor.putString("activeCons", m_StrActiveConnections);
                                    loginPrefsEditor.putString("createdAt", m_StrCreateDate);
                                    loginPrefsEditor.putString("maxConnections", m_StrMaxConnections);
                                    loginPrefsEditor.putString("serverTimeZone", m_StrServerTimeZone);
                                    loginPrefsEditor.putInt("avatar_post", position);
                                    Log.e("devlog", "PREF_LOGIN_SAVE_AVATAR_POS adapter: " + String.valueOf(position));
                                    loginPrefsEditor.apply();

                                    new MultiUserDatabase(context).updateServerUrl(SharedPrefHelper.getUserId(context), serverUrl);

                                    allowedFormatPrefs = context.getSharedPreferences("allowedFormat", Context.MODE_PRIVATE);
                                    timeFormatPrefs = context.getSharedPreferences("timeFormat", Context.MODE_PRIVATE);
                                    epgUpdatePrefs = context.getSharedPreferences("epgchannelupdate", Context.MODE_PRIVATE);
                                    automationChannelsPrefs = context.getSharedPreferences("automation_channels", Context.MODE_PRIVATE);
                                    automationEpgPrefs = context.getSharedPreferences("automation_epg", Context.MODE_PRIVATE);

                                    allowedFormatEditor = allowedFormatPrefs.edit();
                                    timeFormatEditor = timeFormatPrefs.edit();
                                    epgChannelEditor = epgUpdatePrefs.edit();
                                    automationChannelsEditor = automationChannelsPrefs.edit();
                                    automationEpgEditor = automationEpgPrefs.edit();
                                    // First-login defaults: full EPG on, channel and EPG
                                    // automation set to "checked" when unset, format "ts", the
                                    // default time format, and EPG updates for "all".
                                    autoStartPrefs = context.getSharedPreferences("auto_start", Context.MODE_PRIVATE);
                                    fullEpgEditor = autoStartPrefs.edit();
                                    if (fullEpgEditor != null) {
                                        fullEpgEditor.putBoolean("full_epg", true);
                                        fullEpgEditor.apply();
                                    }

                                    if (automationChannelsPrefs.getString("automation_channels", "").equals("")) {
                                        automationChannelsEditor.putString("automation_channels", "checked");
                                        automationChannelsEditor.apply();
                                    }
                                    if (automationEpgPrefs.getString("automation_epg", "").equals("")) {
                                        automationEpgEditor.putString("automation_epg", "checked");
                                        automationEpgEditor.apply();
                                    }

                                    Constants.isEdit = Boolean.FALSE;
                                    if (allowedFormatPrefs.getString("allowedFormat", "").equals("")) {
                                        allowedFormatEditor.putString("allowedFormat", "ts");
                                        allowedFormatEditor.apply();
                                    }

                                    if (timeFormatPrefs.getString("timeFormat", Constants.DEFAULT_TIME_FORMAT).equals("")) {
                                        timeFormatEditor.putString("timeFormat", Constants.DEFAULT_TIME_FORMAT);
                                        timeFormatEditor.apply();
                                    }
                                    if (epgUpdatePrefs.getString("epgchannelupdate", "").equals("")) {
                                        epgChannelEditor.putString("epgchannelupdate", "all");
                                        epgChannelEditor.apply();
                                    }
                                    // Routes by the "onestream_api" import status with the same
                                    // rules as saveLoginAndOpen, except that no activity is
                                    // finished here.
                                    ImportStatus appData = settingsDb.getImportStatus("onestream_api");
                                    if (appData != null) {
                                        Intent intent;
                                        if (appData.getStatus() != null && appData.getStatus().equals("0") || appData.getStatus() != null && appData.getStatus().equals("2")) {
                                            intent = new Intent(context, ImportOneStreamActivity.class);
                                        } else if (appData.getStatus() != null && appData.getStatus().equals("1")) {
                                            long days = daysBetween(new SimpleDateFormat("dd/MM/yyyy", Locale.US), appData.getDate(), Utils.getCurrentDate());
                                            if (isAutomationChannelsOn() && days >= appPreferences.getAutoUpdateDays()) {
                                                intent = new Intent(context, ImportOneStreamActivity.class);
                                            } else {
                                                SharedPreferences.Editor editor = context.getSharedPreferences("loginprefsmultiuser", Context.MODE_PRIVATE).edit();
                                                editor.putString("name", userName);
                                                editor.apply();
                                                Constants.CURRENT_PLAYLIST_NAME = userName;
                                                intent = new Intent(context, NewDashboardActivity.class);
                                            }
                                        } else {
                                            if (appData.getStatus() == null || !appData.getStatus().equals("3")) {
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
                            // Malformed JSON is treated like a rejected server.
                            tryNextServer(portalList);
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(ANError anError) {
                        Log.e("INFO_API", String.valueOf(anError));
                        // A network error also moves on to the next server in the list.
                        tryNextServer(portalList);
                    }
                });
    }

    //=======================================================
    //Auth user API..........
    //=======================================================

    public final void authenticate(ArrayList<String> portalList) {
        // Posts the stored user name and password to the auth endpoint of serverUrl, which is read
        // from the stored preference and normalised when the licence check is skipped. A non-empty
        // token is saved and user info is fetched. An empty token makes the licence path try the
        // next server, while the skipped-check path saves it anyway and goes on. Any exception or
        // network error moves to the next server in portalList.
        if (Constants.SKIP_LICENSE_CHECK) {
            SharedPreferences prefs = context.getSharedPreferences("loginPrefsserverurl", Context.MODE_PRIVATE);
            String url = prefs.getString(Constants.PREF_SERVER_URL, "").toLowerCase();
            if (!url.startsWith("http://") && !url.startsWith("https://")) {
                url = "http://" + url;
            }
            if (!url.endsWith("/")) {
                url = url + "/";
            }
            serverUrl = url;
        } else {
            Constants.CURRENT_SERVER_URL = serverUrl;
        }
        AndroidNetworking.post(serverUrl + "play/b2c/v1/auth")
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
                            String token = response.getString("auth_token");
                            // An empty token counts as a failed login only while the licence check
                            // is active.
                            if (!TextUtil.isNotEmpty(token)) {
                                Log.e("AUTHAPI", "AUTHTOKEN IS EMPTY");
                                if (!Constants.SKIP_LICENSE_CHECK) {
                                    tryNextServer(portalList);
                                    return;
                                }
                                SharedPrefHelper.setToken(token, context);
                            } else {
                                SharedPrefHelper.setToken(token, context);
                            }
                            // The user-info step is given the shared serverList for its own
                            // retries, not portalList.
                            fetchUserInfo(serverList);
                        } catch (Exception e) {
                            tryNextServer(portalList);
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(ANError anError) {
                        // A failed request falls back to the next server, the same as a bad token.
                        tryNextServer(portalList);
                    }
                });
    }

    /**
     * Checks general connectivity with a HEAD request to a public web host, with 1.5-second
     * timeouts, and counts only HTTP 200 as online. Online continues the URL playlist chain with
     * ServerCheckTask on serverUrl. Offline hides loading and shows NoInternetDialog, which needs
     * context to be an Activity.
     */
    @SuppressLint("StaticFieldLeak")
    public class InternetCheckTask extends AsyncTask<Void, Boolean, Boolean> {
        @Override
        public void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        public Boolean doInBackground(Void... voids) {
            // Try pinging a reliable host over HTTP
            try {
                HttpURLConnection urlc = (HttpURLConnection) (new URL("http://www.google.com").openConnection());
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
        public void onPostExecute(final Boolean success) {
            super.onPostExecute(success);
            if (success) {
                ServerCheckTask checkTaskFile = new ServerCheckTask();
                checkTaskFile.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR,
                        serverUrl);
            } else {
                hideLoading();
                NoInternetDialog noInternet = new NoInternetDialog((Activity) context);
                noInternet.setCancelable(false);
                noInternet.show();
            }
        }
    }

    /**
     * Checks that the playlist address answers, using a POST with 30-second timeouts and redirects
     * followed. 200, 404 and 405 all count as reachable, since each one shows a server replied.
     * Success hands serverUrl to DownloadPlaylistTask; failure hides loading and reports an
     * invalid URL.
     */
    @SuppressLint("StaticFieldLeak")
    public class ServerCheckTask extends AsyncTask<String, Void, Boolean> {
        public String name = "";
        public String url = "";
        public int id = -1;
        public String type = "";
        public String playlistType = "";
        public boolean isEdit = false;

        public ServerCheckTask() {
        }

        public ServerCheckTask(String name, String url, int id, String type, String playlistType, boolean isEditMode) {
            this.name = name;
            this.url = url;
            this.id = id;
            this.type = type;
            this.playlistType = playlistType;
            this.isEdit = isEditMode;
        }

        @Override
        public void onPreExecute() {
        }

        @Override
        public Boolean doInBackground(final String... userDetails) {
            HttpURLConnection connection = null;
            try {
                connection = (HttpURLConnection) new URL(userDetails[0]).openConnection();
                connection.setInstanceFollowRedirects(true);
                connection.setConnectTimeout(30 * 1000);
                connection.setReadTimeout(30 * 1000);
                connection.setRequestMethod("POST");
                connection.setDoOutput(true);
                connection.setDoInput(true);
                connection.connect();
                final int responseCode = connection.getResponseCode();
                return responseCode == HttpURLConnection.HTTP_OK || responseCode == HttpURLConnection.HTTP_BAD_METHOD || responseCode == HttpURLConnection.HTTP_NOT_FOUND;
            } catch (final Exception ex) {
                Log.e("Google", ex.toString());
                return false;
            } finally {
                // The connection is closed whether the check succeeded or threw.
                if (connection != null) connection.disconnect();
            }
        }

        @Override
        public void onPostExecute(final Boolean s) {
            if (s) {
                // The download uses the shared serverUrl field, not the url this task may have
                // been built with.
                new DownloadPlaylistTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR,
                        serverUrl);
            } else {
                hideLoading();
                Utils.showToast(context, context.getResources().getString(R.string.file_url_not_valid));
            }
        }
    }

    /**
     * Offline notice whose layout is chosen by device type. Both buttons only dismiss it, and the
     * focus listeners highlight the matching option row according to the focused button's tag.
     */
    public class NoInternetDialog extends Dialog implements
            View.OnClickListener {

        public Activity hostActivity;
        public TextView closeButton, tryAgainButton;
        public LinearLayout unlockLayout, manageLayout;

        public NoInternetDialog(Activity activity) {
            super(activity);
            this.hostActivity = activity;
        }

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            setContentView(appPreferences.getDeviceType().equals(Constants.TV_DEVICE) ? R.layout.custom_internet_not_working_layout : R.layout.custom_forgot_password_tv);

            tryAgainButton = findViewById(R.id.btn_try_again);
            closeButton = findViewById(R.id.btn_close);
            unlockLayout = findViewById(R.id.ll_unlock_features);
            manageLayout = findViewById(R.id.ll_manage_profile);

            tryAgainButton.setOnClickListener(this);
            closeButton.setOnClickListener(this);
            tryAgainButton.setOnFocusChangeListener(new FocusTagListener(tryAgainButton));
            closeButton.setOnFocusChangeListener(new FocusTagListener(closeButton));
        }

        @Override
        public void onClick(View view) {
            int id = view.getId();
            if (id == R.id.btn_close || id == R.id.btn_try_again) {
                try {
                    dismiss();
                } catch (Exception ignored) {
                }
            }
        }

        /**
         * Tag "1" switches the unlock row's background between focused and unfocused drawables,
         * and tag "2" does the same for the manage row. Any other tag, or no tag, changes nothing.
         */
        public class FocusTagListener implements View.OnFocusChangeListener {
            public View view;

            public FocusTagListener(View view) {
                this.view = view;
            }

            @SuppressLint("ResourceType")
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    if (view != null && view.getTag() != null && view.getTag().equals("1")) {
                        unlockLayout.setBackgroundResource(R.drawable.bg_username);
                    } else if (view != null && view.getTag() != null && view.getTag().equals("2")) {
                        manageLayout.setBackgroundResource(R.drawable.bg_username);
                    }
                } else {
                    if (view != null && view.getTag() != null && view.getTag().equals("1")) {
                        unlockLayout.setBackgroundResource(R.drawable.bg_swipe_item_right);
                    } else if (view != null && view.getTag() != null && view.getTag().equals("2")) {
                        manageLayout.setBackgroundResource(R.drawable.bg_swipe_item_right);
                    }
                }
            }
        }
    }

    /**
     * Same connectivity check as InternetCheckTask, used by the API logins. Online sends the
     * device info to the licence server, whose answer comes back in onResult; offline shows
     * NoInternetDialog.
     */
    @SuppressLint("StaticFieldLeak")
    public class ConnectionCheckTask extends AsyncTask<Void, Boolean, Boolean> {

        @Override
        public Boolean doInBackground(Void... voids) {
            try {
                HttpURLConnection urlc = (HttpURLConnection) (new URL("http://www.google.com").openConnection());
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
        public void onPostExecute(final Boolean success) {
            super.onPostExecute(success);
            if (success) {
                sendDeviceInfo();
            } else {
                hideLoading();
                NoInternetDialog noInternet = new NoInternetDialog((Activity) context);
                noInternet.setCancelable(false);
                noInternet.show();
            }
        }

    }

    /**
     * Parses the playlist file at the given path with M3UParser in the background. Non-empty
     * content is kept in loadedContent and, when playlist login is enabled, leads to
     * saveLoginAndOpen. An empty result, which also covers a missing or unreadable file, marks the
     * "all" import as "2", clears the adapter's edit flag, hides loading and shows a login error.
     */
    @SuppressLint("StaticFieldLeak")
    public class PlaylistLoadTask extends AsyncTask<String, Void, String> {
        public String name = "";
        public String url = "";
        public int id = -1;
        public String type = "";
        public String playlistType = "";
        public boolean isEdit = false;

        public PlaylistLoadTask() {
        }

        public PlaylistLoadTask(String name, String url, int id, String type, String playlistType, boolean isEditMode) {
            this.name = name;
            this.url = url;
            this.id = id;
            this.type = type;
            this.playlistType = playlistType;
            this.isEdit = isEditMode;
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        public String doInBackground(String... params) {
            try {
                inputStream = new FileInputStream(new File(params[0]));
                return m3uParser.parse(inputStream, context);
            } catch (Exception e) {
                // Any failure becomes an empty result, which onPostExecute treats as a failed
                // load.
                return "";
            }
        }

        @Override
        public void onPostExecute(final String content) {
            super.onPostExecute(content);
            if (!content.equals("")) {
                try {
                    loadedContent = content;
                    if (Constants.PLAYLIST_LOGIN_ENABLED) {
                        saveLoginAndOpen();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                if (settingsDb != null) {
                    settingsDb.updateImportStatus("all", "2");
                }
                // Qualified because this task's own isEdit field shadows the adapter's.
                MultiUserAdapter.this.isEdit = false;
                hideLoading();
                Toast.makeText(context, context.getResources().getString(R.string.unable_to_login), Toast.LENGTH_LONG).show();
            }
        }
    }
}
