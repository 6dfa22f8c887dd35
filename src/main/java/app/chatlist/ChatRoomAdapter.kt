/*
 * Holds a swiped chat room in a pending state for three seconds before its removal is reported. A
 * swipe adds the room's id to pendingIds and posts a delayed Runnable, which is kept in
 * pendingRunnables. When the Runnable runs, removeItemById clears both entries and forwards
 * onItemChanged to the constructor's callbacks. onItemMoved cancels the Runnable and clears the
 * pending mark, and each bound holder gets the pending flag and this adapter as its callbacks.
 */
package app.chatlist

import android.content.Context
import android.os.Handler
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.state.MembershipStatus
import app.widgets.HeaderFooterAdapter
import app.widgets.SwipeableAdapter
import java.util.Hashtable
import me.ondoc.data.models.ChatRoomModel
import me.ondoc.platform.config.JsonConfig

class ChatRoomAdapter(
    context: Context,
    callbacks: ChatRoomCallbacks,
    private val jsonConfig: JsonConfig,
    private val emcMembershipStatus: MembershipStatus,
    private val onEdnaChatClicked: () -> Unit
): HeaderFooterAdapter<ChatRoomModel, Long>(context, callbacks), SwipeableAdapter, ChatRoomCallbacks {

    private val handler by lazy { Handler() }
    /**
     * Ids that were swiped but are not yet removed; binding and isSwipeLocked read this list, so a
     * pending row is drawn as pending and cannot be swiped again.
     */
    private val pendingIds by lazy { ArrayList<Long>() }
    private val pendingRunnables by lazy { Hashtable<Long, Runnable>() }

    override fun getIdSelector(): (ChatRoomModel) -> Long = { it.id  }

    override fun onItemChanged(model: Long) {
        removeItemById(model)
    }

    private fun removeItemById(model: Long) {
        pendingIds -= model
        pendingRunnables -= model
        (callbacks as? ChatRoomCallbacks)?.onItemChanged(model)
    }

    override fun onItemMoved(position: Int) {
        // Positions outside the adapter's range are ignored, so getItemId is never called with a
        // bad index.
        if (position in 0 until itemCount) {
            val itemId = getItemId(position)
            // Removing the posted Runnable stops the delayed removal for this id.
            pendingRunnables.remove(itemId)?.let { handler.removeCallbacks(it) }
            pendingIds -= itemId
            notifyItemChanged(position)
        }
    }

    override fun destroy() {
        super.destroy()
        // Drops every posted removal so that none runs after destroy.
        handler.removeCallbacksAndMessages(null)
        pendingIds.clear()
        pendingRunnables.clear()
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)
        (holder as ChatRoomViewHolder).bind(item, pendingIds.contains(item.id), this, emcMembershipStatus)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return ChatRoomViewHolder.create(inflater, parent, this, jsonConfig, onEdnaChatClicked)
    }

    override fun onItemSwiped(position: Int) {
        val itemId = getItemId(position)
        // A second swipe on a pending id returns here, so only one Runnable is posted per id.
        if (pendingIds.contains(itemId)) return

        pendingIds += itemId

        val runnable = Runnable {
            removeItemById(itemId)
        }

        pendingRunnables[itemId] = runnable
        handler.postDelayed(runnable, 3000L)

        notifyItemChanged(position)
    }

    override fun isSwipeLocked(position: Int): Boolean {
        return pendingIds.contains(getItemId(position))
    }
}
