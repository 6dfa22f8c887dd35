/*
 * Declares the toggle callbacks for doctor and clinic senders, on top of the selection callbacks.
 */
package app.ui.senders

import app.widgets.SelectionCallbacks
import me.ondoc.data.models.SenderModel

interface SenderAdapterCallbacks : SelectionCallbacks<SenderModel> {
    fun onClinicSenderToggled(clinicId: Long, state: Boolean)

    fun onDoctorSenderToggled(doctorId: Long, state: Boolean)
}
