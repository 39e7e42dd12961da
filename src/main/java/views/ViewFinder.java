package views;

import android.view.View;

import androidx.viewbinding.ViewBindings;

/**
 * Stands for AndroidX ViewBinding's ViewBindings.findChildViewById (the lookup generated bindings
 * use) under the names the adapters call: a descendant of root with the given id, or null.
 */
public final class ViewFinder {

    private ViewFinder() {
    }

    public static <T extends View> T findChildViewById(View root, int id) {
        return ViewBindings.findChildViewById(root, id);
    }

    public static <T extends View> T findChild(View root, int id) {
        return ViewBindings.findChildViewById(root, id);
    }

    public static <T extends View> T findViewByIdDeep(View root, int id) {
        return ViewBindings.findChildViewById(root, id);
    }
}
