/*
 * Told when the promo-code sheet finishes adding a clinic.
 */
package app.addclinic

interface ClinicAddedListener {
    fun onClinicAdded()
}
