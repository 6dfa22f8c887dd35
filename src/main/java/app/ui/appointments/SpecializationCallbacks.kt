/*
 * Receives the tapped specialization as the Triple built by the view model's toTriple.
 */
package app.ui.appointments

interface SpecializationCallbacks {

    fun onSpecializationSelected(specialization: Triple<Long, String, List<String>>)

}
