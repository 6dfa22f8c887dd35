/*
 * Doctor-click callbacks extended with a call action that carries no doctor id.
 */
package doctor.insurance

import ui.doctor.DoctorClickListener

interface DoctorInsuranceCallbacks : DoctorClickListener {

    fun onCallClick()
}
