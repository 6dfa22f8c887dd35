/*
 * Contract for the start, clearing and confirmation of a medicine duration.
 */
package app.medicine.edit

interface MedicineDurationCallbacks {

    fun onDurationStarted()

    fun onDurationCleared()

    fun onDurationConfirmed()

}
