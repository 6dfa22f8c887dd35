package app.chatlist

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.datetime.DateTimeHelper
import app.datetime.toCalendar
import app.datetime.formatDotDate as toDotFormat
import app.datetime.formatTimeOnly as toTimeString
import app.res.ColorIds
import app.res.DrawableIds
import app.res.ViewIds
import app.ui.ext.context
import app.ui.ext.getDrawable
import app.ui.ext.getString
import app.ui.ext.setBoldFont
import app.ui.ext.setEndDrawable
import app.ui.ext.setGone
import app.ui.ext.setInvisible
import app.ui.ext.setMediumFont
import app.ui.ext.setRegularFont
import app.ui.ext.setStartDrawable
import app.ui.ext.setVisible
import app.ui.image.loadImage
import app.ui.state.MembershipStatus
import app.viewfinder.holderView
import app.widgets.SwipeToggleable
import app.widgets.SwipeableAdapter
import format.toShortString
import me.ondoc.data.models.ChatRoomModel
import me.ondoc.patient.data.models.getThumbUri
import me.ondoc.platform.config.JsonConfig
import me.ondoc.platform.config.ext.isEdnaChatEnabled
import patient.profile.resolveStatusColor
import java.util.Calendar
import java.util.Date
import common.DrawableRes
import common.StringRes

/**
 * One chat list row. It shows either the room content or an archived-with-undo state while removal
 * is pending.
 */
internal class ChatRoomViewHolder(
    itemView: View,
    private val callbacks: ChatRoomCallbacks,
    private val jsonConfig: JsonConfig,
    private val onEdnaChatClicked: () -> Unit
): RecyclerView.ViewHolder(itemView), SwipeToggleable {

    companion object Factory {
        fun create(inflater: LayoutInflater, parent: ViewGroup, callbacks: ChatRoomCallbacks, jsonConfig: JsonConfig, onEdnaChatClicked: () -> Unit): ChatRoomViewHolder {
            val view = inflater.inflate(R.layout.item_chat_room, parent, false)
            return ChatRoomViewHolder(view, callbacks, jsonConfig, onEdnaChatClicked)
        }
    }

    private val containerMain: ViewGroup by holderView(ViewIds.container)
    private val containerItem: ViewGroup by holderView(R.id.icr_container_item)
    private val avatarView: ImageView by holderView(R.id.icr_iv_avatar)
    private val titleLabel: TextView by holderView(R.id.icr_tv_title)
    private val infoLabel: TextView by holderView(R.id.icr_tv_info)
    private val messageLabel: TextView by holderView(R.id.icr_tv_message)
    private val timeLabel: TextView by holderView(R.id.icr_tv_time)
    private val counterLabel: TextView by holderView(R.id.icr_tv_counter)
    private val archivedLabel: TextView by holderView(R.id.icr_tv_archived)
    private val undoButton: Button by holderView(R.id.icr_btn_undo)

    /**
     * Each icon is loaded once per holder and reused across binds.
     */
    private val attachmentIcon by lazy { getDrawable(DrawableIds.ic_chat_attachment) }
    private val errorIcon by lazy { getDrawable(DrawableIds.ic_chat_error) }
    private val readIcon by lazy { getDrawable(DrawableIds.ic_chat_message_read) }
    private val sentIcon by lazy { getDrawable(DrawableIds.ic_chat_message_sent) }

    /**
     * Kept from the last bind because isSwipeEnabled is queried outside bind.
     */
    private var type: String? = null
    /**
     * Stays -1 until the first bind.
     */
    private var itemId: Long = -1L

    init {
        titleLabel.setMediumFont()
        infoLabel.setRegularFont()
        messageLabel.setBoldFont()
        timeLabel.setRegularFont()
        counterLabel.setBoldFont()
        archivedLabel.setBoldFont()
        undoButton.setMediumFont()
    }

    fun bind(model: ChatRoomModel, isPendingRemoval: Boolean, adapter: SwipeableAdapter, emcMembershipStatus: MembershipStatus) {
        itemId = model.id
        type = model.type

        // Set on every bind because holders are recycled. Clinic rooms go to the separate handler
        // only when that chat mode is enabled in the config.
        containerItem.setOnClickListener {
            if (model.type == "clinic") {
                if (isEdnaChatEnabled(jsonConfig)) {
                    onEdnaChatClicked.invoke()
                } else {
                    callbacks.onSelected(itemId)
                }
            } else {
                callbacks.onSelected(itemId)
            }
        }

        // While removal is pending, only the undo state is shown and the content is not rebound.
        if (isPendingRemoval) {
            containerItem.setInvisible()
            containerMain.setBackgroundResource(ColorIds.bg_chat_deleted_message)
            archivedLabel.setVisible()
            undoButton.setVisible()
            undoButton.setOnClickListener {
                // The position is read at click time, so moves after bind still hit the current
                // row. The adapter ignores out-of-range positions.
                adapter.onItemMoved(adapterPosition)
            }
        } else {
            // A recycled holder may come from the pending state, so its background, listener and
            // undo views are reset here.
            containerMain.setBackground(null)
            undoButton.setOnClickListener(null)
            archivedLabel.setGone()
            undoButton.setGone()
            containerItem.setVisible()
            bindContent(model, emcMembershipStatus)
        }
    }

    override val isSwipeEnabled: Boolean get() {
        // Mirrors the click routing: clinic rooms cannot be swiped when that chat mode is enabled.
        return type != "clinic" || !isEdnaChatEnabled(jsonConfig)
    }

    private fun bindContent(model: ChatRoomModel, emcMembershipStatus: MembershipStatus) {
        val type = model.type
        bindAvatar(model, type)
        bindTitle(model, type)
        bindSubtitle(model, type)
        bindLastMessage(model)
        bindTime(model)
        bindCounter(model)
        bindStatusIcon(model, emcMembershipStatus)
    }

    private fun bindAvatar(model: ChatRoomModel, type: String) {
        when (type) {
            "doctor" ->
                avatarView.loadImage(model.doctor?.getThumbUri(), DrawableIds.ic_stub_doctor)

            "clinic" ->
                avatarView.loadImage(model.clinic?.getThumbUri(), DrawableRes.ic_stub_clinic)

            "patient" ->
                avatarView.loadImage(model.patient?.getThumbUri(), DrawableIds.ic_stub_avatar_man)
        }
    }

    private fun bindTitle(model: ChatRoomModel, type: String) {
        titleLabel.text = when (type) {
            "doctor" -> model.doctor?.let {
                "${it.surname} ${it.name} ${if (!it.patronymic.isNullOrEmpty()) " " + it.patronymic else ""}"
            } ?: getString(StringRes.doctor)

            "clinic" -> model.clinic?.name

            "patient" -> model.patient?.run {
                // If either name part is missing, the patient's id is shown instead. With no
                // patient at all, the anonymous text uses the room id.
                if (name.isNullOrEmpty() || surname.isNullOrEmpty()) "ID" + id
                else "${surname} ${name}"
            } ?: getString(
                StringRes.anonymous_chat_doctor,
                model.id
            )

            else -> ""
        }
    }

    private fun bindSubtitle(model: ChatRoomModel, type: String) {
        val text = when (type) {
            "doctor" -> model.doctor?.clinics?.firstOrNull()?.name
                ?: getString(StringRes.clinic_not_listed)
            "clinic" -> model.clinic?.location?.address
                ?: getString(StringRes.address_no_data_chat)
            "patient" -> {
                // Patient rooms never show a subtitle, so the label is hidden.
                null
            }
            else -> null
        }

        if (text != null) {
            infoLabel.text = text
            infoLabel.setVisible()
        } else {
            infoLabel.setGone()
        }
    }

    private fun bindLastMessage(model: ChatRoomModel) {
        val lastMessage = model.lastMessage

        // Cleared first so a recycled row keeps no old text or icon. With no text and no file, the
        // label stays empty.
        messageLabel.text = null
        messageLabel.setStartDrawable(null)

        if (lastMessage != null) {
            val file = lastMessage.files?.firstOrNull()
            val hasText = !lastMessage.text.isNullOrEmpty()

            // Text wins over attachments, and only the first file's type picks the label.
            if (hasText) {
                messageLabel.text = lastMessage.text
            } else if (file != null) {

                messageLabel.text = when (file.type) {
                    "image" -> getString(StringRes.photo)
                    else -> getString(StringRes.file_type_file)
                }

                messageLabel.setStartDrawable(attachmentIcon)
            }
        }
    }

    private fun bindTime(model: ChatRoomModel) {
        // A time of 0 means no message time, so the label is left blank.
        if (model.lastMessageTime == 0L) {
            timeLabel.text = ""
        } else {
            val date = Date(model.lastMessageTime)
            // The "now" calendar uses the helper's current date and time zone.
            val now = DateTimeHelper.let { helper ->
                val now = helper.currentDate
                Calendar.getInstance().apply {
                    timeInMillis = now.time
                    timeZone = helper.currentTimeZone.toTimeZone()
                }
            }

            val messageCal = date.toCalendar()

            // The same day (year and day-of-year) shows the clock time. The same week (week year
            // and week-of-year) shows a short weekday name. Anything else shows the dotted date.
            timeLabel.text = when {
                now.get(Calendar.YEAR) == messageCal.get(Calendar.YEAR) && now.get(Calendar.DAY_OF_YEAR) == messageCal.get(Calendar.DAY_OF_YEAR) ->
                    date.toTimeString()

                now.weekYear == messageCal.weekYear && now.get(Calendar.WEEK_OF_YEAR) == messageCal.get(Calendar.WEEK_OF_YEAR) -> {
                    when (messageCal.get(Calendar.DAY_OF_WEEK)) {
                        Calendar.SUNDAY -> getString(StringRes.sunday_short)
                        Calendar.MONDAY -> getString(StringRes.monday_short)
                        Calendar.TUESDAY -> getString(StringRes.tuesday_short)
                        Calendar.WEDNESDAY -> getString(StringRes.wednesday_short)
                        Calendar.THURSDAY -> getString(StringRes.thursday_short)
                        Calendar.FRIDAY -> getString(StringRes.friday_short)
                        Calendar.SATURDAY -> getString(StringRes.saturday_short)
                        else -> date.toDotFormat()
                    }
                }

                else -> date.toDotFormat()
            }
        }
    }

    private fun bindCounter(model: ChatRoomModel) {
        val count = model.unreadCount
        // The text is set even for zero, but then the label is hidden.
        counterLabel.text = count.toShortString()
        counterLabel.setVisible(count > 0)
    }

    private fun bindStatusIcon(model: ChatRoomModel, emcMembershipStatus: MembershipStatus) {
        val lastMessage = model.lastMessage
        // End icon and row background are cleared because recycled rows may carry them.
        messageLabel.setEndDrawable(null)
        itemView.background = null

        // An id of -2 is handled like having no last message. Only clinic rooms with unread
        // messages get highlighted then, and only in that chat mode.
        if (lastMessage == null || lastMessage.id == -2L) {
            if (isEdnaChatEnabled(jsonConfig) && model.unreadCount > 0 && model.type == "clinic") {
                itemView.setBackgroundResource(ColorIds.bg_item_unread)
            }
            return
        }
        when (lastMessage.id) {
            -1L ->
                messageLabel.setEndDrawable(errorIcon)

            else -> if (lastMessage.isFromMe) {
                if (lastMessage.isRead) {
                    // The read icon is tinted by membership status on every bind.
                    readIcon?.setTint(resolveStatusColor(emcMembershipStatus, context))
                    messageLabel.setEndDrawable(readIcon)
                } else {
                    messageLabel.setEndDrawable(sentIcon)
                }
            } else {
                // Unread incoming messages highlight the whole row.
                if (!lastMessage.isRead)
                    itemView.setBackgroundResource(ColorIds.bg_item_unread)
            }
        }
    }
}
