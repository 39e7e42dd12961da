/*
 * Renders one of five kinds of RecyclerView list, fixed when the adapter is built: the constructor
 * used sets type, and onCreateViewHolder and onBindViewHolder both switch on that same final
 * value, so each holder created is the class its bind branch casts to. The kinds are language
 * choices, expandable video groups, Bluetooth devices, the folder names of a path, and avatar
 * choices. Each bind branch takes its entry from items, fills the row's views from the entry's
 * fields and attaches a listener that receives the entry, mostly through ActionClickListener with
 * a kind number. The owner passed to the constructor is kept in ref for holders that need it.
 */
package app.ui.adapter;

import android.bluetooth.BluetoothDevice;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import functions.Consumer1;
import app.avatar.AvatarPalette;
import app.dialog.BindingViewHolder2;
import app.filechooser.ConnectDeviceHandler;
import app.filechooser.VideosFragment;
import app.filemanager.model.AvatarModel;
import app.filemanager.model.FolderIndicator;
import app.filemanager.model.LanguageModel;
import app.util.AppUtils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.telrilio.filetransfer.R;
import crash.CrashReporter;
import de.hdodenhof.circleimageview.CircleImageView;
import app.databinding.FileSaveInfoBinding;
import actions.FragmentCallback;
import holders.FolderIndicatorHolder;
import app.binding.LanguageSelectionBinding;
import binding.AppItemBinding;
import recycler.BaseViewHolder;
import recycler.BaseAdapter;
import app.filemanager.model.VideoGroup;
import text.LongParser;
import text.Preconditions;
import uj.j_2;
import video.MultiVideoRowBinding;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class MultiTypeAdapter extends BaseAdapter {

    /**
     * Backing rows for whichever kind this adapter shows; each bind branch casts its entry to that
     * kind's model, so an entry of another model type throws ClassCastException on bind.
     */
    public final ArrayList items;
    // Selects which kind of list this adapter renders (set by the constructor used)
    public final int type;
    /**
     * The owner passed to the constructor, or null for the no-argument avatar kind;
     * MultiVideoViewHolder casts it to VideosFragment, so only the video kind may create that
     * holder.
     */
    public Object ref;

    /**
     * Kind 0: language choices, with the dispatcher kept in ref.
     */
    public MultiTypeAdapter(Consumer1 actionDispatcher) {
        this.type = 0;
        this.ref = actionDispatcher;
        this.items = new ArrayList();
    }

    /**
     * Kind 3: the folder names of a path.
     */
    public MultiTypeAdapter(FragmentCallback folderFragment) {
        this.type = 3;
        this.ref = folderFragment;
        this.items = new ArrayList();
    }

    /**
     * Kind 1: expandable video groups; their holders take the VideosFragment back out of ref.
     */
    public MultiTypeAdapter(VideosFragment videosFragment) {
        this.type = 1;
        this.ref = videosFragment;
        this.items = new ArrayList();
    }

    /**
     * Kind 2: Bluetooth devices.
     */
    public MultiTypeAdapter(ConnectDeviceHandler connectDeviceHandler) {
        this.type = 2;
        this.ref = connectDeviceHandler;
        this.items = new ArrayList();
    }

    /**
     * Kind 4, handled by the default branches: avatar choices, with no owner, so ref stays null.
     */
    public MultiTypeAdapter() {
        this.type = 4;
        this.items = new ArrayList();
    }

    /**
     * Every kind counts rows the same way, so the count is always the size of items.
     */
    @Override
    public final int getItemCount() {
        switch (this.type) {
            case 0:
                return this.items.size();
            case 1:
                return this.items.size();
            case 2:
                return this.items.size();
            case 3:
                return this.items.size();
            default:
                return this.items.size();
        }
    }

    /**
     * Binds row i by the adapter's fixed kind; each holder cast succeeds because
     * onCreateViewHolder built the holder from the same final type.
     */
    @Override
    public final void onBindViewHolder(BaseViewHolder baseViewHolder, int i) {
        switch (this.type) {
            case 0:
                AppViewHolder appViewHolder = (AppViewHolder) baseViewHolder;
                Object obj = this.items.get(i);
                j_2.d("get(...)", obj);
                LanguageModel languageModel = (LanguageModel) obj;
                AppItemBinding binding = appViewHolder.binding;
                MultiTypeAdapter adapter = appViewHolder.adapter;
                ((CardView) binding.rootView).setOnClickListener(new ActionClickListener(1, adapter, languageModel));
                // The language's color resource is resolved once and used for both labels and the
                // check icon, and SRC_IN tints only the icon's opaque pixels. An unselected row
                // gets a transparent image instead of the check, so the icon view keeps its place
                // in the layout.
                int color = ((CardView) binding.rootView).getContext().getColor(languageModel.color);
                ((TextView) binding.translation).setTextColor(color);
                ((TextView) binding.name).setTextColor(color);
                ((ImageView) binding.selectedIcon).setColorFilter(color, PorterDuff.Mode.SRC_IN);
                ((TextView) binding.name).setText(((CardView) binding.rootView).getContext().getString(languageModel.name));
                ((TextView) binding.translation).setText(((CardView) binding.rootView).getContext().getString(languageModel.translationName));
                ((ImageView) binding.selectedIcon).setImageResource(languageModel.isSelected ? R.drawable.ic_baseline_check_circle_24 : android.R.color.transparent);
                return;
            case 1:
                // Kind 1 row: a header with the group name and a check icon above a nested list of
                // the group's videos.
                MultiVideoViewHolder multiVideoViewHolder = (MultiVideoViewHolder) baseViewHolder;
                Object obj2 = this.items.get(i);
                j_2.d("get(...)", obj2);
                VideoGroup videoGroup = (VideoGroup) obj2;
                MultiTypeAdapter adapter2 = multiVideoViewHolder.adapter;
                ArrayList videos = videoGroup.videos;
                String name = videoGroup.name;
                MultiVideoRowBinding binding2 = multiVideoViewHolder.binding;
                RecyclerView videosRvr = binding2.videosRvr;
                ImageView cbk = binding2.cbk;
                TextView textView2 = binding2.parentNameTv;
                // A collapsed group takes no space for its inner list.
                videosRvr.setVisibility(videoGroup.expanded ? View.VISIBLE : View.GONE);
                // Only a collapsed group shows its count: a group named Camera with 12 videos
                // reads "Camera (12)", and the same group expanded reads just "Camera".
                if (!videoGroup.expanded) {
                    name = name + " (" + videos.size() + ")";
                }
                textView2.setText(name);
                // The icon follows the group's checked flag, which SelectionClickListener2 kind 0
                // flips.
                if (videoGroup.checked) {
                    cbk.setImageResource(R.drawable.ic_baseline_check_circle_24);
                } else {
                    cbk.setImageResource(R.drawable.ic_baseline_radio_button_unchecked);
                }
                // Recycled holders keep their nested adapter, so its list is replaced on every
                // bind to show this group's videos only.
                multiVideoViewHolder.innerAdapter.updateList(videos);
                // A tap on the select-all area toggles selection of the whole group, and a tap on
                // the name toggles expansion; both listeners then ask for this row to be bound
                // again.
                binding2.selectAllLl.setOnClickListener(new SelectionClickListener2(videoGroup, adapter2, multiVideoViewHolder, 0));
                textView2.setOnClickListener(new SelectionClickListener2(videoGroup, adapter2, multiVideoViewHolder, 1));
                return;
            case 2:
                LinearItemHolder linearItemHolder = (LinearItemHolder) baseViewHolder;
                Object obj3 = this.items.get(i);
                j_2.d("get(...)", obj3);
                // Kind 2 row: a device name and an avatar picked from the pieces of that name.
                BluetoothDevice bluetoothDevice = (BluetoothDevice) obj3;
                FileSaveInfoBinding binding3 = linearItemHolder.binding;
                MultiTypeAdapter adapter3 = linearItemHolder.adapter;
                CircleImageView circleImageView = (CircleImageView) binding3.icon;
                ((LinearLayout) binding3.rootView).setOnClickListener(new ActionClickListener(5, adapter3, bluetoothDevice));
                // Any exception from name parsing, the avatar lookup or the image setup is
                // reported, and the row stays as far as it got.
                try {
                    String name2 = bluetoothDevice.getName();
                    // A device with no name is shown as Unknown.
                    if (name2 == null) {
                        name2 = "Unknown";
                    }
                    List split = Preconditions.split(name2, new String[]{"-"});
                    // The first piece of the split is shown as the name; if the split of "Phone-4"
                    // gives Phone and 4, the row reads Phone and looks up avatar index 4.
                    String str = !split.isEmpty() ? (String) split.get(0) : name2;
                    ((TextView) binding3.wifiName).setText(str);
                    if (!split.isEmpty()) {
                        // The trailing "-" part of the device name is the avatar index
                        Integer parseIntOrNull = LongParser.parseIntOrNull((String) split.get(split.size() - 1));
                        // A last piece that does not parse as a number falls back to index 0.
                        int intValue = parseIntOrNull != null ? parseIntOrNull.intValue() : 0;
                        Object found = null;
                        // Linear search of the avatar profiles for the first one with that index.
                        Iterator it = AvatarPalette.getProfiles().iterator();
                        while (it.hasNext()) {
                            Object next = it.next();
                            if (((AvatarModel) next).index == intValue) {
                                found = next;
                                break;
                            }
                        }
                        AvatarModel avatarModel = (AvatarModel) found;
                        // With no matching profile the icon and its border are not touched.
                        if (avatarModel != null) {
                            int avatar = avatarModel.avatar;
                            ((RequestBuilder) ((RequestBuilder) Glide.with(((LinearLayout) binding3.rootView).getContext()).load(avatar).placeholder(avatar)).error(R.drawable.profile_1)).into(circleImageView);
                            // Color.parseColor throws IllegalArgumentException on a malformed
                            // color, and the catch below reports it; the image request has already
                            // been made by then.
                            circleImageView.setBorderColor(Color.parseColor(avatarModel.borderColor));
                            return;
                        }
                        return;
                    }
                    return;
                } catch (Exception e) {
                    CrashReporter.getInstance().report(e);
                    return;
                }
            case 3:
                // Kind 3 row: one folder name of the path, with an arrow beside it.
                FolderIndicatorHolder folderIndicatorHolder = (FolderIndicatorHolder) baseViewHolder;
                ArrayList arrayList = this.items;
                Object obj4 = arrayList.get(i);
                j_2.d("get(...)", obj4);
                FolderIndicator folderIndicator = (FolderIndicator) obj4;
                LanguageSelectionBinding binding4 = folderIndicatorHolder.binding;
                // The last entry is the current folder. Its arrow is made invisible, keeping
                // its width, and its name uses folder_color instead of black.
                boolean z = i == arrayList.size() - 1;
                LinearLayout rootView = (LinearLayout) binding4.rootView;
                ImageView imageView = (ImageView) binding4.first;
                ((TextView) binding4.second).setText(folderIndicator.name);
                if (z) {
                    imageView.setVisibility(View.INVISIBLE);
                } else {
                    imageView.setVisibility(View.VISIBLE);
                }
                TextView textView3 = (TextView) binding4.second;
                textView3.setTextColor(z ? rootView.getContext().getColor(R.color.folder_color) : rootView.getContext().getColor(R.color.black));
                // The tapped folder's model goes to ActionClickListener together with this
                // adapter.
                rootView.setOnClickListener(new ActionClickListener(6, this, folderIndicator));
                return;
            default:
                // Default (kind 4) row: a circular avatar image with a check mark for the selected
                // one.
                BindingViewHolder2 bindingViewHolder2 = (BindingViewHolder2) baseViewHolder;
                Object obj5 = this.items.get(i);
                j_2.d("get(...)", obj5);
                AvatarModel avatarModel2 = (AvatarModel) obj5;
                LanguageSelectionBinding binding5 = bindingViewHolder2.binding;
                ImageView imageView2 = (ImageView) binding5.second;
                ConstraintLayout rootView2 = (ConstraintLayout) binding5.rootView;
                CircleImageView circleImageView2 = (CircleImageView) binding5.first;
                // The check mark shows only on the selected avatar.
                imageView2.setVisibility(avatarModel2.isSelected ? View.VISIBLE : View.GONE);
                // The border color is parsed in its own try, so a malformed value is reported
                // without stopping the Glide load and the click listener below. Glide loads the
                // avatar resource into the circle and shows profile_1 if that load fails.
                try {
                    circleImageView2.setBorderColor(Color.parseColor(avatarModel2.borderColor));
                } catch (Exception e2) {
                    CrashReporter.getInstance().report(e2);
                }
                ((RequestBuilder) Glide.with(rootView2).load(avatarModel2.avatar).error(R.drawable.profile_1)).into(circleImageView2);
                // The tapped avatar model goes to ActionClickListener together with this adapter.
                rootView2.setOnClickListener(new ActionClickListener(7, this, avatarModel2));
                return;
        }
    }

    /**
     * Inflates the layout for the adapter's fixed kind and ignores the view-type argument, since
     * one adapter shows only one kind. Each branch looks up its required child views and throws
     * NullPointerException naming the first one that is missing.
     */
    @Override
    public final BaseViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        switch (this.type) {
            case 0:
                // attachToRoot is false because RecyclerView attaches rows itself; the parent only
                // supplies layout parameters.
                View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.language_selection_item_layout, viewGroup, false);
                // i2 always holds the id being checked, so a failure names the view that was not
                // found; for example, it names en_lang_name_tv when that TextView is absent.
                int i2 = R.id.container;
                if (((ConstraintLayout) AppUtils.findViewByIdDeep(inflate, R.id.container)) != null) {
                    i2 = R.id.en_lang_name_tv;
                    TextView textView = (TextView) AppUtils.findViewByIdDeep(inflate, R.id.en_lang_name_tv);
                    if (textView != null) {
                        i2 = R.id.is_selected_img;
                        ImageView imageView = (ImageView) AppUtils.findViewByIdDeep(inflate, R.id.is_selected_img);
                        if (imageView != null) {
                            i2 = R.id.tran_lang_name_tv;
                            TextView textView2 = (TextView) AppUtils.findViewByIdDeep(inflate, R.id.tran_lang_name_tv);
                            if (textView2 != null) {
                                return new AppViewHolder(this, new AppItemBinding((CardView) inflate, textView, imageView, textView2, 20));
                            }
                        }
                    }
                }
                // getResourceName turns the missing id into its resource name for the message.
                throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i2)));
            case 1:
                // Kind 1 holder; its constructor also sets up the nested video list and its
                // adapter.
                View inflate2 = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.multi_video_row_layout, viewGroup, false);
                int i3 = R.id.cbk;
                ImageView imageView2 = (ImageView) AppUtils.findViewByIdDeep(inflate2, R.id.cbk);
                if (imageView2 != null) {
                    i3 = R.id.parent_name_tv;
                    TextView textView3 = (TextView) AppUtils.findViewByIdDeep(inflate2, R.id.parent_name_tv);
                    if (textView3 != null) {
                        i3 = R.id.select_all_ll;
                        LinearLayout linearLayout = (LinearLayout) AppUtils.findViewByIdDeep(inflate2, R.id.select_all_ll);
                        if (linearLayout != null) {
                            i3 = R.id.videos_rvr;
                            RecyclerView recyclerView = (RecyclerView) AppUtils.findViewByIdDeep(inflate2, R.id.videos_rvr);
                            if (recyclerView != null) {
                                return new MultiVideoViewHolder(this, new MultiVideoRowBinding((ConstraintLayout) inflate2, imageView2, textView3, linearLayout, recyclerView));
                            }
                        }
                    }
                }
                throw new NullPointerException("Missing required view with ID: ".concat(inflate2.getResources().getResourceName(i3)));
            case 2:
                // Kind 2 needs the icon and wifi_name views, and the inflated root itself must be
                // a LinearLayout.
                View inflate3 = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.bluetooth_device_item_layout, viewGroup, false);
                int i4 = R.id.icon;
                CircleImageView circleImageView = (CircleImageView) AppUtils.findViewByIdDeep(inflate3, R.id.icon);
                if (circleImageView != null) {
                    LinearLayout linearLayout2 = (LinearLayout) inflate3;
                    TextView textView4 = (TextView) AppUtils.findViewByIdDeep(inflate3, R.id.wifi_name);
                    if (textView4 != null) {
                        return new LinearItemHolder(this, new FileSaveInfoBinding(linearLayout2, circleImageView, textView4, 10));
                    }
                    // Reached only when the icon exists but wifi_name does not, so the message
                    // names wifi_name.
                    i4 = R.id.wifi_name;
                }
                throw new NullPointerException("Missing required view with ID: ".concat(inflate3.getResources().getResourceName(i4)));
            case 3:
                // Kind 3 needs back_arrow and folder_name; this holder gets no adapter reference,
                // because the bind branch builds its listener from this adapter directly.
                View inflate4 = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.folder_name_indicator, viewGroup, false);
                int i5 = R.id.back_arrow;
                ImageView imageView3 = (ImageView) AppUtils.findViewByIdDeep(inflate4, R.id.back_arrow);
                if (imageView3 != null) {
                    i5 = R.id.folder_name;
                    TextView textView5 = (TextView) AppUtils.findViewByIdDeep(inflate4, R.id.folder_name);
                    if (textView5 != null) {
                        return new FolderIndicatorHolder(new LanguageSelectionBinding((LinearLayout) inflate4, imageView3, textView5));
                    }
                }
                throw new NullPointerException("Missing required view with ID: ".concat(inflate4.getResources().getResourceName(i5)));
            default:
                // Kind 4 needs profile_img and selection_img under a ConstraintLayout root.
                View inflate5 = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.avatar_item_layout, viewGroup, false);
                int i6 = R.id.profile_img;
                CircleImageView circleImageView2 = (CircleImageView) AppUtils.findViewByIdDeep(inflate5, R.id.profile_img);
                if (circleImageView2 != null) {
                    i6 = R.id.selection_img;
                    ImageView imageView4 = (ImageView) AppUtils.findViewByIdDeep(inflate5, R.id.selection_img);
                    if (imageView4 != null) {
                        return new BindingViewHolder2(new LanguageSelectionBinding((ConstraintLayout) inflate5, circleImageView2, imageView4));
                    }
                }
                throw new NullPointerException("Missing required view with ID: ".concat(inflate5.getResources().getResourceName(i6)));
        }
    }
}
