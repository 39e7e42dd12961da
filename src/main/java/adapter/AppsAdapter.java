/*
 * Shows the installed apps as a grid backed by one list of AppInfo rows. Each row's look is built
 * entirely from its AppInfo: onBindViewHolder reads isSelected to draw the tick and background,
 * and hands the cell's click to a ShareClickListener with the app, this adapter, the holder and
 * the position. setItems replaces the whole list and redraws every row. updateItem redraws one row
 * after a caller has changed that row's AppInfo.
 */
package adapter;

import android.content.Context;
import android.content.pm.PackageManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.telrilio.filetransfer.R;

import java.util.ArrayList;

import app.filechooser.AppsFragment;
import app.filechooser.SearchStateConsumer;
import app.filemanager.model.AppInfo;
import app.ui.adapter.AppItemHolder;
import app.ui.adapter.ShareClickListener;
import binding.DataRowBinding;
import bindings.ViewLookup;
import ih.BaseFragment;
import runtime.Intrinsics;
import recycler.BaseAdapter;
import recycler.BaseViewHolder;

/**
 * The Apps tab's grid (R8 merged it into ShareListAdapter as its mode 0): one cell per installed
 * app, ticked when its APK is in the selection. extra receives the tapped app.
 */
public final class AppsAdapter extends BaseAdapter {

    public final Context context;
    public final PackageManager packageManager;
    public final BaseFragment owner;
    public final Object extra;

    /**
     * Typed as Object but always an ArrayList, cast at each use. setItems refills it in place, so
     * the reference never changes.
     */
    public final Object items;

    public AppsAdapter(Context context, AppsFragment owner, SearchStateConsumer searchStateConsumer) {
        this.context = context;
        this.owner = owner;
        this.extra = searchStateConsumer;
        this.items = new ArrayList<Object>();
        this.packageManager = context.getPackageManager();
    }

    @Override
    public final int getItemCount() {
        return ((ArrayList<?>) this.items).size();
    }

    @Override
    public final BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                // missingId always holds the id being looked up when a lookup fails, so the thrown
                // message names the first missing view. For example, if app_icon is found but
                // app_name is not, missingId is R.id.app_name at the throw.
                View itemView = LayoutInflater.from(this.context).inflate(R.layout.apps_row_layout, parent, false);
                int missingId = R.id.app_icon;
                ImageView appIcon = (ImageView) ViewLookup.findChildViewById(itemView, R.id.app_icon);
                if (appIcon != null) {
                    missingId = R.id.app_name;
                    TextView appName = (TextView) ViewLookup.findChildViewById(itemView, R.id.app_name);
                    if (appName != null) {
                        missingId = R.id.cbk;
                        ImageView checkIcon = (ImageView) ViewLookup.findChildViewById(itemView, R.id.cbk);
                        if (checkIcon != null) {
                            missingId = R.id.file_size;
                            TextView fileSize = (TextView) ViewLookup.findChildViewById(itemView, R.id.file_size);
                            if (fileSize != null) {
                                missingId = R.id.ll;
                                // The ll view is only checked for presence and is not kept in the
                                // binding.
                                if ((LinearLayout) ViewLookup.findChildViewById(itemView, R.id.ll) != null) {
                                    ConstraintLayout rootLayout = (ConstraintLayout) itemView;
                                    // The root layout is passed twice. The second copy becomes
                                    // binding.fifth, the view that gets the click listener, so a
                                    // tap anywhere on the cell counts.
                                    DataRowBinding appBinding = new DataRowBinding(rootLayout, appIcon, appName, checkIcon,
                                            fileSize, rootLayout);
                                    return new AppItemHolder(this, appBinding);
                                }
                            }
                        }
                    }
                }
                String resourceName = itemView.getResources().getResourceName(missingId);
                throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void onBindViewHolder(BaseViewHolder holder, int position) {
                // Only AppItemHolder rows are bound; any other holder is left untouched.
                if (holder instanceof AppItemHolder) {
                    // Any failure, such as a position past the end of the list or an item that
                    // isn't an AppInfo, is printed, and the row is left as far as it got instead
                    // of crashing the list.
                    try {
                        Object obj = ((ArrayList<?>) this.items).get(position);
                        Intrinsics.checkNotNullExpressionValue("get(...)", obj);
                        AppInfo appInfo = (AppInfo) obj;
                        ((AppItemHolder) holder).bindApp(appInfo);
                        // Both branches set the icon and the background because holders are
                        // recycled. If one branch skipped either, a reused cell could keep the
                        // previous app's tick.
                        if (appInfo.isSelected) {
                            ((ImageView) ((AppItemHolder) holder).binding.third)
                                    .setImageResource(R.drawable.ic_baseline_check_circle_24);
                            ((ConstraintLayout) ((AppItemHolder) holder).binding.root)
                                    .setBackgroundResource(R.drawable.drawable_app_selected);
                        } else {
                            ((ImageView) ((AppItemHolder) holder).binding.third).setImageResource(android.R.color.transparent);
                            ((ConstraintLayout) ((AppItemHolder) holder).binding.root)
                                    .setBackgroundResource(R.drawable.drawable_app_unselected);
                        }
                        ((ConstraintLayout) ((AppItemHolder) holder).binding.fifth)
                                .setOnClickListener(new ShareClickListener(appInfo, this, holder, position, 0));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
    }

    /**
     * A null list fails the check before anything is cleared. Every row is then redrawn, since no
     * diff is computed.
     */
    public void setItems(ArrayList<?> arrayList) {
        Intrinsics.checkNotNullParameter("list", arrayList);
        ArrayList<Object> objs = ((ArrayList<Object>) this.items);
        ArrayList arrayList2 = objs;
        arrayList2.clear();
        arrayList2.addAll(arrayList);
        notifyDataSetChanged();
    }

    /**
     * Redraws the row at position after its selection changed.
     */
    public final void updateItem(int position) {
        // The row is rebound from its AppInfo, so the selection flag must already be changed
        // before this call.
        notifyItemChanged(position);
    }
}
