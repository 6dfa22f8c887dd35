/*
 * Holds the payment cards shown in a RecyclerView and tracks the selected position plus two
 * list-wide flags, deletion mode and editability. Every change to the selection or to a flag
 * redraws the whole list. Each bind passes the current flags and the listener to CardViewHolder.
 * removeCard keeps the selection on the same card after the list shrinks and reports the new
 * count.
 */
package dradelin.ui

import android.annotation.SuppressLint
import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.widgets.BaseListAdapter2
import billing.PaymentMethod

@SuppressLint("NotifyDataSetChanged")
class CardsAdapter(
    context: Context,
    private val listener: CardListener
) : BaseListAdapter2<PaymentMethod>(context) {

    /**
     * NO_POSITION (-1) means no card is selected.
     */
    private var selectedPosition = RecyclerView.NO_POSITION

    private var deletionMode = false

    private var canEdit = false

    override val itemIdProvider: (PaymentMethod) -> Long = {
        it.id
    }

    private fun isSelectedPosition(position: Int): Boolean {
        return position == selectedPosition
    }

    fun removeCard(cardId: Long) {
        // first throws NoSuchElementException when no card has this id.
        val removedCard = items.first {
            it.id == cardId
        }
        val removedIndex = items.indexOf(removedCard)
        val updatedItems = items - removedCard
        // With the selection at 3, removing index 1 moves it to 2. Removing the selected card
        // clears the selection, and removing a later card leaves it unchanged.
        if (removedIndex < selectedPosition) {
            selectedPosition--
        } else if (removedIndex == selectedPosition) {
            selectedPosition = RecyclerView.NO_POSITION
        }
        items = updatedItems

        listener.onCardsCountChanged(items.size)
    }

    fun setCanEdit(canEdit: Boolean) {
        this.canEdit = canEdit
        notifyDataSetChanged()
    }

    fun setDeletionMode(canDelete: Boolean) {
        this.deletionMode = canDelete
        notifyDataSetChanged()
    }

    fun setSelectedCard(selectedCard: PaymentMethod?) {
        // A card not found in items gives -1 from indexOf, which equals NO_POSITION, so nothing is
        // selected.
        selectedPosition =
            if (selectedCard != null) items.indexOf(selectedCard) else RecyclerView.NO_POSITION
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as CardViewHolder).bind(
            getItem(position),
            isSelectedPosition(position),
            deletionMode,
            canEdit,
            listener
        )
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return CardViewHolder(parent)
    }

}
