/*
 * Turns one EventModel into a list row item. The init block copies the event's id, start date,
 * name, address and payment flags, converts the type, status and status level strings through
 * their fromX lookups, and picks an agency label. previousEventDate comes only from the caller, so
 * each row holds its own date and the one passed in.
 */
package me.ondoc.patient.data.models.vm

import app.widgets.TypedItem
import me.ondoc.data.models.DoctorModel
import me.ondoc.data.models.EventModel

class EventListViewModel(model: EventModel, var previousEventDate: String? = null) : TypedItem {

    override var id: Long = -1
    /**
     * Every instance gets this same view type, whatever the event type.
     */
    override var viewType: Int = 8911
    var type: EventViewType = EventViewType.USER
    var status: EventStatus = EventStatus.UNKNOWN
    var statusLevel: EventStatusLevel = EventStatusLevel.UNKNOWN
    var currentEventDate: String? = null
    var name: String? = null
    var agency: String? = null
    var isRead: Boolean = false
    var isArchived: Boolean = false
    var isTimeHidden: Boolean = false
    var isNeedPreparation: Boolean? = null
    var address: String? = null
    var isDeferredPaymentFailed: Boolean = false
    var isFalsePositivePaymentDetected: Boolean = false

    init {
        id = model.id
        type = EventViewType.fromType(model.type)
        currentEventDate = model.startDate
        name = model.name
        agency = getAgencyName(model)
        status = EventStatus.fromStatus(model.status)
        statusLevel = EventStatusLevel.fromStatusLevel(model.statusLevel)
        // Missing read, archived and time-hidden flags become false, while isNeedPreparation keeps
        // its null.
        isRead = model.isRead ?: false
        isArchived = model.isArchived ?: false
        isTimeHidden = model.isTimeHidden ?: false
        isNeedPreparation = model.isNeedPreparation
        address = model.location?.address
        isDeferredPaymentFailed = model.isDeferredPaymentFailed
        isFalsePositivePaymentDetected = model.isFalsePositivePaymentDetected
    }

    /**
     * A doctor wins over a clinic: with both set, the label is the doctor's full name, and with
     * neither it is null.
     */
    private fun getAgencyName(model: EventModel): String? = when {
        model.doctor != null -> getDoctorName(model.doctor)
        model.clinic != null -> model.clinic?.name
        else -> null
    }

    private fun getDoctorName(doctor: DoctorModel?): String? = doctor?.let { MiniDoctorViewModel(doctor).fullName }
}
