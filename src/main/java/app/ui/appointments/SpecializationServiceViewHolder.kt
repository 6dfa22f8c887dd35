/*
 * Shows a specialization name, a service name and a price range whose bounds depend on the
 * service's visit type. A tap hands the bound model to SpecializationServiceCallbacks. init sets
 * the click listener and bold price font once, and bind swaps in the model and callbacks, so a
 * recycled row reports the item it currently shows.
 */
package app.ui.appointments

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.viewfinder.lazyView
import app.ids.Id
import app.ids.Layout
import app.socket.PriceFormatter
import app.ui.ext.context
import app.ui.ext.setBoldFont
import app.ui.ext.setVisible
import me.ondoc.data.models.response.AppointmentGroupedSpecializationServiceModel

/**
 * Implementation of specialization service item
 *
 */
class SpecializationServiceViewHolder private constructor(root: View) : RecyclerView.ViewHolder(root) {

    private val specializationLabel by lazyView<TextView>(Id.iss_tv_specialization)
    private val serviceLabel        by lazyView<TextView>(Id.iss_tv_service)
    private val priceLabel          by lazyView<TextView>(Id.iss_tv_price)

    private var model: AppointmentGroupedSpecializationServiceModel? = null
    private var callbacks: SpecializationServiceCallbacks? = null

    private val clickListener = View.OnClickListener { view -> onItemClick(view) }

    init {
        root.setOnClickListener(clickListener)
        priceLabel.setBoldFont()
    }

    /**
     * The visitType values "video" and "chat" select their own maximum price. Any other value,
     * including null, falls back to maxVisitPrice.
     */
    private fun getMaxPrice(
        model: AppointmentGroupedSpecializationServiceModel
    ): Int? = when (model.visitType) {
        "video" -> model.maxVideoPrice
        "chat" -> model.maxChatPrice
        else -> model.maxVisitPrice
    }

    /**
     * Matches the branches of getMaxPrice so that both bounds come from the same visit type. For
     * example, "chat" gives minChatPrice to maxChatPrice.
     */
    private fun getMinPrice(
        model: AppointmentGroupedSpecializationServiceModel
    ): Int? = when(model.visitType) {
        "video" -> model.minVideoPrice
        "chat" -> model.minChatPrice
        else -> model.minVisitPrice
    }

    private fun onItemClick(view: View) {
        // Taps that arrive before the first bind are ignored.
        val model = model ?: return
        callbacks?.onSpecializationServiceSelected(model)
    }

    @SuppressLint("SetTextI18n")
    fun bind(model: AppointmentGroupedSpecializationServiceModel, callbacks: SpecializationServiceCallbacks) {
        this.model = model
        this.callbacks = callbacks

        // A null specialization leaves the label empty.
        specializationLabel.text = model.specialization?.name
        serviceLabel.text = model.name

        // The price is shown only when the service has no programOptionId. Unlike the examination
        // service row, isShowPrice is always true here rather than taken from the config.
        priceLabel.setVisible(model.programOptionId == null)
        priceLabel.text = PriceFormatter.formatPriceRange(
            context = context,
            isPolisOmsAvailable = model.withPolisOms,
            priceFrom = getMinPrice(model),
            priceTo = getMaxPrice(model),
            isShowPrice = true,
            currency = model.currency
        )
    }

    companion object {

        fun create(inflater: LayoutInflater, parent: ViewGroup): SpecializationServiceViewHolder {
            val view = inflater.inflate(Layout.item_specialization_service, parent, false)
            return SpecializationServiceViewHolder(view)
        }

    }

}
