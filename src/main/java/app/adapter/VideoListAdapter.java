/*
 * Binds a list of MovieItem entries to RecyclerView rows that show a title and a poster, and turns
 * taps and long presses on each row into playback. onCreateViewHolder inflates a row and
 * VideoViewHolder caches its views; onBindViewHolder fills them and attaches click, long-click and
 * focus listeners that close over that bind's movie and position. A tap sends URLs matching the
 * YouTube pattern to YouTubePlayerActivity with an extracted ID, and other URLs to
 * ExoPlayerMoviesSeries. A long press builds a popup from the player entries in
 * PlayerSettingsStore and routes the choice to the built-in player or to ExternalPlayerActivity,
 * or plays directly when no entries are stored. FocusListener instances write the adapter's shared
 * focusedPosition field.
 */
package app.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.PopupMenu;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.mediacity.mediacitybox.R;
import com.squareup.picasso.Picasso;
import com.rendalor.satqtvbox.view.activity.ExoPlayerMoviesSeries;
import com.rendalor.satqtvbox.view.activity.YouTubePlayerActivity;

import app.media.core.util.common.ApiConstants;
import app.media.core.util.common.YouTubeUtils;
import app.media.core.model.MovieItem;
import app.media.core.model.store.PlayerSettingsStore;
import app.media.core.model.store.PlayerPreferences;
import app.media.core.model.entity.PlayerSetting;
import app.media.core.ui.activity.ExternalPlayerActivity;
import app.media.core.ui.storage.prefs.AppPreferences;

import java.util.ArrayList;

import org.jetbrains.annotations.NotNull;

/**
 * The same adapter instance holds the shared fields below; each bind's listeners read context from
 * it and the focus listener writes focusedPosition back into it.
 */
public class VideoListAdapter extends RecyclerView.Adapter<VideoListAdapter.VideoViewHolder> {
    public String query = "";
    /**
     * Index of the row whose name layout most recently gained focus, or -1 after a focus loss;
     * only FocusListener writes it, and it reads 0 before any focus event because int fields start
     * at 0.
     */
    public int focusedPosition;

    /**
     * Read once in the constructor from AppPreferences, so a mode stored later is not seen by this
     * adapter instance.
     */
    public String apiMode;


    /**
     * The constructor assigns the caller's list reference here, so this starting empty list is
     * replaced; changes the caller makes to that list are what onBindViewHolder and getItemCount
     * read.
     */
    public ArrayList<MovieItem> items = new ArrayList<>();

    /**
     * Used to inflate rows, load posters, read player settings and preferences, build popups and
     * start every activity this adapter launches, so it must stay valid while rows are shown.
     */
    public Context context;

    /**
     * Accepts a null list, because getItemCount and onBindViewHolder both check for null before
     * touching items.
     */
    public VideoListAdapter(Context context, ArrayList<MovieItem> items) {
        this.context = context;
        this.items = items;
        // A fresh AppPreferences built on the given context, used here only to fetch the API mode.
        AppPreferences appPreferences = new AppPreferences(context);
        apiMode = appPreferences.getApiMode();

        // The result of this comparison is not used
        apiMode.equals(ApiConstants.ONESTREAM_API);

    }



    /**
     * One instance is made per bind of a name layout, holding the position it was created for so a
     * focus change can report which row it came from.
     */
    public class FocusListener implements View.OnFocusChangeListener {


        /**
         * Set by the constructor; starts at 0 only until then.
         */
        public int position = 0;

        @SuppressLint("ResourceType")
        @Override
        public void onFocusChange(View view, boolean hasFocus) {
            // Gaining focus stores this row's index; losing focus stores -1, whatever row the
            // adapter last recorded.
            focusedPosition = hasFocus ? position : -1;
        }

        /**
         * Called from onBindViewHolder with the bound position, so a reused holder gets a new
         * listener carrying its new index.
         */
        public FocusListener(int pos) {
            position = pos;

        }
    }
    /**
     * viewType is not read, so every row uses the same layout whatever type RecyclerView asks for.
     */
    @NotNull
    @Override
    public VideoViewHolder onCreateViewHolder(@NotNull ViewGroup parent, int viewType) {

        // attachToRoot is false so the RecyclerView attaches the row itself, while the parent
        // still supplies layout params for inflation.
        return new VideoViewHolder(LayoutInflater.from(context).inflate(R.layout.view_password_verification_tv, parent, false));
    }



    /**
     * Runs each time a holder is bound or rebound, so every listener below is replaced on each
     * bind and captures this bind's movie and position; that captured position later goes out as
     * the "pos" extra.
     */
    @Override
    @SuppressLint("SetTextI18n")
    public void onBindViewHolder(@NotNull VideoViewHolder videoViewHolder, @SuppressLint("RecyclerView") int position) {

        // With a null or empty list nothing is bound; getItemCount reports 0 in that case, so
        // RecyclerView has no position to bind.
        if (items != null && items.size() > 0) {

            MovieItem movie = items.get(position);

            videoViewHolder.titleText.setText(movie.getTitle());

            // A missing or blank image path becomes null, so Picasso shows only the placeholder
            // for that row; fit() resizes the image to the poster view's measured size.
            Picasso.with(context).load(movie.getImage() == null || movie.getImage().trim().isEmpty() ? null : movie.getImage()).fit().placeholder(R.drawable.login_icon).into(videoViewHolder.posterImage);

            // Long press on the name row: a URL matching the YouTube pattern and any other URL
            // both build a player popup, and they differ only in whether a menu item with id 0 is
            // added.
            videoViewHolder.nameLayout.setOnLongClickListener(new View.OnLongClickListener() {

                @Override
                public boolean onLongClick(View view) {
                    // The URL is read when the press happens, from the movie captured at bind
                    // time.
                    String videoUrl = movie.getUrl();

                    // A null URL does nothing and the handler returns false, so the press is not
                    // consumed.
                    if (videoUrl != null) {
                        if (videoUrl.matches("^(http(s)?:\\/\\/)?((w){3}.)?youtu(be|.be)?(\\.com)?\\/.+")) {
                            // Parallel to the menu: index i in this list belongs to the menu item
                            // whose id is i, which is how the click handler below finds the chosen
                            // entry.
                            final ArrayList<PlayerSetting> player_options = new ArrayList<>();
                            // The popup is anchored to the view that was long-pressed.
                            final PopupMenu popup = new PopupMenu(context, view);
                            // The menu resource is inflated first; the loop below adds more items
                            // to the same menu.
                            popup.getMenuInflater().inflate(R.menu.menu_players_hp, popup.getMenu());
                            // Read from the store on every long press, so entries saved elsewhere
                            // show up the next time the popup opens.
                            ArrayList<PlayerSetting> playerSettings = new PlayerSettingsStore(context).getPlayerSettings();
                            try {
                                // With no stored entries there is nothing to choose from, so the
                                // else branch below plays in the built-in player without a popup.
                                if (playerSettings != null && playerSettings.size() > 0) {
                                    // Id 0 is the built-in player choice; its label comes from a
                                    // string resource.
                                    popup.getMenu().add(0, 0, 0, context.getResources().getString(R.string.network_error));
                                    PlayerSetting first = new PlayerSetting();
                                    first.setId(0);
                                    first.setName(context.getResources().getString(R.string.player_setting));
                                    player_options.add(first);
                                    // Stored entry i gets menu id i + 1: with entries A and B, A
                                    // has id 1 and B has id 2, and player_options is [first, A,
                                    // B].
                                    for (int i = 0; i < playerSettings.size(); i++) {
                                        popup.getMenu().add(0, i + 1, 0, context.getResources().getString(R.string.player_setting) + " " + playerSettings.get(i).getName());
                                        player_options.add(playerSettings.get(i));
                                    }
                                    // Maps the chosen menu id back to player_options by scanning
                                    // indices for the one equal to the id.
                                    popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                                        @Override
                                        public boolean onMenuItemClick(MenuItem menuItem) {
                                            try {
                                                if (player_options != null && player_options.size() > 0) {
                                                    // An item whose id lies outside 0 to
                                                    // player_options.size() - 1 matches no index and
                                                    // starts nothing.
                                                    for (int i = 0; i < player_options.size(); i++) {
                                                        if (menuItem.getItemId() == i) {
                                                            // Id 0 always launches ExoPlayerMoviesSeries with
                                                            // the same four extras, whichever player value is
                                                            // stored.
                                                            if (menuItem.getItemId() == 0) {
                                                                // getPlayer's result is compared with equals, so a
                                                                // null value would throw here; the catch below drops
                                                                // that exception and nothing is launched.
                                                                if (PlayerPreferences.getPlayer(context).equals("onestream_api")) {
                                                                    context.startActivity(new Intent(context.getApplicationContext(), ExoPlayerMoviesSeries.class)
                                                                            .putExtra("type", "external_video")
                                                                            .putExtra("VIDEO_URL", movie.getUrl()).putExtra("pos", position).putExtra("VIDEO_TITLE", movie.getTitle()));

                                                                } else{

                                                                    context.startActivity(new Intent(context.getApplicationContext(), ExoPlayerMoviesSeries.class)
                                                                            .putExtra("type", "external_video")
                                                                            .putExtra("VIDEO_URL", movie.getUrl()).putExtra("pos", position).putExtra("VIDEO_TITLE", movie.getTitle()));

                                                                }
                                                            } else {
                                                                // Any id above 0 is a stored entry: with entries A
                                                                // and B, tapping id 2 stops at i = 2 and sends B's
                                                                // name and package name.
                                                                String source = movie.getUrl();
                                                                if (PlayerPreferences.getPlayer(context).equals("onestream_api")) {
                                                                    // The URL, the entry's display name and its package
                                                                    // name go to ExternalPlayerActivity, which receives
                                                                    // them as the extras "url", "app_name" and
                                                                    // "packagename".
                                                                    Intent intent = new Intent(context, ExternalPlayerActivity.class);
                                                                    intent.putExtra("url", source);
                                                                    intent.putExtra("app_name", player_options.get(i).getName());
                                                                    intent.putExtra("packagename", player_options.get(i).getPackageName());
                                                                    context.startActivity(intent);
                                                                } else {
                                                                    Intent intent = new Intent(context, ExternalPlayerActivity.class);
                                                                    intent.putExtra("url", source);
                                                                    intent.putExtra("app_name", player_options.get(i).getName());
                                                                    intent.putExtra("packagename", player_options.get(i).getPackageName());
                                                                    context.startActivity(intent);

                                                                }
                                                            }
                                                            // Each menu id is added once, so the scan stops
                                                            // after the single index that matches.
                                                            break;
                                                        }
                                                    }

                                                }


                                            } catch (final Exception ignored) {

                                            }
                                            // Returning false leaves the click unconsumed by this
                                            // listener.
                                            return false;
                                        }
                                    });
                                    // Closing the popup without a choice starts nothing.
                                    popup.setOnDismissListener(new PopupMenu.OnDismissListener() {
                                        @Override
                                        public void onDismiss(PopupMenu popupMenu) {

                                        }
                                    });
                                    // Shown only after the ids and player_options have been filled
                                    // in, so every item a user can pick already has its matching
                                    // entry.
                                    popup.show();

                                } else {
                                    // Fallback when the store holds no entries: plays straight
                                    // away in the built-in player with the same extras as a tap on
                                    // a non-YouTube URL.
                                    if (PlayerPreferences.getPlayer(context).equals("onestream_api")) {

                                        context.startActivity(new Intent(context.getApplicationContext(), ExoPlayerMoviesSeries.class)
                                                .putExtra("type", "external_video")
                                                .putExtra("VIDEO_URL", movie.getUrl()).putExtra("pos", position).putExtra("VIDEO_TITLE", movie.getTitle()));
                                    } else{

                                        context.startActivity(new Intent(context.getApplicationContext(), ExoPlayerMoviesSeries.class)
                                                .putExtra("type", "external_video")
                                                .putExtra("VIDEO_URL", movie.getUrl()).putExtra("pos", position).putExtra("VIDEO_TITLE", movie.getTitle()));
                                    }
                                }
                            } catch (final Exception e) {

                            }
                        } else {
                            // Non-YouTube URLs: the same popup, but no item with id 0 is added
                            // here, so the built-in player choice appears only if the menu
                            // resource supplies an id 0.
                            final ArrayList<PlayerSetting> player_options = new ArrayList<>();
                            final PopupMenu popup = new PopupMenu(context, view);
                            popup.getMenuInflater().inflate(R.menu.menu_players_hp, popup.getMenu());
                            ArrayList<PlayerSetting> playerSettings = new PlayerSettingsStore(context).getPlayerSettings();
                            try {
                                if (playerSettings != null && playerSettings.size() > 0) {
                                    // Index 0 is still filled, without an id, so stored entries
                                    // keep indices 1 onward to match their menu ids.
                                    PlayerSetting first = new PlayerSetting();
                                    first.setName(context.getResources().getString(R.string.player_setting));
                                    player_options.add(first);
                                    // Ids are numbered i + 1 exactly as in the YouTube branch.
                                    for (int i = 0; i < playerSettings.size(); i++) {
                                        popup.getMenu().add(0, i + 1, 0, context.getResources().getString(R.string.player_setting) + " " + playerSettings.get(i).getName());
                                        player_options.add(playerSettings.get(i));
                                    }
                                    // The same index-to-id mapping as in the YouTube branch.
                                    popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                                        @Override
                                        public boolean onMenuItemClick(MenuItem menuItem) {
                                            try {
                                                if (player_options != null && player_options.size() > 0) {
                                                    for (int i = 0; i < player_options.size(); i++) {
                                                        if (menuItem.getItemId() == i) {
                                                            // Reached only for an item with id 0, which in this
                                                            // branch can come only from the inflated menu
                                                            // resource.
                                                            if (menuItem.getItemId() == 0) {
                                                                if (PlayerPreferences.getPlayer(context).equals("onestream_api")) {
                                                                    context.startActivity(new Intent(context.getApplicationContext(), ExoPlayerMoviesSeries.class)
                                                                            .putExtra("type", "external_video")
                                                                            .putExtra("VIDEO_URL", movie.getUrl()).putExtra("pos", position).putExtra("VIDEO_TITLE", movie.getTitle()));

                                                                } else{

                                                                    context.startActivity(new Intent(context.getApplicationContext(), ExoPlayerMoviesSeries.class)
                                                                            .putExtra("type", "external_video")
                                                                            .putExtra("VIDEO_URL", movie.getUrl()).putExtra("pos", position).putExtra("VIDEO_TITLE", movie.getTitle()));

                                                                }
                                                            } else {
                                                                // The same external launch as in the YouTube branch,
                                                                // using the chosen stored entry's name and package
                                                                // name.
                                                                String source = movie.getUrl();
                                                                if (PlayerPreferences.getPlayer(context).equals("onestream_api")) {
                                                                    Intent intent = new Intent(context, ExternalPlayerActivity.class);
                                                                    intent.putExtra("url", source);
                                                                    intent.putExtra("app_name", player_options.get(i).getName());
                                                                    intent.putExtra("packagename", player_options.get(i).getPackageName());
                                                                    context.startActivity(intent);
                                                                } else {
                                                                    Intent intent = new Intent(context, ExternalPlayerActivity.class);
                                                                    intent.putExtra("url", source);
                                                                    intent.putExtra("app_name", player_options.get(i).getName());
                                                                    intent.putExtra("packagename", player_options.get(i).getPackageName());
                                                                    context.startActivity(intent);

                                                                }
                                                            }
                                                            // Stops after the single matching index.
                                                            break;
                                                        }
                                                    }

                                                }


                                            } catch (final Exception ignored) {

                                            }
                                            // Returns false as in the YouTube branch; failures
                                            // above are dropped by the catch.
                                            return false;
                                        }
                                    });
                                    popup.setOnDismissListener(new PopupMenu.OnDismissListener() {
                                        @Override
                                        public void onDismiss(PopupMenu popupMenu) {

                                        }
                                    });
                                    // Shown only after the ids and player_options have been filled
                                    // in.
                                    popup.show();

                                } else {
                                    // No stored entries: plays in the built-in player straight
                                    // away.
                                    if (PlayerPreferences.getPlayer(context).equals("onestream_api")) {

                                        context.startActivity(new Intent(context.getApplicationContext(), ExoPlayerMoviesSeries.class)
                                                .putExtra("type", "external_video")
                                                .putExtra("VIDEO_URL", movie.getUrl()).putExtra("pos", position).putExtra("VIDEO_TITLE", movie.getTitle()));
                                    } else{

                                        context.startActivity(new Intent(context.getApplicationContext(), ExoPlayerMoviesSeries.class)
                                                .putExtra("type", "external_video")
                                                .putExtra("VIDEO_URL", movie.getUrl()).putExtra("pos", position).putExtra("VIDEO_TITLE", movie.getTitle()));
                                    }

                                }
                            } catch (final Exception e) {

                            }
                        }
                    }

                    // A long press that acted is consumed, so releasing the press does not also
                    // run the view's click listener and start playback a second time.
                    return videoUrl != null;
                }
            });

            // The card gets the same long-press handling as the name row, so a long press on
            // either view offers the same choices.
            videoViewHolder.cardView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    String videoUrl = movie.getUrl();

                    if (videoUrl != null) {
                        // The same whole-string YouTube pattern as on the name row.
                        if (videoUrl.matches("^(http(s)?:\\/\\/)?((w){3}.)?youtu(be|.be)?(\\.com)?\\/.+")) {
                            final ArrayList<PlayerSetting> player_options = new ArrayList<>();
                            final PopupMenu popup = new PopupMenu(context, v);
                            popup.getMenuInflater().inflate(R.menu.menu_players_hp, popup.getMenu());
                            ArrayList<PlayerSetting> playerSettings = new PlayerSettingsStore(context).getPlayerSettings();
                            try {
                                if (playerSettings != null && playerSettings.size() > 0) {
                                    // Id 0 is added only for URLs matching the YouTube pattern, as
                                    // on the name row.
                                    popup.getMenu().add(0, 0, 0, context.getResources().getString(R.string.network_error));
                                    PlayerSetting first = new PlayerSetting();
                                    first.setId(0);
                                    first.setName(context.getResources().getString(R.string.player_setting));
                                    player_options.add(first);
                                    // Stored entries again take ids 1 to n.
                                    for (int i = 0; i < playerSettings.size(); i++) {
                                        popup.getMenu().add(0, i + 1, 0, context.getResources().getString(R.string.player_setting) + " " + playerSettings.get(i).getName());
                                        player_options.add(playerSettings.get(i));
                                    }
                                    // Picks the entry at the index equal to the chosen id.
                                    popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                                        @Override
                                        public boolean onMenuItemClick(MenuItem menuItem) {
                                            try {
                                                if (player_options != null && player_options.size() > 0) {
                                                    for (int i = 0; i < player_options.size(); i++) {
                                                        // Only the index equal to the chosen id acts.
                                                        if (menuItem.getItemId() == i) {
                                                            if (menuItem.getItemId() == 0) {
                                                                if (PlayerPreferences.getPlayer(context).equals("onestream_api")) {
                                                                    context.startActivity(new Intent(context.getApplicationContext(), ExoPlayerMoviesSeries.class)
                                                                            .putExtra("type", "external_video")
                                                                            .putExtra("VIDEO_URL", movie.getUrl()).putExtra("pos", position).putExtra("VIDEO_TITLE", movie.getTitle()));

                                                                } else{

                                                                    context.startActivity(new Intent(context.getApplicationContext(), ExoPlayerMoviesSeries.class)
                                                                            .putExtra("type", "external_video")
                                                                            .putExtra("VIDEO_URL", movie.getUrl()).putExtra("pos", position).putExtra("VIDEO_TITLE", movie.getTitle()));

                                                                }
                                                            } else {
                                                                // Sends the chosen stored entry's name and package
                                                                // name with the URL.
                                                                String source = movie.getUrl();
                                                                if (PlayerPreferences.getPlayer(context).equals("onestream_api")) {
                                                                    Intent intent = new Intent(context, ExternalPlayerActivity.class);
                                                                    intent.putExtra("url", source);
                                                                    intent.putExtra("app_name", player_options.get(i).getName());
                                                                    intent.putExtra("packagename", player_options.get(i).getPackageName());
                                                                    context.startActivity(intent);
                                                                } else {
                                                                    Intent intent = new Intent(context, ExternalPlayerActivity.class);
                                                                    intent.putExtra("url", source);
                                                                    intent.putExtra("app_name", player_options.get(i).getName());
                                                                    intent.putExtra("packagename", player_options.get(i).getPackageName());
                                                                    context.startActivity(intent);

                                                                }
                                                            }
                                                            break;
                                                        }
                                                    }

                                                }


                                            } catch (final Exception ignored) {

                                            }
                                            // Returns false; exceptions are dropped by the catch
                                            // above.
                                            return false;
                                        }
                                    });
                                    popup.setOnDismissListener(new PopupMenu.OnDismissListener() {
                                        @Override
                                        public void onDismiss(PopupMenu popupMenu) {

                                        }
                                    });
                                    popup.show();

                                } else {
                                    // With no stored entries the card also plays straight away in
                                    // the built-in player.
                                    if (PlayerPreferences.getPlayer(context).equals("onestream_api")) {

                                        context.startActivity(new Intent(context.getApplicationContext(), ExoPlayerMoviesSeries.class)
                                                .putExtra("type", "external_video")
                                                .putExtra("VIDEO_URL", movie.getUrl()).putExtra("pos", position).putExtra("VIDEO_TITLE", movie.getTitle()));
                                    } else{

                                        context.startActivity(new Intent(context.getApplicationContext(), ExoPlayerMoviesSeries.class)
                                                .putExtra("type", "external_video")
                                                .putExtra("VIDEO_URL", movie.getUrl()).putExtra("pos", position).putExtra("VIDEO_TITLE", movie.getTitle()));
                                    }
                                }
                            } catch (final Exception e) {

                            }
                        } else {
                            // Non-YouTube card branch: like the name row, no id 0 item is added.
                            final ArrayList<PlayerSetting> player_options = new ArrayList<>();
                            final PopupMenu popup = new PopupMenu(context, v);
                            popup.getMenuInflater().inflate(R.menu.menu_players_hp, popup.getMenu());
                            ArrayList<PlayerSetting> playerSettings = new PlayerSettingsStore(context).getPlayerSettings();
                            try {
                                if (playerSettings != null && playerSettings.size() > 0) {
                                    PlayerSetting first = new PlayerSetting();
                                    first.setName(context.getResources().getString(R.string.player_setting));
                                    player_options.add(first);
                                    // Ids i + 1 keep stored entries aligned with player_options.
                                    for (int i = 0; i < playerSettings.size(); i++) {
                                        popup.getMenu().add(0, i + 1, 0, context.getResources().getString(R.string.player_setting) + " " + playerSettings.get(i).getName());
                                        player_options.add(playerSettings.get(i));
                                    }
                                    popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                                        @Override
                                        public boolean onMenuItemClick(MenuItem menuItem) {
                                            try {
                                                if (player_options != null && player_options.size() > 0) {
                                                    for (int i = 0; i < player_options.size(); i++) {
                                                        if (menuItem.getItemId() == i) {
                                                            // Reached only for an id 0 item supplied by the menu
                                                            // resource.
                                                            if (menuItem.getItemId() == 0) {
                                                                if (PlayerPreferences.getPlayer(context).equals("onestream_api")) {
                                                                    context.startActivity(new Intent(context.getApplicationContext(), ExoPlayerMoviesSeries.class)
                                                                            .putExtra("type", "external_video")
                                                                            .putExtra("VIDEO_URL", movie.getUrl()).putExtra("pos", position).putExtra("VIDEO_TITLE", movie.getTitle()));

                                                                } else{

                                                                    context.startActivity(new Intent(context.getApplicationContext(), ExoPlayerMoviesSeries.class)
                                                                            .putExtra("type", "external_video")
                                                                            .putExtra("VIDEO_URL", movie.getUrl()).putExtra("pos", position).putExtra("VIDEO_TITLE", movie.getTitle()));

                                                                }
                                                            } else {
                                                                // External launch with the chosen entry's name and
                                                                // package name.
                                                                String source = movie.getUrl();
                                                                if (PlayerPreferences.getPlayer(context).equals("onestream_api")) {
                                                                    Intent intent = new Intent(context, ExternalPlayerActivity.class);
                                                                    intent.putExtra("url", source);
                                                                    intent.putExtra("app_name", player_options.get(i).getName());
                                                                    intent.putExtra("packagename", player_options.get(i).getPackageName());
                                                                    context.startActivity(intent);
                                                                } else {
                                                                    Intent intent = new Intent(context, ExternalPlayerActivity.class);
                                                                    intent.putExtra("url", source);
                                                                    intent.putExtra("app_name", player_options.get(i).getName());
                                                                    intent.putExtra("packagename", player_options.get(i).getPackageName());
                                                                    context.startActivity(intent);

                                                                }
                                                            }
                                                            break;
                                                        }
                                                    }

                                                }


                                            } catch (final Exception ignored) {

                                            }
                                            // Returns false after any launch or dropped exception.
                                            return false;
                                        }
                                    });
                                    popup.setOnDismissListener(new PopupMenu.OnDismissListener() {
                                        @Override
                                        public void onDismiss(PopupMenu popupMenu) {

                                        }
                                    });
                                    popup.show();

                                } else {
                                    // Fallback to the built-in player when the store is empty.
                                    if (PlayerPreferences.getPlayer(context).equals("onestream_api")) {

                                        context.startActivity(new Intent(context.getApplicationContext(), ExoPlayerMoviesSeries.class)
                                                .putExtra("type", "external_video")
                                                .putExtra("VIDEO_URL", movie.getUrl()).putExtra("pos", position).putExtra("VIDEO_TITLE", movie.getTitle()));
                                    } else{

                                        context.startActivity(new Intent(context.getApplicationContext(), ExoPlayerMoviesSeries.class)
                                                .putExtra("type", "external_video")
                                                .putExtra("VIDEO_URL", movie.getUrl()).putExtra("pos", position).putExtra("VIDEO_TITLE", movie.getTitle()));
                                    }

                                }
                            } catch (final Exception e) {

                            }
                        }
                    }

                    // As on the name row, a long press that acted is consumed, so the card's
                    // click listener does not also fire on release.
                    return videoUrl != null;
                }
            });

            // A plain tap plays at once with no popup; a null URL does nothing.
            videoViewHolder.nameLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String videoUrl = movie.getUrl();

                    if (videoUrl != null) {
                        // Check if the URL is a YouTube link
                        if (videoUrl.matches("^(http(s)?:\\/\\/)?((w){3}.)?youtu(be|.be)?(\\.com)?\\/.+")) {

                            // Extract video ID from YouTube URL
                            String videoId = YouTubeUtils.getVideoId(videoUrl);
                            // A URL can pass the pattern and still yield no ID, in which case only
                            // a log line is written and nothing opens.
                            if (videoId != null) {
                                // Only the extracted ID is passed, not the full URL.
                                context.startActivity(new Intent(context, YouTubePlayerActivity.class)
                                        .putExtra("you_tube_trailer", videoId));
                                Log.d("Video ID", videoId);
                            } else {
                                Log.d("Error", "Invalid YouTube URL");
                            }

                        } else {
                            // Other URLs are played in the built-in player
                            context.startActivity(new Intent(context.getApplicationContext(), ExoPlayerMoviesSeries.class)
                                    .putExtra("type", "external_video")
                                    .putExtra("VIDEO_URL", movie.getUrl()).putExtra("pos", position).putExtra("VIDEO_TITLE", movie.getTitle()));
                        }
                    }
                }
            });

            // The card tap repeats the name-row tap, so either view starts the same playback.
            videoViewHolder.cardView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String videoUrl = movie.getUrl();

                    if (videoUrl != null) {
                        // Check if the URL is a YouTube link
                        if (videoUrl.matches("^(http(s)?:\\/\\/)?((w){3}.)?youtu(be|.be)?(\\.com)?\\/.+")) {

                            // Extract video ID from YouTube URL
                            String videoId = YouTubeUtils.getVideoId(videoUrl);
                            // A null ID is logged and nothing opens.
                            if (videoId != null) {
                                // The player receives the bare ID under the "you_tube_trailer"
                                // extra.
                                context.startActivity(new Intent(context, YouTubePlayerActivity.class)
                                        .putExtra("you_tube_trailer", videoId));
                                Log.d("Video ID", videoId);
                            } else {
                                Log.d("Error", "Invalid YouTube URL");
                            }

                        } else {
                            // Other URLs are played in the built-in player
                            context.startActivity(new Intent(context.getApplicationContext(), ExoPlayerMoviesSeries.class)
                                    .putExtra("type", "external_video")
                                    .putExtra("VIDEO_URL", movie.getUrl()).putExtra("pos", position).putExtra("VIDEO_TITLE", movie.getTitle()));
                        }
                    }
                }
            });


            // Only the name layout reports focus; focus on the card leaves focusedPosition
            // unchanged.
            videoViewHolder.nameLayout.setOnFocusChangeListener(new FocusListener(position));


        }

    }

    /**
     * A null list counts as empty, so RecyclerView asks for no rows and onBindViewHolder is never
     * reached with a null list.
     */
    @Override
    public int getItemCount() {
        if (items != null && items.size() > 0) {
            return items.size();
        }
        return 0;
    }

    /**
     * Looks up the row's views once when the holder is created, so each rebind reuses these
     * references instead of searching the layout again.
     */
    public static class VideoViewHolder extends RecyclerView.ViewHolder {
        public RelativeLayout nameLayout;
        public TextView titleText;

        public CardView cardView;


        public ImageView posterImage;



        /**
         * The ids must exist in the inflated layout; a missing one leaves its field null and the
         * first use in onBindViewHolder throws.
         */
        public VideoViewHolder(View view) {
            super(view);
            nameLayout = view.findViewById(R.id.rl_name);
            cardView = view.findViewById(R.id.cast_button);
            titleText = view.findViewById(R.id.tv_start_time);

            posterImage = view.findViewById(R.id.iv_parental);

        }
    }


   }
