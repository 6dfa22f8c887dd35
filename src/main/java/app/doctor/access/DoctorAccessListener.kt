/*
 * Receives the result id and the chosen DoctorAccessType from DoctorAccessDialog.
 */
package app.doctor.access

import me.ondoc.data.models.DoctorAccessType

interface DoctorAccessListener {

    fun onAccessSelected(resultId: Int, status: DoctorAccessType)
}
