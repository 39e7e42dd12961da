/*
 * Coroutine body with three variants chosen by index: 0 stores the list in largeFiles, 2 stores it
 * in state, and 1 reports the storage names in the list as a storage_list event with a Bundle
 * through ub.b_2. The three-argument constructor always makes variant 1, while the four-argument
 * one takes any index. invoke makes a fresh copy through create and runs it straight away, and
 * each variant returns Unit without suspending.
 */
package app.filepicker;

import android.os.Build;
import android.os.Bundle;

import com.telrilio.filetransfer.R;
import com.telrilio.filetransfer.ShareInApp;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import tj.Function2;

import kotlinx.coroutines.CoroutineScope;

import app.filemanager.model.FolderItem;

public final class StorageReporter extends SuspendLambda implements Function2 {
    public final int index;
    public final ArrayList items;
    public final LargeFilesViewModel viewModel;

    public StorageReporter(ArrayList arrayList, LargeFilesViewModel largeFilesViewModel, final Continuation continuation) {
        super(2, continuation);
        // This constructor fixes the variant to 1, the report.
        this.index = 1;
        this.items = arrayList;
        this.viewModel = largeFilesViewModel;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.index) {
            case 0:
                CoroutineScope coroutineScope = (CoroutineScope) obj;
                Continuation continuation = (Continuation) obj2;
                return ((StorageReporter) create(coroutineScope, continuation)).invokeSuspend(Unit.INSTANCE);
            case 1:
                CoroutineScope coroutineScope2 = (CoroutineScope) obj;
                Continuation continuation2 = (Continuation) obj2;
                return ((StorageReporter) create(coroutineScope2, continuation2)).invokeSuspend(Unit.INSTANCE);
            default:
                CoroutineScope coroutineScope3 = (CoroutineScope) obj;
                Continuation continuation3 = (Continuation) obj2;
                return ((StorageReporter) create(coroutineScope3, continuation3)).invokeSuspend(Unit.INSTANCE);
        }
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        switch (this.index) {
            case 0:
                // Copies keep the same list and view model; case 1 uses the three-argument
                // constructor, which sets index 1 again.
                return new StorageReporter(this.viewModel, this.items, continuation, 0);
            case 1:
                return new StorageReporter(this.items, this.viewModel, continuation);
            default:
                return new StorageReporter(this.viewModel, this.items, continuation, 2);
        }
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        int i = this.index;
        Unit unitValue = Unit.INSTANCE;
        ArrayList arrayList = this.items;
        LargeFilesViewModel largeFilesViewModel = this.viewModel;
        switch (i) {
            case 0:
                g8.s_2.B(obj);
                // Variant 0 stores the list in largeFiles, which largeFilesLive also refers to.
                largeFilesViewModel.largeFiles.g(arrayList);
                return unitValue;
            case 1:
                g8.s_2.B(obj);
                String storages = "";
                for (Object item : arrayList) {
                    String name = ((FolderItem) item).name;
                    // Entries that ck.t_2.Y matches to "Large Files" are left out of the storages
                    // string.
                    if (!ck.t_2.Y(name, "Large Files", true)) {
                        if (ck.t_2.Y(name, largeFilesViewModel.context.getString(R.string.internal_storage), true)) {
                            // The localized internal-storage label is replaced by the fixed
                            // InternalStorage, so the value does not depend on the device
                            // language.
                            name = "InternalStorage";
                        }
                        // Each name is followed by a comma; entries named InternalStorage and SD
                        // card give "InternalStorage,SD card,".
                        storages = storages + name + ",";
                    }
                }
                // Nothing is sent when every entry was skipped, and hasReported then stays false.
                if (storages.length() > 0) {
                    Bundle bundle = i0.s_2.e("storages", storages);
                    ArrayList counted = new ArrayList();
                    for (Object item : arrayList) {
                        // count covers every entry that is not hidden, including any Large Files
                        // entry that storages left out.
                        if (!((FolderItem) item).isHidden) {
                            counted.add(item);
                        }
                    }
                    bundle.putString("count", String.valueOf(counted.size()));
                    bundle.putString("v", "2.2.4");
                    String str = Build.MANUFACTURER;
                    // A null manufacturer is sent as an empty string.
                    bundle.putString("device", str == null ? "" : str);
                    bundle.putString("sdk", String.valueOf(Build.VERSION.SDK_INT));
                    ShareInApp shareInApp = ShareInApp.instance;
                    ub.b_2.H().a("storage_list", bundle);
                    // Set only after the event has been sent.
                    largeFilesViewModel.hasReported = true;
                }
                return unitValue;
            default:
                g8.s_2.B(obj);
                // Variant 2 stores the list in state, which stateLive also refers to.
                largeFilesViewModel.state.g(arrayList);
                return unitValue;
        }
    }

    /**
     * Constructor for variants 0 and 2, or any index passed in.
     */
    public StorageReporter(LargeFilesViewModel largeFilesViewModel, ArrayList arrayList, final Continuation continuation, final int i) {
        super(2, continuation);
        this.index = i;
        this.viewModel = largeFilesViewModel;
        this.items = arrayList;
    }
}
