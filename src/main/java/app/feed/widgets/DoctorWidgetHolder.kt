/*
 * Binds a feed card for the last clinic or the last doctor. bind stores the model, picks a
 * background tint, fills the name, subtitle and avatar through buildContent, and wires the call
 * button. buildContent reads the stored model field, so bind must run before it. A tap on the
 * button logs an analytics event, then passes the clinic, doctor and event to the listener.
 */
package app.feed.widgets

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import analytics.Analytics
import app.barcode.FeedWidgetColors
import app.barcode.FeedWidgetListener
import app.bootstrap.AppInjector
import app.res.DrawableIds
import app.resources2.LayoutIds
import app.resources2.ResourceIds
import app.ui.ext.getString
import app.ui.image.loadImage
import app.viewfinder.holderView
import common.DrawableRes
import common.StringRes
import me.ondoc.data.models.DoctorModel
import me.ondoc.data.models.FeedWidgetModel
import me.ondoc.data.models.FeedWidgetType
import me.ondoc.patient.data.models.getThumbUri

class DoctorWidgetHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    private val avatarView by holderView<ImageView>(ResourceIds.iacd_iv_avatar)
    private val nameView by holderView<TextView>(ResourceIds.iacd_tv_doctor_name)
    private val specializationsView by holderView<TextView>(ResourceIds.iacd_tv_doctor_specialization)
    private val callButton by holderView<Button>(ResourceIds.iacd_iv_make_call)
    private val containerView by holderView<ViewGroup>(ResourceIds.iacd_container)

    /**
     * Display values for one card. avatarPlaceholder is a drawable resource id passed to loadImage
     * as the fallback image.
     */
    data class Data(
        val title: String,
        val subtitle: String?,
        val avatarUrl: String?,
        val avatarPlaceholder: Int,
    )

    /**
     * bind sets this on every call. buildContent reads it, so reading it before the first bind
     * throws, as with any lateinit property.
     */
    lateinit var model: FeedWidgetModel

    private fun onCallClick(
        model: FeedWidgetModel,
        callbacks: FeedWidgetListener?,
        type: FeedWidgetType,
        @Suppress("UNUSED_PARAMETER") view: View,
    ) {
        // Every event carries these fixed service name and source values. The widget name is the
        // raw type string, or an empty string when the type is null.
        val serviceName = "Актуально"
        val source = "Здоровье"
        Analytics.logEvent(
            "Appointment make button click",
            mapOf(
                "widget name" to (model.type ?: ""),
                "service name" to serviceName,
                "source" to source,
            )
        )
        // When callbacks is null, the analytics event is still logged but nothing is forwarded.
        callbacks?.onWidgetClick(
            type = type,
            clinic = model.clinic,
            doctor = model.doctor,
            event = model.event,
        )
    }

    fun bind(model: FeedWidgetModel, callbacks: FeedWidgetListener?) {
        this.model = model

        val widgetType = FeedWidgetType.fromString(model.type) ?: FeedWidgetType.unknown
        
         // A non-empty colour from the JSON config wins over FeedWidgetColors, while null or empty
         // falls back to it. Color.parseColor then expects a colour string such as #RRGGBB.
         val backgroundColor = if (!AppInjector.jsonConfig.getHomeWidgetColor(widgetType).isNullOrEmpty()) {
            AppInjector.jsonConfig.getHomeWidgetColor(widgetType)
        } else {
            FeedWidgetColors.getColor(widgetType)
        }
        containerView.background.setTint(Color.parseColor(backgroundColor))

        val content = buildContent(widgetType)
        nameView.text = content.title
        specializationsView.text = content.subtitle
        avatarView.loadImage(content.avatarUrl, fallbackImageResId = content.avatarPlaceholder)

        // The listener captures the model and type from this bind, so a recycled holder reports
        // the values from its latest bind.
        callButton.setOnClickListener { view -> onCallClick(model, callbacks, widgetType, view) }
    }

    fun buildContent(type: FeedWidgetType): Data {
        return when (type) {
            FeedWidgetType.last_clinic -> {
                Data(
                    title = model.clinic!!.name,
                    subtitle = model.clinic?.location?.address,
                    avatarUrl = model.clinic?.getThumbUri(),
                    avatarPlaceholder = DrawableRes.ic_stub_clinic,
                )
            }
            FeedWidgetType.last_doctor -> {
                // The subtitle is the name of the first specialization. A null or empty list gives
                // the no-data string resource instead.
                val specialization = if (!model.doctor!!.specializations.isNullOrEmpty()) {
                    model.doctor!!.specializations!!.first()!!.name
                } else {
                    getString(StringRes.specializations_no_data)
                }
                Data(
                    title = getDoctorFullName(model.doctor),
                    subtitle = specialization,
                    avatarUrl = model.doctor?.getThumbUri(),
                    avatarPlaceholder = DrawableIds.ic_stub_doctor,
                )
            }
            else -> null!!
        }
    }

    fun getDoctorFullName(doctor: DoctorModel?): String {
        // Passes surname, name and patronymic in that order. A null result from formatFullName
        // becomes an empty string.
        return formatFullName(doctor?.surname, doctor?.name, doctor?.patronymic) ?: ""
    }

    companion object Factory {
        /**
         * Inflates item_actual_clinic_doctor with attachToRoot false and leaves attaching it to
         * the RecyclerView.
         */
        fun create(viewGroup: ViewGroup): DoctorWidgetHolder {
            return DoctorWidgetHolder(
                itemView = LayoutInflater.from(viewGroup.context)
                    .inflate(LayoutIds.item_actual_clinic_doctor, viewGroup, false)
            )
        }
    }
}
