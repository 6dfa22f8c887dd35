/*
 * Screen contract for doctor access: the show...Access methods take an in-progress flag with the
 * current type, the show...Status methods take the current type alone, and showMonitoringSettings
 * toggles the monitoring section.
 */
package doctor2

import app.mvp.LoadingView
import me.ondoc.data.models.DoctorAccessType
import me.ondoc.data.models.DoctorCardAccessType

interface DoctorAccessView: LoadingView {

    fun showMonitoringAccess(isProgress: Boolean, status: DoctorAccessType)

    fun showMedicalCardStatus(currentStatus: DoctorCardAccessType)

    fun showEventsFullViewStatus(currentStatus: DoctorAccessType)

    fun showEventsAccess(isProgress: Boolean, status: DoctorAccessType)

    fun showMonitoringStatus(currentStatus: DoctorAccessType)

    fun showMonitoringSettings(showMonitoringSettings: Boolean)

    fun showMedicalCardAccess(isProgress: Boolean, status: DoctorCardAccessType)
}
