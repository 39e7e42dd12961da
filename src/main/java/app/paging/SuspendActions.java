/*
 * Runs one of several short actions, picked by stage, against a target object. The actions refresh
 * the connected-data list from the current selection, locate an installed package file, drop the
 * selected files of one package, build a preview bitmap and log a file_select event, show an ad,
 * measure a folder, show a toast, dismiss a dialog, and re-mark selected entries in a list. g is
 * the entry point: it makes a fresh instance through l and runs that instance's n with ej.x_2.a.
 * Stages 2, 3 and 6 and the default stage read or replace the LinkedHashMap held by
 * FileChooserFragment.selectionCache, so they see each other's changes.
 */
package app.paging;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.ThumbnailUtils;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import com.telrilio.filetransfer.ShareInApp;
import com.telrilio.filetransfer.model.SerialBitmap;
import com.telrilio.filetransfer.model.ShareFile;
import com.telrilio.filetransfer.service.ClientService;
import com.telrilio.filetransfer.service.ServerService;
import com.telrilio.filetransfer.ui.fragment.AllPermissionsFragment;
import com.telrilio.filetransfer.ui.fragment.ConnectedDataFragment;
import com.telrilio.filetransfer.ui.fragment.FileChooserFragment;
import com.telrilio.filetransfer.ui.fragment.files.FileFoldersFragment;

import app.dialog.ValidQrDialog;
import app.filemanager.model.FileType;
import app.filemanager.model.FolderInfo;
import mime.MimeUtils;
import app.filemanager.model.MusicInfo;
import app.filepicker.ApkFilterViewModel;
import toast.ToastUtils;
import app.util.AppUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class SuspendActions extends lj.i_2 implements tj.p_2 {
    /**
     * Chooses both the branch taken in n and the type that l casts target to; l shows which type
     * goes with each stage.
     */
    public final int stage;
    public final Object target;

    public SuspendActions(int i, Object obj, jj.d_2 continuation) {
        super(2, continuation);
        this.stage = i;
        this.target = obj;
    }

    @Override
    public final Object g(Object obj, Object obj2) {
        // Every branch does the same thing: l builds a copy with this stage and target, bound to
        // the continuation in obj2, and n runs on that copy with ej.x_2.a.
        switch (this.stage) {
            case 2:
                return ((SuspendActions) l((fk.z_2) obj, (jj.d_2) obj2)).n(ej.x_2.a);
            case 3:
                return ((SuspendActions) l((fk.z_2) obj, (jj.d_2) obj2)).n(ej.x_2.a);
            case 4:
                return ((SuspendActions) l((fk.z_2) obj, (jj.d_2) obj2)).n(ej.x_2.a);
            case 5:
                return ((SuspendActions) l((fk.z_2) obj, (jj.d_2) obj2)).n(ej.x_2.a);
            case 6:
                return ((SuspendActions) l((fk.z_2) obj, (jj.d_2) obj2)).n(ej.x_2.a);
            case 7:
                return ((SuspendActions) l((fk.z_2) obj, (jj.d_2) obj2)).n(ej.x_2.a);
            case 8:
                return ((SuspendActions) l((fk.z_2) obj, (jj.d_2) obj2)).n(ej.x_2.a);
            case 9:
                return ((SuspendActions) l((fk.z_2) obj, (jj.d_2) obj2)).n(ej.x_2.a);
            case 10:
                return ((SuspendActions) l((fk.z_2) obj, (jj.d_2) obj2)).n(ej.x_2.a);
            case 11:
                return ((SuspendActions) l((fk.z_2) obj, (jj.d_2) obj2)).n(ej.x_2.a);
            default:
                return ((SuspendActions) l((fk.z_2) obj, (jj.d_2) obj2)).n(ej.x_2.a);
        }
    }

    @Override
    public final jj.d_2 l(Object obj, jj.d_2 continuation) {
        // obj is ignored. A target of the wrong type for its stage throws ClassCastException here,
        // and any stage not listed, such as 0 or 1, is copied as stage 12.
        switch (this.stage) {
            case 2:
                return new SuspendActions(2, (ClientService) this.target, continuation);
            case 3:
                return new SuspendActions(3, (ServerService) this.target, continuation);
            case 4:
                return new SuspendActions(4, (ValidQrDialog) this.target, continuation);
            case 5:
                return new SuspendActions(5, (AllPermissionsFragment) this.target, continuation);
            case 6:
                return new SuspendActions(6, (String) this.target, continuation);
            case 7:
                return new SuspendActions(7, (ShareFile) this.target, continuation);
            case 8:
                return new SuspendActions(8, (FileChooserFragment) this.target, continuation);
            case 9:
                return new SuspendActions(9, (FolderInfo) this.target, continuation);
            case 10:
                return new SuspendActions(10, (FileFoldersFragment) this.target, continuation);
            case 11:
                return new SuspendActions(11, (Dialog) this.target, continuation);
            default:
                return new SuspendActions(12, (ApkFilterViewModel) this.target, continuation);
        }
    }

    @Override
    public final Object n(Object obj) {
        Object obj2 = this.target;
        ej.x_2 unitValue = ej.x_2.a;
        int i = this.stage;
        // These stay null unless a branch sets them. In stage 6, linkedHashMap shows that a
        // selection existed. In stage 7, bitmap is what gets wrapped when decoding fails. obj3
        // holds the clone only if the clone is a LinkedHashMap.
        LinkedHashMap linkedHashMap = null;
        Bitmap bitmap = null;
        Object obj3 = null;
        switch (i) {
            // Stages 0 and 1 (androidx paging, DataStore's counter) and the app stage 5, which
            // nothing starts, are in SuspendActionsLeftovers.java.
            case 2:
                g8.s_2.B(obj);
                LinkedHashMap linkedHashMap2 = (LinkedHashMap) FileChooserFragment.selectionCache.d();
                // With no selection yet, an empty map is used, so the header map is still built.
                if (linkedHashMap2 == null) {
                    linkedHashMap2 = new LinkedHashMap();
                }
                LinkedHashMap buildHeaderMap = ClientService.buildHeaderMap(linkedHashMap2, true);
                ConnectedDataFragment connectedDataFragment = ConnectedDataFragment.instance;
                if (connectedDataFragment == null) {
                    // Returns null rather than ej.x_2.a when no ConnectedDataFragment instance
                    // exists, and submits nothing.
                    return null;
                } else {
                    // An empty result is not submitted, so submit is only called with entries.
                    if (true ^ buildHeaderMap.isEmpty()) {
                        connectedDataFragment.getViewModel().submit(buildHeaderMap);
                    }
                    return unitValue;
                }
            case 3:
                g8.s_2.B(obj);
                LinkedHashMap linkedHashMap3 = (LinkedHashMap) FileChooserFragment.selectionCache.d();
                if (linkedHashMap3 == null) {
                    linkedHashMap3 = new LinkedHashMap();
                }
                // Same flow as stage 2, except the header map comes from the ServerService target
                // rather than from the static ClientService call.
                LinkedHashMap withHeader = ((ServerService) obj2).withHeader(linkedHashMap3, true);
                ConnectedDataFragment connectedDataFragment2 = ConnectedDataFragment.instance;
                if (connectedDataFragment2 == null) {
                    return null;
                } else {
                    if (true ^ withHeader.isEmpty()) {
                        connectedDataFragment2.getViewModel().submit(withHeader);
                    }
                    return unitValue;
                }
            case 4:
                g8.s_2.B(obj);
                ValidQrDialog validQrDialog = (ValidQrDialog) obj2;
                // Lists every activity that answers MAIN with the LAUNCHER category, using no
                // query flags.
                List<ResolveInfo> queryIntentActivities = validQrDialog.requireContext().getPackageManager().queryIntentActivities(new Intent("android.intent.action.MAIN", null).addCategory("android.intent.category.LAUNCHER"), 0);
                uj.j_2.d("queryIntentActivities(...)", queryIntentActivities);
                for (ResolveInfo resolveInfo : queryIntentActivities) {
                    // Takes the first entry whose package name passes ck.t_2.Y against the fixed
                    // package string; if none passes, shareApkFile is left as it was.
                    if (ck.t_2.Y(resolveInfo.activityInfo.packageName, "com.telrilio.filetransfer", true)) {
                        validQrDialog.shareApkFile = new File(resolveInfo.activityInfo.applicationInfo.publicSourceDir);
                        return unitValue;
                    }
                }
                return unitValue;
            case 6:
                g8.s_2.B(obj);
                androidx.lifecycle.k0_2 mutableLiveData = FileChooserFragment.selectionCache;
                LinkedHashMap linkedHashMap4 = (LinkedHashMap) FileChooserFragment.selectionCache.d();
                if (linkedHashMap4 != null) {
                    String str = (String) obj2;
                    linkedHashMap = new LinkedHashMap();
                    // Collects the selected entries whose ShareFile package name matches the
                    // target string under uj.j_2.a.
                    for (Map.Entry entry : (Set<Map.Entry>) linkedHashMap4.entrySet()) {
                        if (uj.j_2.a(((ShareFile) entry.getValue()).getPackageName(), str)) {
                            linkedHashMap.put(entry.getKey(), entry.getValue());
                        }
                    }
                }
                // If there was no selection, nothing is written. A selection with no matches is
                // still set again, as an equal copy.
                if (linkedHashMap != null) {
                    // Removal happens on a shallow clone, so the map still held by selectionCache
                    // is not edited in place, and the clone then becomes the new value. Example: a
                    // selection {a: pkgX, b: pkgY} with target pkgX gives matches {a} and a new
                    // value {b}.
                    Object clone = linkedHashMap4.clone();
                    if (clone instanceof LinkedHashMap) {
                        obj3 = (LinkedHashMap) clone;
                    }
                    LinkedHashMap linkedHashMap5 = (LinkedHashMap) obj3;
                    for (Map.Entry entry2 : (Set<Map.Entry>) linkedHashMap.entrySet()) {
                        if (linkedHashMap5 != null) {
                            ShareFile shareFile = (ShareFile) linkedHashMap5.remove(entry2.getKey());
                        }
                    }
                    androidx.lifecycle.k0_2 mutableLiveData2 = FileChooserFragment.selectionCache;
                    FileChooserFragment.selectionCache.f(linkedHashMap5);
                }
                return unitValue;
            case 7:
                g8.s_2.B(obj);
                ShareFile shareFile2 = (ShareFile) obj2;
                // Videos always get a fresh thumbnail, but photos only get one when no bitmap is
                // set yet. Other types go straight to the event bundle.
                if (shareFile2.getFileTypeBy() == FileType.VIDEO) {
                    String filePath = shareFile2.getFilePath();
                    uj.j_2.e("path", filePath);
                    try {
                        // If thumbnail creation throws, bitmap stays null and a SerialBitmap of
                        // null is stored.
                        bitmap = ThumbnailUtils.createVideoThumbnail(filePath, 1);
                    } catch (Exception unused) {
                    }
                    shareFile2.setBitmap(new SerialBitmap(bitmap));
                } else if (shareFile2.getFileTypeBy() == FileType.PHOTO && shareFile2.getBitmap() == null) {
                    String filePath2 = shareFile2.getFilePath();
                    uj.j_2.e("filePath", filePath2);
                    File file = new File(filePath2);
                    be.b_2 appLogger = jn.a_2.a;
                    "TAG file path:".concat(filePath2);
                    appLogger.getClass();
                    be.b_2.e(new Object[0]);
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    // Decodes at one eighth of each side, so a 4000 by 3000 photo becomes 500 by
                    // 375, a sixty-fourth of the pixels.
                    options.inSampleSize = 8;
                    try {
                        // A decode failure is printed and logged, and bitmap stays null for the
                        // SerialBitmap below.
                        bitmap = BitmapFactory.decodeFile(file.getAbsolutePath(), options);
                    } catch (Exception e) {
                        e.printStackTrace();
                        jn.a_2.a.getClass();
                        be.b_2.j();
                    }
                    shareFile2.setBitmap(new SerialBitmap(bitmap));
                }
                // The event bundle carries the file type, its formatted size, a fixed version
                // string, the maker and the SDK level; a null Build.MANUFACTURER is sent as an
                // empty string.
                Bundle bundle = new Bundle();
                bundle.putString("FileType", shareFile2.getFileTypeBy().toString());
                bundle.putString("FileSize", AppUtils.formatFileSize(shareFile2.getSize()));
                bundle.putString("v", "2.2.4");
                String str2 = Build.MANUFACTURER;
                if (str2 == null) {
                    str2 = "";
                }
                bundle.putString("device", str2);
                bundle.putString("sdk", String.valueOf(Build.VERSION.SDK_INT));
                ShareInApp shareInApp = ShareInApp.instance;
                // The bundle is passed to ub.b_2.H().a under the name file_select.
                ub.b_2.H().a("file_select", bundle);
                return unitValue;
            case 8:
                g8.s_2.B(obj);
                FileChooserFragment fileChooserFragment = (FileChooserFragment) obj2;
                try {
                    // Any exception from showing the ad goes to tc.b_2.a().b instead of
                    // propagating, so this stage always returns ej.x_2.a.
                    FileChooserFragment.Companion.showOnDemandAd(fileChooserFragment);
                } catch (Exception e2) {
                    tc.b_2.a().b(e2);
                }
                return unitValue;
            case 9:
                FolderInfo folderInfo = (FolderInfo) obj2;
                g8.s_2.B(obj);
                try {
                    // Unlike the other stages, this one returns the size as a boxed Long. If
                    // bl.b_2.b throws, the error is reported and MimeUtils.getFileSize supplies
                    // the value instead.
                    return new Long(bl.b_2.b(folderInfo.file));
                } catch (Exception e3) {
                    tc.b_2.a().b(e3);
                    return new Long(MimeUtils.getFileSize(folderInfo.file));
                }
            case 10:
                g8.s_2.B(obj);
                // Shows a fixed message through the fragment's R().
                ToastUtils.show(((FileFoldersFragment) obj2).R(), "Folder already exists");
                return unitValue;
            case 11:
                g8.s_2.B(obj);
                ((Dialog) obj2).dismiss();
                return unitValue;
            default:
                g8.s_2.B(obj);
                androidx.lifecycle.k0_2 mutableLiveData3 = ((ApkFilterViewModel) obj2).apps;
                // Does nothing when apps holds no value.
                ArrayList arrayList = (ArrayList) mutableLiveData3.d();
                if (arrayList != null) {
                    Iterator it = arrayList.iterator();
                    uj.j_2.d("iterator(...)", it);
                    while (it.hasNext()) {
                        Object next = it.next();
                        uj.j_2.d("next(...)", next);
                        MusicInfo musicInfo = (MusicInfo) next;
                        androidx.lifecycle.k0_2 mutableLiveData4 = FileChooserFragment.selectionCache;
                        // Each element must be a MusicInfo. Its isSelected flag is recomputed from
                        // its path by AppUtils.isFileSelected.
                        musicInfo.isSelected = AppUtils.isFileSelected(musicInfo.path);
                    }
                    // The same list object is set back into apps after its flags change.
                    mutableLiveData3.f(arrayList);
                }
                return unitValue;
        }
    }
}
