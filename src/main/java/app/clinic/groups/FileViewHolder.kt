/*
 * Shows a reply's attached files as a nested list inside one row of an outer RecyclerView.
 */
package app.clinic.groups

import androidx.recyclerview.widget.RecyclerView
import app.helpdesk.issue.ReplyListItem
import app.issues.binding.IssueFilesBinding
import attachments.FileAttachment
import attachment.ui.AttachmentsAdapter

class FileViewHolder(
    private val binding: IssueFilesBinding,
    onFileClicked: (FileAttachment) -> Unit
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * One nested adapter lives as long as this holder and only forwards file clicks; its other
     * callbacks are empty.
     */
    private val adapter = AttachmentsAdapter(false, {}, onFileClicked, {}, {})

    init {
        binding.filesList.adapter = adapter
    }

    fun bind(item: ReplyListItem.FilesItem) {
        adapter.submitList(item.files)
    }
}
