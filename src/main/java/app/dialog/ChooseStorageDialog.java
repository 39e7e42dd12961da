/*
 * Shows a dialog for choosing between internal storage and a second storage volume, and records
 * the choice in AppPreferences. C inflates the layout and fills binding, which every other view
 * method reads, so C must run before N and the show methods. N fills both rows from the
 * largeFilesLive list of LargeFilesViewModel, wires three click listeners, and restores the
 * highlight from the keys is_external_storage_selected, file_store_path and file_uri_store_path.
 * Picking the second volume goes through openDocumentTree, which starts the system folder picker
 * with request code 400. z handles that result by keeping the URI grant, writing the keys and
 * storing the path of selectedStorage.
 */
package app.dialog;

import app.util.w1_2;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import runtime.Intrinsics;
import android.os.Bundle;
import android.os.Environment;
import android.os.StatFs;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.filepicker.LargeFilesViewModel;
import app.filemanager.model.FolderItem;
import prefs.AppPreferences;
import bundles.BundleFactory;
import app.text.StringFormat;
import toast.ToastUtils;

import com.google.android.gms.internal.ads.b11;
import com.google.android.material.button.MaterialButton;
import com.telrilio.filetransfer.R;
import com.telrilio.filetransfer.ShareInApp;

import java.util.Objects;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public final class ChooseStorageDialog extends qa.j_2 {
    /**
     * Null until C runs; each show, highlight and listener step dereferences it without a check.
     */
    public b11 binding;
    public boolean isFirstResume;
    public boolean isStorageChecked;
    /**
     * Set only by showSdCardStorage and read in z, so a folder grant updates file_store_path only
     * if N showed the second row first.
     */
    public FolderItem selectedStorage;
    /**
     * An object whose getValue supplies the AppPreferences; getStoragePrefs does the cast on each
     * call.
     */
    public final Object storagePrefs;
    public final Object storageViewModel;

    public ChooseStorageDialog() {
        // LazyInitializer kind 1 supplies the preferences; this holder is built with the
        // SYNCHRONIZED mode of ej.f_2.
        this.storagePrefs = w1_2.Q(ej.f_2.SYNCHRONIZED, new LazyInitializer(this, 1));
        // ViewModelFactory case 0 builds the LargeFilesViewModel from the store and extras of the
        // owner's activity, with a scope taken from this dialog.
        this.storageViewModel = w1_2.Q(ej.f_2.NONE, new ViewModelFactory(0, this, new LazyInitializer(this, 0)));
    }

    /**
     * Every call goes through the holder, so callers never need to keep the AppPreferences
     * themselves.
     */
    public final AppPreferences getStoragePrefs() {
        return (AppPreferences) ((ej.e_2) this.storagePrefs).getValue();
    }

    /**
     * Hides both check images (internal a, second volume g) before showing the one passed, so at
     * most one of the two is left visible.
     */
    public final void highlightSelected(ImageView imageView) {
        b11 selectStorageOptionBinding = this.binding;
        ImageView imageView2 = (ImageView) selectStorageOptionBinding.a;
        imageView2.setVisibility(View.GONE);
        b11 selectStorageOptionBinding2 = this.binding;
        ImageView imageView3 = (ImageView) selectStorageOptionBinding2.g;
        imageView3.setVisibility(View.GONE);
        imageView.setVisibility(View.VISIBLE);
    }

    /**
     * Labels the internal row with the free space carried by the item, or measures it when the
     * item or its freeSpace is null.
     */
    public final void showInternalStorage(FolderItem folderItem) {
        String str2;
        // The assignment inside the condition takes the item's freeSpace when it is present, so
        // the StatFs branch runs only on a missing item or a missing value.
        if (folderItem == null || (str2 = folderItem.freeSpace) == null) {
            String absolutePath = Environment.getDataDirectory().getAbsolutePath();
            StatFs statFs = new StatFs(absolutePath);
            long blockSizeLong = statFs.getBlockSizeLong();
            // Free bytes are available blocks times block size, for example 1,000,000 blocks of
            // 4096 bytes give 4,096,000,000 bytes, which w1_2.e0 formats before " free" is
            // appended.
            str2 = StringFormat.concat(w1_2.e0(statFs.getAvailableBlocksLong() * blockSizeLong), " free");
        }
        // The free-space text sits in a small gray font under the title; Html.fromHtml turns the
        // markup into styled text.
        String m = BundleFactory.format("Internal Storage<br><font color='gray'><small>", str2, "</small></font>");
        b11 selectStorageOptionBinding = this.binding;
        TextView textView = (TextView) selectStorageOptionBinding.c;
        textView.setText(Html.fromHtml(m));
        b11 selectStorageOptionBinding2 = this.binding;
        ((ImageView) selectStorageOptionBinding2.a).setVisibility(View.VISIBLE);
    }

    /**
     * Expects a non-null item, since its fields are read right away; it also makes that item the
     * target of a later folder grant.
     */
    public final void showSdCardStorage(FolderItem folderItem) {
        this.selectedStorage = folderItem;
        b11 selectStorageOptionBinding = this.binding;
        ((LinearLayoutCompat) selectStorageOptionBinding.f).setVisibility(View.VISIBLE);
        // The name and free-space fields are concatenated as they are, so a null field shows up as
        // the text "null".
        String m = folderItem.name + "<br><font color='gray'><small>" + folderItem.freeSpace + "</small></font>";
        b11 selectStorageOptionBinding2 = this.binding;
        TextView textView = (TextView) selectStorageOptionBinding2.h;
        textView.setText(Html.fromHtml(m));
        int i = folderItem.iconRes;
        // An iconRes of 0 keeps the icon set by the layout instead of passing 0 to
        // setImageResource.
        if (i != 0) {
            b11 selectStorageOptionBinding3 = this.binding;
            ((ImageView) selectStorageOptionBinding3.e).setImageResource(i);
        }
        b11 selectStorageOptionBinding4 = this.binding;
        ((ImageView) selectStorageOptionBinding4.g).setVisibility(View.GONE);
    }

    public final void showStorageChangedToast(boolean z) {
        // The toast is shown only when v() returns true; otherwise the change is not announced.
        if (v()) {
            // true names internal storage and false names the SD card; z always passes false after
            // a folder grant.
            String m = "Successfully changed storage location to ".concat(z ? "Internal Storage" : "Sd card");
            ToastUtils.show(R(), m);
        }
    }

    @Override
    public final void B(Bundle savedInstanceState) {
        super.B(savedInstanceState);
        d0(1, R.style.StorageBottomSheetDialogTheme);
    }

    @Override
    public final View C(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        View inflate = layoutInflater.inflate(R.layout.select_storage_option_layout, viewGroup, false);
        int i = R.id.internal_select_img;
        ImageView imageView = (ImageView) kc.b_2.q(inflate, R.id.internal_select_img);
        if (imageView != null) {
            i = R.id.internal_storage_ll;
            LinearLayoutCompat linearLayoutCompat = (LinearLayoutCompat) kc.b_2.q(inflate, R.id.internal_storage_ll);
            if (linearLayoutCompat != null) {
                i = R.id.internal_storage_tv;
                TextView textView = (TextView) kc.b_2.q(inflate, R.id.internal_storage_tv);
                if (textView != null) {
                    i = R.id.sd_card_icon;
                    ImageView imageView2 = (ImageView) kc.b_2.q(inflate, R.id.sd_card_icon);
                    if (imageView2 != null) {
                        i = R.id.sd_card_ll;
                        LinearLayoutCompat linearLayoutCompat2 = (LinearLayoutCompat) kc.b_2.q(inflate, R.id.sd_card_ll);
                        if (linearLayoutCompat2 != null) {
                            i = R.id.sd_card_select_img;
                            ImageView imageView3 = (ImageView) kc.b_2.q(inflate, R.id.sd_card_select_img);
                            if (imageView3 != null) {
                                i = R.id.sd_card_tv;
                                TextView textView2 = (TextView) kc.b_2.q(inflate, R.id.sd_card_tv);
                                if (textView2 != null) {
                                    i = R.id.submit_btn;
                                    MaterialButton materialButton = (MaterialButton) kc.b_2.q(inflate, R.id.submit_btn);
                                    if (materialButton != null) {
                                        i = R.id.view;
                                        View view = kc.b_2.q(inflate, R.id.view);
                                        if (view != null) {
                                            // Field order the readers use: a internal_select_img, b internal_storage_ll, c internal_storage_tv,
                                            // d root, e sd_card_icon, f sd_card_ll, g sd_card_select_img, h sd_card_tv, i submit_btn, j view.
                                            this.binding = new b11(imageView, linearLayoutCompat, textView, (ConstraintLayout) inflate, imageView2, linearLayoutCompat2, imageView3, textView2, materialButton, view);
                                            return (ConstraintLayout) inflate;
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; it turns the stored ID into its resource name
        // for the message.
        String resourceName = inflate.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void N(View view, Bundle savedInstanceState) {
        // The screen-view event carries the version string, the manufacturer (an empty string when
        // Build.MANUFACTURER is null) and the SDK level.
        Bundle m = BundleFactory.create(view, "view", "v", "2.2.4");
        String str = Build.MANUFACTURER;
        if (str == null) {
            str = "";
        }
        m.putString("device", str);
        m.putString("sdk", String.valueOf(Build.VERSION.SDK_INT));
        ShareInApp shareInApp = ShareInApp.instance;
        ub.b_2.H().a("ChooseStorageBottomSheetDialog", m);
        // The SD row starts hidden and is made visible only when a second visible storage
        // entry exists.
        b11 selectStorageOptionBinding = this.binding;
        ((LinearLayoutCompat) selectStorageOptionBinding.f).setVisibility(View.GONE);
        // Reads the current value of largeFilesLive; before the list has a value this is null and
        // only the measured internal storage is shown.
        List list = (List) ((LargeFilesViewModel) ((ej.e_2) this.storageViewModel).getValue()).largeFilesLive.d();
        if (list != null) {
            // Hidden items are dropped first, so both the default search and the index-1 choice
            // below only see visible entries.
            ArrayList arrayList = new ArrayList();
            for (Object obj : list) {
                FolderItem folderItem2 = (FolderItem) obj;
                if (!folderItem2.isHidden) {
                    arrayList.add(obj);
                }
            }
            // First visible storage marked as default
            FolderItem folderItem = null;
            for (Object obj : arrayList) {
                if (((FolderItem) obj).isDefault) {
                    folderItem = (FolderItem) obj;
                    break;
                }
            }
            // A null result here (no visible default) makes showInternalStorage fall back to
            // StatFs.
            showInternalStorage(folderItem);
            // The second visible entry is taken as the other volume: with entries [internal, card]
            // the card is shown; with only [internal] nothing is shown here and the internal label
            // is measured again below.
            FolderItem folderItem4 = arrayList.size() > 1 ? (FolderItem) arrayList.get(1) : null;
            ej.x_2 unitValue;
            if (folderItem4 != null) {
                File file = folderItem4.file;
                b11 sdCardBinding = this.binding;
                ((LinearLayoutCompat) sdCardBinding.f).setVisibility(View.VISIBLE);
                // A writable folder is shown as is; otherwise a new FolderItem is built with the
                // same field values and shown, and the failure is reported.
                if (file.canWrite()) {
                    showSdCardStorage(folderItem4);
                } else {
                    String name = folderItem4.name;
                    String totalSpace = folderItem4.totalSpace;
                    String freeSpace = folderItem4.freeSpace;
                    int i2 = folderItem4.iconRes;
                    boolean z = folderItem4.isHidden;
                    boolean z2 = folderItem4.isDefault;
                    int i3 = folderItem4.rank;
                    showSdCardStorage(new FolderItem(name, file, totalSpace, freeSpace, i2, z, z2, i3));
                    Bundle bundle = new Bundle();
                    bundle.putString("v", "2.2.4");
                    String str2 = Build.MANUFACTURER;
                    bundle.putString("device", str2 != null ? str2 : "");
                    bundle.putString("sdk", String.valueOf(Build.VERSION.SDK_INT));
                    ShareInApp shareInApp2 = ShareInApp.instance;
                    // Logs a storage_write_error event and reports an exception naming the folder
                    // path through tc.b_2.
                    ub.b_2.H().a("storage_write_error", bundle);
                    tc.b_2.a().b(new Exception(androidx.datastore.preferences.protobuf.e_2.o("storage_write_error: ", file.getPath())));
                }
                // unitValue only marks that a second volume was found; when it is null the
                // internal row is set again from StatFs, replacing any label taken from the
                // default item.
                unitValue = ej.x_2.a;
            } else {
                unitValue = null;
            }
            if (unitValue == null) {
                showInternalStorage(null);
            }
        } else {
            showInternalStorage(null);
        }
        // One listener class serves all three controls; its second argument picks the behaviour: 0
        // for the submit button, 1 for the internal row and 2 for the second-volume row.
        b11 selectStorageOptionBinding2 = this.binding;
        ((MaterialButton) selectStorageOptionBinding2.i).setOnClickListener(new StorageChoiceClickListener(this, 0));
        b11 selectStorageOptionBinding3 = this.binding;
        ((LinearLayoutCompat) selectStorageOptionBinding3.b).setOnClickListener(new StorageChoiceClickListener(this, 1));
        b11 selectStorageOptionBinding4 = this.binding;
        ((LinearLayoutCompat) selectStorageOptionBinding4.f).setOnClickListener(new StorageChoiceClickListener(this, 2));
        // External stays highlighted only when the flag is set and the stored file path passes
        // ck.l_2.k0 and exists on disk. The second check also needs a stored URI and
        // app.util.TreeStorage.w(S()) to return true.
        boolean z = getStoragePrefs().preferences.getBoolean("is_external_storage_selected", false);
        // Both reads default to an empty string, so the null checks that follow only matter if
        // AppPreferences hands back null.
        String str3 = getStoragePrefs().preferences.getString("file_store_path", "");
        String str4 = getStoragePrefs().preferences.getString("file_uri_store_path", "");
        if (z && str3 != null && !ck.l_2.k0(str3) && new File(str3).exists()) {
            b11 selectStorageOptionBinding5 = this.binding;
            highlightSelected((ImageView) selectStorageOptionBinding5.g);
            return;
        }
        // Still needs the stored file path to exist on disk, so a saved URI alone is not enough to
        // keep the second volume highlighted.
        if (z && str4 != null && !ck.l_2.k0(str4) && new File(str3 == null ? "" : str3).exists()
                && app.util.TreeStorage.w(S())) {
            b11 selectStorageOptionBinding6 = this.binding;
            highlightSelected((ImageView) selectStorageOptionBinding6.g);
            return;
        }
        // When neither check passes, TreeStorage.G gets the stored URI, the external flag is
        // cleared and the internal check is shown, so a lost or missing folder falls back to
        // internal storage.
        app.util.TreeStorage.G(S(), str4 != null ? str4 : "");
        getStoragePrefs().putBoolean("is_external_storage_selected", false);
        b11 selectStorageOptionBinding7 = this.binding;
        highlightSelected((ImageView) selectStorageOptionBinding7.a);
    }

    @Override
    public final void z(int i, int i2, Intent intent) {
        super.z(i, i2, intent);
        if (i == 400 && i2 == -1) {
            Objects.toString(intent != null ? intent.getData() : null);
            Object[] objArr = new Object[0];
            be.b_2.e(objArr);
            if (intent != null) {
                Uri uri = intent.getData();
                if (uri != null) {
                    uri.getPath();
                }
            }
            be.b_2.e();
            if (intent != null) {
                Uri uri2 = intent.getData();
                if (uri2 != null) {
                    // Mode 3 is read plus write; taking the permission as persistable keeps access
                    // to the chosen tree after the app restarts.
                    R().getContentResolver().takePersistableUriPermission(uri2, 3);
                    AppPreferences storagePrefs = getStoragePrefs();
                    String uriString = uri2.toString();
                    // The URI and the flag are written before the path, so the flag can be true
                    // while file_store_path still holds an older value if selectedStorage is null.
                    storagePrefs.putString("file_uri_store_path", uriString);
                    getStoragePrefs().putBoolean("is_external_storage_selected", true);
                    androidx.documentfile.provider.DocumentFile.fromTreeUri(S(), uri2).exists();
                    be.b_2.e();
                    showStorageChangedToast(false);
                    // selectedStorage is the item last passed to showSdCardStorage; its absolute
                    // path becomes file_store_path, which N later checks with File.exists.
                    FolderItem folderItem = this.selectedStorage;
                    if (folderItem != null) {
                        File file = folderItem.file;
                        if (file != null) {
                            String absolutePath = file.getAbsolutePath();
                            if (absolutePath != null && !ck.l_2.k0(absolutePath)) {
                                getStoragePrefs().putString("file_store_path", absolutePath);
                            }
                        }
                    }
                    Z();
                }
            }
        }
    }

    /**
     * Lets the user grant access to the folder through the document picker (moved from
     * TaskRunner kind 0); the grant comes back to z() with request code 400.
     */
    public final Object openDocumentTree(String path) {
        // Lets the user grant access to the folder through the document picker
        ChooseStorageDialog chooseStorageDialog = this;
        // The parameter names in the null checks follow the Kotlin form of this code; a null path
        // fails here before the intent is built.
        Intrinsics.checkNotNullParameter("this$0", chooseStorageDialog);
        Intrinsics.checkNotNullParameter("$path", path);
        Intent intent = new Intent("android.intent.action.OPEN_DOCUMENT_TREE");
        // Flags 64, 128, 2 and 1 ask for a persistable grant, a prefix grant, and write and read
        // access, matching mode 3 in z.
        intent.addFlags(64);
        intent.addFlags(128);
        intent.addFlags(2);
        intent.addFlags(1);
        if (Build.VERSION.SDK_INT >= 26) {
            intent.putExtra("android.provider.extra.INITIAL_URI", Uri.parse("content://com.android.externalstorage.documents/tree".concat(path)));
        }
        // The request code 400 must stay in step with the check in z, or the grant is never
        // stored.
        chooseStorageDialog.startActivityForResult(intent, 400);
        return kotlin.Unit.INSTANCE;
    }
}
