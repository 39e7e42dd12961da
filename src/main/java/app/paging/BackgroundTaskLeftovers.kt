/*
 * Each suspend helper performs one step of a background task. Blocking reads, refreshes and scans
 * move to Dispatchers.IO with withContext. Results are published only after control returns to the
 * caller's context. The image-folder helper shows the needed order: mark loading, scan, then
 * publish the folders and log.
 */
package app.paging

// Bodies of app/paging/BackgroundTaskContinuation.kt that no BackgroundTaskContinuation kind runs
// (no caller, or the members they use are missing); kept out of the build.

import analytics.Analytics
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothServerSocket
import android.bluetooth.BluetoothSocket
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.net.wifi.WifiConfiguration
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.widget.TextView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.google.android.gms.internal.ads.n10
import com.telrilio.filetransfer.R
import com.telrilio.filetransfer.service.BluetoothClientService
import com.telrilio.filetransfer.service.BluetoothServerService
import com.telrilio.filetransfer.service.ServerService
import com.telrilio.filetransfer.ui.acitivity.MainActivity
import com.telrilio.filetransfer.ui.fragment.ConnectedDataFragment
import com.telrilio.filetransfer.ui.fragment.FileChooserFragment
import com.telrilio.filetransfer.ui.fragment.HotSpotFragment
import com.telrilio.filetransfer.ui.fragment.SearchDeviceFragment
import com.telrilio.filetransfer.ui.fragment.SplashFragment
import com.telrilio.filetransfer.ui.fragment.ftp.FTPFragment
import crash.CrashReporter
import data.FileRegistry
import java.io.ObjectInputStream
import java.io.ObjectOutputStream
import java.util.UUID
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import logging.AppLogger
import app.filemanager.model.HotspotNetwork
import navigation.FragmentHelper
import repository.MediaRepository
import app.filechooser.HistoryFragment
import store.ValueStore
import util.BundleFactory
import app.filepicker.ImageFolderViewModel
import viewmodel.ScanViewModel
import wifi.keyManagementOf

private suspend fun emitInitialRefresh(collector: FlowCollector<Boolean>) {
    // action is fixed at null, so the comparison is false and the collector always receives false.
    val action: InitializeAction? = null
    collector.emit(action == InitializeAction.LAUNCH_INITIAL_REFRESH)
}

private suspend fun scanServerMedia(service: ServerService) {
    withContext(Dispatchers.IO) {
        service.readFileList()
    }
}

private suspend fun readStoredValue(store: ValueStore) = store.source.read()

private suspend fun refreshInBackground(repository: MediaRepository) {
    withContext(Dispatchers.IO) {
        repository.refresh()
    }
}

private suspend fun collectHistory(fragment: FileChooserFragment) {
    val lifecycle = fragment.lifecycle
    // repeatOnLifecycle starts the block each time the lifecycle reaches STARTED and cancels it
    // when it drops below. The call suspends until the lifecycle is destroyed.
    lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) { fragment.showOnDemandAd() }
}

private suspend fun loadFileRegistry(registry: FileRegistry) {
    registry.load()
}

/**
 * await suspends until the Deferred finishes, returning its result or rethrowing its failure.
 */
private suspend fun runPendingWork(fragment: Deferred<*>): Any? = fragment.await()

private suspend fun clearSearchResults(viewModel: ScanViewModel) {
    // The query and the old results are cleared before the scan, so the new scan fills an empty
    // list.
    viewModel.clearQuery()
    viewModel.resources.clear()
    // The view model's exception handler is added to the IO context the scan runs in.
    val ioCoroutine = Dispatchers.IO + viewModel.exceptionHandler
    withContext(ioCoroutine) {
        viewModel.startScan()
    }
}

private suspend fun loadImageFolders(viewModel: ImageFolderViewModel) {
    val start = System.currentTimeMillis()
    viewModel.loadable()

    val ioCoroutine = Dispatchers.IO + viewModel.exceptionHandler
    withContext(ioCoroutine) {
        viewModel.scanFolders()
    }

    // setValue must run on the main thread, so this helper has to be called from a main-thread
    // coroutine. The folders are read only after the IO scan has returned.
    viewModel.folderData.setValue(viewModel.getFolders())

    val elapsed = System.currentTimeMillis() - start
    AppLogger.log()
    viewModel.getLogcatHeart()
}
