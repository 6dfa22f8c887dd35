/*
 * Fills ListItemView rows for a card list from three models. The AddCardItem object becomes a
 * loading row, NewCardItem an add-card row and SavedCardItem a saved card. For saved cards, the
 * title, subtitle and network image come from one ImageProvider built for card-list items,
 * combined with the injected Resources. The markType accessory appears only on marked rows.
 */
package checkout.ui

import android.content.res.Resources
import app.payment6.PaymentCard
import app.pay.R
import app.ui.components.ListItemView
import app.ui.components.ListItemView.AccessoryType
import app.ui.components.ListItemView.AccessoryType.None
import app.ui.util.isDarkMode
import images.ImageProvider

internal class CardItemBinder(private val resources: Resources, private val markType: AccessoryType) :
    UpdatingBinder<CardItemModel, ListItemView> {

    private val imageProvider = ImageProvider(ImageProvider.Type.CARD_LIST_ITEM)

    override fun bind(updatingObject: CardItemModel, updatingView: ListItemView) = when (updatingObject) {
        is CardItemModel.AddCardItem -> updatingView.bindLoading()
        is CardItemModel.SavedCardItem -> bindSavedCard(updatingObject, updatingView)
        is CardItemModel.NewCardItem -> bindAddCard(updatingObject, updatingView)
    }

    fun ListItemView.bindLoading() = update {
        loading = true
        // The loading row gets a no-op click, which overwrites any handler from an earlier binding
        // of the same view.
        onClick = {}
    }

    fun bindAddCard(data: CardItemModel.NewCardItem, view: ListItemView) = view.update {
        // The loading flag, subtitle and accessory are reset explicitly so that values from a
        // loading or saved-card binding do not remain.
        loading = false
        title = data.title
        subtitle = ""
        accessoryType = None
        image = R.drawable.telnotia_ic_add_new_card_image
        onClick = data.onClick
    }

    fun bindSavedCard(data: CardItemModel.SavedCardItem, view: ListItemView) = view.update {
        val card = data.card
        loading = false
        title = card.formatTitle()
        subtitle = imageProvider.getCardSubtitle(resources, card.last4Digits)
        // markType is the accessory given to the constructor. Unmarked rows always get None.
        accessoryType = if (data.marked) markType else None

        // The image depends on the card network and on whether the resources report dark mode.
        image = imageProvider.getCardImage(card.cardNetwork, resources.isDarkMode())
        // The callback is wrapped so that a click passes the bound card to data.onClick.
        onClick = { data.onClick(card) }
    }

    /**
     * Looks up the display name of the card's network and inserts it into the card_network_format
     * string resource.
     */
    fun PaymentCard.formatTitle(): String {
        val cardNetwork = imageProvider.getNetworkName(resources, cardNetwork)
        return resources.getString(R.string.card_network_format, cardNetwork)
    }

    sealed interface CardItemModel {

        object AddCardItem : CardItemModel

        class NewCardItem(val title: String, val onClick: () -> Unit) : CardItemModel

        class SavedCardItem(
            val card: PaymentCard,
            val marked: Boolean,
            val onClick: (PaymentCard) -> Unit
        ) : CardItemModel

    }

}
