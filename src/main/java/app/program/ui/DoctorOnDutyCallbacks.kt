/*
 * Receives a tap on a doctor-on-duty row, together with its program id.
 */
package app.program.ui

interface DoctorOnDutyCallbacks {
    fun onDoctorOnDutyClick(programId: Long)
}
