/*
 * Runs one of several load routines as a suspend block chosen by an integer kind, each reading
 * device data and publishing it into a view model's LiveData. invoke casts target, and for kind 6
 * also arg, to the type its routine needs, so a mismatched pairing throws before any work starts.
 * Lists are built in the caller's coroutine context. Direct LiveData assignments happen inside
 * withContext(Dispatchers.Main), and the other values go out through postValue. The app and music
 * routines pre-mark items found in FileChooserFragment's shared selection cache.
 */
package app.fileload

import android.content.Context
import android.content.pm.ApplicationInfo
import android.content.pm.LauncherApps
import android.database.Cursor
import android.os.Build
import android.os.UserManager
import android.provider.MediaStore
import app.util.AppUtils
import app.filemanager.model.AppInfo
import app.filemanager.model.FolderItem
import app.filemanager.model.MusicInfo
import app.filepicker.ApkViewModel
import app.filepicker.ApkFilterViewModel
import app.filepicker.FilePickerViewModel
import app.filepicker.LargeFilesViewModel
import app.filemanager.model.FileComparator
import app.filemanager.model.FileCategory
import logging.AppLogger
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.telrilio.filetransfer.R
import com.telrilio.filetransfer.model.ShareFile
import com.telrilio.filetransfer.ui.fragment.FileChooserFragment
import java.io.File
import java.util.ArrayList
import java.util.LinkedHashMap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.filemanager.model.SourceType
import app.filepicker.ImageFolderViewModel
import app.filepicker.LoadMediaContinuation
import app.filepicker.StorageReporter
import kotlin.coroutines.Continuation

/**
 * The app's load bodies, run as a coroutine block; [kind] picks the body and [target] is the view
 * model it fills: 3 = installed apps (ApkViewModel), 6 = add folders to the transfer
 * (FilePickerViewModel, [arg] the folders), 14 = music (ApkFilterViewModel), 15 = images
 * (ImageFolderViewModel).
 */
class FileLoadContinuation(
    private val kind: Int,
    private val target: Any?,
    completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {

    /**
     * Only the secondary constructor sets this, so a kind-6 block built with the primary
     * constructor leaves it null and the cast in invoke throws.
     */
    private var arg: Any? = null

    /**
     * Takes the same values as the primary constructor plus arg, but in a different order, with
     * kind last.
     */
    constructor(target: Any?, arg: Any?, completion: Continuation<*>?, kind: Int) : this(kind, target, completion) {
        this.arg = arg
    }

    /**
     * The HashMap cast is unchecked, so its key and value types are not verified at runtime.
     */
    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(scope: CoroutineScope) {
        // Any kind other than 3, 6, 14 or 15 throws IllegalArgumentException rather than silently
        // doing nothing.
        when (kind) {
            3 -> refreshApkInfo(target as ApkViewModel)
            6 -> updateFolders(target as FilePickerViewModel, arg as HashMap<String, ShareFile>)
            14 -> loadMusic(target as ApkFilterViewModel)
            15 -> loadImages(target as ImageFolderViewModel)
            else -> throw IllegalArgumentException("No load of kind $kind")
        }
    }

    /**
     * Rescans MediaStore images into both groupings, then publishes the one the Photos tab shows.
     */
    suspend fun loadImages(imageFolderViewModel: ImageFolderViewModel) {
        imageFolderViewModel.showLoading()
        // The first pass uses mode 2 in the caller's context. The second runs on the main thread
        // with mode 1 when sortMode is SourceType.FOLDER, and mode 0 otherwise.
        LoadMediaContinuation(imageFolderViewModel, null, 2).n(Unit)
        withContext(Dispatchers.Main) {
            LoadMediaContinuation(imageFolderViewModel, null, if (imageFolderViewModel.sortMode == SourceType.FOLDER) 1 else 0).n(Unit)
        }
        imageFolderViewModel.hideLoading()
    }

    /**
     * Walks the launcher activities of every user profile and splits them into system and
     * user-installed app entries.
     */
    suspend fun refreshApkInfo(apkViewModel: ApkViewModel) {
        val context = apkViewModel.context
        apkViewModel.showLoading()
        val systemApps = ArrayList<AppInfo>()
        val installedApps = ArrayList<AppInfo>()
        val userManager = context.getSystemService(Context.USER_SERVICE) as UserManager
        val launcherApps = context.getSystemService(Context.LAUNCHER_APPS_SERVICE) as LauncherApps
        for (user in userManager.userProfiles) {
            for (applicationInfo in launcherApps.getActivityList(null, user)) {
                try {
                    // The APK at publicSourceDir supplies each entry's size and modification time.
                    val path: String = applicationInfo.getApplicationInfo().publicSourceDir
                    val file = File(path)
                    if (applicationInfo.getApplicationInfo().packageName != "com.telrilio.filetransfer") {
                        val it = AppInfo(
                            applicationInfo.getApplicationInfo().packageName,
                            applicationInfo.getApplicationInfo().packageName,
                            applicationInfo.getApplicationInfo(),
                            file.length(),
                            file.lastModified(),
                            AppUtils.formatFileSize(file.length())
                        )
                        // The entry is selected when the APK's absolute path is in the selection
                        // cache, and a null cache value counts as unselected.
                        it.isSelected = FileChooserFragment.Companion.selectionCache.value?.contains(file.absolutePath) ?: false
                        // Either FLAG_SYSTEM or FLAG_UPDATED_SYSTEM_APP makes an app a system app,
                        // so an updated preinstalled app still goes to systemApps.
                        if ((applicationInfo.getApplicationInfo().flags and (ApplicationInfo.FLAG_SYSTEM or ApplicationInfo.FLAG_UPDATED_SYSTEM_APP)) > 0) {
                            systemApps.add(it)
                        } else {
                            installedApps.add(it)
                        }
                    }
                } catch (e: Exception) {
                    // A failing entry is recorded to Crashlytics and skipped, so the scan goes on
                    // with the remaining activities.
                    FirebaseCrashlytics.getInstance().recordException(e)
                }
            }
        }
        // apps is assigned synchronously on the main thread, while sortedItems is posted, so
        // observers may see the two lists at different moments.
        withContext(Dispatchers.Main) {
            apkViewModel.apps.value = installedApps
        }
        apkViewModel.sortedItems.postValue(systemApps)
        apkViewModel.hideLoading()
    }

    suspend fun loadLargeFiles(largeFilesViewModel: LargeFilesViewModel, rootFolders: ArrayList<FolderItem>) {
        val start = System.currentTimeMillis()
        // The header item is inserted into the caller's list at index 0 before the loop, so the
        // loop visits it as well.
        rootFolders.add(0, FolderItem("Large Files", File(""), "", "Larger than 60MB", R.drawable.folder_yellow, false))

        val files = ArrayList<FolderItem>()
        rootFolders.forEach {
            if (!it.isHidden){
                LargeFilesViewModel.collectLargeFiles(it.file, files)
            }
        }
        // StorageReporter is invoked on the main thread only when at least one file was collected,
        // and the elapsed milliseconds are logged either way.
        if (files.isNotEmpty()) {
            withContext(Dispatchers.Main) {
                StorageReporter(largeFilesViewModel, files, null, 2).invokeSuspend(Unit)
            }
        }
        AppLogger.debug((System.currentTimeMillis() - start).toString())
    }

    suspend fun loadMusic(apkFilterViewModel: ApkFilterViewModel) {
        // The view model's cache map is written in place, so categories from an earlier run stay
        // and new items are appended to them.
        val tempCache = apkFilterViewModel.cache
        // The indices read below follow this order: 2 is DATA, 4 ALBUM_ID, 5 the folder column and
        // 6 DURATION. On API 28 and lower, index 5 repeats DISPLAY_NAME and is then replaced by
        // the parent folder name.
        val projection = arrayOf(MediaStore.Audio.Media._ID, MediaStore.Audio.Media.TITLE,
            MediaStore.Audio.Media.DATA, MediaStore.Audio.Media.DISPLAY_NAME,
            MediaStore.Audio.Media.ALBUM_ID,
            if (android.os.Build.VERSION.SDK_INT <= 28) MediaStore.Audio.Media.DISPLAY_NAME else MediaStore.Audio.Media.BUCKET_DISPLAY_NAME,
            MediaStore.Audio.Media.DURATION)

        // Only rows with IS_MUSIC nonzero are returned. A null cursor skips all the work, but
        // loading is still hidden in finally.
        val cursor: Cursor? = apkFilterViewModel.contentResolver.query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, projection,
            MediaStore.Audio.Media.IS_MUSIC + " != 0", null, null)

        val musicFiles = ArrayList<MusicInfo>()
        try {
        cursor?.let {
            while (it.moveToNext()) {
                val name = it.getString(2)
                val id = it.getLong(4)
                var folderName: String? = it.getString(5)
                val duration = it.getString(6)

                val file = File(name)
                // Older releases have no bucket column, so the parent folder name is used
                if (Build.VERSION.SDK_INT <= 28) {
                    try {
                        val parent = file.parentFile
                        folderName = (if (parent != null) {
                            parent.name
                        } else {
                            "Others"
                        })
                    } catch (e: java.lang.Exception) {
                        FirebaseCrashlytics.getInstance().recordException(e)
                        folderName = "Others"
                    }
                }

                // Size and modification time come from the file system, not from MediaStore
                // columns.
                val musicFile = MusicInfo(name, file, file.lastModified(), file.name, id,
                    AppUtils.formatFileSize(file.length()), duration)

                musicFile.isSelected = FileChooserFragment.Companion.selectionCache.value?.contains(name) ?: false

                try {
                    musicFiles.add(musicFile)
                    // A null folder name falls under "Others". A category is created the first
                    // time a name appears, so three tracks in "Podcasts" give one category holding
                    // three items.
                    folderName = folderName ?: "Others"
                    if (!tempCache.containsKey(folderName)) {
                        tempCache[folderName!!] = FileCategory(folderName)
                    }
                    if (tempCache.containsKey(folderName)) {
                        tempCache[folderName]?.items?.add(musicFile)
                    }
                } catch (e: java.lang.Exception) {
                    FirebaseCrashlytics.getInstance().recordException(e)
                    e.printStackTrace()
                }
            }

            // Only the flat list is sorted, and each category keeps its items in cursor order.
            if (musicFiles.size > 1) {
                musicFiles.sortWith(FileComparator(28))
            }
            val combinedList = ArrayList<FileCategory>()
            // Categories are published in the cache map's iteration order.
            for ((_, value) in tempCache) {
                combinedList.add(value)
            }
            apkFilterViewModel.liveList.postValue(combinedList)
            withContext(Dispatchers.Main) {
                apkFilterViewModel.apps.value = musicFiles
            }
        }
        } finally {
        // The cursor is closed and loading hidden even when the loop or publishing throws.
        cursor?.close()
        apkFilterViewModel.hideLoading()
        }
    }

    /**
     * Merges incoming folders into the view model's folder map, keeps a running size total and
     * marks a transfer as in progress.
     */
    suspend fun updateFolders(filePickerViewModel: FilePickerViewModel, folders: HashMap<String, ShareFile>) {
        // fileMap must be a LinkedHashMap or null. When it is null, a fresh map is used and only
        // published to foldersCache, never stored back into fileMap.
        var folderMap = filePickerViewModel.fileMap as LinkedHashMap<String, ShareFile>?
        if (folderMap == null) {
            folderMap = LinkedHashMap<String, ShareFile>()
        }
        for ((key, value) in folders.entries) {
            // Existing keys are skipped, so re-adding a folder neither replaces it nor counts its
            // size twice. With A already present, incoming A (10) and B (5) add only 5 to
            // cacheVersion.
            if (!folderMap.containsKey(key)) {
                folderMap[key] = value
                filePickerViewModel.cacheVersion.getAndAdd(value.size)
            }
        }
        withContext(Dispatchers.Main) {
            filePickerViewModel.foldersCache.value = folderMap
        }
        filePickerViewModel.isTransferring.set(true)
        // The posted total is the decimal-formatted size of the accumulated cacheVersion.
        filePickerViewModel.totalSize.postValue(AppUtils.formatFileSizeDecimal(filePickerViewModel.cacheVersion.get()))
    }
}
