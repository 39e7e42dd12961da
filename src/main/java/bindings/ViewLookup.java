package bindings;

import android.view.View;

import androidx.viewbinding.ViewBindings;

/**
 * Stands for AndroidX ViewBinding's ViewBindings under the name the transfer list adapter uses.
 */
public final class ViewLookup {

    private ViewLookup() {
    }

    public static <T extends View> T findChildViewById(View root, int id) {
        return ViewBindings.findChildViewById(root, id);
    }
}
