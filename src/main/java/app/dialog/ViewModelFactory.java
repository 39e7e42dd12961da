/*
 * Builds a view model chosen by caseIndex, for the dialog or fragment in arg. Each case casts arg
 * and owner to the types that case expects, takes a store and extras, derives a scope from arg
 * with l2.c0_2.V, and passes the class token from uj.s_2.a with these three to kc.b_2.O. In most
 * cases the store and extras come from the ActivityContext that R() returns on the fragment held
 * by owner. In cases 2, 13, 15, 18 and 20 the store comes from d() on the fragment held by owner
 * and the extras from arg itself. The callers must pair each index with the matching arg and owner
 * types, since a wrong pairing fails with a ClassCastException inside a().
 */
package app.dialog;

import activity.ActivityContext;
import androidx.lifecycle.o1_2;

import app.filebrowser.FileBrowserViewModel;

import app.filechooser.ConnectedDataViewModelProvider;
import app.filechooser.FileChooserProvider;
import app.filechooser.FileSearchFragment;
import app.filechooser.ContextSupplier;
import app.filechooser.FoldersFragment;
import app.filechooser.HistoryFragment;
import app.filechooser.MusicFragment;
import app.filechooser.PhotosFragment;
import app.filechooser.DependencyProvider;
import app.filechooser.ServiceProvider;
import app.filechooser.VideosFragment;
import app.filechooser.AppsFragment;
import app.filechooser.LazyProvider;

import app.filepicker.ApkFilterViewModel;
import app.filepicker.ApkViewModel;
import app.filepicker.DatabaseViewModel;
import app.filepicker.FilePickerViewModel;
import app.filepicker.FileScanner;
import app.filepicker.ImageFolderViewModel;
import app.filepicker.LargeFilesViewModel;
import app.filepicker.RecentFilesViewModel;
import app.filepicker.TransferRepositoryViewModel;

import app.paging.ProviderLambda;

import com.telrilio.filetransfer.ui.fragment.ConnectedDataFragment;
import com.telrilio.filetransfer.ui.fragment.FileChooserFragment;
import com.telrilio.filetransfer.ui.fragment.SettingsFragment;
import com.telrilio.filetransfer.ui.fragment.files.FileFoldersFragment;

public final class ViewModelFactory extends uj.k implements tj.a_2 {
    /**
     * Chooses the switch branch in a(); only 0 to 20 have a branch.
     */
    public final int caseIndex;
    /**
     * The component the view model is built for; it is also the source of the scope passed to
     * kc.b_2.O.
     */
    public final Object arg;
    /**
     * A provider object whose field (owner, fragment or source) holds the fragment that supplies
     * the store, or the activity that does.
     */
    public final Object owner;

    public ViewModelFactory(int caseIndex, Object arg, Object owner) {
        super(0);
        this.caseIndex = caseIndex;
        this.arg = arg;
        this.owner = owner;
    }

    @Override
    public final Object a() {
        switch (this.caseIndex) {
            case 0: {
                // ChooseStorageDialog uses this case with itself as arg and a LazyInitializer of
                // kind 0 as owner.
                ChooseStorageDialog dialog = (ChooseStorageDialog) this.arg;
                ActivityContext activity = ((LazyInitializer) this.owner).owner.R();
                o1_2 store = activity.d();
                u1.e_2 extras = activity.b();
                cn.a_2 scope = l2.c0_2.V(dialog);
                return kc.b_2.O(uj.s_2.a(LargeFilesViewModel.class), store, extras, scope);
            }
            case 1: {
                AppsFragment source = (AppsFragment) this.arg;
                ActivityContext activity = ((LazyProvider) this.owner).owner.R();
                o1_2 store = activity.d();
                u1.e_2 extras = activity.b();
                cn.a_2 scope = l2.c0_2.V(source);
                return kc.b_2.O(uj.s_2.a(ApkViewModel.class), store, extras, scope);
            }
            case 2: {
                // Here and in cases 13, 15, 18 and 20 the store comes from d() on the fragment
                // held by owner, but the extras come from the fragment in arg.
                p1.y_2 fragment = (ConnectedDataFragment) this.arg;
                o1_2 store = ((ConnectedDataViewModelProvider) this.owner).fragment.d();
                u1.e_2 extras = fragment.b();
                cn.a_2 scope = l2.c0_2.V(fragment);
                return kc.b_2.O(uj.s_2.a(FilePickerViewModel.class), store, extras, scope);
            }
            case 3: {
                // Cases 3 to 7 share one FileChooserProvider owner shape and differ only in the
                // view model class they request.
                FileChooserFragment fragment = (FileChooserFragment) this.arg;
                ActivityContext activity = ((FileChooserProvider) this.owner).fragment.R();
                o1_2 store = activity.d();
                u1.e_2 extras = activity.b();
                cn.a_2 scope = l2.c0_2.V(fragment);
                return kc.b_2.O(uj.s_2.a(LargeFilesViewModel.class), store, extras, scope);
            }
            case 4: {
                FileChooserFragment fragment = (FileChooserFragment) this.arg;
                ActivityContext activity = ((FileChooserProvider) this.owner).fragment.R();
                o1_2 store = activity.d();
                u1.e_2 extras = activity.b();
                cn.a_2 scope = l2.c0_2.V(fragment);
                return kc.b_2.O(uj.s_2.a(ApkViewModel.class), store, extras, scope);
            }
            case 5: {
                FileChooserFragment fragment = (FileChooserFragment) this.arg;
                ActivityContext activity = ((FileChooserProvider) this.owner).fragment.R();
                o1_2 store = activity.d();
                u1.e_2 extras = activity.b();
                cn.a_2 scope = l2.c0_2.V(fragment);
                return kc.b_2.O(uj.s_2.a(ApkFilterViewModel.class), store, extras, scope);
            }
            case 6: {
                FileChooserFragment fragment = (FileChooserFragment) this.arg;
                ActivityContext activity = ((FileChooserProvider) this.owner).fragment.R();
                o1_2 store = activity.d();
                u1.e_2 extras = activity.b();
                cn.a_2 scope = l2.c0_2.V(fragment);
                return kc.b_2.O(uj.s_2.a(ImageFolderViewModel.class), store, extras, scope);
            }
            case 7: {
                FileChooserFragment fragment = (FileChooserFragment) this.arg;
                ActivityContext activity = ((FileChooserProvider) this.owner).fragment.R();
                o1_2 store = activity.d();
                u1.e_2 extras = activity.b();
                cn.a_2 scope = l2.c0_2.V(fragment);
                return kc.b_2.O(uj.s_2.a(RecentFilesViewModel.class), store, extras, scope);
            }
            case 8: {
                // Cases 8 to 12 repeat the class choices of cases 3 to 7 for FileSearchFragment,
                // using ContextSupplier as owner.
                FileSearchFragment fragment = (FileSearchFragment) this.arg;
                ActivityContext activity = ((ContextSupplier) this.owner).fragment.R();
                o1_2 store = activity.d();
                u1.e_2 extras = activity.b();
                cn.a_2 scope = l2.c0_2.V(fragment);
                return kc.b_2.O(uj.s_2.a(LargeFilesViewModel.class), store, extras, scope);
            }
            case 9: {
                FileSearchFragment fragment = (FileSearchFragment) this.arg;
                ActivityContext activity = ((ContextSupplier) this.owner).fragment.R();
                o1_2 store = activity.d();
                u1.e_2 extras = activity.b();
                cn.a_2 scope = l2.c0_2.V(fragment);
                return kc.b_2.O(uj.s_2.a(ApkViewModel.class), store, extras, scope);
            }
            case 10: {
                FileSearchFragment fragment = (FileSearchFragment) this.arg;
                ActivityContext activity = ((ContextSupplier) this.owner).fragment.R();
                o1_2 store = activity.d();
                u1.e_2 extras = activity.b();
                cn.a_2 scope = l2.c0_2.V(fragment);
                return kc.b_2.O(uj.s_2.a(ApkFilterViewModel.class), store, extras, scope);
            }
            case 11: {
                FileSearchFragment fragment = (FileSearchFragment) this.arg;
                ActivityContext activity = ((ContextSupplier) this.owner).fragment.R();
                o1_2 store = activity.d();
                u1.e_2 extras = activity.b();
                cn.a_2 scope = l2.c0_2.V(fragment);
                return kc.b_2.O(uj.s_2.a(ImageFolderViewModel.class), store, extras, scope);
            }
            case 12: {
                FileSearchFragment fragment = (FileSearchFragment) this.arg;
                ActivityContext activity = ((ContextSupplier) this.owner).fragment.R();
                o1_2 store = activity.d();
                u1.e_2 extras = activity.b();
                cn.a_2 scope = l2.c0_2.V(fragment);
                return kc.b_2.O(uj.s_2.a(RecentFilesViewModel.class), store, extras, scope);
            }
            case 13: {
                p1.y_2 fragment = (FileSearchFragment) this.arg;
                o1_2 store = ((ContextSupplier) this.owner).fragment.d();
                u1.e_2 extras = fragment.b();
                cn.a_2 scope = l2.c0_2.V(fragment);
                return kc.b_2.O(uj.s_2.a(FileScanner.class), store, extras, scope);
            }
            case 14: {
                FoldersFragment fragment = (FoldersFragment) this.arg;
                // ProviderLambda keeps its fragment in source, so cases 14, 16 and 19 cast source
                // to the fragment type of that case before calling R().
                ActivityContext activity = ((FoldersFragment) ((ProviderLambda) this.owner).source).R();
                o1_2 store = activity.d();
                u1.e_2 extras = activity.b();
                cn.a_2 scope = l2.c0_2.V(fragment);
                return kc.b_2.O(uj.s_2.a(LargeFilesViewModel.class), store, extras, scope);
            }
            case 15: {
                p1.y_2 fragment = (HistoryFragment) this.arg;
                // HistoryFragment pairs with TransferRepositoryViewModel, and its store comes from
                // d() on the fragment in source rather than from an activity.
                o1_2 store = ((HistoryFragment) ((ProviderLambda) this.owner).source).d();
                u1.e_2 extras = fragment.b();
                cn.a_2 scope = l2.c0_2.V(fragment);
                return kc.b_2.O(uj.s_2.a(TransferRepositoryViewModel.class), store, extras, scope);
            }
            case 16: {
                MusicFragment fragment = (MusicFragment) this.arg;
                ActivityContext activity = ((MusicFragment) ((ProviderLambda) this.owner).source).R();
                o1_2 store = activity.d();
                u1.e_2 extras = activity.b();
                cn.a_2 scope = l2.c0_2.V(fragment);
                return kc.b_2.O(uj.s_2.a(ApkFilterViewModel.class), store, extras, scope);
            }
            case 17: {
                PhotosFragment fragment = (PhotosFragment) this.arg;
                // DependencyProvider keeps its fragment in owner rather than fragment or source.
                ActivityContext activity = ((DependencyProvider) this.owner).owner.R();
                o1_2 store = activity.d();
                u1.e_2 extras = activity.b();
                cn.a_2 scope = l2.c0_2.V(fragment);
                return kc.b_2.O(uj.s_2.a(ImageFolderViewModel.class), store, extras, scope);
            }
            case 18: {
                p1.y_2 fragment = (SettingsFragment) this.arg;
                // SettingsFragment takes its store from the ServiceProvider's fragment and its
                // extras from the fragment in arg.
                o1_2 store = ((ServiceProvider) this.owner).fragment.d();
                u1.e_2 extras = fragment.b();
                cn.a_2 scope = l2.c0_2.V(fragment);
                return kc.b_2.O(uj.s_2.a(DatabaseViewModel.class), store, extras, scope);
            }
            case 19: {
                VideosFragment fragment = (VideosFragment) this.arg;
                ActivityContext activity = ((VideosFragment) ((ProviderLambda) this.owner).source).R();
                o1_2 store = activity.d();
                u1.e_2 extras = activity.b();
                cn.a_2 scope = l2.c0_2.V(fragment);
                return kc.b_2.O(uj.s_2.a(RecentFilesViewModel.class), store, extras, scope);
            }
            case 20: {
                p1.y_2 fragment = (FileFoldersFragment) this.arg;
                // FileFoldersFragment follows the same pattern as HistoryFragment: the store comes
                // from d() on the fragment in source.
                o1_2 store = ((FileFoldersFragment) ((ProviderLambda) this.owner).source).d();
                u1.e_2 extras = fragment.b();
                cn.a_2 scope = l2.c0_2.V(fragment);
                return kc.b_2.O(uj.s_2.a(FileBrowserViewModel.class), store, extras, scope);
            }
            default:
                // The library lambda R8 merged into this case (rm.a_2.b) is not part of the app;
                // no caller passes a case above 20.
                throw new IllegalArgumentException("No view model for case " + this.caseIndex);
        }
    }
}
