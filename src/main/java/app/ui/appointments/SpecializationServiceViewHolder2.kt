/*
 * Shows a bookable service row with its specialization, service name and a price chosen by visit
 * type, and reports taps to a ServiceSelectionListener. bind stores the model and the listener
 * that the click handler reads later, so tapping before bind does nothing. Each tap also sends an
 * analytics event built from the same model. The price label is shown only when the JSON config
 * enables appointment prices and the service has no program option id.
 */
package app.ui.appointments

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.analytics.Analytics
import app.bootstrap.AppInjector
import app.analytics.AnalyticsMapper
import app.ids.Id
import app.ids.Layout2
import app.socket.PriceFormatter
import app.ui.ext.getContext2
import app.ui.ext.setBoldFont
import app.ui.ext.setVisible
import app.viewfinder.holderView
import me.ondoc.data.models.response.AppointmentSpecializationServiceResponseModel
import me.ondoc.patient.data.models.vm.EventViewType
import me.ondoc.platform.config.JsonConfig

class SpecializationServiceViewHolder2 private constructor(
    root: View
) : RecyclerView.ViewHolder(root) {

    companion object Factory {
        fun create(inflater: LayoutInflater, parent: ViewGroup): SpecializationServiceViewHolder2 {
            val root = inflater.inflate(Layout2.item_specialization_service, parent, false)
            return SpecializationServiceViewHolder2(root)
        }
    }

    private val specializationLabel by holderView<TextView>(Id.iss_tv_specialization)
    private val serviceLabel by holderView<TextView>(Id.iss_tv_service)
    private val priceLabel by holderView<TextView>(Id.iss_tv_price)

    /**
     * The config is read once, when the holder is built, and every bind uses it.
     */
    private val jsonConfig: JsonConfig = AppInjector.getJsonConfigLazy()

    private var service: AppointmentSpecializationServiceResponseModel? = null
    private var listener: ServiceSelectionListener? = null

    private val clickListener: View.OnClickListener = View.OnClickListener { v ->
        val s = service ?: return@OnClickListener

        // The listener runs before the analytics event, so a listener that throws means no event
        // is sent.
        listener?.onServiceSelected(s)

        Analytics.trackEvent(
            name = "Service type select",
            params = AnalyticsMapper.withConsultationType(mapOf(
                "service type" to s.specialization?.name
            ), EventViewType.asAnalyticsConsultationType(EventViewType.fromType(s.visitType)))
        )
    }

    init {
        root.setOnClickListener(clickListener)
        priceLabel.setBoldFont()
    }

    /**
     * Any visit type other than chat, video or second_opinion falls back to visitPrice. For
     * example, "video" returns videoPrice even when visitPrice is set. The result may be null.
     */
    fun selectPrice(model: AppointmentSpecializationServiceResponseModel): Int? = when (model.visitType) {
        "chat" -> model.chatPrice
        "video" -> model.videoPrice
        "second_opinion" -> model.opinionPrice
        else -> model.visitPrice
    }

    @SuppressLint("SetTextI18n")
    fun bind(model: AppointmentSpecializationServiceResponseModel, callbacks: ServiceSelectionListener) {
        service = model
        listener = callbacks

        specializationLabel.text = model.specialization?.name
        serviceLabel.text = model.name

        priceLabel.setVisible(jsonConfig.isShowAppointmentPrices && model.programOptionId == null)
        // The price is formatted even when the label is hidden, and a null price is passed to the
        // formatter as it is.
        val price = selectPrice(model)
        priceLabel.text = PriceFormatter.formatPriceRange(
            getContext2(),
            model.withPolisOms,
            price,
            null,
            true,
            model.currency,
        )
    }
}
