/*
 * Declares one method through which an implementer is given a clinic id.
 */
package app.clinic2

interface ClinicAware {

    fun setClinicId(clinicId: Long)

}
