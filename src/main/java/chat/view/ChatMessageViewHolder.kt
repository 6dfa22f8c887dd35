/*
 * Binds one chat message row in a RecyclerView: author name and avatar, a date header, the message
 * text, one attached image or file, and a delivery status icon. The constructor sets the bubble's
 * maximum width and tint and attaches listeners once. bind then stores the message hash, first
 * file id, room type and callbacks in fields that those listeners read later, so it must run
 * before any click can be handled. Listeners and visibility are set again on every bind because
 * the holder is reused for different messages. Image attachments load asynchronously through
 * Glide, with a progress bar shown until the load finishes or fails.
 */
package chat.view

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import app.viewfinder.holderView
import app.viewfinder.lazyHolderView

import app.res.AnimIds
import app.res.ColorIds
import app.res.DrawableIds

import app.logging.Loggable

import app.extensions.applyTint

import app.ui.ext.getContext2
import app.ui.ext.getDrawable
import app.ui.ext.getString
import app.ui.ext.getTrimmedText
import app.ui.ext.setBoldFont
import app.ui.ext.setGone
import app.ui.ext.setInvisible
import app.ui.ext.setVisible

import app.ui.image.loadImage

import app.ui.state.MembershipStatus

import app.datetime.formatMonthTime
import app.datetime.formatTimeOnly
import app.datetime.toCalendar

import patient.profile.resolveStatusColor

import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomViewTarget
import com.bumptech.glide.request.transition.Transition

import java.util.Calendar
import java.util.Date

import chat.res.R

import me.ondoc.data.models.AuthorModel
import me.ondoc.data.models.ChatMessageModel
import me.ondoc.data.models.FileModel
import me.ondoc.data.models.getFileName
import me.ondoc.patient.data.models.getThumbUri

import stdlib.kotlin.android.ui.widgets.bounded.BoundedLinearLayout

import core.res.DimenIds
import core.res.StringRes

/**
 * isFromMe only chooses the bubble tint here; which layout is inflated for sent or received rows
 * is decided by the factory methods below.
 */
class ChatMessageViewHolder(root: View, parentWidth: Int, isFromMe: Boolean, emcMembershipStatus: MembershipStatus = MembershipStatus.Unknown) : RecyclerView.ViewHolder(root), Loggable {

    val dateLabel            : TextView                by holderView(R.id.itch_tv_date)
    /**
     * The avatar and author name views are nullable because a layout may not contain them; every
     * use goes through a safe call, so a missing view is skipped.
     */
    val authorAvatarView     : ImageView?              by lazyHolderView(R.id.itch_iv_avatar)
    val authorNameLabel      : TextView?               by lazyHolderView(R.id.itch_tv_author_name)
    val messageContainer     : BoundedLinearLayout           by holderView(R.id.itch_container_message)
    val messageText          : TextView                by holderView(R.id.itch_tv_text)
    val statusIcon           : ImageView               by holderView(R.id.itch_iv_status)
    val imageContainer       : FrameLayout             by holderView(R.id.itch_container_image)
    private val imageView    : ImageView               by holderView(R.id.itch_iv_image)
    val imageProgress        : ProgressBar             by holderView(R.id.itch_progress_image)
    val fileContainer        : ViewGroup               by holderView(R.id.itch_container_file)
    val fileNameLabel        : TextView                by holderView(R.id.itch_tv_file_name)

    /**
     * Subtracted from the parent width to cap how wide a message bubble may grow.
     */
    private val marginSize : Int by lazy { itemView.resources.getDimensionPixelSize(DimenIds.margin_quadruple) }
    val errorIcon  : Drawable by lazy { getDrawable(DrawableIds.ic_chat_error) }
    val readIcon   : Drawable by lazy { getDrawable(DrawableIds.ic_chat_message_read) }
    val sentIcon   : Drawable by lazy { getDrawable(DrawableIds.ic_chat_message_sent) }
    val inProgressIcon : Drawable by lazy { getDrawable(DrawableIds.ic_chat_message_in_progress) }
    /**
     * messageHash, fileId, roomType and callbacks hold the last bound message's data for the click
     * handlers, and stay at these defaults until bind runs.
     */
    private var messageHash: String = ""
    /**
     * Remains -1 when the bound message has no file.
     */
    private var fileId: Long = -1
    private var roomType: String = ""
    private var callbacks: RecommendationState? = null

    private val itemClickListener   = View.OnClickListener { onItemClick(it) }
    private val fileClickListener   = View.OnClickListener { onFileClick(it) }
    private val textLongClickListener = View.OnLongClickListener { onTextLongClick(it) }
    private val avatarClickListener   = View.OnClickListener { onAvatarClick(it) }

    init {
        dateLabel.setBoldFont()
        messageText.setBoldFont()
        fileNameLabel.setBoldFont()
        // For example, a 1080 px parent with a 64 px margin gives a bubble at most 1016 px wide.
        messageContainer.setBoundedMaxWidth(parentWidth - marginSize)
        if (isFromMe) {
            messageContainer.background.setTint(resolveStatusColor(emcMembershipStatus, getContext2()))
        } else {
            messageContainer.background.applyTint(getContext2(), ColorIds.tint_chat_bg_other)
        }
        authorAvatarView?.setOnClickListener(avatarClickListener)
        messageText.setOnLongClickListener(textLongClickListener)
        imageView.setOnClickListener(fileClickListener)
        fileContainer.setOnClickListener(fileClickListener)
    }

    private fun onTextLongClick(view: View?): Boolean {
        // Returns true only for the text view, which consumes the long press so no further
        // long-click handling runs.
        return if (view?.getId() == R.id.itch_tv_text) {
            callbacks?.onMessageTextLongClicked(messageText.getTrimmedText())
            true
        } else {
            false
        }
    }

    private fun bindText(text: String?) {
        // Null or empty text hides the view, so an image-only or file-only message has no blank
        // text line.
        if (text.isNullOrEmpty()) {
            messageText.setGone()
        } else {
            messageText.text = text
            messageText.setVisible()
        }
    }

    private fun onAvatarClick(view: View?) {
        if (view?.getId() == R.id.itch_iv_avatar) {
            callbacks?.onAvatarClicked()
        }
    }
    private fun onItemClick(view: View?) {
        // Attached to the row only for failed messages (see bind); the hash tells the callback
        // which message was tapped.
        callbacks?.onFailedMessageClicked(messageHash)
    }
    private fun bindAuthor(author: AuthorModel?) {
        if (author == null) {
            // Without an author, the label shows a generic name for the room type, and the avatar
            // falls back to its placeholder through loadAvatar(null).
            when (roomType) {
                "patient" -> {
                    authorNameLabel?.text = getString(StringRes.patient)
                    authorNameLabel?.setVisible()
                }
                "doctor" -> {
                    authorNameLabel?.text = getString(StringRes.doctor)
                    authorNameLabel?.setVisible()
                }
                "clinic" -> {
                    authorNameLabel?.text = getString(StringRes.clinic)
                    authorNameLabel?.setVisible()
                }
                else -> {
                    authorNameLabel?.setGone()
                }
            }
            loadAvatar(null)
        } else {
            loadAvatar(author.getThumbUri())
            when (roomType) {
                "patient" -> {
                    // Both name and surname must be non-empty to show the name; otherwise the
                    // numeric id is shown, e.g. "ID42" for id 42.
                    authorNameLabel?.text =
                            if (author.name.isNullOrEmpty().not()
                                    && author.surname.isNullOrEmpty().not()) {
                                "${author.name}"
                            } else "ID${author.id}"
                    authorNameLabel?.setVisible()
                }
                "doctor", "clinic" -> {
                    // Falls back to the surname only when name is null; an empty name is used as
                    // it is.
                    authorNameLabel?.setText(author.name ?: author.surname)
                    authorNameLabel?.setVisible()
                }
                else -> {
                    authorNameLabel?.setGone()
                }
            }
            // Whichever branch ran above, a non-null author leaves the label visible.
            authorNameLabel?.setVisible()
        }
    }

    private fun onFileClick(view: View?) {
        // Reports the first file's id stored by bind; the listener is detached for failed
        // messages.
        callbacks?.onSelected(fileId)
    }

    private fun bindFile(file: FileModel?) {
        if (file == null) {
            imageContainer.setGone()
            fileContainer.setGone()
        } else {
            // For images the file box is hidden and the image kept invisible rather than gone, so
            // it holds its space while the spinner shows.
            if (file.type == "image") {
                fileContainer.setGone()
                imageProgress.setVisible()
                imageView.setInvisible()
                // A CustomViewTarget bound to imageView lets the callbacks below manage the
                // spinner and visibility themselves instead of Glide setting the image directly.
                Glide
                        .with(getContext2())
                        .asBitmap()
                        .load(file.getThumbUri())
                        .placeholder(DrawableIds.image_stub)
                        .error(DrawableIds.image_stub)
                        .into(object : CustomViewTarget<ImageView, Bitmap>(imageView) {
                            // errorDrawable is the image_stub set through error() above; the
                            // spinner is removed so a failed load does not spin forever.
                            override fun onLoadFailed(errorDrawable: Drawable?) {
                                imageView.setImageDrawable(errorDrawable)
                                imageView.setVisible()
                                imageProgress.setGone()
                            }

                            // Called when Glide clears the request, e.g. when the view is reused
                            // for another load, leaving the placeholder in place.
                            override fun onResourceCleared(placeholder: Drawable?) {
                                imageView.setImageDrawable(placeholder)
                            }

                            override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                                // The fade runs only when the view shows nothing yet, so replacing
                                // an existing bitmap does not flash.
                                if (imageView.drawable == null) {
                                    imageView.startAnimation(
                                            AnimationUtils.loadAnimation(getContext2(),
                                                    AnimIds.fade_animation))
                                }
                                imageView.setImageBitmap(resource)
                                imageView.setVisible()
                                imageProgress.setGone()
                            }
                        })
                imageContainer.setVisible()
            } else {
                // For other files, every image view is hidden and the file box background is
                // chosen by type; any type not listed gets the generic background.
                imageContainer.setGone()
                imageView.setGone()
                imageProgress.setGone()
                fileNameLabel.text = file.getFileName()
                val bgDrawableId = when (file.type) {
                    "doc" -> DrawableIds.bg_file_doc
                    "pdf" -> DrawableIds.bg_file_pdf
                    "xls" -> DrawableIds.bg_file_xls
                    "zip" -> DrawableIds.bg_file_zip
                    else -> DrawableIds.bg_file_other
                }
                fileContainer.setBackgroundResource(bgDrawableId)
                fileContainer.setVisible()
            }
        }
    }

    fun bind(model: ChatMessageModel,
             prevMessageTime: Long,
             roomType: String,
             callbacks: RecommendationState,
             emcMembershipStatus: MembershipStatus) {
        messageHash = model.hash
        // Only the first file is used, both here and in bindFile.
        fileId = model.files?.firstOrNull()?.id ?: -1
        this.callbacks = callbacks
        this.roomType = roomType
        // A failed message makes the whole row tappable for retry and disables file clicks;
        // otherwise both are restored, since the holder may have shown a failed message before.
        if (model.id == -1L) {
            itemView.setOnClickListener(itemClickListener)
            imageView.setOnClickListener(null)
            fileContainer.setOnClickListener(null)
        } else {
            itemView.setOnClickListener(null)
            // Passing null does not reset clickability that a previous listener turned on, so it
            // is cleared here.
            itemView.isClickable = false

            imageView.setOnClickListener(fileClickListener)
            fileContainer.setOnClickListener(fileClickListener)
        }
        bindAuthor(model.author)
        bindDate(model.creationTime, prevMessageTime)
        bindText(model.text)
        bindFile(model.files?.firstOrNull())

        // Status is bound last so it sets the row background after the other parts.
        bindStatus(model, emcMembershipStatus)
    }

    fun bindStatus(model: ChatMessageModel, emcMembershipStatus: MembershipStatus) {
        // Cleared first so an unread highlight from a previously bound message does not carry
        // over.
        itemView.background = null
        // id -1 marks a message that failed to send, -2 one that is still being sent
        if (model.id == -1L) {
            statusIcon.setImageDrawable(errorIcon)
        } else if (model.id == -2L) {
            statusIcon.setImageDrawable(inProgressIcon)
        } else {
            if (model.isFromMe) {
                if (model.isRead) {
                    statusIcon.setImageDrawable(readIcon)
                    statusIcon.setColorFilter(resolveStatusColor(emcMembershipStatus, getContext2()))
                } else {
                    statusIcon.setImageDrawable(sentIcon)
                }
            } else if (model.isRead.not()) {
                // Received unread messages get a highlighted row instead of an icon; the icon is
                // hidden below for them.
                itemView.setBackgroundResource(ColorIds.bg_item_unread)
            }
        }

        // The in-progress icon is only visible on own messages, while the error icon shows whoever
        // the sender is.
        if (model.isFromMe || model.id == -1L) {
            statusIcon.setVisible()
        } else {
            statusIcon.setGone()
        }
    }

    fun loadAvatar(avatar: String?) {
        // Layouts without an avatar view skip loading entirely.
        val view = authorAvatarView ?: return
        // Doctor and clinic rooms use a doctor placeholder, all other room types a generic person
        // placeholder.
        val placeholderId = when (roomType) {
            "doctor", "clinic" -> DrawableIds.ic_stub_doctor
            else -> DrawableIds.ic_stub_avatar_man
        }
        view.loadImage(avatar, placeholderId)
    }

    fun bindDate(time: Long, prevTime: Long) {

        val calendar = Calendar.getInstance()
        val date = Date(time)
        val dayDate = date.toCalendar()
        val currDayOfYear = calendar.get(Calendar.YEAR) to calendar.get(Calendar.DAY_OF_YEAR)
        // Calendar.add rolls over year boundaries, so on the first day of a year "yesterday"
        // becomes the previous year and its last day of the year.
        calendar.add(Calendar.DAY_OF_YEAR, -1)
        val prevDayOfYear = calendar.get(Calendar.YEAR) to calendar.get(Calendar.DAY_OF_YEAR)
        val dayDayOfYear = dayDate.get(Calendar.YEAR) to dayDate.get(Calendar.DAY_OF_YEAR)
        // The header appears only when more than 3 h (10,800,000 ms) passed since the previous
        // message: a gap of 2 h 59 min hides it, a gap of 3 h 1 min shows it.
        if (time - prevTime > 3 * 3600 * 1000L) {
            dateLabel.text =
                    when {
                        // "Today" and "yesterday" compare the year and the day of the year with the
                        // current date and the day before it.
                        currDayOfYear == dayDayOfYear -> "${getString(StringRes.today)}, ${date.formatTimeOnly()}"
                        prevDayOfYear == dayDayOfYear -> "${getString(StringRes.yesterday)}, ${date.formatTimeOnly()}"
                        else -> date.formatMonthTime()
                    }
            dateLabel.setVisible()
        } else {
            dateLabel.setGone()
        }
    }

    companion object Factory {
        /**
         * parent.width is read once when the holder is created and fixes the bubble's maximum
         * width for this holder's lifetime.
         */
        fun createMe(inflater: LayoutInflater, parent: ViewGroup, emcMembershipStatus: MembershipStatus) = ChatMessageViewHolder(
                root = inflater.inflate(R.layout.item_chat_me, parent, false),
                parentWidth = parent.width,
                isFromMe = true,
                emcMembershipStatus = emcMembershipStatus
        )
        /**
         * No membership status is passed, so the constructor's default is used, and received
         * bubbles take the fixed "other" tint instead.
         */
        fun createOther(inflater: LayoutInflater, parent: ViewGroup) = ChatMessageViewHolder(
                root = inflater.inflate(R.layout.item_chat_other, parent, false),
                parentWidth = parent.width,
                isFromMe = false
        )
    }
}
