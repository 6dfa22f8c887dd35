/*
 * Shows the cards held by an ItemListView. While there are fewer than MAX_COUNT cards, it adds one
 * trailing row that triggers view.onAddClick. Counts and items are read from view.items on every
 * call, so the adapter keeps no copy of its own. The CardItemBinder is built on the first
 * onCreateViewHolder and is used only for the new-card row.
 */
package app.ui.screens

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ItemCardBinding
import app.pay.R
import app.ui.components.ItemListView
import app.ui.components.ListItemView
import app.ui.components.copyFrom
import checkout.ui.CardItemBinder

internal class CardListAdapter(private val view: ItemListView) : RecyclerView.Adapter<CardListAdapter.CardViewHolder>() {

    /**
     * Set in the first onCreateViewHolder; binding always follows creation of a holder.
     */
    private lateinit var presenter: CardItemBinder

    private fun bindCard(card: ListItemView, holder: CardViewHolder) {
        holder.cardItemView.copyFrom(card, true)
    }

    private fun bindNewCardItem(
            onNewCardClick: () -> Unit,
            holder: CardViewHolder
    ) {
        val addText = holder.itemView.context.getString(R.string.payment_card_list_new_card_action)
        presenter.bind(CardItemBinder.Item.NewCardItem(addText, onNewCardClick), holder.cardItemView)
    }

    /**
     * Example: 3 cards give 4 rows, 5 cards give 5 rows with no add row, and null items give 1 row
     * that is only the add row.
     */
    override fun getItemCount(): Int {
        val cards = view.items.countCards()
        return if (cards < MAX_COUNT) {
            cards + EXTRA_ITEMS_COUNT
        } else {
            cards
        }
    }

    /**
     * A null list counts as zero cards.
     */
    private fun List<*>?.countCards(): Int = this?.size ?: 0

    override fun onBindViewHolder(holder: CardViewHolder, position: Int) {
        val cards = view.items
        val cardsCount = cards.countCards()
        // Positions 0 to cardsCount−1 are cards, and position cardsCount is the add row. With 5
        // cards that position is never requested, because getItemCount leaves it out.
        when {
            position < cardsCount -> {
                bindCard(cards[position], holder)
            }
            position < cardsCount + EXTRA_ITEMS_COUNT -> {
                bindNewCardItem(view.onAddClick, holder)
            }
            else -> {
                // Reached only for positions beyond getItemCount.
                throw IndexOutOfBoundsException("position is greater than cards amount and extra items")
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CardViewHolder {
        // Built once, so every later row uses the resources of the first parent.
        if (!this::presenter.isInitialized) {
            presenter = CardItemBinder(parent.resources, ListItemView.AccessoryType.Checkmark)
        }
        val binding = ItemCardBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return CardViewHolder(binding)
    }

    internal class CardViewHolder(private val binding: ItemCardBinding) : RecyclerView.ViewHolder(binding.root) {
        val cardItemView: ListItemView get() = binding.telnotiaCardItem
    }

    companion object {
        /**
         * Number of trailing add rows.
         */
        private const val EXTRA_ITEMS_COUNT = 1

        /**
         * Количество карт, при котором элемент добавления новой карты не показывается.
         */
        private const val MAX_COUNT = 5
    }
}
