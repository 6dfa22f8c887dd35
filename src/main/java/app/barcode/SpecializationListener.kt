/*
 * Callback that receives the specialization model the user selected.
 */
package app.barcode

import me.ondoc.data.models.local.LocalMiniSpecializationDoctorOnlineModel

interface SpecializationListener {

    fun onSpecializationSelected(specialization: LocalMiniSpecializationDoctorOnlineModel)
}
