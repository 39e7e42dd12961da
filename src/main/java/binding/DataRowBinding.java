package binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.material.card.MaterialCardView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.imageview.ShapeableImageView;

/**
 * View binding of fragment_file_info (FileInfoDialog): the value texts and the icon.
 * timeText is the size value, which the dialog fills in once the size is known.
 */
public final class DataRowBinding {
    public final View root;
    public Object fileDateValue;
    public Object fileModifiedDateValue;
    public Object fileNameValue;
    public Object filePathValue;
    public Object timeText;
    public Object image;

    public DataRowBinding(MaterialCardView root, TextView fileDateValue, TextView fileModifiedDateValue, TextView fileNameValue, TextView filePathValue, TextView fileSizeValue, ImageView image) {
        this.root = root;
        this.fileDateValue = fileDateValue;
        this.fileModifiedDateValue = fileModifiedDateValue;
        this.fileNameValue = fileNameValue;
        this.filePathValue = filePathValue;
        this.timeText = fileSizeValue;
        this.image = image;
    }

    // fragment_apps (the chooser's Apps tab)
    public RecyclerView recyclerView;
    public ProgressBar progressBar;
    public ImageView sortImage;
    public RadioButton systemApps;
    public RadioGroup toggle;
    public LinearLayout contentLayout;

    // file_search_row_layout (a search result)
    public View thumbNail;
    public View modifiedTime;
    public View name;
    public View size;
    public View selectIcon;

    // apps_row_layout (an app of the Apps tab) and image_data_row_layout (a photo of the transfer
    // list): the views in the order given, first to fifth.
    public View appIcon;
    public View appName;
    public View appSize;
    public View rootLayout;
    public View rootView;
    public View first;
    public View second;
    public View third;
    public View fourth;
    public View fifth;

    /**
     * fragment_apps; installed_apps is only checked for presence.
     */
    public DataRowBinding(ConstraintLayout root, RecyclerView recyclerView, ProgressBar progressBar, ImageView sortImage, RadioButton systemApps, RadioGroup toggle, LinearLayout contentLayout) {
        this.root = root;
        this.recyclerView = recyclerView;
        this.progressBar = progressBar;
        this.sortImage = sortImage;
        this.systemApps = systemApps;
        this.toggle = toggle;
        this.contentLayout = contentLayout;
    }

    /**
     * file_search_row_layout.
     */
    public DataRowBinding(MaterialCardView root, TextView fileDate, ImageView fileIcon, TextView fileName, TextView fileSize, ImageView selectorImg) {
        this.root = root;
        this.modifiedTime = fileDate;
        this.thumbNail = fileIcon;
        this.name = fileName;
        this.size = fileSize;
        this.selectIcon = selectorImg;
    }

    /**
     * apps_row_layout: icon, name, tick, size, and the row again as click target.
     */
    public DataRowBinding(ConstraintLayout root, ImageView appIcon, TextView appName, ImageView checkIcon, TextView fileSize, ConstraintLayout rootLayout) {
        this.root = root;
        this.rootView = root;
        this.appIcon = appIcon;
        this.appName = appName;
        this.appSize = fileSize;
        this.rootLayout = rootLayout;
        this.first = appIcon;
        this.second = appName;
        this.third = checkIcon;
        this.fourth = fileSize;
        this.fifth = rootLayout;
    }

    /**
     * image_data_row_layout: cancel icon, cancelled label, placeholder, received image, progress.
     */
    public DataRowBinding(ConstraintLayout root, ImageView cancelIcon, TextView cancelledLabel, ShapeableImageView placeholder, ImageView receivedImg, ProgressBar progressBar) {
        this.root = root;
        this.rootView = root;
        this.rootLayout = root;
        this.first = cancelIcon;
        this.second = cancelledLabel;
        this.third = placeholder;
        this.fourth = receivedImg;
        this.fifth = progressBar;
    }
}
