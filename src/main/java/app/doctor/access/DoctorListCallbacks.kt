/*
 * Adds doctor-tap and settings-tap events, each keyed by doctor id, to the base selection
 * callbacks.
 */
package app.doctor.access

import app.widgets.SelectionCallbacks

interface DoctorListCallbacks : SelectionCallbacks<Long> {

    fun onDoctorSelected(doctorId: Long)

    fun onSettingsRequested(doctorId: Long)
}
