package connecteddata

import androidx.recyclerview.widget.GridLayoutManager
import com.telrilio.filetransfer.ui.fragment.ConnectedDataFragment

/** A list's HEADER row and a file row span the five columns; a photo (row type 1) is one tile of five. */
class HeaderSpanSizeLookup(private val kind: Int, private val fragment: ConnectedDataFragment) :
    GridLayoutManager.SpanSizeLookup() {
    override fun getSpanSize(position: Int): Int = if (fragment.adapter.getItemViewType(position) == 1) 1 else 5
}
