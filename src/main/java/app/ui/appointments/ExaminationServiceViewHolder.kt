/*
 * Shows a direction service's name and its price range, and hands the bound model to
 * ExaminationServiceCallbacks when the row is tapped. init sets the click listener and the bold
 * price font once. bind replaces the model and callbacks and refills both labels, so a recycled
 * row reports its latest item. Both the visibility of the price label and the formatter's
 * isShowPrice follow the appointment-price setting in the injected config.
 */
package app.ui.appointments

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.viewfinder.lazyView
import app.bootstrap.AppInjector
import app.ids.Id
import app.ids.Layout
import app.socket.PriceFormatter
import app.ui.ext.context
import app.ui.ext.setBoldFont
import app.ui.ext.setVisible
import me.ondoc.data.models.response.AppointmentGroupedDirectionServiceModel
import me.ondoc.platform.config.JsonConfig

class ExaminationServiceViewHolder private constructor(root: View) : RecyclerView.ViewHolder(root) {

    private val serviceLabel by lazyView<TextView>(Id.ies_tv_service)
    private val priceLabel   by lazyView<TextView>(Id.ies_tv_price)

    /**
     * The config is read once, when the holder is constructed, and is reused for every bind.
     */
    private val config: JsonConfig = AppInjector.appComponent.jsonConfig

    private var model: AppointmentGroupedDirectionServiceModel? = null
    private var callbacks: ExaminationServiceCallbacks? = null

    private val clickListener = View.OnClickListener { view -> onItemClick(view) }

    init {
        root.setOnClickListener(clickListener)
        priceLabel.setBoldFont()
    }

    private fun onItemClick(view: View) {
        // Taps that arrive before the first bind are ignored.
        val model = model ?: return
        callbacks?.onServiceSelected(model)
    }

    @SuppressLint("SetTextI18n")
    fun bind(model: AppointmentGroupedDirectionServiceModel, callbacks: ExaminationServiceCallbacks) {
        this.model = model
        this.callbacks = callbacks

        serviceLabel.text = model.name

        // The price text is formatted even when the label is hidden, so the label already has
        // current content if it is shown again.
        priceLabel.setVisible(config.isShowAppointmentPrices)
        priceLabel.text = PriceFormatter.formatPriceRange(
            context = context,
            isPolisOmsAvailable = model.withPolisOms,
            priceFrom = model.minPrice,
            priceTo = model.maxPrice,
            isShowPrice = config.isShowAppointmentPrices,
            currency = model.currency
        )
    }

    companion object {

        fun create(inflater: LayoutInflater, parent: ViewGroup): ExaminationServiceViewHolder {
            val view = inflater.inflate(Layout.item_examination_service, parent, false)
            return ExaminationServiceViewHolder(view)
        }

    }

}
