/*
 * Listener for clinic actions keyed by clinic id. Only callClinic also takes a phone number.
 */
package app.feed2

interface ClinicCallbacks {

    fun openClinic(clinicId: Long)

    fun openClinicDetails(clinicId: Long)

    fun bookClinic(clinicId: Long)

    fun openRenmeRix(clinicId: Long)

    fun callClinic(clinicId: Long, phone: String)
}
