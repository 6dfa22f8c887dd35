/*
 * Declares everything an event details screen can display: the event itself, its clinic, doctor,
 * place, dates, price, status with available actions, files, documents and notifications. Each
 * call carries one piece of data, so sections can be filled independently; the loading state comes
 * from LoadingView.
 */
package app.presenter.event

import app.mvp.LoadingView
import me.ondoc.data.models.EventModel
import me.ondoc.data.models.FileModel
import me.ondoc.data.models.LocationModel
import me.ondoc.data.models.TimeZoneOffsetModel
import me.ondoc.patient.data.models.vm.EventAccessLevel
import me.ondoc.patient.data.models.vm.EventActions
import me.ondoc.patient.data.models.vm.EventDetailsViewModel
import me.ondoc.patient.data.models.vm.EventStatus
import me.ondoc.patient.data.models.vm.EventViewType
import me.ondoc.patient.data.models.vm.MiniClinicViewModel
import me.ondoc.patient.data.models.vm.MiniDoctorViewModel
import me.ondoc.patient.data.models.vm.RepeatEventModel

interface EventDetailsView : LoadingView {

    fun showEvent(eventId: Long)

    fun showEventModel(eventModel: EventModel)

    fun refreshEvent()

    fun hideContent()

    fun setSectionVisible(show: Boolean)

    fun showClinic(clinic: MiniClinicViewModel)

    fun showRoute(location: LocationModel)

    /**
     * Takes raw coordinates plus a text address, whereas showPlace and showRoute take a
     * LocationModel.
     */
    fun showAddress(latitude: Double, longitude: Double, address: String)

    fun showService(serviceName: String, specialization: String?)

    /**
     * timeHidden is nullable, so a view must handle a missing flag as well as true and false.
     */
    fun showDates(startDate: String, endDate: String, timeHidden: Boolean?)

    fun showPlace(location: LocationModel)

    fun showAccessLevel(eventId: Long, eventAccessLevel: EventAccessLevel)

    fun showDoctor(doctor: MiniDoctorViewModel?)

    fun showRepeat(repeat: RepeatEventModel)

    fun setName(name: String)

    fun showStatus(status: EventStatus, actions: List<EventActions>)

    /**
     * Price and currency may be null, while discount and isPolisOms always have values.
     */
    fun showPrice(price: Double?, discount: Double, isPolisOms: Boolean, currency: String?)

    /**
     * selectedId is passed alongside the full array of file ids.
     */
    fun showFiles(selectedId: Long, fileIds: LongArray)

    fun showEventType(eventType: EventViewType)

    fun setProgressVisible(show: Boolean)

    fun showCabinet(cabinetNumber: String)

    fun setCanEdit(canEdit: Boolean)

    fun showSchedule(startDate: String, endDate: String, timeZoneOffset: TimeZoneOffsetModel?)

    fun showNotifications(notifications: List<String>)

    fun showDocuments(documents: List<FileModel>)

    fun showEventDetails(event: EventDetailsViewModel)

    fun showDescription(description: String)

}
