/*
 * Callback through which clinic rows report a tapped clinic by its id.
 */
package app.clinic.ui

interface ClinicClickListener {

    fun onClinicClick(clinicId: Long)

}
