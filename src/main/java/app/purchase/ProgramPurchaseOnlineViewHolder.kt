/*
 * Displays a purchasable program option with a buy button that reports the bound model's viewType
 * to ProgramPurchaseCallbacks. bind stores the model and the callbacks, and the click listener
 * reads them at click time. destroy drops the callbacks.
 */
package app.purchase

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.core2.Destroyable2
import app.ui.ext.context
import app.ui.ext.setBoldFont
import app.ui.ext.setMediumFont
import app.ui.ext.setTextOrHide
import me.ondoc.patient.data.models.vm.ProgramPurchaseViewModel
import programs.R
import app.viewfinder.holderView

class ProgramPurchaseOnlineViewHolder(root: View) : RecyclerView.ViewHolder(root), Destroyable2 {

    companion object FACTORY {
        fun create(inflater: LayoutInflater, parent: ViewGroup): ProgramPurchaseOnlineViewHolder {
            return ProgramPurchaseOnlineViewHolder(inflater.inflate(R.layout.item_program_purchase_online, parent, false))
        }
    }

    private val titleLabel: TextView by holderView(R.id.ippo_tv_title)
    private val discountLabel: TextView by holderView(R.id.ippo_tv_discount)
    val buyButton: TextView by holderView(R.id.ippo_btn_buy)

    /**
     * Set once in init and reads the current fields on each click, so rebinding needs no new
     * listener. A click before bind, or after destroy clears the callbacks, does nothing.
     */
    private val buyClickListener = View.OnClickListener {
        model?.let { model ->
            callbacks?.onPurchaseTypeSelected(model.viewType)
        }
    }

    var callbacks: ProgramPurchaseCallbacks? = null
    private var model: ProgramPurchaseViewModel? = null

    init {
        titleLabel.setBoldFont()
        discountLabel.setMediumFont()
        buyButton.setOnClickListener(buyClickListener)
    }

    fun bind(model: ProgramPurchaseViewModel, callbacks: ProgramPurchaseCallbacks) {
        this.callbacks = callbacks
        this.model = model

        titleLabel.setTextOrHide(model.title)
        discountLabel.setTextOrHide(model.getDiscountText(context))
        buyButton.text = model.getBuyText(context)
    }

    /**
     * Releases the callbacks reference so the holder no longer calls back; the model stays set.
     */
    override fun destroy() {
        callbacks = null
    }
}
