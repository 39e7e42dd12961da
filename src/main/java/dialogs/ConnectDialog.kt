package dialogs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.telrilio.filetransfer.R

/**
 * The "connecting to <device>" panel the search screen puts over itself while it joins the
 * receiver's network ("device_name_arg" names the receiver).
 */
class ConnectDialog : Fragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.connect_dialog_layout, container, false)
        val name = arguments?.getString("device_name_arg") ?: ""
        view.findViewById<TextView>(R.id.connect_device_name)!!.text = getString(R.string.connecting_to, name)
        return view
    }
}
