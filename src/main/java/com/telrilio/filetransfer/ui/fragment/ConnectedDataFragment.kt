/*
 * Drives the live transfer screen for both the receiving (server) and sending (client) side,
 * binding the layout and feeding a ShareListAdapter grid from the view model's LiveData. Service
 * callbacks such as updateProgress, onFileCompleted and onTransferComplete change
 * viewModel.fileMap in place, put a copy back under each touched key, then pass a
 * SaveFoldersContinuation or ClearCacheContinuation with the view model to fk.k.n. Work bound to
 * the fragment goes to fk.k.n as a FragmentTask, numbered 0 to 4, or as a ProgressTask. The
 * isServer flag, seeded from J in B, picks role-specific branches throughout, and the companion's
 * instance fields are set when C binds the view and cleared in E.
 */
package com.telrilio.filetransfer.ui.fragment

import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.e1
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.avatar.AvatarPalette
import app.filemanager.model.AvatarModel
import com.google.android.gms.common.api.Status
import com.google.android.material.button.MaterialButton
import com.telrilio.filetransfer.R
import com.telrilio.filetransfer.model.ShareFile
import com.telrilio.filetransfer.service.BluetoothServerService
import com.telrilio.filetransfer.service.ServerService
import com.telrilio.filetransfer.ui.acitivity.MainActivity
import connecteddata.BackPressCallback
import app.filechooser.UpdateSpaceJob as CancelTask
import app.filechooser.ConnectedDataObserver as FragmentObserver
import app.filechooser.ConnectedDataRunnable as FragmentRunnable
import app.filechooser.ConnectedDataJob as FragmentTask
import app.filechooser.HistorySpanSizeLookup as HeaderSpanSizeLookup
import app.filechooser.FunctionObserver as ObserverAdapter
import app.filechooser.LowSpaceCheckCoroutine as ProgressTask
import databinding.ConnectedDataBinding as ConnectedDataFragmentBinding
import app.dialog.ClientConnectDialog as ClientDialog
import app.dialog.MusicPlayFragment
import app.dialog.PreparingTransferDialog
import app.dialog.ServerConnectDialog as ServerDialog
import java.io.File
import java.util.Locale
import java.util.concurrent.TimeUnit
import launcher.FileManagerLauncher
import listeners.TaskCompleteListener
import app.media.ui.ClickDispatcher as ViewClickListener
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import p1.y_2
import prefs.AppPreferences as PreferenceStore
import app.util.AppUtils
import app.ui.adapter.ShareListAdapter
import util.FileUtils
import util.PathUtils
import app.filepicker.FilePickerViewModel as ConnectDataViewModel
import app.filepicker.SaveFoldersContinuation as PostFilesTask
import app.filepicker.ClearCacheContinuation as RefreshFilesTask
import app.filepicker.ProgressUpdateJob as UpdateTotalSizeTask

class ConnectedDataFragment : y_2() {
    /**
     * Assigned only in C, after every required view has been found; reading it earlier throws
     * because it is lateinit.
     */
    lateinit var binding: ConnectedDataFragmentBinding

    val viewModel: ConnectDataViewModel by viewModel()
    lateinit var adapter: ShareListAdapter
    /**
     * Set once in onTransferComplete; while it is null, getTimeTaken measures up to the current
     * time, so the reported duration keeps growing.
     */
    private var transferEndTime: Long? = null
    @JvmField
    var reviewShown = false
    /**
     * Stays 0 for the client, and also when serverService or its peerVersionCode is null; N shows
     * sendMoreFiles only when this reaches 204.
     */
    var remoteVersionCode: Int = 0

    companion object {
        @JvmField
        var instance: ConnectedDataFragment? = null
        @JvmField
        var backgroundInstance: ConnectedDataFragment? = null
        /**
         * Reads only backgroundInstance, never instance.
         */
        val activeInstance: ConnectedDataFragment? get() = backgroundInstance
        @JvmStatic
        fun requestReviewIfDue(fragment: ConnectedDataFragment) {
            val showCount = fragment.preference.preferences.getInt("play_review_shown_count", 0)

            // Reset if count is unreasonably high
            if (showCount > 1000) {
                fragment.preference.setValue(0, "play_review_shown_count")
            }

            // Show on 1st, 31st, 61st, etc.
            val shouldShow = showCount == 0 || (showCount > 0 && showCount % 30 == 0)

            if (shouldShow) {
                if (fragment.v() && fragment.l() != null) {
                    val context = fragment.R()
                    val reviewManager = x6.b_2(zb.e_2(context.applicationContext ?: context))

                    // Request the review flow from the Play Store service
                    val reviewService = reviewManager.D as zb.e_2
                    val logger = zb.e_2.c
                    logger.a("requestInAppReview (%s)", reviewService.b)
                    val connection = reviewService.a
                    val request: ja.o_2
                    // With no connection, nothing is posted; the request is built by ub.b_2.D from
                    // a Status with code -1 and the formatted message. The listener is attached
                    // further down on both branches.
                    if (connection == null) {
                        if (Log.isLoggable("PlayCore", 6)) {
                            Log.e(
                                "PlayCore",
                                ac.f_2.d(
                                    logger.D,
                                    "Play Store app is either not installed or not the official version",
                                    arrayOf<Any>()
                                )
                            )
                        }
                        // The message uses the -1 entry of bc.a_2.a, or an empty string when that
                        // map has no -1 key.
                        val errorMessages = bc.a_2.a
                        val message = String.format(
                            Locale.getDefault(),
                            "Review Error(%d): %s",
                            -1,
                            if (!errorMessages.containsKey(-1)) ""
                            else "${errorMessages[-1]} (https://developer.android.com/reference/com/google/android/play/core/review/model/ReviewErrorCode.html#${bc.a_2.b[-1]})"
                        )
                        request = ub.b_2.D(wb.a_2(Status(-1, message, null)))
                    } else {
                        // Otherwise a new ja.h_2 is handed to the posted ac.i_2 work, and its
                        // field a becomes the request.
                        val source = ja.h_2()
                        connection.a().post(ac.i_2(connection, source, source, ac.k(reviewService, source, source)))
                        request = source.a
                    }
                    request.b(TaskCompleteListener(16, fragment, reviewManager))

                    val bundle = Bundle().apply {
                        putBoolean("is_server", fragment.viewModel.isServer.get())
                        putInt("v", 224)
                        putString("v", "2.2.4")
                        putString("device", Build.MANUFACTURER ?: "")
                        putString("sdk", Build.VERSION.SDK_INT.toString())
                    }
                    ub.b_2.H().a("play_in_app_review_triggered", bundle)
                }
            }

            fragment.preference.setValue(showCount + 1, "play_review_shown_count")
            fragment.reviewShown = true
        }

        /** Returns a LinkedHashMap with a HEADER entry first, then all file entries in order. */
        fun withAllFilesHeader(
            fragment: ConnectedDataFragment,
            map: LinkedHashMap<String, ShareFile>
        ): LinkedHashMap<String, ShareFile> {
            // Two files of 100 and 50 bytes give a header with fileCount 2 and filesSize 150, and
            // a result of three entries with the header first. An empty map yields only a header
            // with count 0 and size 0. The input map is not changed.
            val totalSize = map.values.sumOf { it.size }
            val header = ShareFile(
                filePath = "",
                fileTypeStr = "HEADER",
                isSender = true,
                fileCount = map.size,
                filesSize = totalSize
            )
            return LinkedHashMap<String, ShareFile>().apply {
                put(header.id, header)
                // This is a shallow clone, so the ShareFile objects are shared with the input.
                // Because the clone is itself a LinkedHashMap, the files keep their order after
                // the header.
                putAll(map.clone() as HashMap<String, ShareFile>)
            }
        }

    }

    val preference: PreferenceStore by inject()

    /**
     * Taken when the fragment object is constructed, so getTimeTaken and the millis value logged
     * in onTransferComplete include any time before the first file moved.
     */
    private val startTime = System.currentTimeMillis()

    private val navController by lazy { pf.l_2.k(this) }

    /**
     * Registers BackPressCallback for the lifetime of this fragment and copies isServer from J
     * when J is present; otherwise the view model keeps its current value. It also adds
     * FLAG_KEEP_SCREEN_ON to the window of l(), which y clears again.
     */
    override fun B(savedInstanceState: Bundle?) {
        super.B(savedInstanceState)
        requireActivity().onBackPressedDispatcher.addCallback(this, BackPressCallback(1, this))
        J?.let {
            viewModel.isServer.set(it.getBoolean("isServer"))
        }

        l()?.window?.addFlags(
            WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
        )
    }

    override fun C(
        inflater: LayoutInflater,
        container: ViewGroup?

    ): View {
        // Views are looked up in order, and missingId moves to the next id before each lookup.
        // When a lookup returns null and leaves the run block, missingId names the absent view; a
        // layout without pip_tv, for example, throws with the resource name of R.id.pip_tv.
        val view = inflater.inflate(R.layout.fragment_connected_data, container, false)
        var missingId = R.id.data_rv
        run {
            val dataRv: RecyclerView = kc.b_2.q(view, R.id.data_rv) ?: return@run
            missingId = R.id.linearLayout4
            // Checked only for presence; linearLayout4 is not passed into the binding.
            kc.b_2.q<LinearLayout>(view, R.id.linearLayout4) ?: return@run
            missingId = R.id.low_space_tv
            val lowSpaceTv: TextView = kc.b_2.q(view, R.id.low_space_tv) ?: return@run
            missingId = R.id.main_layout
            val mainLayout: ConstraintLayout = kc.b_2.q(view, R.id.main_layout) ?: return@run
            missingId = R.id.main_progressbar
            val mainProgressbar: ProgressBar = kc.b_2.q(view, R.id.main_progressbar) ?: return@run
            missingId = R.id.pip_tv
            val pipTv: TextView = kc.b_2.q(view, R.id.pip_tv) ?: return@run
            missingId = R.id.send_more_files
            val sendMoreFiles: MaterialButton = kc.b_2.q(view, R.id.send_more_files) ?: return@run
            missingId = R.id.space_tv
            val spaceTv: TextView = kc.b_2.q(view, R.id.space_tv) ?: return@run
            missingId = R.id.time_left
            val timeLeft: TextView = kc.b_2.q(view, R.id.time_left) ?: return@run
            missingId = R.id.title
            val title: TextView = kc.b_2.q(view, R.id.title) ?: return@run
            missingId = R.id.top_layout
            val topLayout: LinearLayout = kc.b_2.q(view, R.id.top_layout) ?: return@run
            missingId = R.id.total_size_tv
            val totalSizeTv: TextView = kc.b_2.q(view, R.id.total_size_tv) ?: return@run
            missingId = R.id.transfer_size_tv
            val transferSizeTv: TextView = kc.b_2.q(view, R.id.transfer_size_tv) ?: return@run

            binding = ConnectedDataFragmentBinding(
                view as ConstraintLayout, dataRv, lowSpaceTv, mainLayout, mainProgressbar, pipTv,
                sendMoreFiles, spaceTv, timeLeft, title, topLayout, totalSizeTv, transferSizeTv
            )
            // xa.b_2(S(), 0): a library object made here and never used
            (l() as? MainActivity)?.setNavigationVisible(false)
            // Published only after the binding is built, so a layout that lacks a view never sets
            // these references.
            instance = this
            backgroundInstance = this
            return binding.dataLayout
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    /**
     * Calls updatePipMode(false), undoing the true set in N, and clears both static references
     * that C set.
     */
    override fun E() {
        super.E()
        (l() as? MainActivity)?.updatePipMode(false)
        instance = null
        backgroundInstance = null
    }

    override fun y() {
        super.y()
        l()?.window?.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }

    /**
     * Writes the flag unconditionally, so after any state save, N on recreation does not create a
     * new PreparingTransferDialog, whether or not one was showing.
     */
    override fun K(bundle: Bundle) {
        bundle.putBoolean("isPreparingDialogShown", true)
    }

    /**
     * Runs only for a client that is not transferring and whose transferFiles value is a non-null
     * empty map. In that case the client service's transferHistory gets a HEADER entry and goes to
     * addFiles. A null value or any existing entry leaves the list alone, and any exception,
     * including a failed MainActivity cast, goes to tc.b_2.a().b.
     */
    override fun L() {
        super.L()
        if (!viewModel.isTransferring.get() && !viewModel.isServer.get()) {
            val files = viewModel.transferFiles.d() as LinkedHashMap<*, *>?
            if (files != null && files.size == 0) {
                try {
                    val activity = l() as MainActivity

                    var history = activity.clientService.transferHistory

                    be.b_2.e(arrayOf<Any>())

                    // Rechecked just before wrapping; if transferFiles has gained entries since
                    // the outer check, the history is added without a header.
                    if ((viewModel.transferFiles.d() as LinkedHashMap<*, *>?)?.size == 0) {
                        // Unseen files should always include the HEADER item so UI can show counts
                        history = withAllFilesHeader(this@ConnectedDataFragment, history)
                    }

                    be.b_2.e()

                    addFiles(history)
                } catch (e: Exception) {
                    tc.b_2.a().b(e)
                }
            }
        }
    }

    override fun N(view: View, savedInstanceState: Bundle?) {
        super.N(view, savedInstanceState)
        val eventBundle = Bundle().apply {
            putBoolean("is_server", viewModel.isServer.get())
            putString("v", "2.2.4")
            putString("device", Build.MANUFACTURER ?: "")
            putString("sdk", Build.VERSION.SDK_INT.toString())
        }
        ub.b_2.H().a("ConnectedDataFragment", eventBundle)
        // The dialog is created on a first creation, or when saved state lacks the flag that K
        // writes. The tag lookup prevents a second copy when one is already attached.
        if (savedInstanceState == null || !savedInstanceState.getBoolean("isPreparingDialogShown")) {
            be.b_2.e(arrayOf<Any>())
            be.b_2.e()
            if (m().F("PreparingTransferDialog") == null) {
                PreparingTransferDialog().f0(m(), "PreparingTransferDialog")
            }
        }

        be.b_2.e(arrayOf<Any>())
        // The stored user_avatar index defaults to 0; if no AvatarPalette profile has that index,
        // the adapter receives null.
        val userAvatar =
            preference.preferences.getInt("user_avatar", 0)
        val userAvatarData = AvatarPalette.getProfiles()
            .find { (it as AvatarModel).index == userAvatar } as AvatarModel?
        adapter = ShareListAdapter(S(), this, userAvatarData)
        // FragmentObserver codes 1 to 5 pick the handler for totalSize, fileUpdates, timeLeft,
        // freeSpace and transferFiles. All of them are registered against s(), as are codes 6, 7
        // and 0 further down.
        viewModel.totalSize.e(s(), ObserverAdapter(FragmentObserver(this, 1), 1))
        viewModel.fileUpdates.e(s(), ObserverAdapter(FragmentObserver(this, 2), 1))
        viewModel.timeLeft.e(s(), ObserverAdapter(FragmentObserver(this, 3), 1))
        viewModel.freeSpace.e(s(), ObserverAdapter(FragmentObserver(this, 4), 1))
        viewModel.transferFiles.e(s(), ObserverAdapter(FragmentObserver(this, 5), 1))

        // Only the server relabels transferTitle; the client keeps the title from the layout.
        if (viewModel.isServer.get()) {
            binding.transferTitle.text = r(
                R.string
                    .receiving)

        }

        // The client always shows sendMoreFiles. The server shows it when
        // SearchDeviceFragment.appVersionCode exceeds 203, so 204 shows it while 203 depends on
        // the is_server_files_send_enabled flag; otherwise visibility is left as the layout set
        // it. The remoteVersionCode check below can still turn it on.
        if (!viewModel.isServer.get()) {
            be.b_2.e(arrayOf<Any>())
            binding.sendMoreFiles.visibility = View.VISIBLE
        } else if (SearchDeviceFragment.appVersionCode > 203) {
            be.b_2.e(arrayOf<Any>())
            binding.sendMoreFiles.visibility = View.VISIBLE
        } else if (ub.b_2.I().c("is_server_files_send_enabled")) {
            be.b_2.e(arrayOf<Any>())
            binding.sendMoreFiles.visibility = View.VISIBLE
        } else {
            be.b_2.e(arrayOf<Any>())
        }

        binding.sendMoreFiles.setOnClickListener(ViewClickListener(11, this))

        S()
        // Five spans per row, with the span size for each position decided by
        // HeaderSpanSizeLookup.
        val layoutManager = GridLayoutManager(S(), 5)
        layoutManager.spanSizeLookup = HeaderSpanSizeLookup(0, this)
        binding.dataRv.setLayoutManager(layoutManager)
        // With no item animator, the frequent entry replacements from the progress callbacks
        // redraw cells without animation.
        binding.dataRv.setItemAnimator(null)
        binding.dataRv.setAdapter(adapter)

        adapter.d()
        if (viewModel.isServer.get()) {

            val bluetoothService: BluetoothServerService? = (l() as MainActivity).bluetoothServerService

            // Only the server starts it, and only when bluetoothServerService is non-null.
            bluetoothService?.start()
        }

        // ProgressTask is given 0 bytes here; onFileCompleted later passes it the size of each
        // finished file.
        fk.k.n(
            e1.c(this),
            mk.d_2.F,
            null,
            ProgressTask(0L, this, null),
            2
        )

        val activity = l() as? MainActivity
        if (activity != null) {
            // Codes 7 and 6 handle the activity's transferCompleted and newFiles values. With a
            // host that is not a MainActivity, these observers and the updatePipMode call are
            // skipped.
            activity.transferCompleted.e(s(), ObserverAdapter(FragmentObserver(this, 7), 1))
            activity.newFiles.e(s(), ObserverAdapter(FragmentObserver(this, 6), 1))
            // While the transfer screen shows, leaving the app may go to picture-in-picture.
            activity.updatePipMode(true)
        }

        be.b_2.e(arrayOf<Any>())

        // Read the connected device's version code from the server service
        if (viewModel.isServer.get()) {
            val serverService: ServerService? = (l() as MainActivity).serverService

            remoteVersionCode = serverService?.peerVersionCode ?: 0
        }

        // A peer reporting 0 or 203 leaves visibility as set above; 204 or more shows the button.
        if (remoteVersionCode > 0 && remoteVersionCode>=204) {
            binding.sendMoreFiles.visibility = View.VISIBLE
        }

        // Observe the "isFromFileChooser" result stored on the current back stack entry
        val backStackEntry = NavHostFragment.findNavController(this).currentBackStackEntry
        if (backStackEntry != null) {
            val savedStateHandle = backStackEntry.savedStateHandle
            // A key already exposed as a StateFlow cannot also be observed as LiveData; a saved
            // value seeds the LiveData, so an observer attached after recreation still receives it.
            val liveData = savedStateHandle.getLiveData<Any?>("isFromFileChooser")
            // Observer code 0 handles the isFromFileChooser value, which is delivered again to an
            // observer attached after recreation.
            liveData.observe(s(), ObserverAdapter(FragmentObserver(this, 0), 1))
        }
    }

    fun refreshFreeSpace() {
        // FragmentTask code 0. Codes 1 to 4 are used by onDisconnect, refreshState,
        // onFileCompleted and onTransferComplete, and the trailing argument here is 3, as in those
        // three calls that pass null instead of a dispatcher.
        fk.k.n(e1.c(this), null, null, FragmentTask(0, this, null), 3)
    }

    /**
     * Subtracts the file's size from totalBytes: with 1000 bytes total, cancelling a 300-byte file
     * leaves 700. It then flags the entry with the same filePath in fileMap and, if present, in
     * queuedFiles. Paths missing from either map are skipped without error.
     */
    fun markFileCancelled(shareFile: ShareFile) {
        val model = viewModel
        val total = model.totalBytes.get()
        model.totalBytes.set(total - shareFile.size)
        model.fileMap[shareFile.filePath]?.isCancel = true
        val queued = model.queuedFiles.d() as LinkedHashMap<String, ShareFile>?
        if (queued != null) {
            queued[shareFile.filePath]?.isCancel = true
        }
        fk.k.n(e1.e(model), mk.d_2.F, null, RefreshFilesTask(model, null, 1), 2)
    }

    fun dismissPreparingDialog(){
        be.b_2.e(arrayOf<Any>())
        // Skipped while v() is false or m().R() is true; the removal is committed immediately, so
        // the tag lookup no longer finds the dialog once this returns.
        if (this.v() && !m().R()) {
            val preparingDialog = m().F("PreparingTransferDialog")
            if (preparingDialog != null) {
                val transaction = m().a.beginTransaction()
                transaction.remove(preparingDialog)
                transaction.commitNowAllowingStateLoss()
            }
        }
    }

    fun getTimeTaken(): String {
        // 125000 ms gives 2 minutes and 125 - 120 = 5 seconds, formatted as "02 min, 05 sec".
        // Minutes are not capped at 60, so hours show as large minute counts.
        val timeTaken = (transferEndTime ?: System.currentTimeMillis()) - startTime
        val timeDiff = String.format(
            "%02d min, %02d sec",
            TimeUnit.MILLISECONDS.toMinutes(timeTaken),
            TimeUnit.MILLISECONDS.toSeconds(timeTaken) -
                    TimeUnit.MINUTES.toSeconds(
                        TimeUnit.MILLISECONDS.toMinutes(timeTaken)
                    )
        )
        be.b_2.e(arrayOf<Any>())
        return timeDiff
    }

    fun navigateToDashboard() {
        // Only a completed transfer passes its size, duration and role to the dashboard; otherwise
        // an empty bundle is used. A navigation failure is printed and the screen stays where it
        // is.
        val bundle = if (viewModel.isCompleted.get()) {
            Bundle().apply {
                putString("size", viewModel.totalSize.d().toString())
                putString("time", getTimeTaken())
                putBoolean("is_server", viewModel.isServer.get())
                putBoolean("isSeen", false)
            }
        } else {
            Bundle()
        }
        try {
            pf.l_2.k(this).a(
                R.id.action_connectedDataFragment_to_dashboardFragment,
                bundle,
                null
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    fun onCancel(filePath: String, data: ShareFile?) {
        Log.d("ConnectedData", "onCancel: ${data?.filePath}")
        // CancelTask runs for the path even when data is null. The analytics event and
        // markFileCancelled only happen when a ShareFile is supplied.
        fk.k.n(
            e1.c(this),
            kk.o_2.a,
            null,
            CancelTask(this, filePath, null, 0),
            2
        )

        if (data != null) {
            // Track cancellation event
            val bundle = Bundle().apply {
                putString("size", FileUtils.formatSize(data.size))
                putString("FileType", data.fileTypeStr)
                putString("source", if (viewModel.isServer.get()) "server" else "client")
                putString("v", "2.2.4")
                putString("device", Build.MANUFACTURER ?: "")
                putString("sdk", Build.VERSION.SDK_INT.toString())
            }

            ub.b_2.H().a("file_cancelled", bundle)

            // Update cancellation state
            markFileCancelled(data)
        }
    }

    fun dismissConnectionDialogs() {
        be.b_2.e(arrayOf<Any>())
        // Both tags are looked up before anything is removed, and each dialog found is removed on
        // its own immediate commit, so either, both or neither may go.
        val dialog = m().F("ClientDialog")
        val serverDialog = m().F("ServerDialog")
        if (dialog != null) {
            val transaction = m().a.beginTransaction()
            transaction.remove(dialog)
            transaction.commitNowAllowingStateLoss()
        }

        if (serverDialog != null) {
            val transaction = m().a.beginTransaction()
            transaction.remove(serverDialog)
            transaction.commitNowAllowingStateLoss()
        }


    }

    fun addFiles(list: HashMap<String, ShareFile>) {
        viewModel.addFiles(list)
        be.b_2.e(arrayOf<Any>())
    }

    fun onDisconnect() {
        // Code 1 runs through fk.k.n, while FragmentRunnable code 0 is posted to dataLayout and
        // runs on the main thread after the current message.
        fk.k.n(
            e1.c(this),
            null,
            null,
            FragmentTask(1, this, null),
            3
        )

        Log.d("ConnectedData", "onDisconnect")
        binding.dataLayout.post(FragmentRunnable(this, 0))
    }

    fun refreshState() {
        be.b_2.e(arrayOf<Any>())
        // FragmentTask code 2, launched with the same null arguments as the other code-3 launches.
        fk.k.n(
            e1.c(this),
            null,
            null,
            FragmentTask(2, this, null),
            3
        )
    }

    fun cancelFile(data: ShareFile) {
        // The file is recorded, keyed by filePath, in the cancel map of whichever service matches
        // the role. If l() is not a MainActivity, no map is updated, but the adapter and the view
        // model are still marked.
        if (viewModel.isServer.get()) {
            val activity = l() as? MainActivity
            if (activity != null) {
                activity.serverService.cancelledFiles[data.filePath] = data
            }
        } else {
            val activity = l() as? MainActivity
            if (activity != null) {
                activity.clientService.cancelledIds[data.filePath] = data
            }
        }
        adapter.markCancelled(data.filePath)
        markFileCancelled(data)

        be.b_2.e(arrayOf<Any>())

    }

    fun updateNewFilePath(data: String?, newPath: String) {
        val model = viewModel
        val files = model.fileMap
        // Only a path already in fileMap is updated; an unknown or null path does nothing and
        // starts no task.
        if (files.containsKey(data)) {
            files[data]?.newFilePath = newPath
            fk.k.n(
                e1.e(model),
                kk.o_2.a,
                null,
                PostFilesTask(model, files, null, 2),
                2
            )
        }
    }

    fun openFile(it: ShareFile) {
        // The renamed path from updateNewFilePath wins over the original filePath.
        val newPath = it.newFilePath?:it.filePath

        if (viewModel.isServer.get()) {
            val shareInFilePath = preference.preferences.getString("file_store_path", "")
                ?:""
            // On the server, with external storage chosen and a non-blank store path, every
            // "/sdcard" in the path is swapped for that store path: "/sdcard/ShareIn/a.jpg" with
            // "/mnt/ext" becomes "/mnt/ext/ShareIn/a.jpg". This rewrite is stored on the ShareFile
            // itself.
            if(preference.preferences.getBoolean("is_external_storage_selected",false)&&!shareInFilePath.isNullOrBlank()){
              it.newFilePath = newPath.replace("/sdcard", shareInFilePath)
            }

        }
      it.name?.let {name->
          if (name.endsWith(".apk") && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
              if (!S().packageManager.canRequestPackageInstalls()) {
                  try {
                      val uri = Uri.parse("package:com.telrilio.filetransfer")
                      X(
                          Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, uri)
                      )
                      return
                  } catch (e: Exception) {
                      return
                  }
              }
          }
      }

        // Without full storage access, a blank newFilePath falls back to shareInFilePath joined
        // with the name rather than to filePath. With full access, newFilePath or filePath is used
        // directly.
        val file =
            if(!AppUtils.hasFullStorageAccess()){
            if(!it.newFilePath.isNullOrBlank()){ File(it.newFilePath ?: it.filePath)}
            else{
                File(PathUtils.join(it.shareInFilePath,it.name))
            }

        }else File(it.newFilePath ?: it.filePath)

        if (it.fileTypeStr == "FOLDER") {
            // Folders are looked for first under the fixed ShareIn/Folders location by name, then
            // at the resolved file path; a toast is shown only when neither exists.
            val folder = File("/sdcard/" + "/ShareIn/Folders/" + (it.name ?: ""))
            when {
                folder.exists() -> {
                    FileManagerLauncher.openFolder(S(),folder.path,"Internal Storage")
                }
                file.exists() -> {
                    FileManagerLauncher.openFolder(S(),file.path,"Internal Storage")
                }
                else -> {
                    AppUtils.showToast(R(),"Folder not exist")
                }
            }
        } else {
            // A non-folder file that does not exist is ignored silently.
            if (file.exists()) {
                try {
                    // .wav and .mp3 files open in MusicPlayFragment with album_id 0; the dialog is
                    // shown only when m().R() is false and v() is true. Other types go to
                    // FileUtils.openFile, and any exception is printed.
                    if (file.name.endsWith(".wav") || file.name.endsWith(".mp3")) {
                        val bundle = Bundle().apply {
                            putString("path", file.path)
                            putLong("album_id", 0L)
                        }
                        val musicPlayFragment = MusicPlayFragment()
                        musicPlayFragment.V(bundle)
                        if (!m().R() && this.v()) {
                            musicPlayFragment.f0(m(), "MusicPlayFragment")

                        }


                    } else {
                        FileUtils.openFile(S(), file)

                    }

                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    fun onFileCompleted(filePath: String, map: LinkedHashMap<String, ShareFile>) {
        val model = viewModel
        // The finished path is marked sent and replaced by a copy, a new instance under the same
        // key, and then SaveFoldersContinuation variant 0 is queued. A path not in fileMap skips
        // this step.
        try {
            val files = model.fileMap
            if (files.containsKey(filePath)) {
                files[filePath]?.isSent = true
                val sentFile = files[filePath]
                if (sentFile != null) {
                    files[filePath] = sentFile.copy()
                }
                fk.k.n(e1.e(model), kk.o_2.a, null, PostFilesTask(model, files, null, 0), 2)
            }
        } catch (e: Exception) {
            tc.b_2.a().b(e)
        }
        try {
            val files = model.fileMap
            var changed = false
            // Any other entry listed in map that is not yet sent is marked sent with bytesSent
            // equal to its size. Replacing the value of an existing key is not a structural
            // change, so the loop over entries keeps going.
            for (entry in files.entries) {
                if (map.containsKey(entry.key) && !entry.value.isSent) {
                    entry.value.isSent = true
                    entry.value.bytesSent = entry.value.size
                    files[entry.key] = entry.value.copy()
                    changed = true
                }
            }
            // Variant 1 is queued only when at least one entry changed.
            if (changed) {
                fk.k.n(e1.e(model), kk.o_2.a, null, PostFilesTask(model, files, null, 1), 2)
            }
        } catch (e: Exception) {
            tc.b_2.a().b(e)
        }

        // Update the progress for the specific file
        val file = map[filePath]
        // Only a file present in map contributes its size to ProgressTask.
        if (file != null) {
            fk.k.n(
                e1.c(this),
                mk.d_2.F,
                null,
                ProgressTask(file.size, this, null),
                2
            )
        }

        // h_2 code 13 with filePath runs on dataRv 280 ms later, after the tasks queued above have
        // been handed off.
        binding.dataRv.postDelayed(
            androidx.lifecycle.h_2(13, this, filePath),
            280L
        )

        fk.k.n(
            e1.c(this),
            null,
            null,
            FragmentTask(3, this, null),
            3
        )
    }

    /**
     * The tag check keeps at most one ClientDialog attached; a failure to show it is reported to
     * tc.b_2.a().b and not rethrown.
     */
    fun showClientDialog() {
        be.b_2.e(arrayOf<Any>())
        if (m().F("ClientDialog") == null) {
            val dialog = ClientDialog()
            try {
                dialog.show(m().a, "ClientDialog")
            } catch (e: Exception) {
                be.b_2.e(arrayOf<Any>())
                tc.b_2.a().b(e)
            }
        }
    }

    fun showServerDialog() {
        // Same single-instance rule as showClientDialog, under the ServerDialog tag.
        if (m().F("ServerDialog") == null) {
            val dialog = ServerDialog()
            try {
                dialog.show(m().a, "ServerDialog")
            } catch (e: Exception) {
                tc.b_2.a().b(e)
            }
        }
    }


    fun onTransferComplete(transferredFiles: LinkedHashMap<String, ShareFile>) {
        // Recorded first, so getTimeTaken returns a fixed duration from here on, for both the
        // analytics bundle and navigateToDashboard.
        transferEndTime = System.currentTimeMillis()

        val model = viewModel
        model.isTransferring.set(false)
        val files = model.fileMap
        // Every fileMap entry named in transferredFiles is marked sent and replaced by a copy;
        // bytesSent is left as it was, unlike in onFileCompleted.
        for (entry in files.entries) {
            if (transferredFiles.containsKey(entry.key)) {
                entry.value.isSent = true
                files[entry.key] = entry.value.copy()
            }
        }

        fk.k.n(
            e1.e(model),
            kk.o_2.a,
            null,
            RefreshFilesTask(model, null, 0),
            2
        )

        // Set before FragmentRunnable code 1 is posted, so that runnable and any later
        // navigateToDashboard call see a completed transfer.
        viewModel.isCompleted.set(true)
        binding.dataLayout.post(FragmentRunnable(this, 1))

        val bundle =
            Bundle().apply {
                putString("is_server", if (viewModel.isServer.get()) "yes" else "no")
                // totalSize's current value is logged as a String, or the text "null" when it has
                // none.
                putString("size", (viewModel.totalSize.d() as String?) ?: "null")
                putString("time", getTimeTaken())
                // Milliseconds from the construction of the fragment, not from the start of the
                // transfer.
                putLong("millis", System.currentTimeMillis() - startTime)
                putString(
                    "source",
                    if (preference.preferences.getBoolean("is_external_storage_selected", false)) "sdcard" else "internal"
                )
                putString("v", "2.2.4")
                putString("device", Build.MANUFACTURER ?: "")
                putString("sdk", Build.VERSION.SDK_INT.toString())
            }

        ub.b_2.H().a("file_transfer_complete", bundle)

        fk.k.n(
            e1.c(this),
            kk.o_2.a,
            null,
            FragmentTask(4, this, null),
            2
        )
    }

    fun updateTotalSize(size: Long) {
        val model = viewModel
        // The size is handed to UpdateTotalSizeTask together with the view model; nothing is
        // stored on the fragment.
        fk.k.n(e1.e(model), mk.d_2.F, null, UpdateTotalSizeTask(model, size, null), 2)
    }

    /**
     * Sets bytesSent to the given absolute count, not an increment: calls with 2000 and then 5000
     * leave 5000. The entry is replaced by a copy and SaveFoldersContinuation variant 3 is queued.
     * Unknown paths are ignored.
     */
    fun updateProgress(path: String, size: Long) {
        val model = viewModel
        val files = model.fileMap
        if (files.containsKey(path)) {
            files[path]?.bytesSent = size
            val updatedFile = files[path]
            if (updatedFile != null) {
                files[path] = updatedFile.copy()
            }
            fk.k.n(e1.e(model), kk.o_2.a, null, PostFilesTask(model, files, null, 3), 2)
        }
    }

    // The names ServerService and ClientService call the callbacks above by.
    fun onBytesSent(path: String, size: Long) = updateProgress(path, size)
    fun updateFileProgress(path: String, size: Long) = updateProgress(path, size)
    fun onTotalBytesUpdated(size: Long) = updateTotalSize(size)
    fun updateTotalProgress(size: Long) = updateTotalSize(size)
    fun onFileSent(filePath: String, map: LinkedHashMap<String, ShareFile>) = onFileCompleted(filePath, map)
    fun onFileRenamed(filePath: String, newPath: String) = updateNewFilePath(filePath, newPath)
    fun setReceivedFilePath(filePath: String, newPath: String) = updateNewFilePath(filePath, newPath)
    fun onFileCancelled(filePath: String, data: ShareFile?) = onCancel(filePath, data)
    fun onDisconnected() = onDisconnect()
    fun onConnectionLost() = onDisconnect()
    fun addSentFiles(list: HashMap<String, ShareFile>) = addFiles(list)
    fun addReceivedFiles(list: HashMap<String, ShareFile>) = addFiles(list)
    fun onAllFilesSent(transferredFiles: LinkedHashMap<String, ShareFile>) = onTransferComplete(transferredFiles)
    fun onFileListSent() = dismissPreparingDialog()
    fun addReceivedFile(data: ShareFile) = cancelFile(data)

    // The sender's build number came with its confirmation; from 204 on it can be sent files back.
    suspend fun checkRemoteVersion(versionCode: Int) = app.filechooser.connectedDataLoad(versionCode, this)

    /**
     * L skips loading history while this flag is true, and onTransferComplete sets it back to
     * false.
     */
    fun onTransferStarted() {
        viewModel.isTransferring.set(true)
    }



}
