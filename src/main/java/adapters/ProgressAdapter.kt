package adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.filemanager.model.AvatarModel
import app.filemanager.model.FileType
import app.util.AppUtils
import com.telrilio.filetransfer.R
import com.telrilio.filetransfer.model.ShareFile
import com.telrilio.filetransfer.ui.fragment.ConnectedDataFragment

/**
 * Rows of the transfer screen: a HEADER row for each list (count and size, with the sender's
 * avatar on this side's lists) and a row per file with its progress. A finished file opens on a
 * tap; one still moving can be cancelled.
 */
class ProgressAdapter(
    private val context: Context,
    private val fragment: ConnectedDataFragment,
    private val avatar: AvatarModel?
) : RecyclerView.Adapter<ProgressAdapter.Holder>() {

    private val items = ArrayList<ShareFile>()

    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val icon: ImageView = view.findViewById(R.id.progress_item_icon)!!
        val name: TextView = view.findViewById(R.id.progress_item_name)!!
        val bar: ProgressBar = view.findViewById(R.id.progress_item_bar)!!
        val status: TextView = view.findViewById(R.id.progress_item_status)!!
        val cancel: ImageView = view.findViewById(R.id.progress_item_cancel)!!
    }

    fun submit(files: List<ShareFile>) {
        items.clear()
        items.addAll(files)
        notifyDataSetChanged()
    }

    /** notifyDataSetChanged under the name the screen calls. */
    fun d() = notifyDataSetChanged()

    fun positionOf(filePath: String?): Int = items.indexOfFirst { it.filePath == filePath }

    fun cancelItem(filePath: String) {
        val position = positionOf(filePath)
        if (position >= 0) {
            items[position].isCancel = true
            notifyItemChanged(position)
        }
    }

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder =
        Holder(LayoutInflater.from(context).inflate(R.layout.item_transfer_progress, parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val file = items[position]
        if (file.fileTypeBy == FileType.HEADER) {
            holder.name.text = context.getString(
                R.string.transfer_header, file.fileCount ?: 0, AppUtils.formatFileSize(file.filesSize ?: 0L)
            )
            holder.bar.visibility = View.GONE
            holder.cancel.visibility = View.GONE
            holder.status.text = ""
            if (avatar != null && file.isSenderTrue()) {
                holder.icon.setImageResource(avatar.avatar)
            } else {
                holder.icon.setImageDrawable(null)
            }
            holder.itemView.setOnClickListener(null)
            return
        }
        holder.name.text = file.name
        holder.bar.visibility = View.VISIBLE
        holder.bar.progress = if (file.size > 0) (file.bytesSent * 100 / file.size).toInt() else if (file.isSent) 100 else 0
        holder.status.text = when {
            file.isCancel -> context.getString(R.string.transfer_cancelled)
            file.isSent -> context.getString(R.string.transfer_done)
            else -> AppUtils.formatFileSize(file.bytesSent) + " / " + AppUtils.formatFileSize(file.size)
        }
        holder.cancel.visibility = if (file.isSent || file.isCancel) View.GONE else View.VISIBLE
        holder.cancel.setOnClickListener { fragment.cancelFile(file) }
        holder.itemView.setOnClickListener {
            if (file.isSent) {
                fragment.openFile(file)
            }
        }
    }
}
