/*
 * Shows an issue's discussion in a RecyclerView list of header, files, add-reply prompt, replies,
 * a loading shimmer and a page-error row, each mapped to its own holder. The view-type number
 * comes from each item's ordinal when rows are typed, and from the subclass's position in the
 * sealed hierarchy when holders are created, so the two numberings must agree. Holders with no
 * item data wire their callbacks once at creation, while header, files and reply holders fill in
 * their views on every bind. Reply holders read the outer adapter's time-zone and locale providers
 * to format timestamps.
 */
package app.clinic.groups

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.helpdesk.issue.ReplyAuthor
import app.helpdesk.issue.ReplyListItem
import app.issues.binding.IssueDiscussionHeaderBinding
import app.issues.binding.IssueFilesBinding
import app.issues.binding.IssueHeaderBinding
import app.issues.binding.IssueReplyBinding
import app.issues.binding.IssueReplyShimmerBinding
import app.ui.image.loadImage
import app.ui.util2.DateFormatter as DateFormatting
import app.ui.util2.TimeZoneProvider
import app.ui.util2.asHtmlStyled
import app.ui.util2.createDiffCallback as defaultItemCallback
import attachment.ui.AttachmentsAdapter
import attachments.FileAttachment
import kotlin.reflect.KClass
import kotlin.reflect.full.superclasses
import uikit.databinding.ItemPageErrorBinding
import paging.RetryViewHolder
import status.styleOf
import uikit.DrawableRes
import app.locale.LocaleProvider
import uikit.StringRes

class ReplyAdapter(
    private val onPageLoadRetryClicked: () -> Unit,
    private val onFileClicked: (FileAttachment) -> Unit,
    private val onAddReply: () -> Unit,
    private val replyAction: (ReplyListItem.ReplyItem) -> Unit,
    private val tzProvider: TimeZoneProvider,
    private val localeProvider: LocaleProvider,
) : ListAdapter<ReplyListItem, RecyclerView.ViewHolder>(
    defaultItemCallback(),
) {

    /**
     * The value returned here is matched in onCreateViewHolder against viewTypeOf, so an item
     * whose ordinal differs from its class's index there gets the wrong holder or hits the error
     * branch.
     */
    override fun getItemViewType(position: Int): Int {
        return getItem(position).ordinal
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (val item = getItem(position)) {
            is ReplyListItem.HeaderItem -> {
                (holder as TitleViewHolder).bind(item)
            }

            is ReplyListItem.FilesItem -> {
                (holder as FileViewHolder).bind(item)
            }

            is ReplyListItem.ReplyItem -> {
                (holder as ReplyViewHolder).bind(item)
            }

            // These three rows carry no per-item data; their holders are complete once created.
            ReplyListItem.PlaceholderItem -> {}
            ReplyListItem.RetryItem -> {}
            ReplyListItem.ErrorItem -> {}
        }
    }

    override fun onCreateViewHolder(container: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            ReplyListItem.HeaderItem::class.viewTypeOf() -> TitleViewHolder(
                IssueHeaderBinding.inflate(LayoutInflater.from(container.context), container, false)
            )

            ReplyListItem.FilesItem::class.viewTypeOf() -> FileViewHolder(
                IssueFilesBinding.inflate(LayoutInflater.from(container.context), container, false),
                onFileClicked,
            )

            ReplyListItem.PlaceholderItem::class.viewTypeOf() -> AddReplyViewHolder(
                IssueDiscussionHeaderBinding.inflate(
                    LayoutInflater.from(container.context), container, false
                ),
                onAddReply
            )

            ReplyListItem.ReplyItem::class.viewTypeOf() -> ReplyViewHolder(
                IssueReplyBinding.inflate(LayoutInflater.from(container.context), container, false),
                onFileClicked,
                replyAction,
            )

            // RetryItem is shown as the shimmer placeholder, while ErrorItem below gets the holder
            // with the retry callback.
            ReplyListItem.RetryItem::class.viewTypeOf() -> LoadingViewHolder(
                IssueReplyShimmerBinding.inflate(LayoutInflater.from(container.context), container, false)
            )

            ReplyListItem.ErrorItem::class.viewTypeOf() -> RetryViewHolder(
                ItemPageErrorBinding.inflate(LayoutInflater.from(container.context), container, false),
                onPageLoadRetryClicked,
            )

            else -> error("Unexpected viewType: $viewType")
        }
    }

    // Index of this class among the subclasses of its first sealed superclass
    private fun KClass<out ReplyListItem>.viewTypeOf(): Int {
        return superclasses.firstOrNull { it.isSealed }?.sealedSubclasses?.indexOf(this)
            ?: error("Class $this is not a sealed sub class, but has following superclasses: $superclasses")
    }

    /**
     * Inner so that bind can use the adapter's tzProvider and localeProvider.
     */
    inner class ReplyViewHolder(
        private val binding: IssueReplyBinding,
        private val onFileClicked: (FileAttachment) -> Unit,
        private val replyAction: (ReplyListItem.ReplyItem) -> Unit,
    ) : RecyclerView.ViewHolder(binding.root) {

        /**
         * A compact attachments list in which only file taps reach the caller; the add and remove
         * callbacks do nothing here.
         */
        private val repliesAdapter = AttachmentsAdapter(
            isMicroView = true,
            onAddNewFileClicked = {},
            onFileClicked = {
                onFileClicked.invoke(it)
            },
            onImageRemoved = {},
            onDocumentRemoved = {},
        )

        init {
            // Attached once per holder, so each later bind only submits a new list to the same
            // adapter.
            binding.filesList.adapter = repliesAdapter
        }

        fun bind(item: ReplyListItem.ReplyItem) {
            // Date and time are formatted separately with the same zone and locale and joined with
            // ", "; the zone is read on every bind, so a change shows on the next bind.
            binding.dateTime.text = DateFormatting.formatDate(
                item.time,
                tzProvider.getCurrentTimeZone().toTimeZone(),
                localeProvider.locale
            ) + ", " + DateFormatting.formatTime(
                item.time,
                tzProvider.getCurrentTimeZone().toTimeZone(),
                localeProvider.locale
            )
            // A null author or null avatar URL falls back to the abstract person drawable.
            binding.photo.loadImage(
                uri = item.replyAuthor?.avatarUrl,
                fallbackImageResId = DrawableRes.uikit_ic_abstract_person,
            )
            // Manager and patient labels are the name, " | " and a role string; an administrator's
            // combined field is used as is; no author gives empty text.
            binding.author.text = when (val replyAuthor = item.replyAuthor) {
                is ReplyAuthor.Manager -> {
                    "${replyAuthor.fio} | ${binding.author.resources.getString(StringRes.ondoc)}"
                }

                is ReplyAuthor.Patient -> {
                    "${replyAuthor.fio} | ${binding.author.resources.getString(StringRes.patient)}"
                }

                is ReplyAuthor.Administrator -> {
                    replyAuthor.fioAndClinic
                }

                null -> ""
            }
            binding.message.text = item.message.asHtmlStyled()
            repliesAdapter.submitList(item.files)

            // Both branches are needed because holders are recycled: without the VISIBLE branch, a
            // holder last bound to a reply with no files would keep its file views hidden.
            if (item.files.isEmpty()) {
                binding.filesHeader.visibility = View.GONE
                binding.filesList.visibility = View.GONE
            } else {
                binding.filesHeader.visibility = View.VISIBLE
                binding.filesList.visibility = View.VISIBLE
            }

            // Set on every bind for the same reason, so a recycled holder does not keep the edit
            // actions of a previous reply.
            binding.actions.visibility = if (item.canEdit) View.VISIBLE else View.GONE

            // Replaced on each bind so the click passes the currently bound item, not one from an
            // earlier bind of this holder.
            binding.actions.setOnClickListener { replyAction(item) }
        }
    }

    class LoadingViewHolder(
        binding: IssueReplyShimmerBinding,
    ) : RecyclerView.ViewHolder(binding.root)

    /**
     * The click needs no item data, so the listener is set once at creation instead of in a bind.
     */
    class AddReplyViewHolder(
        binding: IssueDiscussionHeaderBinding,
        private val onAddReply: () -> Unit,
    ) : RecyclerView.ViewHolder(binding.root) {
        init {
            binding.addReplyButton.setOnClickListener {
                onAddReply()
            }
        }
    }

    class TitleViewHolder(
        private val binding: IssueHeaderBinding,
    ) : RecyclerView.ViewHolder(binding.root) {
        fun bind(item: ReplyListItem.HeaderItem) {
            binding.theme.text = item.title

            // styleOf turns the status into a background resource and a text resource, applied
            // together to the status badge below.
            val (background, textRes) = styleOf(item.status)

            binding.status.root.setBackgroundResource(background)
            binding.status.root.setText(textRes)

            // The description is rendered from HTML with styling, the same way as reply messages.
            binding.descriptionText.text = item.description.asHtmlStyled()
        }
    }
}
