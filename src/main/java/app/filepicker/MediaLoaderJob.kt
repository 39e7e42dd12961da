/*
 * Loads every video row from MediaStore, builds VideoInfo objects, groups them in the view model's
 * recentCache by bucket name, posts the groups and passes a sorted flat list to
 * MarkSelectedContinuation on the main thread. A mediaType of 0 does the load in the caller's
 * context; any other value runs a fresh type-0 job on the IO dispatcher between showLoading and
 * hideLoading.
 */
package app.filepicker

import android.provider.MediaStore
import app.filemanager.model.VideoInfo
import app.filemanager.model.VideoGroup as RecentFiles
import app.filemanager.model.FileComparator
import com.telrilio.filetransfer.ui.fragment.FileChooserFragment
import java.io.File
import java.util.ArrayList
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

// Type 0 loads videos from MediaStore and groups them by bucket;
// type 1 runs that load on the IO dispatcher

class MediaLoaderJob(
    private val mediaType: Int,
    private val viewModel: RecentFilesViewModel
) : suspend (CoroutineScope) -> Unit {

    /**
     * The completion argument is ignored.
     */
    constructor(viewModel: RecentFilesViewModel, completion: Continuation<*>?, mediaType: Int) : this(mediaType, viewModel)

    override suspend fun invoke(scope: CoroutineScope) = invoke()

    suspend fun invoke() {
        if (mediaType == 0) {
            val cache = viewModel.recentCache

            val videoUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI
            val projection = arrayOf(
                MediaStore.Video.Media.DATA,
                MediaStore.Video.Media.DISPLAY_NAME,
                MediaStore.Video.Media.BUCKET_DISPLAY_NAME,
                MediaStore.Video.Media.DURATION
            )

            val cursor = viewModel.resolver.query(videoUri, projection, null, null, null)
            val videoList = ArrayList<VideoInfo>()

            cursor?.use {
                while (it.moveToNext()) {
                    // Indexes follow the projection order: 0 is DATA, 2 the bucket name, 3 the
                    // duration; DISPLAY_NAME is not read.
                    val data = it.getString(0)
                    val album = it.getString(2)

                    // A failed duration read is reported and leaves duration null instead of
                    // dropping the row.
                    val duration = try {
                        it.getString(3)
                    } catch (e: Exception) {
                        tc.b_2.a().b(e)
                        null
                    }

                    val video = VideoInfo(
                        data,
                        File(data),
                        File(data).lastModified(),
                        File(data).name,
                        File(data).length(),
                        duration
                    )

                    // Cross-reference with the in-progress file selection cache
                    video.isSelected = FileChooserFragment.selectionCache.d()?.containsKey(data) ?: false

                    try {
                        videoList.add(video)
                    } catch (e: Exception) {
                        tc.b_2.a().b(e)
                    }

                    // Rows without a bucket name are grouped under Others; a group is created the
                    // first time its key appears.
                    val key = album ?: "Others"
                    if (!cache.containsKey(key)) {
                        cache[key] = RecentFiles(key)
                    }

                    if (cache.containsKey(key)) {
                        try {
                            cache[key]?.videos?.add(video)
                        } catch (e: Exception) {
                            tc.b_2.a().b(e)
                        }
                    }
                }
            }

            // Only the flat list is sorted; each group keeps cursor order.
            if (videoList.size > 1) videoList.sortWith(FileComparator(29))

            // Posts a new list built from the group values rather than the map's live values view.
            viewModel.recentExposed.postValue(ArrayList<Any>(cache.values))

            withContext(Dispatchers.Main) {
                MarkSelectedContinuation(videoList, viewModel, null).n(Unit)
            }
        } else {
            viewModel.showLoading()

            withContext(Dispatchers.IO) {
                // The nested job takes the type-0 branch, so the query and file reads run off the
                // main thread.
                MediaLoaderJob(0, viewModel).invoke()
            }

            viewModel.hideLoading()
        }
    }
}
