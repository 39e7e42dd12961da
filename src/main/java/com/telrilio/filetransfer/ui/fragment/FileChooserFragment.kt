/*
 * Runs a file-picking screen. On creation it binds the client and Bluetooth client services on the
 * hosting MainActivity and starts background loads in four activity-scoped view models. Once the
 * view exists it builds a toolbar and a tabbed pager. Selected files live in the companion's
 * shared selectionCache map, and an observer keeps the selected tab's counter badge in step with
 * it, while a fifth view model's isScanning value toggles a scanning message. Clicks on items
 * reach onItemClick, which snapshots the clicked view and flies that image toward the target icon;
 * binding is set only between onCreateView and onDestroyView, so every binding!! use must fall in
 * that window.
 */
package com.telrilio.filetransfer.ui.fragment

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.os.Build
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import p1.y_2 as Fragment
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import com.bumptech.glide.Glide
import com.telrilio.filetransfer.R
import com.telrilio.filetransfer.service.BluetoothClientService
import com.telrilio.filetransfer.service.ClientService
import com.telrilio.filetransfer.ui.acitivity.MainActivity
import g8.toBitmap
import ih.FragmentContract
import app.filechooser.BackPressHandler
import app.filechooser.FileChooserClickListener
import app.filechooser.FileChooserPagerAdapter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.filepicker.ApkFilterViewModel
import app.filepicker.ApkViewModel
import app.filepicker.ImageFolderViewModel
import app.filepicker.LargeFilesViewModel
import app.filepicker.RecentFilesViewModel
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import app.fileload.FileLoadContinuation
import app.filepicker.MediaLoaderJob
import crash.CrashReporter
import analytics.Analytics
import ug.ConnectedDataBinding
import androidx.lifecycle.k0_2
import app.filemanager.model.StorageFilterType
import com.telrilio.filetransfer.model.ShareFile
import prefs.AppPreferences

class FileChooserFragment : Fragment() , FragmentContract {

    /**
     * Read from the SOURCE_KEY argument in onCreate; when true, no back-press handler is
     * registered for this fragment.
     */
    var fromSource = false
    var binding : ConnectedDataBinding ? = null
    private var pagerAdapter: FileChooserPagerAdapter ? = null
    /**
     * Action bar height in pixels, resolved from the theme in onViewCreated; 110 stays in use if
     * the theme has no actionBarSize. It offsets the fly-to-target animation.
     */
    private var toolbarHeight = 110

    /**
     * Resolved lazily through value, so preferences are first fetched when showOnDemandAd reads
     * them.
     */
    private val settings = inject<AppPreferences>()

    /**
     * These view models are scoped to the activity, so the same instances are shared with its
     * other screens and outlive this fragment's recreation.
     */
    private val clientViewModel by activityViewModel<ApkViewModel>()
    private val serverViewModel by activityViewModel<ApkFilterViewModel>()
    private val fileViewModel by activityViewModel<ImageFolderViewModel>()
    private val transferViewModel by activityViewModel<RecentFilesViewModel>()
    private val dialogViewModel by activityViewModel<LargeFilesViewModel>()

    companion object {
        // Ordered map of selected files keyed by string, starting empty; LinkedHashMap keeps
        // insertion order, and the observer in onViewCreated reacts to each new value.
        @JvmField val selectionCache = k0_2<LinkedHashMap<String, ShareFile>> (LinkedHashMap())
        // Same object as selectionCache, so changes through either name are seen by both.
        @JvmField val selectedFiles = selectionCache
        @JvmField val emptyState = k0_2<ShareFile>()
        @JvmField val removedFile = emptyState
        // The ad appears only when the remote flag and the stored preference, which defaults to
        // false, are both true; otherwise adImage keeps its layout visibility. The fragment's
        // binding must be non-null when this runs.
        fun showOnDemandAd(fragment: FileChooserFragment) {
            val isAdsEnabled = Analytics.enableAnalytics().getBoolean("on_demand_ad_enabled")
            if(isAdsEnabled && fragment.settings.value.preferences.getBoolean("show_on_demand_ad", false)){
                val imageUrl = Analytics.enableAnalytics().getString("on_demand_ad_image_url")
                fragment.binding!!.adImage.visibility = View.VISIBLE
                // Glide shows the placeholder while loading, the error drawable if the URL fails,
                // and crops the image to fill the view.
                Glide.with(fragment.binding!!.adImage.context)
                    .load(imageUrl)
                    .placeholder(R.drawable.drawable_app_selected)
                    .error(R.drawable.baseline_image_24)
                    .centerCrop()
                    .into(fragment.binding!!.adImage)

                fragment.binding!!.adImage.setOnClickListener(FileChooserClickListener(fragment, 0))
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing argument or missing arguments bundle both count as false.
        fromSource = arguments?.getBoolean("SOURCE_KEY") ?: false
        if (!fromSource)
            // The callback is tied to this fragment's lifecycle, so it is dropped when the
            // fragment is destroyed.
            requireActivity().onBackPressedDispatcher.addCallback(this, BackPressHandler(2, this))
        val activity = this.activity as MainActivity
        // BIND_AUTO_CREATE creates the service if it is not running; the connection objects belong
        // to the activity, so binding callbacks go there.
        activity.bindService(Intent(activity.applicationContext, ClientService::class.java), activity.clientConnection, Context.BIND_AUTO_CREATE)
        val activity2 = this.activity as MainActivity
        activity2.bindService(Intent(activity2.applicationContext, BluetoothClientService::class.java), activity2.bluetoothClientConnection, Context.BIND_AUTO_CREATE)
        // Loads run in the view models' scopes, not the fragment's, so they continue after the
        // fragment goes away and are started again on every onCreate. The first uses
        // Dispatchers.IO and the rest use each view model's own dispatcher.
        clientViewModel.viewModelScope.launch(Dispatchers.IO) { FileLoadContinuation(3, clientViewModel, null).invoke(this) }
        serverViewModel.viewModelScope.launch(serverViewModel.dispatcher) { FileLoadContinuation(14, serverViewModel, null).invoke(this) }
        fileViewModel.viewModelScope.launch(fileViewModel.dispatcher) { FileLoadContinuation(15, fileViewModel, null).invoke(this) }
        transferViewModel.viewModelScope.launch(transferViewModel.dispatcher) { MediaLoaderJob(1, transferViewModel).invoke() }
    }
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = ConnectedDataBinding.inflate(inflater,container)
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        pagerAdapter = null
        binding = null
        (requireActivity() as MainActivity).setSupportActionBar(null)
    }


    override fun onStart() {
        super.onStart()
        // onStart can run several times for one view, and without this removal each start would
        // add another observer and repeat the UI updates.
        dialogViewModel.isScanning.removeObservers(viewLifecycleOwner)
        dialogViewModel.isScanning.observe(viewLifecycleOwner) { isGone ->
            if(isGone){
                binding?.placeholderView?.visibility = View.INVISIBLE
                binding?.viewPager?.visibility = View.VISIBLE
                binding?.scanningText?.visibility = View.VISIBLE
                binding?.scanningText?.setText(R.string.scanning_root_directories)
                val animation = AnimationUtils.loadAnimation(requireContext(), R.anim.fade_in)
                // One tenth of fadeDuration, so 500 gives a 50 ms fade.
                animation.duration = 10 * OpenManager.fadeDuration / 100
                binding?.scanningText?.startAnimation(animation)
            }
            else
                binding?.scanningText?.visibility = View.INVISIBLE
        }
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val bundle = bundleOf().apply {
            putString("v", "2.2.4")
            putString("device", Build.MANUFACTURER ?: "")
            putString("sdk", "${Build.VERSION.SDK_INT}")
        }
        // Logs a screen-open event with a version string, the device manufacturer (empty if null)
        // and the SDK level.
        Analytics.eventLogger().logEvent("FileChooserFragment", bundle)
        val mainActivity = requireActivity() as MainActivity
        mainActivity.setSupportActionBar(binding!!.toolbar as Toolbar)
        mainActivity.supportActionBar?.setDisplayHomeAsUpEnabled(true)
        mainActivity.supportActionBar?.setDisplayShowHomeEnabled(true)

        // Obtain and store the toolbar height
        val typedValue = TypedValue()
        if (requireContext().theme.resolveAttribute(android.R.attr.actionBarSize, typedValue, true)) {
            // For example, 56dp on a density of 2.625 gives 147 pixels.
            toolbarHeight = TypedValue.complexToDimensionPixelSize(typedValue.data, resources.displayMetrics)
        }

        pagerAdapter = FileChooserPagerAdapter(requireContext(),childFragmentManager, 0)
        binding!!.viewPager.adapter = pagerAdapter
        binding!!.tabLayout.setupWithViewPager(binding!!.viewPager)
        // Each tab gets the adapter's custom view, which holds the counter icon and text looked up
        // below.
        for (i in 0 until binding!!.tabLayout.tabCount) binding!!.tabLayout.getTabAt(i)?.customView = pagerAdapter!!.getTabView(i)
        binding!!.actionButton.setOnClickListener(FileChooserClickListener(this, 1))

        selectionCache.observe(viewLifecycleOwner) {
            // The badge sits on the tab whose index equals the SELECTED filter's ordinal.
            val customIconView = binding!!.tabLayout.getTabAt(StorageFilterType.SELECTED.ordinal)?.customView
            val imageView = customIconView?.findViewById<ImageView>(R.id.tabCounterIcon)
            val textView = customIconView?.findViewById<TextView>(R.id.tabCounterText)
            if (selectionCache.value?.isNotEmpty() == true) {
                imageView?.visibility = View.VISIBLE
                textView?.visibility = View.VISIBLE
                textView?.setTextColor(
                    if (isSystemInDarkMode(binding!!.rootLayout.context)) {
                        ContextCompat.getColor(binding!!.rootLayout.context, R.color.amber)
                    } else {
                        ContextCompat.getColor(binding!!.rootLayout.context, R.color.espresso)
                    }
                )
                // Shows the number of entries, so three selected files display "3"; an empty map
                // hides both badge views instead.
                textView?.text = selectionCache.value?.size.toString()
            } else {
                imageView?.visibility = View.GONE
                textView?.visibility = View.GONE
            }
        }
        binding!!.targetIcon.setOnClickListener(FileChooserClickListener(this, 2))
        binding!!.secondaryIcon.setOnClickListener(FileChooserClickListener(this, 3))

        // Runs in the view's lifecycle scope, so it is cancelled if the view is destroyed first.
        viewLifecycleOwner.lifecycleScope.launch {
            showOnDemandAd(this@FileChooserFragment)
        }
    }
    /**
     * Places a bitmap copy of itemView at the item's left and top, then moves, shrinks and fades
     * it toward targetIcon over 750 ms while attaching a shake animation to the root layout. The
     * end point subtracts twice the toolbar height from the icon's window position and adds
     * traversingCardEdge horizontally: an icon at (900, 1800) with height 110 and edge 40 ends at
     * (720, 1580).
     */
    fun animateToTarget(itemView: View, bitmap: Bitmap, traversingCardEdge: Int){
        binding!!.flyingImage.setImageBitmap(bitmap)
        binding!!.flyingImage.visibility = View.VISIBLE
        val location = IntArray(2)
        binding!!.targetIcon.getLocationInWindow(location)

        binding!!.flyingImage.left = itemView.left
        binding!!.flyingImage.top = itemView.top

        val animatorSet = AnimatorSet()
        val x = ObjectAnimator.ofFloat(binding!!.flyingImage, "translationX", binding!!.flyingImage.left.toFloat(), (location[0] - 2 * toolbarHeight + traversingCardEdge).toFloat())
        val y = ObjectAnimator.ofFloat(binding!!.flyingImage, "translationY", binding!!.flyingImage.top.toFloat(), (location[1] - 2 * toolbarHeight).toFloat())
        // Scaling from 0.8 to 0.001 makes the image nearly vanish on arrival.
        val sx = ObjectAnimator.ofFloat(binding!!.flyingImage, "scaleX", 0.8f, 0.001f)
        val sy = ObjectAnimator.ofFloat(binding!!.flyingImage, "scaleY", 0.8f, 0.001f)
        animatorSet.playTogether(x, y, sx, sy)
        animatorSet.duration = 750
        animatorSet.start()
        val animation: Animation = AnimationUtils.loadAnimation(context, R.anim.shake)
        binding!!.rootLayout.setAnimation(animation)
    }
    override fun onItemClick(view: View, traversingCardEdge: Int) {
        // Get the bitmap of the clicked view
        val origin = view.toBitmap()

        // When no bitmap can be made, no animation is played.
        if (origin != null) {
            try {
                animateToTarget(view, origin, traversingCardEdge)
            }
            catch (ignored :Exception){
                // The error is recorded rather than rethrown, so a failed animation does not end
                // the click handling with an exception.
                CrashReporter.getInstance().recordException(ignored)
            }
        }
    }
}
