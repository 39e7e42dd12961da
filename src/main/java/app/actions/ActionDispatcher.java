/*
 * Routes one call to one of nine branches, picked by the kind fixed at construction, and each
 * branch reads the payload as a different type. Some branches compute a value: a key-absence test,
 * a length-based string pick, identity-aware text, or indexed "name: value" labels. The others act
 * on the payload and return the shared unit value x_2.a. A kind with no case of its own, such as
 * 1, 6 or 8, falls to the last branch.
 */
package app.actions;

import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.e1;
import androidx.lifecycle.u_2;

import app.ui.adapter.HistoryAdapter;
import app.ui.adapter.MediaListAdapter;
import app.databinding.HistoryBinding;
import app.delegates.TaggedDelegate;
import app.dialog.LanguageSelectionDialog;
import app.filemanager.model.HistoryFile;
import app.filemanager.model.LanguageModel;
import app.filemanager.model.MusicInfo;
import app.format.ImageCodec;
import app.filechooser.HistoryFragment;
import app.filechooser.MusicFragmentCallback;

import com.telrilio.filetransfer.R;
import com.telrilio.filetransfer.ui.dialog.SelectedFilesFragment;

import ej.x_2;

import fk.j0_2;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;

import app.fileload.c0_2;

import tj.l_2;

import tk.p0;

import uj.j_2;

import xc.s_2;

/**
 * Runs one of several unrelated single-argument actions, chosen by {@code kind}.
 */
public final class ActionDispatcher implements l_2 {
    /**
     * Fixed per instance, so every call on one instance takes the same branch.
     */
    public final int kind;
    /**
     * Its runtime type must match what the chosen branch casts it to, otherwise that cast throws
     * ClassCastException.
     */
    public final Object payload;

    public ActionDispatcher(int kind, Object payload) {
        this.kind = kind;
        this.payload = payload;
    }

    @Override
    public final Object b(Object input) {
        int zero = 0;
        x_2 unit = x_2.a;
        Object payload = this.payload;
        switch (kind) {
            case 0:
                {
                    x1.q_2 spec = (x1.q_2) payload;
                    String key = (String) input;
                    j_2.e("key", key);
                    // True when the key is absent from spec.d(); e.g. if d() holds "a", input "a"
                    // gives false and "b" gives true.
                    return !spec.d().contains(key);
                }
            case 2:
                return ((ck.i_2) payload).d((Integer) input);
            case 3:
                {
                    String current = (String) payload;
                    String candidate = (String) input;
                    j_2.e("it", candidate);
                    if (ck.l_2.k0(candidate)) {
                        // The >= lets a candidate of equal length win, so current "ab" with
                        // candidate "xy" yields "xy"; a shorter candidate leaves current
                        // unchanged.
                        if (candidate.length() >= current.length()) {
                            current = candidate;
                        }
                    } else {
                        // When k0 rejects the candidate, the result is whatever s_2.d returns for
                        // the current and candidate strings.
                        current = s_2.d(current, candidate);
                    }
                    return current;
                }
            case 4:
                {
                    // The item goes to the adapter's callback, which must be a
                    // MusicFragmentCallback or the cast fails.
                    MediaListAdapter adapter = (MediaListAdapter) payload;
                    MusicInfo music = (MusicInfo) input;
                    j_2.e("it", music);
                    ((MusicFragmentCallback) adapter.callback).b(music);
                    return unit;
                }
            case 5:
                // Compares by identity, so only the payload object itself becomes the marker; any
                // other element, even an equal one, goes through String.valueOf, which renders
                // null as "null".
                return input == (fj.a_2) payload ? "(this Collection)" : String.valueOf(input);
            case 7:
                {
                    SelectedFilesFragment fragment = (SelectedFilesFragment) payload;
                    // values() of a LinkedHashMap iterates in insertion order and is a live view,
                    // so the list gets entries in map order and the view handed to u_2 below stays
                    // backed by the map.
                    Collection collection = ((LinkedHashMap) input).values();
                    j_2.d("<get-values>(...)", collection);
                    MediaListAdapter adapter = fragment.adapter;
                    // A missing adapter ends the call with an exception before any item changes.
                    if (adapter == null) {
                        j_2.h("adapter");
                        throw null;
                    }
                    ArrayList items = adapter.items;
                    // Clearing first makes items hold exactly the map's values instead of
                    // appending to the old ones.
                    items.clear();
                    items.addAll(collection);
                    adapter.d();
                    androidx.lifecycle.w_2 scope = e1.c(fragment);
                    mk.e_2 dispatcher = j0_2.a;
                    fk.k.n(scope, mk.d_2.F, null, new u_2(collection, fragment, null, 18), 2);
                    // An empty map still clears the list and starts the work above before Z runs.
                    if (collection.isEmpty()) {
                        fragment.Z();
                    }
                    return unit;
                }
            case 9:
                {
                    l_2 consumer = (l_2) payload;
                    v2.c_2 value = (v2.c_2) input;
                    j_2.e("it", value);
                    consumer.b(new l2.a_2(value, 0));
                    return unit;
                }
            case 10:
                {
                    rk.i_2 descriptor = (rk.i_2) payload;
                    int intValue = (Integer) input;
                    // The input indexes the parallel arrays e and f; e.g. 2 gives e[2] + ": " +
                    // f[2].a(), and an index outside either array throws
                    // ArrayIndexOutOfBoundsException.
                    return descriptor.e[intValue] + ": " + descriptor.f[intValue].a();
                }
            default:
                {
                    p0 table = (p0) payload;
                    int intValue = (Integer) input;
                    // Same label shape, but the value side comes from j(intValue) instead of a
                    // direct array read.
                    return table.e[intValue] + ": " + table.j(intValue).a();
                }
        }
    }
}
