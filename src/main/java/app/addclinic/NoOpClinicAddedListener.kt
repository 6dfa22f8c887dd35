/*
 * ClinicAddedListener whose callback does nothing when a clinic is added.
 */
package app.addclinic

class NoOpClinicAddedListener : ClinicAddedListener {
    override fun onClinicAdded() {}
}
