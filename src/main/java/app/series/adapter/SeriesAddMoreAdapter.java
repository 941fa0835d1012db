/*
 * Lists the series categories from CategoryHolder for SeriesAddMoreActivity, with a text filter, a
 * count on each row and a red highlight on the selected row. The filter searches allItems and
 * swaps in a new items list, which getItemCount, binding, clicks and the count task all read. When
 * a row is bound it gets its title and a count: the "-1" row starts a background count task, the
 * "-4" row reads the saved-count store, and other rows show their own count. A click stores the
 * row id in selectedId, cancels a running shared task, asks the activity to open the category and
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
import com.fennono.tvisionbox.view.activity.SeriesAddMoreActivity;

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
 * Adapter class for displaying items in a RecyclerView with additional functionality for series.
 */
public class SeriesAddMoreAdapter extends RecyclerView.Adapter<SeriesAddMoreAdapter.SeriesAddMoreViewHolder> implements Filterable {
    /**
     * The list the filter searches; filtering reassigns only items, not this field.
     */
    public final ArrayList<CategoryItem> allItems;
    /**
     * The rows currently shown, which publishResults replaces with each filter result; a null
     * value makes getItemCount report zero rows.
     */
    public ArrayList<CategoryItem> items;
    public SeriesAddMoreAdapter.SeriesAddMoreFilter filter = new SeriesAddMoreAdapter.SeriesAddMoreFilter();
    public Context context;
    public String deviceType = "mobile";
    /**
     * The stores used for counts: m3uStore and streamStore by the background count task,
     * savedStore for the "-4" row.
     */
    public M3uDatabase m3uStore;
    public StreamDatabase streamStore;
    public SeriesCountDatabase savedStore;
    /**
     * Compared with each bound row's id, and the row with an equal id is painted red; it is read
     * with equals, so a null value throws inside the bind and the rest of that bind is skipped.
     */
    public String selectedId;

    /**
     * Constructor to initialize the adapter.
     *
     * @param ctx      The context of the application.
     * @param selected The selected item ID.
     */
    public SeriesAddMoreAdapter(Context ctx, String selected) {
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
     * Sets the selected item ID.
     *
     * @param id The selected item ID.
     */
    public void setSelectedId(String id) {
        // Triggers no rebind, so the highlight moves only when rows are next bound.
        this.selectedId = id;
    }

    @Override
    public Filter getFilter() {
        return filter;
    }

    /**
     * Filter implementation for filtering items based on user input.
     */
    public class SeriesAddMoreFilter extends Filter {

        @Override
        public FilterResults performFiltering(CharSequence constraint) {
            // The query is lower-cased once, so a query of "Drama" becomes "drama" and matches a
            // category named "Kids Drama" through its lower-cased name "kids drama".
            String filterString = constraint.toString().toLowerCase();
            FilterResults results = new FilterResults();
            final ArrayList<CategoryItem> list = allItems;
            int count = list.size();
            // Capacity is the full source size, so the list does not have to grow even when every
            // item matches.
            final ArrayList<CategoryItem> filteredList = new ArrayList<>(count);
            CategoryItem item;

            for (int i = 0; i < count; i++) {
                item = list.get(i);
                // This is a substring test of the lower-cased name against the lower-cased query,
                // or of the unchanged name against the same query.
                if (item.getName().toLowerCase().contains(filterString)
                        || item.getName().contains(filterString)) {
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
                // Runs on the main thread: the result replaces items, and every row is rebound
                // before the no-results view is updated.
                items = (ArrayList<CategoryItem>) filterResults.values;
                notifyDataSetChanged();
                // If the context is not SeriesAddMoreActivity, the cast throws and the catch
                // swallows it, after the list has already been refreshed.
                if (items == null || items.size() == 0) {
                    ((SeriesAddMoreActivity) context).showNoResults();
                } else {
                    ((SeriesAddMoreActivity) context).hideNoResults();
                }
            }  catch (Exception ignored){}
        }
    }

    @Override
    public int getItemCount() {
        return items != null ? items.size() : 0;
    }

    /**
     * FocusListener implementation for managing focus changes in the RecyclerView.
     */
    public class SeriesAddMoreFocusListener implements View.OnFocusChangeListener {
        public final View itemView;
        public final SeriesAddMoreAdapter.SeriesAddMoreViewHolder holder;
        public int position = 0; // Track position

        public SeriesAddMoreFocusListener(View itemView, SeriesAddMoreAdapter.SeriesAddMoreViewHolder holder, int position) {
            this.itemView = itemView;
            this.holder = holder;
            this.position = position;
        }

        @SuppressLint("ResourceType")
        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            // Only gaining focus is handled, and it turns the title white; losing focus leaves the
            // colour unchanged.
            if (hasFocus) {
                if (holder != null && holder.titleText != null)
                    holder.titleText.setTextColor(Color.WHITE);
            }
        }
    }

    @Override
    public void onBindViewHolder(@NotNull SeriesAddMoreAdapter.SeriesAddMoreViewHolder holder, final int position) {
        // Any exception while binding is swallowed, and the steps not yet reached keep what the
        // recycled holder showed before.
        try{
            // Bind title
            // Unlike the single-series adapter, the count is chosen by id for every login type and
            // is never hidden.
            holder.titleText.setText(items.get(position).getName());

            // Handle count based on item ID
            holder.countText.setVisibility(View.VISIBLE);
            // The "-1" row gets its count from a background query; see loadCount and the count
            // task.
            if (items.get(position).getId().equalsIgnoreCase("-1")) {
                loadCount(holder);
            } else if (items.get(position).getId().equalsIgnoreCase("-4")) {
                // A saved count of 0 or -1 shows "0" and any other value shows as is, so 7 shows
                // "7" and -1 shows "0".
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

            // Handle click events
            holder.trackView.setOnClickListener(new View.OnClickListener() {
                // selectedId is set before notifyDataSetChanged, so the rebind paints this row red
                // and repaints the previously selected row with the plain background.
                public void onClick(View v) {
                    // Set Selected ID
                    SeriesAddMoreAdapter.this.selectedId = items.get(position).getId();
                    // Highlight the clicked item
                    holder.trackView.setBackground(context.getResources().getDrawable(R.color.holo_red_dark));
                    if (context instanceof SeriesAddMoreActivity) {
                        ((SeriesAddMoreActivity) context).showLoader();
                        // Only a shared task in the RUNNING state is cancelled, with interruption
                        // allowed; a pending or finished task is left alone.
                        if (TaskHolder.currentTask != null
                                && TaskHolder.currentTask.getStatus().equals(AsyncTask.Status.RUNNING)) {
                            TaskHolder.currentTask.cancel(true);
                        }
                        ((SeriesAddMoreActivity) context).openCategory(items.get(position).getId(), items.get(position).getName());
                    }
                    // This runs even when the context is not the activity, so the highlight still
                    // moves to the clicked row.
                    notifyDataSetChanged();
                }
            });

            // Handle selected item
            if (selectedId.equals(items.get(position).getId())) {
                // With focus locked the row is only painted red; otherwise it is painted red and
                // also takes focus, unless the activity reports that focus is elsewhere.
                if (!((SeriesAddMoreActivity) context).isFocusLocked()) {
                    holder.trackView.setBackground(context.getResources().getDrawable(R.color.holo_red_dark));
                    if (!((SeriesAddMoreActivity) context).hasFocusElsewhere())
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
            holder.trackView.setOnFocusChangeListener(new SeriesAddMoreFocusListener(holder.trackView, holder, position));
        }catch (Exception ignored){}
    }

    @NotNull
    @Override
    public SeriesAddMoreAdapter.SeriesAddMoreViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the item view itself.
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.series_all_data_right_adapter_con_wat, parent, false);
        return new SeriesAddMoreAdapter.SeriesAddMoreViewHolder(itemView);
    }

    /**
     * ViewHolder class for the RecyclerView items.
     */
    public static class SeriesAddMoreViewHolder extends RecyclerView.ViewHolder {
        public TextView titleText;
        public RelativeLayout trackView;
        public TextView countText;

        public SeriesAddMoreViewHolder(View view) {
            super(view);
            // The title, count and clickable row views are looked up once per holder and reused on
            // every bind.
            titleText = view.findViewById(R.id.tv_current_live);
            countText = view.findViewById(R.id.tv_created_date);
            trackView = view.findViewById(R.id.rl_video_track);
        }
    }

    /**
     * AsyncTask class for loading count asynchronously.
     */
    @SuppressLint("StaticFieldLeak")
    public class SeriesAddMoreCountTask extends AsyncTask<SeriesAddMoreViewHolder, Void, Integer> {
        /**
         * This is the holder captured when the task starts; by the time the result arrives it may
         * be showing a different row.
         */
        public SeriesAddMoreViewHolder holder;

        public SeriesAddMoreCountTask(SeriesAddMoreViewHolder holder) {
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
        public Integer doInBackground(SeriesAddMoreViewHolder... arg) {
            // Runs on a worker thread. m3u logins count from the m3u store, and others count from
            // the stream store for the current user. A failure yields 0.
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
            // A count of 0 or -1 shows "0", so 12 shows "12" and -1 shows "0".
            if (count != 0
                    && count != -1)
                holder.countText.setText(String.valueOf(count));
            else
                holder.countText.setText("0");
            holder.countText.setVisibility(View.VISIBLE);

        }
    }

    public final void loadCount(SeriesAddMoreViewHolder holder) {
        // executeOnExecutor with THREAD_POOL_EXECUTOR lets count tasks for several holders run in
        // parallel instead of queuing on AsyncTask's serial executor.
        new SeriesAddMoreCountTask(holder)
                .executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, holder);
    }
}
