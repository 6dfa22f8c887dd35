/*
 * Receives the id of the doctor whose row was tapped.
 */
package ui.doctor

interface DoctorClickListener {
    fun onDoctorClick(doctorId: Long)
}
