/*
 * Callback for a chosen dose together with an hour and minute.
 */
package app.medical.delegate

interface DoseTimeListener {

    fun onDoseTimeSet(dose : Float, hours: Int, minutes: Int)

}
