/*
 * Screen for one event: loading state from LoadingView, fields for doctor, clinic, service,
 * specialization, date and price, and payment. Nullable arguments mean the value is missing;
 * showClinic gets only a non-empty name and address.
 */
package app.event3

import app.mvp.LoadingView
import me.ondoc.patient.data.models.vm.EventViewType

interface EventView : LoadingView {

    fun showDoctorBlock(show: Boolean)

    fun showPayment(clinicId: Long, appointmentEventId: Long, amount: String, currency: String?, paymentInvoiceId: Long?)

    fun showDoctorAvatar(uri: String?)

    fun showClinicAvatar(url: String?)

    fun showPrice(price: Long?)

    fun showDoctorName(name: String?)

    fun showSpecialization(name: String?)

    fun showSpecializations(specializations: List<String>?)

    fun showServiceName(name: String?)

    fun showClinic(name: String, address: String)

    fun showDateTime(type: EventViewType, date: String?, timeZone: String?)

    fun setPaymentOptional(isShown: Boolean)
}
