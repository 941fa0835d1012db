/*
 * Lists the series categories from CategoryHolder for SeriesAllDataSingleActivity, with a text
 * filter, a count on each row and a red highlight on the selected row. The filter searches
 * allItems and swaps in a new items list, which getItemCount, binding, clicks and the count task
 * all read. Counts depend on the login type: for stalker_api logins they are hidden, and otherwise
 * the "-1" row is counted in the background, the "-4" row reads the saved-count store, and other
 * rows show their own count. The shared AppConst.selectedCategoryCount can override the count on
 * the selected row, and a click stores the row id, opens the category through the activity and
 * rebinds every row.
 */
package app.series.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.os.AsyncTask;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mediacity.mediacitybox.R;
import com.fennono.tvisionbox.view.activity.SeriesAllDataSingleActivity;

import java.util.ArrayList;

import org.jetbrains.annotations.NotNull;

import app.misc.common.AppConst;
import app.misc.common.TaskHolder;
import app.model.CategoryHolder;
import app.model.CategoryItem;
import app.model.database.LoginSettings;
import app.model.database.M3uDatabase;
import app.model.database.SeriesCountDatabase;
import app.model.database.StreamDatabase;
import app.series.settings.helper.DeviceSettings;

/**
 * Adapter class for displaying a list of series categories in a RecyclerView.
 * Supports filtering and highlighting selected items with dynamic UI behavior.
 */
public class SeriesSingleAdapter extends RecyclerView.Adapter<SeriesSingleAdapter.SeriesSingleViewHolder> implements Filterable {

    /**
     * The list the filter searches; filtering reassigns only items, not this field.
     */
    public final ArrayList<CategoryItem> allItems;
    /**
     * The rows currently shown, which publishResults replaces with each filter result; a null
     * value makes getItemCount report zero rows.
     */
    public ArrayList<CategoryItem> items;
    public SeriesSingleFilter filter = new SeriesSingleFilter();
    /**
     * Read only for the "-4" row's count; m3uStore and streamStore below are used by the
     * background count task.
     */
    public SeriesCountDatabase savedStore;
    public Context context;
    public String deviceType = "mobile";
    public M3uDatabase m3uStore;
    public StreamDatabase streamStore;
    /**
     * Compared with each bound row's id, and the row with an equal id is painted red; it is read
     * with equals, so a null value throws inside the bind and the rest of that bind is skipped.
     */
    public String selectedId;

    /**
     * ViewHolder class to cache references to item view components.
     */
    public static class SeriesSingleViewHolder extends RecyclerView.ViewHolder {
        public TextView titleText;
        public RelativeLayout trackView;
        public TextView countText;

        public SeriesSingleViewHolder(View view) {
            super(view);
            titleText = view.findViewById(R.id.tv_current_live);
            countText = view.findViewById(R.id.tv_created_date);
            trackView = view.findViewById(R.id.rl_video_track);
        }
    }

    /**
     * Constructor to initialize the adapter with context and selected ID.
     */
    public SeriesSingleAdapter(Context ctx, String selected) {
        this.context = ctx;
        // Both lists come from the same CategoryHolder call.
        this.allItems = CategoryHolder.getInstance().getCategories();
        this.items = CategoryHolder.getInstance().getCategories();
        streamStore = new StreamDatabase(context);
        m3uStore = new M3uDatabase(context);
        savedStore = new SeriesCountDatabase(context);
        this.selectedId = selected;

        DeviceSettings preferencesHelper = new DeviceSettings(context);
        // Any device type other than the TV constant becomes "mobile".
        deviceType = preferencesHelper.getDeviceType().equals(AppConst.DEVICE_TYPE_TV) ?
                "tv" : "mobile";
    }

    /**
     * Updates the selected ID.
     */
    public void setSelectedId(String id) {
        // Triggers no rebind, so the highlight moves only when rows are next bound.
        this.selectedId = id;
    }

    /**
     * Returns the filter used for filtering items in the list.
     */
    @Override
    public Filter getFilter() {
        return filter;
    }

    /**
     * Applies filtering logic to the item list based on a search constraint.
     */
    public class SeriesSingleFilter extends Filter {
        @Override
        public FilterResults performFiltering(CharSequence constraint) {
            // The query is lower-cased once, so a query of "News" becomes "news" and matches a
            // category named "World News" through its lower-cased name "world news".
            String filterString = constraint.toString().toLowerCase();
            FilterResults results = new FilterResults();
            ArrayList<CategoryItem> sourceList = allItems;
            int count = sourceList.size();
            // Capacity is the full source size, so the list does not have to grow even when every
            // item matches.
            ArrayList<CategoryItem> filteredList = new ArrayList<>(count);

            for (int i = 0; i < count; i++) {
                CategoryItem item = sourceList.get(i);
                // This is a substring test of the lower-cased name against the lower-cased query,
                // or of the unchanged name against the same query.
                if (item.getName().toLowerCase().contains(filterString) || item.getName().contains(filterString)) {
                    filteredList.add(item);
                }
            }

            results.values = filteredList;
            results.count = filteredList.size();
            return results;
        }

        @Override
        public void publishResults(CharSequence charSequence, FilterResults filterResults) {
            try {
                // Runs on the main thread: the result replaces items and every row is rebound; if
                // the context is not SeriesAllDataSingleActivity, the cast below throws and is
                // swallowed after the refresh.
                items = (ArrayList<CategoryItem>) filterResults.values;
                notifyDataSetChanged();
                // Tell the activity whether anything matched
                if (items == null || items.size() == 0) {
                    ((SeriesAllDataSingleActivity) context).showNoResults();
                } else {
                    ((SeriesAllDataSingleActivity) context).hideNoResults();
                }
            }  catch (Exception ignored){}
        }
    }

    /**
     * Returns the total number of items.
     */
    @Override
    public int getItemCount() {
        return items != null ? items.size() : 0;
    }

    /**
     * Called on focus change for item views, turning the title text white when focused.
     */
    public class SeriesSingleFocusListener implements View.OnFocusChangeListener {
        public final View itemView;
        public final SeriesSingleViewHolder holder;
        public int position = 0; // Track position

        public SeriesSingleFocusListener(View itemView, SeriesSingleViewHolder holder, int position) {
            this.itemView = itemView;
            this.holder = holder;
            this.position = position;
        }

        @SuppressLint("ResourceType")
        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            if (hasFocus) {
                // Only gaining focus is handled, and it turns the title white; losing focus leaves
                // the colour unchanged.
                if (holder != null && holder.titleText != null)
                    holder.titleText.setTextColor(Color.WHITE);
            }
        }
    }

    /**
     * Binds the category at the given position to the ViewHolder.
     */
    @Override
    public void onBindViewHolder(@NotNull SeriesSingleViewHolder holder, @SuppressLint("RecyclerView") final int position) {
        // Any exception while binding is swallowed, and the steps not yet reached keep what the
        // recycled holder showed before.
        try {
            holder.titleText.setText(items.get(position).getName());

            // For stalker_api logins the count is hidden on every row and no count task starts;
            // other logins choose the count by the row id.
            if (LoginSettings.getLoginType(context).equals("stalker_api")) {
                holder.countText.setVisibility(View.GONE);
            } else {
                holder.countText.setVisibility(View.VISIBLE);
                if (items.get(position).getId().equalsIgnoreCase("-1")) {
                    // The "-1" row gets its count from a background query; see loadCount and the
                    // count task.
                    loadCount(holder);
                } else if (items.get(position).getId().equalsIgnoreCase("-4")) {
                    // A saved count of 0 or -1 shows "0" and any other value shows as is, so 5
                    // shows "5" and -1 shows "0".
                    int count = savedStore.getSavedCount();
                    if (count != 0
                            && count != -1)
                        holder.countText.setText(String.valueOf(count));
                    else
                        holder.countText.setText("0");
                } else {
                    // Every other row shows the count carried by its own CategoryItem.
                    holder.countText.setText(String.valueOf(items.get(position).getCount()));
                }
            }

            holder.trackView.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    //Set Selected id
                    SeriesSingleAdapter.this.selectedId = items.get(position).getId();
                    // Highlight the clicked item
                    holder.trackView.setBackground(context.getResources().getDrawable(R.color.holo_red_dark));
                    if (context instanceof SeriesAllDataSingleActivity) {
                        ((SeriesAllDataSingleActivity) context).showLoader();
                        // Only a shared task in the RUNNING state is cancelled, with interruption
                        // allowed; a pending or finished task is left alone.
                        if (TaskHolder.currentTask != null
                                && TaskHolder.currentTask.getStatus().equals(AsyncTask.Status.RUNNING)) {
                            TaskHolder.currentTask.cancel(true);
                        }
                        ((SeriesAllDataSingleActivity) context).openCategory(items.get(position).getId(), items.get(position).getName());
                    }
                    // notifyDataSetChanged only schedules the rebind, so the stalker_api step
                    // below runs on this holder first.
                    notifyDataSetChanged();
                    if (LoginSettings.getLoginType(context)
                            .equals("stalker_api")) {
                        holder.countText.setVisibility(View.GONE);
                        // Writing "-1" here stops the selected-row branch below from showing the
                        // shared count text once the rows are rebound.
                        AppConst.selectedCategoryCount = "-1";
                    }
                }
            });

            if (selectedId.equals(items.get(position).getId())) {
                // The shared count text, when it is not "-1", replaces the selected row's count
                // and makes it visible, even for stalker_api logins where it was hidden above; for
                // example "42" shows "42".
                if (!AppConst.selectedCategoryCount.equals("-1")) {
                    holder.countText.setVisibility(View.VISIBLE);
                    holder.countText.setText(AppConst.selectedCategoryCount);
                }

                // With focus locked the row is only painted red; otherwise it is painted red and
                // also takes focus, unless the activity reports that focus is elsewhere.
                if (!((SeriesAllDataSingleActivity) context).isFocusLocked()) {
                    holder.trackView.setBackground(context.getResources().getDrawable(R.color.holo_red_dark));
                    if (!((SeriesAllDataSingleActivity) context).hasFocusElsewhere())
                        holder.trackView.requestFocus();
                } else {
                    holder.trackView.setBackground(context.getResources().getDrawable(R.color.holo_red_dark));
                }
            } else {
                // Unselected rows get the plain background, which also clears red left on a
                // recycled holder.
                holder.trackView.setBackground(context.getResources().getDrawable(R.drawable.layer_login_fields_unfocus));
            }
            // Each bind sets a new listener, replacing the one from the holder's previous row.
            holder.trackView.setOnFocusChangeListener(new SeriesSingleFocusListener(holder.trackView, holder, position));
        } catch (Exception ignored){}
    }

    /**
     * Inflates the ViewHolder layout.
     */
    @NotNull
    @Override
    public SeriesSingleViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the item view itself.
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.series_all_data_right_adapter_con_wat, parent, false);
        return new SeriesSingleViewHolder(itemView);
    }

    /**
     * Asynchronously loads count data based on source type.
     */
    @SuppressLint("StaticFieldLeak")
    public class SeriesSingleCountTask extends AsyncTask<SeriesSingleViewHolder, Void, Integer> {
        /**
         * This is the holder captured when the task starts; by the time the result arrives it may
         * be showing a different row.
         */
        public SeriesSingleViewHolder holder;

        public SeriesSingleCountTask(SeriesSingleViewHolder holder) {
            this.holder = holder;
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            // The count stays hidden while loading and is shown again only in onPostExecute, and
            // only if the holder still shows the "-1" row.
            holder.countText.setVisibility(View.GONE);
        }

        @Override
        public Integer doInBackground(SeriesSingleViewHolder... arg) {
            // Runs on a worker thread. m3u logins count from the m3u store, and others count from
            // the stream store for the current user. Any failure counts as 0.
            try {
                if (LoginSettings.getLoginType(context).equals("m3u")) {
                    return m3uStore.getStreamCount("series");
                } else {
                    return streamStore.getStreamCount("series", LoginSettings.getUserId(context));
                }
            } catch (Exception e) {
                return 0;
            }
        }

        @Override
        public void onPostExecute(Integer count) {
            super.onPostExecute(count);
            // A holder rebound to another row meanwhile keeps that row's count.
            int position = holder.getBindingAdapterPosition();
            // NO_POSITION means the holder is no longer bound; the position is looked up in items
            // as it stands now, which filtering may have replaced.
            if (position == RecyclerView.NO_POSITION || !items.get(position).getId().equalsIgnoreCase("-1")) return;
            // A count of 0 or -1 shows "0", so 30 shows "30" and -1 shows "0".
            if (count != 0
                    && count != -1)
                holder.countText.setText(String.valueOf(count));
            else
                holder.countText.setText("0");
            holder.countText.setVisibility(View.VISIBLE);
        }
    }

    public final void loadCount(SeriesSingleViewHolder holder) {
        // executeOnExecutor with THREAD_POOL_EXECUTOR lets count tasks for several holders run in
        // parallel instead of queuing on AsyncTask's serial executor.
        new SeriesSingleCountTask(holder).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, holder);
    }
}
