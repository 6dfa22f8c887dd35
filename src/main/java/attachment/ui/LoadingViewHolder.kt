/*
 * Shows a placeholder row for an attachment that is still loading. The constructor hides the type
 * and delete icons, keeping their space, and shows progress; bind sets only the name.
 */
package attachment.ui

import android.view.View
import app.ui.ext.clearCompoundDrawables
import androidx.recyclerview.widget.RecyclerView
import databinding.DocumentItemBinding
import attachments.AttachedFilesItem

class LoadingViewHolder(
    private val binding: DocumentItemBinding,
) : RecyclerView.ViewHolder(binding.root) {

    init {
        with(binding) {
            ivFileType.visibility = View.INVISIBLE
            progress.visibility = View.VISIBLE
            ivDeleteFile.visibility = View.INVISIBLE
        }
    }

    fun bind(item: AttachedFilesItem.LoadingAttachment) {
        with(binding) {
            tvFileName.text = item.name
            // Removes any drawables set around the name text.
            tvFileName.clearCompoundDrawables()
        }
    }
}
