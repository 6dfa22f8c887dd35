/*
 * Extends the clinic list view with a request to dial a clinic.
 */
package app.chat3

interface ClinicPhoneView : ClinicListView {

    fun dialPhone(clinicId: Long, phone: String)
}
