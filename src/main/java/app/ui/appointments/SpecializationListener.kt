/*
 * Callback that receives a specialization's alias and id when its row is tapped.
 */
package app.ui.appointments

interface SpecializationListener {

    fun onSpecializationSelected(specializationAlias: String, specializationId: Long)
}
