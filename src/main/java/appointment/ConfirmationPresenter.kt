/*
 * Loads the appointment terms for the booking's schedule group and fills the confirmation screen.
 * viewIsReady starts the request and shows loading. onNext then shows the terms or their absence,
 * looks up the clinic and doctor in a Realm held for the presenter's life, and builds the time
 * range text before clearing loading. destroy closes that Realm before the base teardown. Args
 * must be set before viewIsReady, because both the request and onNext read them.
 */
package appointment

import app.bootstrap.AppInjector
import app.mvp.subscribeTo
import app.datetime.DateTimeHelper
import app.format.DateFormatters.dateShortYearFormatter
import app.format.DateFormatters.timeFormatter
import io.realm.defaultRealmLazy
import me.ondoc.data.models.AppointmentType
import me.ondoc.data.models.ClinicModel
import me.ondoc.data.models.DoctorModel
import me.ondoc.data.models.TimeZoneOffsetModel
import me.ondoc.patient.data.PatientEndpoints
import app.mvp.BaseSingleObservableRxPresenter
import resources.R
import retrofit2.Response
import app.rx.SubscriptionManager
import app.realm.cache.withIoSchedulers
import appointment.terms.TermsModel
import app.ui.util2.TimeZoneProvider
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter

class ConfirmationPresenter<View : ConfirmationView>(
        processor: SubscriptionManager,
        private val endpoints: PatientEndpoints,
        private val tzProvider: TimeZoneProvider
) : BaseSingleObservableRxPresenter<View, Response<TermsModel>>(processor), AppointmentDetailsContract<View> {
    private val realm by defaultRealmLazy()

    private var args: HashMap<String, Any>? = null

    /**
     * Clears loading and passes the error on to the view's message host.
     */
    override fun showError(error: Throwable) {
        view?.setLoading(false)
        view?.showErrorMessage(error)
    }

    override fun destroy() {
        realm.close()
        super.destroy()
    }

    override fun subscribe2() {
        subscribe(observableId, this)

    }

    /**
     * Terms show only for telemedicine with a non-204 reply that carries a body.
     */
    override fun onNext(result: Response<TermsModel>) {
        val terms = result.body()
        if (AppointmentType.isTelemed(args?.appointmentType) && result.code() != 204 && terms != null) {
            // These are the terms id and text; showTerms takes the text first and the id second.
            val (first, second) = with(terms) { id to text }

            view?.showTerms(second, first)
        } else {
            view?.showNoTerms()
        }

        // Each lookup yields null when args lacks the id, and the view receives that null.
        val clinic = args?.clinicId?.let {
            ClinicModel.findById(realm, it)
        }
        val doctor = args?.doctorId?.let {
            DoctorModel.findById(realm, it)
        }

        view?.showSpecialization(args?.appointmentFirstSubjectName, args?.appointmentSecondSubjectName)
        view?.showClinic(clinic)
        view?.showDoctor(doctor)

        // Throws if no current time zone is set. The label comes from this zone, while the times
        // below are converted with tzProvider's zone.
        val timeZone = DateTimeHelper.instance.currentTimeZone!!
        val timeZoneLabel = TimeZoneOffsetModel(timeZone.toTimeZone()).tzNameUiPresentation()
        val idF = DateTimeFormatter.ISO_OFFSET_DATE_TIME

        // Both ends must be ISO offset date-time strings; a missing or malformed value makes parse
        // throw.
        val startDate = ZonedDateTime.parse(args?.appointmentTime?.startDate, idF)
        val endDate = ZonedDateTime.parse(args?.appointmentTime?.endDate, idF)

        val zoneId = tzProvider.zoneId()
        // the localized date/time pattern is used without its quote characters
        val startDateTime = String.format(
                AppInjector.context.getString(R.string.date_time_format).replace("'", ""),
                startDate.format(dateShortYearFormatter(zoneId)),
                startDate.format(timeFormatter(zoneId))
        )
        // The text has the shape "start date and time - end time (zone label)". checkNotNull
        // throws IllegalStateException when args has no appointment type.
        view?.showTime(checkNotNull(args?.appointmentType), startDateTime +
                " - " + endDate.format(timeFormatter(tzProvider.zoneId())) + " (" + timeZoneLabel + ")")
        view?.setLoading(false)
    }

    override fun setArgs(args: HashMap<String, Any>) {
        this.args = args
    }

    override fun viewIsReady(isFirstStart: Boolean) {
        super.viewIsReady(isFirstStart)

        // A missing ticket sends a null schedule group id to the endpoint.
        addSubscription(subscribeTo(endpoints.getAppointmentTerms(args?.appointmentTicket?.scheduleGroupId).withIoSchedulers(), this))

        view?.setLoading(true)
    }
}
