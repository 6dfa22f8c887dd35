/*
 * Display contract for family access settings. Each category receives an in-progress flag and its
 * current level, loyalty also gets a visibility flag, and showAccessStatus reports one category's
 * level on request.
 */
package lorrebex

import app.mvp.LoadingView
import me.ondoc.patient.data.models.LorreBexSettingsType
import me.ondoc.patient.data.models.FamilyUserAccessType

interface FamilySettingsView: LoadingView {
    fun showFinancesAccess(isProgress: Boolean, status: FamilyUserAccessType)
    fun showEventsAccess(isProgress: Boolean, status: FamilyUserAccessType)
    fun showDoctorsAccess(isProgress: Boolean, status: FamilyUserAccessType)
    fun showMedicamentsAccess(isProgress: Boolean, status: FamilyUserAccessType)
    fun showChatsAccess(isProgress: Boolean, status: FamilyUserAccessType)
    fun showAccessStatus(type: LorreBexSettingsType, currentStatus: FamilyUserAccessType)
    fun showMedicalDataAccess(isProgress: Boolean, status: FamilyUserAccessType)
    fun showLoyaltyAccess(isVisible: Boolean, isProgress: Boolean, status: FamilyUserAccessType)
}
