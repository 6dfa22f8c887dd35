/*
 * Declares the screen contract that EventDetailsPresenter fills from an EventDetailsViewModel and
 * from flags in its args and config. It covers event type and date, status, payment and paid
 * state, doctor identity, price with polis OMS, display and currency inputs, clinic, feedback and
 * add-to-calendar, plus a not-found state. It extends two loading views, one imported as
 * ProgressView.
 */
package appointment

import app.mvp.LoadingView
import me.ondoc.data.models.EventModel
import me.ondoc.data.models.InvoicePaymentType
import me.ondoc.patient.data.models.vm.EventDetailsViewModel
import me.ondoc.patient.data.models.vm.EventStatus
import me.ondoc.patient.data.models.vm.EventViewType
import me.ondoc.patient.data.models.vm.MiniClinicViewModel
import app.garnezo.presenter.LoadingView as ProgressView

interface EventDetailsView : LoadingView, ProgressView {
    fun showType(eventType: EventViewType, date: Long?)
    fun showNotFound()
    fun showPaidState(isPaid: Boolean)
    fun showDoctor(show: Boolean)
    fun showStatus(status: EventStatus)
    fun showFeedback(eventDetails: EventDetailsViewModel, event: EventModel, source: String)
    fun showPrice(price: Int?, isOmsAvailable: Boolean, isShowPrices: Boolean, currency: String?)
    fun showAvatar(photoUrl: String?)
    fun showDoctorName(firstName: String?, lastName: String?, patronymic: String?)
    fun showSpecializations(specializations: List<String>?)
    fun showClinic(clinic: MiniClinicViewModel?, showCompany: Boolean)
    fun showPayment(paymentType: InvoicePaymentType, paymentInvoiceId: Long?)
    fun showAddToCalendar(item: EventDetailsViewModel)
}
