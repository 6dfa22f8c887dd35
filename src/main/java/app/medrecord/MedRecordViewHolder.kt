/*
 * Renders one medical-card record row and sends taps to GarneZoRecordsCallbacks with the record's
 * ids and type. bind copies the ids and type into fields, then fills the icon, title, type name,
 * attachment and message indicators, the date-and-doctor line and the read-state background. The
 * container's click listener reads those fields at click time. Taps before the first bind, or on a
 * record lacking an id or a known type, are ignored.
 */
package app.medrecord

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.bootstrap.AppInjector
import app.datetime.DateFormats
import app.res.ColorIds
import app.resources2.LayoutIds
import app.resources2.ResourceIds
import app.ui.ext.context
import app.ui.ext.setTextOrHide
import app.ui.ext.setVisible
import app.viewfinder.holderView
import me.ondoc.data.models.MedRecordType
import me.ondoc.patient.data.models.vm.GarneZoRecordViewModel
import me.ondoc.patient.data.models.vm.MiniClinicViewModel
import me.ondoc.patient.data.models.vm.MiniDoctorViewModel
import me.ondoc.platform.config.MedicalCardConfigTypes
import java.util.Date

class MedRecordViewHolder private constructor(
    view: View
) : RecyclerView.ViewHolder(view) {

    private val container: ConstraintLayout by holderView(ResourceIds.container)

    private val iconView: ImageView by holderView(ResourceIds.imcr_iv_icon)

    private val titleLabel: TextView by holderView(ResourceIds.imcr_tv_title)

    private val typeLabel: TextView by holderView(ResourceIds.imcr_tv_type)

    val bottomLabel: TextView by holderView(ResourceIds.imcr_tv_bottom)

    val messagesView: ImageView by holderView(ResourceIds.imcr_iv_messages)

    val attachmentsView: ImageView by holderView(ResourceIds.imcr_iv_attachments)

    /**
     * -1 marks an unset id, and onItemClick refuses to report while either id still holds it.
     */
    var recordId: Long = -1L

    var medicalDataId: Long = -1L

    var recordType: MedRecordType = MedRecordType.UNKNOWN

    private var callbacks: GarneZoRecordsCallbacks? = null

    /**
     * This property is declared above the init block so it is already initialized when init
     * attaches it. Kotlin runs property initializers and init blocks in source order.
     */
    private val clickListener = View.OnClickListener(::onItemClick)

    private fun onItemClick(view: View?) {
        if (recordId != -1L && medicalDataId != -1L && recordType != MedRecordType.UNKNOWN) {
            callbacks?.onMedRecordClick(medicalDataId, recordId, recordType)
        }
    }

    fun setIcon(icon: Int) = iconView.setImageResource(icon)

    private fun setTitle(title: String?) = titleLabel.setTextOrHide(title)

    fun setTypeName(typeName: String?) = typeLabel.setTextOrHide(typeName)

    fun setAttachmentsVisible(visible: Boolean) = setViewVisible(attachmentsView, visible)

    fun setMessagesVisible(visible: Boolean) = setViewVisible(messagesView, visible)

    fun setViewVisible(view: View, visible: Boolean) = view.setVisible(visible)

    /**
     * Both branches set a background, so a recycled holder that last showed an unread record is
     * reset when it binds a read one.
     */
    private fun setReadState(isRead: Boolean) {
        container.setBackgroundResource(
            if (isRead) android.R.color.transparent else ColorIds.bg_item_unread
        )
    }

    fun bind(model: GarneZoRecordViewModel, callbacks: GarneZoRecordsCallbacks) {
        this.recordId = model.id
        this.medicalDataId = model.medicalDataId
        this.recordType = model.type
        this.callbacks = callbacks

        setIcon(model.getTypeIconRes())
        setTitle(model.getUiTitle(context))
        setTypeName(model.getUiTypeName(context))
        // The attachment icon depends on hasAttachments alone. The message icon below needs both a
        // listed config type and hasMessages.
        setAttachmentsVisible(model.hasAttachments)

        // messages are shown only for record types that support comments
        setMessagesVisible(
            AppInjector.jsonConfig.medicalCardTypesWithComments.contains(MedicalCardConfigTypes.toGarneZoConfigType(model.type)) && model.hasMessages
        )

        // The date becomes a Date and is short-formatted, and a missing date gives an empty
        // prefix. For example, a dated record with a doctor shows the formatted date, four tabs,
        // then the doctor's short name.
        val prefix = model.date
            ?.let(::Date)
            ?.let(DateFormats::formatShortDate)
            .orEmpty()

        bottomLabel.setTextOrHide(prefix + formatDoctorName(model.doctor, model.clinic))

        setReadState(model.isRead)
    }

    /**
     * Prefers the doctor's short name, then the clinic name, then an empty string. The four
     * leading tabs are always added, so the result is never empty.
     */
    fun formatDoctorName(
        doctor: MiniDoctorViewModel?,
        clinic: MiniClinicViewModel?
    ) = "${"\t".repeat(4)}${doctor?.fullNameShort ?: clinic?.name.orEmpty()}"

    companion object Factory {

        fun create(inflater: LayoutInflater, parent: ViewGroup): MedRecordViewHolder =
                MedRecordViewHolder(inflater.inflate(LayoutIds.item_med_card_record, parent, false))
    }

    init {
        container.setOnClickListener(clickListener)
    }
}
