package messages

import android.content.Context
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.ui.state.MembershipStatus
import app.widgets.HeaderFooterAdapter
import chat.view.ChatMessageViewHolder
import chat.view.RecommendationState
import me.ondoc.data.models.ChatMessageModel

/**
 * A room's messages, newest first, for a reversed list: position 0 is the bottom row. While
 * someone types, a header row under the newest message shows their name.
 */
class ChatMessagesAdapter(
    context: Context,
    private val listener: ChatMessageListener<Long>,
    private val membershipStatus: MembershipStatus,
) : HeaderFooterAdapter<ChatMessageModel, Long>(context, listener), RecommendationState {

    private var roomType: String = ""
    private var typingName: String? = null

    // A row's creation time is its own (ChatRealmMapper keeps it free); unsent rows share their ids (-1, -2).
    override fun getIdSelector(): (ChatMessageModel) -> Long = { it.creationTime }

    // Called with the item's index in the list, the header row left out.
    override fun getItemType(position: Int): Int = if (getItems()[position].isFromMe) TYPE_ME else TYPE_OTHER

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder = when (viewType) {
        TYPE_HEADER -> object : RecyclerView.ViewHolder(TextView(parent.context)) {}
        TYPE_ME -> ChatMessageViewHolder.createMe(inflater, parent, membershipStatus)
        else -> ChatMessageViewHolder.createOther(inflater, parent)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder !is ChatMessageViewHolder) {
            (holder.itemView as TextView).text = "${typingName.orEmpty()}…"
            return
        }
        val index = position.toItemIndex()
        val model = getItems()[index]
        // The older message sits one index further in the newest-first list.
        val prevTime = getItems().getOrNull(index + 1)?.creationTime ?: 0L
        holder.bind(model, prevTime, roomType, this, membershipStatus)
        if (!model.isFromMe && !model.isRead && model.id > 0) {
            listener.loadMessageListItem(model.id)
        }
    }

    fun setRoomType(roomType: String) {
        this.roomType = roomType
        notifyDataSetChanged()
    }

    fun showTyping(name: String?) {
        typingName = name
        if (hasHeaderItem()) notifyItemChanged(0) else setHeaderEnabled(true)
    }

    fun hideTyping() {
        setHeaderEnabled(false)
    }

    fun scrollToStart() {
        getRecyclerView()?.scrollToPosition(0)
    }

    override fun onMessageTextLongClicked(text: String) = listener.copyToClipboard(text)

    override fun onAvatarClicked() = listener.onRoomDetailsRequested()

    override fun onFailedMessageClicked(messageHash: String) = listener.showFailedMessageDialog(messageHash)

    private companion object {
        const val TYPE_ME = 1
        const val TYPE_OTHER = 2
    }
}
