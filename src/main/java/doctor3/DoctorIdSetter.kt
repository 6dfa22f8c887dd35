/*
 * Single-method contract for anything that accepts a doctor's numeric id.
 */
package doctor3

interface DoctorIdSetter {
    fun setDoctorId(doctorId : Long)
}
