/*
 * Single-method listener that opens a doctor identified by its id.
 */
package app.feed2

interface DoctorCallbacks {

    fun openDoctor(doctorId: Long)
}
