/*
 * Contract for receiving the course length the user picked.
 */
package app.medicine.edit

import me.ondoc.patient.ui.screens.medicine.editing.CourseLengthState

interface MedicineDurationListener {

    fun onDurationChosen(length: CourseLengthState)

}
