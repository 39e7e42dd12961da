/*
 * Shows an expanded bottom sheet with a close button, logs an analytics event when its view is
 * created and sets the is_file_save_info_shown preference to true.
 */
package app.dialog

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.telrilio.filetransfer.R
import com.telrilio.filetransfer.ShareInApp
import com.telrilio.filetransfer.databinding.FragmentFileSaveInfoLayoutBinding
import analytics.Analytics
import prefs.AppPreferences

class FileSaveInfoDialog : BottomSheetDialogFragment() {

    private var binding: FragmentFileSaveInfoLayoutBinding? = null


    /**
     * Synchronized lazy lookup of the preference store; the first access is in onViewCreated, when
     * a context is present.
     */
    private val preferences by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { AppPreferences.getInstance(requireContext()) }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.DialogStyle);
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        binding = FragmentFileSaveInfoLayoutBinding.inflate(inflater, container, false)
        // The dialog exists by the time onCreateView runs, so the cast holds; STATE_EXPANDED opens
        // the sheet at full height instead of its peek height.
        val bottomSheetDialog = dialog as BottomSheetDialog
        bottomSheetDialog.behavior.state = BottomSheetBehavior.STATE_EXPANDED;


        return binding!!.root
    }


    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val data = Bundle()
        data.putString("v", "2.2.4")
        data.putString("device", Build.MANUFACTURER ?: "")
        data.putString("sdk", Build.VERSION.SDK_INT.toString())
        ShareInApp.instance
        Analytics.getInstance().logEvent("FileSaveInfoDialog", data)
        // Set as soon as the view is created, not on close, so a sheet dismissed at once still
        // counts as shown.
        preferences.putBoolean("is_file_save_info_shown", true)

        binding!!.close.setOnClickListener {
            dismiss()
        }

    }


}
