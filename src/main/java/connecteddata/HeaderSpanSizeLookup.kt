package connecteddata

import androidx.recyclerview.widget.GridLayoutManager
import com.telrilio.filetransfer.ui.fragment.ConnectedDataFragment

/** A list's HEADER row spans the five columns; a file takes all five too, one file a row. */
class HeaderSpanSizeLookup(private val kind: Int, private val fragment: ConnectedDataFragment) :
    GridLayoutManager.SpanSizeLookup() {
    override fun getSpanSize(position: Int): Int = 5
}
