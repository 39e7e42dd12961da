/*
 * Shows a history list of either received or sent files, chosen by the is_receiver argument read
 * in B. C inflates the layout and binds the list and the empty-state text. N passes a bundle of
 * type, device and SDK details to ub.b_2.H().a, attaches a HistoryAdapter, hands a
 * BackgroundTaskContinuation to fk.k.n and registers a load-state listener. E clears the adapter
 * and binding. openFile decides what a tapped entry does: open the install-permission settings for
 * an APK, open a folder, play audio in a dialog, or pass any other file to AppUtils.openFile.
 */
package app.filechooser;

import android.content.Intent;
import android.net.Uri;
import android.os.BaseBundle;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.paging.CombinedLoadStates;
import androidx.paging.PagingData;
import androidx.recyclerview.widget.RecyclerView;

import app.constants.AppConstants;
import app.dialog.MusicPlayFragment;
import app.dialog.ViewModelFactory;
import folders.FolderOpener;
import app.filemanager.model.HistoryFile;
import app.paging.BackgroundTaskContinuation;
import app.paging.ProviderLambda;
import toast.ToastUtils;
import app.ui.adapter.HistoryAdapter;
import app.util.AppUtils;
import app.views.HistoryBinding;
import ck.t_2;
import com.telrilio.filetransfer.R;
import com.telrilio.filetransfer.ShareInApp;
import com.telrilio.filetransfer.ui.acitivity.FileManagerActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import p1.y_2;
import uj.j_2;

import java.io.File;
import java.util.HashMap;

public final class HistoryFragment extends y_2 {
    public HistoryAdapter adapter;
    public HistoryBinding binding;
    public boolean isReceiver;
    /**
     * Built once in the constructor from a ViewModelFactory and a ProviderLambda, both of which
     * hold this fragment. Its type here is only Object.
     */
    public final Object viewModel;

    public HistoryFragment() {
        ProviderLambda ownerProvider = new ProviderLambda(10, this);
        ViewModelFactory factory = new ViewModelFactory(15, this, ownerProvider);
        this.viewModel = AppUtils.createStrategy(ej.f_2.NONE, factory);
    }

    @Override
    public final void B(Bundle bundle) {
        super.B(bundle);
        BaseBundle baseBundle = this.J;
        // A missing arguments bundle or a missing key leaves isReceiver false, which selects the
        // sent history.
        this.isReceiver = baseBundle != null && baseBundle.getBoolean("is_receiver");
    }

    @Override
    public final View C(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        j_2.e("inflater", layoutInflater);
        View inflate = layoutInflater.inflate(R.layout.fragment_history, viewGroup, false);
        // i holds the id currently being checked, so the exception below names the first missing
        // view. For example, if history_rv exists and no_history_tv does not, the message names
        // no_history_tv.
        int i = R.id.history_rv;
        RecyclerView recyclerView = (RecyclerView) kc.b_2.q(inflate, R.id.history_rv);
        if (recyclerView != null) {
            i = R.id.no_history_tv;
            TextView textView = (TextView) kc.b_2.q(inflate, R.id.no_history_tv);
            if (textView != null) {
                this.binding = new HistoryBinding((ConstraintLayout) inflate, recyclerView, textView, 22);
                return inflate;
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
    }

    @Override
    public final void E() {
        // Adapter and binding are valid only between C/N and this call. Any code that uses them
        // afterwards finds null.
        this.j0_3 = true;
        this.adapter = null;
        this.binding = null;
    }

    @Override
    public final void N(View view, Bundle bundle) {
        j_2.e("view", view);
        Bundle bundle2 = new Bundle();
        bundle2.putString("type", this.isReceiver ? "received" : "sent");
        bundle2.putString("v", "2.2.4");
        String str = Build.MANUFACTURER;
        // A null Build.MANUFACTURER is stored as an empty string, so the bundle always holds a
        // string under "device".
        bundle2.putString("device", str == null ? "" : str);
        bundle2.putString("sdk", String.valueOf(Build.VERSION.SDK_INT));
        ShareInApp application = ShareInApp.instance;
        ub.b_2.H().a("HistoryFragment", bundle2);
        this.adapter = new HistoryAdapter(S(), this);
        HistoryBinding historyBinding = this.binding;
        j_2.b(historyBinding);
        ((RecyclerView) historyBinding.historyRv).setItemAnimator(new DefaultItemAnimator());
        HistoryBinding historyBinding2 = this.binding;
        j_2.b(historyBinding2);
        ((RecyclerView) historyBinding2.historyRv).setAdapter(this.adapter);
        // The job is started only after the adapter has been created and set on the list.
        fk.k.n(androidx.lifecycle.e1.c(this), null, null, new BackgroundTaskContinuation(9, this, null), 3);
        HistoryAdapter historyAdapter = this.adapter;
        // The null check guards the registration. After it, onLoadStates receives each
        // CombinedLoadStates update.
        if (historyAdapter != null) {
            historyAdapter.addListener(this::onLoadStates);
        }
    }

    public final void openFile(HistoryFile item) {
        String name = item.name;
        // The check applies only to names for which t_2.X(name, ".apk", false) is true. On API 26
        // or later without install permission, the method opens the unknown-sources screen for
        // this package and stops. On older APIs, or once permission is granted, the file takes the
        // normal path.
        if (name != null && t_2.X(name, ".apk", false) && Build.VERSION.SDK_INT >= 26 && !S().getPackageManager().canRequestPackageInstalls()) {
            X(new Intent("android.settings.MANAGE_UNKNOWN_APP_SOURCES", Uri.parse("package:com.telrilio.filetransfer")));
            return;
        }

        String filePath = item.filePath;
        File oldFile = new File(filePath);
        be.b_2 appLogger = jn.a_2.a;
        item.toString();
        Object[] logDetails = new Object[0];
        appLogger.getClass();
        be.b_2.e(logDetails);
        // A folder is looked up first under the fixed folders directory by entry name, and only
        // then at the recorded filePath. A null name becomes empty, which makes the first path the
        // directory itself.
        if (j_2.a(item.fileType, "FOLDER")) {
            if (name == null) {
                name = "";
            }
            HashMap folderMap = AppConstants.map;
            File file2 = new File("/sdcard//ShareIn/Folders/".concat(name));
            if (file2.exists()) {
                int defaultCode = FileManagerActivity.DEFAULT_CODE;
                FolderOpener.open(S(), file2.getPath(), "Internal Storage");
                return;
            } else if (oldFile.exists()) {
                int defaultCode = FileManagerActivity.DEFAULT_CODE;
                FolderOpener.open(S(), oldFile.getPath(), "Internal Storage");
                return;
            } else {
                ToastUtils.show(R(), "Folder not exist");
                return;
            }
        }

        // A non-folder entry whose file no longer exists gets the file_not_exist toast and no open
        // attempt.
        if (!oldFile.exists()) {
            String string = r(R.string.file_not_exist);
            j_2.d("getString(...)", string);
            ToastUtils.show(R(), string);
            return;
        }
        try {
            String name2 = oldFile.getName();
            j_2.d("getName(...)", name2);
            // Only names that t_2.X matches against .wav or .mp3 go to MusicPlayFragment; every
            // other name goes to AppUtils.openFile. An exception in either path shows
            // not_able_to_open_file and is passed to tc.b_2.a().b.
            if (!t_2.X(name2, ".wav", false)) {
                String name3 = oldFile.getName();
                j_2.d("getName(...)", name3);
                if (!t_2.X(name3, ".mp3", false)) {
                    AppUtils.openFile(S(), oldFile);
                    return;
                }
            }
            String path = oldFile.getPath();
            j_2.d("getPath(...)", path);
            MusicPlayFragment dialog = new MusicPlayFragment();
            Bundle bundle = new Bundle();
            bundle.putString("path", path);
            bundle.putLong("album_id", 0L);
            dialog.V(bundle);
            // The dialog is shown only when m().R() is false and v() is true; otherwise it is
            // built and then discarded.
            if (!m().R() && v()) {
                dialog.f0(m(), "MusicPlayFragment");
            }
        } catch (Exception e) {
            String string2 = r(R.string.not_able_to_open_file);
            j_2.d("getString(...)", string2);
            ToastUtils.show(R(), string2);
            tc.b_2.a().b(e);
            e.printStackTrace();
        }
    }

    /**
     * Load-state listener of the adapter: shows the empty-state text while the list is empty.
     */
    public final Object onLoadStates(Object input) {
        ej.x_2 unit = ej.x_2.a;
        HistoryFragment fragment = this;
        CombinedLoadStates states = (CombinedLoadStates) input;
        j_2.e("this$0", fragment);
        j_2.e("it", states);
        HistoryBinding binding = fragment.binding;
        j_2.b(binding);
        View noHistoryView = (TextView) binding.noHistoryTv;
        j_2.d("noHistoryTv", noHistoryView);
        // The text is updated on every load state. It is hidden unless the adapter exists and
        // reports zero items.
        if (noHistoryView != null) {
            HistoryBinding binding1 = fragment.binding;
            j_2.b(binding1);
            View noHistoryView1 = (TextView) binding1.noHistoryTv;
            j_2.d("noHistoryTv", noHistoryView1);
            HistoryAdapter historyAdapter = fragment.adapter;
            // For example, an adapter whose a() returns 0 shows the text, while a() returning 3 or
            // a null adapter hides it.
            noHistoryView1.setVisibility(historyAdapter == null || historyAdapter.a() != 0 ? View.GONE : View.VISIBLE);
            // The message follows isReceiver: the receiver text when true, the sender text
            // otherwise. It is set even while the view is hidden.
            HistoryBinding binding2 = fragment.binding;
            j_2.b(binding2);
            ((TextView) binding2.noHistoryTv)
                    .setText(fragment.r(fragment.isReceiver ? R.string.no_history_found_receiver
                    : R.string.no_history_found_sender));
        }
        return unit;
    }
}
