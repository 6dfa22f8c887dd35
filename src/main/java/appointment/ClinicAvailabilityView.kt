/*
 * Loading screen for clinic availability, phone, price visibility and opening a clinic by id.
 */
package appointment

import app.mvp.LoadingView

interface ClinicAvailabilityView : LoadingView {
    fun showAvailability(isAvailable: Boolean)
    fun showPhone(phone: Long?)
    fun showPriceVisibility(isAvailable: Boolean)
    fun openClinic(clinicId: Long)
}
