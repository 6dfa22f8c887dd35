/*
 * Receives the result id and the chosen DoctorCardAccessType from DoctorCardAccessDialog.
 */
package app.doctor.access

import me.ondoc.data.models.DoctorCardAccessType

interface DoctorCardAccessListener {

    fun onAccessSelected(resultId: Int, status: DoctorCardAccessType)
}
