/*
 * Holds the six views of one inflated data_row card; inflate finds each required child by id and
 * builds the binding, or throws naming the first view it could not find.
 */
package layouts;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.telrilio.filetransfer.R;

/**
 * View binding of data_row: one storage card of the dashboard pager.
 */
public final class DataRowBinding {
    public final MaterialCardView rootView;
    /**
     * Typed Object although the constructor takes concrete views, so readers must cast each one
     * back to the type passed in.
     */
    public final Object iconImage;
    public final Object titleText;
    public final Object subtitleText;
    public final Object progressIndicator;
    public final Object percentText;

    public DataRowBinding(MaterialCardView rootView, ImageView iconImage, TextView titleText, TextView subtitleText,
            CircularProgressIndicator progressIndicator, TextView percentText) {
        this.rootView = rootView;
        this.iconImage = iconImage;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.progressIndicator = progressIndicator;
        this.percentText = percentText;
    }

    public final MaterialCardView getRoot() {
        return rootView;
    }

    /** Inflates a card for parent without attaching it; the pager adds it itself. */
    public static DataRowBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        // The parent supplies only layout parameters for the inflated root.
        View view = inflater.inflate(R.layout.data_row, parent, false);
        // id always holds the id being looked up, so when a lookup returns null the exception
        // below names that view; for example, a missing subtitle_text leaves id at
        // R.id.subtitle_text and stops the chain before progress_indicator is looked up.
        int id = R.id.icon_image;
        ImageView iconImage = ViewBindings.findChildViewById(view, id);
        if (iconImage != null) {
            id = R.id.title_text;
            TextView titleText = ViewBindings.findChildViewById(view, id);
            if (titleText != null) {
                id = R.id.subtitle_text;
                TextView subtitleText = ViewBindings.findChildViewById(view, id);
                if (subtitleText != null) {
                    id = R.id.progress_indicator;
                    CircularProgressIndicator progressIndicator = ViewBindings.findChildViewById(view, id);
                    if (progressIndicator != null) {
                        id = R.id.percent_text;
                        TextView percentText = ViewBindings.findChildViewById(view, id);
                        if (percentText != null) {
                            // The layout's root must be a MaterialCardView; any other root type
                            // makes this cast throw ClassCastException.
                            return new DataRowBinding((MaterialCardView) view, iconImage, titleText, subtitleText,
                                    progressIndicator, percentText);
                        }
                    }
                }
            }
        }
        // Reached only when one of the five lookups returned null.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
