/*
 * Shows a file list in a three-column grid with a row of radio toggles and a sort control, backed
 * by an ImageFolderViewModel shared across the activity. onCreateView inflates the layout and
 * gathers its required views into binding. onViewCreated then logs a view event, attaches the
 * adapter and grid, and wires click and LiveData handlers. onDestroyView releases loadJob, the
 * adapter and binding, so every binding!! access must run between onCreateView and onDestroyView.
 * A long press may also show a tooltip, throttled by a counter kept in preferences.
 */
package app.filechooser

import app.util2.MathUtils
import bundles.BundleFactory
import analytics.Analytics
import sheets.SortSheet as SourcePickerSheet
import app.filepicker.ImageFolderViewModel
import ih.BaseFragment
import app.media.ui.FileListAdapter
import prefs.AppPreferences
import com.telrilio.filetransfer.R
import com.telrilio.filetransfer.ui.fragment.FileChooserFragment
import com.telrilio.filetransfer.ui.views.GridLayoutManagerWrapper
import com.telrilio.filetransfer.ui.views.tooltips.ToolTipLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import android.os.Build
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import android.widget.LinearLayout
import com.google.android.gms.internal.ads.n10
import fk.q1_2
import app.filemanager.model.SourceType
import app.filechooser.StateObserver as PhotosCallback
import app.filechooser.ActionClickListener as PhotosClickListener

class PhotosFragment : BaseFragment() {
    /**
     * Set only when every required view is found in onCreateView, and nulled in onDestroyView, so
     * the view tree is not held after it is destroyed.
     */
    @JvmField var binding: n10? = null
    @JvmField var photosAdapter: FileListAdapter? = null
    /**
     * Per-instance flag: only the first long press on this fragment reads or advances the stored
     * tooltip counter.
     */
    private var isToolTipShown = false
    /**
     * Released with e(null) in onDestroyView; the call is skipped when no job is set.
     */
    @JvmField var loadJob: q1_2? = null
    /**
     * Scoped to the activity, so other fragments of the same activity see the same instance and
     * state; the first access needs the fragment to be attached.
     */
    val viewModel: ImageFolderViewModel by lazy(LazyThreadSafetyMode.NONE) {
        ViewModelProvider(requireActivity())[ImageFolderViewModel::class.java]
    }
    /**
     * Built on the first long press; requireContext throws if the fragment is detached at that
     * moment.
     */
    private val prefs by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { AppPreferences(requireContext()) }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?): View {
        val view = inflater.inflate(R.layout.fragment_photos, container, false)
        // Each required view is looked up in turn; the id of the first missing one is reported.
        var missingId = R.id.folder_rb
        val folderRb = kc.b_2.q<RadioButton>(view, R.id.folder_rb)
        if (folderRb != null) {
            missingId = R.id.progress_bar
            val progressBar = kc.b_2.q<ProgressBar>(view, R.id.progress_bar)
            if (progressBar != null) {
                missingId = R.id.recent_rb
                val recentRb = kc.b_2.q<RadioButton>(view, R.id.recent_rb)
                if (recentRb != null) {
                    missingId = R.id.rv_photos_list
                    val rvPhotosList = kc.b_2.q<RecyclerView>(view, R.id.rv_photos_list)
                    if (rvPhotosList != null) {
                        missingId = R.id.sort_img
                        val sortImg = kc.b_2.q<ImageView>(view, R.id.sort_img)
                        if (sortImg != null) {
                            missingId = R.id.sort_rb
                            val sortRb = kc.b_2.q<RadioButton>(view, R.id.sort_rb)
                            if (sortRb != null) {
                                missingId = R.id.toggle
                                // The group is only checked for presence; it is not passed into
                                // the binding.
                                if (kc.b_2.q<RadioGroup>(view, R.id.toggle) != null) {
                                    missingId = R.id.toggle_layout
                                    val toggleLayout = kc.b_2.q<LinearLayout>(view, R.id.toggle_layout)
                                    if (toggleLayout != null) {
                                        // Assumes the layout root is a ConstraintLayout; any other
                                        // root type throws ClassCastException.
                                        val root = view as ConstraintLayout
                                        binding = n10(root, folderRb, progressBar, recentRb, rvPhotosList,
                                            sortImg, sortRb, toggleLayout)
                                        return root
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Yields the full "package:type/entry" name, so the message identifies the missing view.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        loadJob?.e(null)
        // The adapter is dropped together with binding so neither outlives the view.
        photosAdapter = null
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val bundle = BundleFactory.create(view, "view", "v", "2.2.4").apply {
            putString("device", Build.MANUFACTURER ?: "")
            putString("sdk", Build.VERSION.SDK_INT.toString())
        }
        Analytics.getInstance().logEvent("PhotosFragment", bundle)

        // The fragment is passed in both constructor positions.
        photosAdapter = FileListAdapter(this,this)
        requireContext()
        (binding!!.I as RecyclerView).layoutManager =
            GridLayoutManagerWrapper(3).apply {
                // Each item's span within the three columns is decided by HistorySpanSizeLookup.
                spanSizeLookup = HistorySpanSizeLookup(1, this@PhotosFragment)
            }
        (binding!!.I as RecyclerView).adapter = photosAdapter

        // Restores the checked state from the shared view model, so the toggle matches the folder
        // mode after the view is recreated; in any other mode the layout default is kept.
        if (viewModel.sortMode == SourceType.FOLDER) {
            (binding!!.F as RadioButton).isSelected = true
            (binding!!.F as RadioButton).isChecked = true
        }
        (binding!!.K as RadioButton).setOnClickListener(PhotosClickListener(this, 0))
        (binding!!.J as ImageView).setOnClickListener(PhotosClickListener(this, 1))
        (binding!!.H as RadioButton).setOnClickListener(PhotosClickListener(this, 2))
        (binding!!.F as RadioButton).setOnClickListener(PhotosClickListener(this, 3))

        // Bound to viewLifecycleOwner, so delivery stops once the view is destroyed and the
        // callbacks never see a null binding.
        viewModel.loading.observe(viewLifecycleOwner, FunctionObserver(PhotosCallback(this, 0), 6))

        viewModel.folderLiveData.observe(viewLifecycleOwner, FunctionObserver(PhotosCallback(this, 1), 6))

        // emptyState is reached through the class, not an instance, so it is shared by every
        // observer of it.
        FileChooserFragment.emptyState.observe(viewLifecycleOwner, FunctionObserver(PhotosCallback(this, 2), 6))
    }

    /**
     * Opens the sheet on childFragmentManager with the current selectedIndex, and receives its
     * result through callback code 3.
     */
    fun showSourcePicker() {
        SourcePickerSheet().apply {
            arguments = Bundle().apply { putString("source", "photos") }
        }.open(childFragmentManager, viewModel.selectedIndex, PhotosCallback(this, 3))
    }

    override fun onLongPress(view: View, pos: Int) {
        super.onLongPress(view, pos)
        if (!isToolTipShown) {
            // Stored counter of recorded long presses. Example: 0 shows the tooltip and stores 1,
            // 29 stores 30 without showing, and 30 shows and stores 31.
            var showCount = prefs.sharedPreferences.getInt("is_long_press_tooltip_shown", 0)
            // Values above 1000 wrap to 0, so the next tooltip appears right away and the cycle
            // restarts.
            if (showCount > 1000) {
                prefs.putInt(0, "is_long_press_tooltip_shown")
                showCount = 0
            }
            // True for 0 and for each multiple of 30.
            if (showCount == 0 || (showCount != 0 && showCount % 30 == 0)) {
                with(binding!!.D as ConstraintLayout) {
                    val toolTipLayout = LayoutInflater.from(context).inflate(R.layout.layout_tooltip_popup, null) as ToolTipLayout
                    toolTipLayout.findViewById<TextView>(R.id.tv_tooltip)!!.text = context.getText(R.string.long_press_to_open_view_the_files)
                    val window = MathUtils.createPopupWindow(context,toolTipLayout)
                    getLocationInWindow(IntArray(2))
                    // Position values are only read for debug logging.
                    x
                    y
                    be.b_2.e()
                    pivotX
                    pivotY
                    be.b_2.e()
                    be.b_2.e()
                    // Placed at fixed window coordinates 220, 410 in pixels; with NO_GRAVITY these
                    // are offsets from the top-left of the window, not from the pressed item.
                    window.showAtLocation(
                        this,
                        Gravity.NO_GRAVITY,
                        220,
                        410
                    )
                }
                prefs.putInt(showCount + 1, "is_long_press_tooltip_shown")
            } else {
                // Incremented even when the tooltip is skipped, so each fragment instance counts
                // once toward the next multiple of 30.
                prefs.putInt(showCount + 1, "is_long_press_tooltip_shown")
            }
            isToolTipShown = true
        }
    }
}
