/*
 * Binds one PaymentMethod row of the card list, showing the brand with the last four digits, a
 * brand logo, and either a radio button or a delete button depending on deletion mode. The adapter
 * calls bind on every bind pass. Each call sets the click listeners again, so they capture the
 * current model and flags. Delete taps and row taps are passed on to the CardListener.
 */
package dradelin.ui

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.TextView
import app.di.payments.R
import app.res.R as ResR
import app.ui.ext.stringText
import app.ui.ext.setInvisible
import app.ui.ext.setVisible
import app.viewfinder.holderView
import app.widgets.SelectableViewHolder
import java.util.Locale
import billing.PaymentMethod

class CardViewHolder(
    root: ViewGroup
) : SelectableViewHolder<PaymentMethod>(
    LayoutInflater.from(root.context).inflate(R.layout.item_edit_cards, root, false)
) {

    override lateinit var model: PaymentMethod

    private val tvCardNumber by holderView<TextView>(R.id.ecf_tv_card_info)

    private val ivLogo by holderView<ImageView>(R.id.ecf_iv_logo)

    val radioButton by holderView<RadioButton>(R.id.ecf_b_radioButton)

    val mainText by holderView<TextView>(R.id.iec_mainText)

    private val deleteButton by holderView<View>(R.id.ecf_b_delete)

    @SuppressLint("SetTextI18n")
    fun bind(
        model: PaymentMethod,
        isSelected: Boolean,
        deletionMode: Boolean,
        canEdit: Boolean,
        listener: CardListener
    ) {
        this.model = model

        radioButton.isChecked = isSelected
        // The extra text is shown only for the selected card.
        mainText.setInvisible(!isSelected)

        deleteButton.setOnClickListener {
            // A delete tap reports through onCardClick and passes the card label as it is
            // currently displayed.
            listener.onCardClick(
                id = model.id,
                info = tvCardNumber.stringText
            )
        }

        deleteButton.setVisible(deletionMode)
        radioButton.setVisible(!deletionMode)
        // Only the first character is title-cased, so brand "visa" with last four "4242" shows
        // "Visa ●●●● 4242".
        tvCardNumber.text = "${
            model.brand().replaceFirstChar {
                if (it.isLowerCase()) it.titlecase(Locale.getDefault()) else it.toString()
            }
        } ●●●● ${model.lastFour()}"

        // The brand is compared in lowercase, so "VISA" and "Visa" both match, and any unknown
        // brand gets the generic logo.
        val ivLogoId =
            when (model.brand().lowercase(Locale.getDefault())) {
                "visa" -> ResR.drawable.ic_visa
                "mastercard" -> ResR.drawable.ic_mascard
                else -> ResR.drawable.ic_card_logo_generic
            }
        ivLogo.setImageResource(ivLogoId)

        itemView.setOnClickListener {
            // A row tap opens editing only for an unselected card, only when editing is allowed
            // and only outside deletion mode; in every other case the tap does nothing.
            if (!isSelected && canEdit && !deletionMode) {
                listener.onEditClick(model)
            }
        }
    }
}
