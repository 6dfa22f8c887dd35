/*
 * Defines the rows of an issue's reply list: replies, a files row, an issue header, and
 * placeholder, error and retry rows. Only ReplyItem builds its id from data; every other row uses
 * its class name, so the list cannot tell two rows of the same kind apart.
 */
package app.helpdesk.issue

import attachments.AttachedFilesItem
import app.issue.model.HelpDeskIssueStatus
import java.util.Date
import me.ondoc.patient.core.ui.vm.ListItem

sealed class ReplyListItem : ListItem() {

    data class ReplyItem(
        val replyId: Long,
        val time: Date,
        val replyAuthor: ReplyAuthor?,
        val message: String,
        val files: List<AttachedFilesItem>,
        val canEdit: Boolean,
    ) : ReplyListItem() {

        /**
         * The id is the replyId as text, so replyId 42 gives "42", and two ReplyItems with equal
         * replyId count as one row.
         */
        override val id: String = replyId.toString()
    }

    /**
     * The id is a fixed class name, so the list treats every FilesItem as the same row.
     */
    data class FilesItem(val files: List<AttachedFilesItem>) : ReplyListItem() {
        override val id: String
            get() = FilesItem::class.java.name
    }

    data class HeaderItem(
        val title: String,
        val status: HelpDeskIssueStatus,
        val description: String,
    ) : ReplyListItem() {
        /**
         * A header whose title, status or description changes keeps the same id.
         */
        override val id: String
            get() = HeaderItem::class.java.name
    }

    object PlaceholderItem : ReplyListItem() {
        override val id: String
            get() = PlaceholderItem::class.java.name
    }

    object ErrorItem : ReplyListItem() {
        override val id: String
            get() = ErrorItem::class.java.name
    }

    object RetryItem : ReplyListItem() {
        override val id: String
            get() = RetryItem::class.java.name
    }
}
