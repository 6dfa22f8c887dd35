package appointment.ui

import me.ondoc.data.models.FamilyUserModel

// Accepts only family users allowed to edit finances
object FinancesEditAccessFilter : (FamilyUserModel) -> Boolean {
    override fun invoke(familyUser: FamilyUserModel): Boolean {
        // This is an exact, case-sensitive match, so any other level, including null, is rejected.
        return familyUser.financesAccessLevel == "edit"
    }
}
