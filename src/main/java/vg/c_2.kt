/*
 * Registers ten view-model definitions in one Koin module, and Koin builds each only when a screen
 * asks for it. androidContext() needs the application context given to Koin at start, or creation
 * fails.
 */
package vg

import app.filebrowser.FileBrowserViewModel
import app.filepicker.ApkFilterViewModel
import app.filepicker.ApkViewModel
import app.filepicker.DatabaseViewModel
import app.filepicker.FilePickerViewModel
import app.filepicker.FileScanner
import app.filepicker.ImageFolderViewModel
import app.filepicker.LargeFilesViewModel
import app.filepicker.RecentFilesViewModel
import app.filepicker.TransferRepositoryViewModel
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.dsl.module

/**
 * The app's Koin module of view models (ShareInApp loads it at start): the ones the screens ask
 * for with viewModel()/activityViewModel() and through app.dialog.ViewModelFactory.
 */
object c_2 {
    @JvmField
    val a: Module = module {
        viewModel { LargeFilesViewModel(androidContext()) }
        // Each get() is resolved by parameter type from the loaded modules. A type with no
        // definition fails when this view model is created, not when the module loads.
        viewModel { ApkViewModel(androidContext(), get()) }
        viewModel { ApkFilterViewModel(androidContext(), get()) }
        viewModel { ImageFolderViewModel(androidContext(), get()) }
        viewModel { RecentFilesViewModel(androidContext(), get()) }
        viewModel { FilePickerViewModel(androidContext()) }
        viewModel { FileScanner() }
        viewModel { TransferRepositoryViewModel(get()) }
        // Two get() calls, each resolved on its own for one constructor parameter.
        viewModel { DatabaseViewModel(get(), get()) }
        viewModel { FileBrowserViewModel(androidContext(), get()) }
    }
}
