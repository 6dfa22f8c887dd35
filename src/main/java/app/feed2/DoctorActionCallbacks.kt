/*
 * Listener that opens a doctor's profile or books that doctor, given the doctor id.
 */
package app.feed2

interface DoctorActionCallbacks {

    fun openDoctorProfile(doctorId: Long)

    fun bookDoctor(doctorId: Long)
}
