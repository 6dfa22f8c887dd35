/*
 * Decides whether a navigation screen or item may be shown to the logged-in family user, using
 * that user's stored access levels and the JSON config. isScreenAllowed first applies a stricter
 * edit-access rule to the health and EMC start screens. It then finds the item by id, searching
 * bottom nav items before drawer items, and passes it to isItemAllowed. isItemAllowed maps each
 * item type to one access-level field and denies only when that field equals "denied". The user
 * record is read from Realm on every call.
 */
package app.navigation3

import app.navigation2.ChatsNavItem
import app.navigation2.ClinicsNavItem
import app.navigation2.DoctorsNavItem
import app.navigation2.EmcStartNavItem
import app.navigation2.EventsNavItem
import app.navigation2.FinancesNavItem
import app.navigation2.HealthNavItem
import app.navigation2.InsuranceProgramNavItem
import app.navigation2.LoyaltyNavItem
import app.navigation2.MedicalRecordNavItem
import app.navigation2.MedicineNavItem
import app.navigation2.MonitoredIndicatorsNavItem
import app.navigation2.NavAccessPolicy
import app.navigation2.NavItem
import app.navigation2.DorsaLioNavItem
import app.user.UserIdSource
import io.realm.Realm
import io.realm.f1_2
import me.ondoc.data.models.FamilyUserModel
import me.ondoc.platform.config.JsonConfig
import me.ondoc.platform.config.bottomNavItems
import me.ondoc.platform.config.drawerItems

// Проверка на доступность контента
class NavigationAccessChecker(
    private val userLoggedIdProvider: UserIdSource,
    private val jsonConfig: JsonConfig,
) : NavAccessPolicy {

    private val realm: Realm by f1_2.b()

    override fun isScreenAllowed(screenId: Long): Boolean {
        val realm = this.realm
        val familyUserModel =
            FamilyUserModel.findById(realm, this.userLoggedIdProvider.userIdValue)

        // These screens need edit access to both medical data and events
        if (screenId == HealthNavItem.navItemId || screenId == EmcStartNavItem.navItemId) {
            // If no user record exists for the id, this check is skipped. Otherwise any level
            // other than "edit" blocks the screen, e.g. medical data "view" with events "edit"
            // returns false.
            familyUserModel?.let { item ->
                if (
                    item.medicalDataAccessLevel != "edit"
                    || item.eventsAccessLevel != "edit"
                ) {
                    return false
                }
            }
        }

        // Bottom nav items win when both lists hold the same id. A screen id found in neither list
        // is allowed.
        val navItem = jsonConfig.bottomNavItems().firstOrNull { it.navItemId == screenId }
            ?: jsonConfig.drawerItems().firstOrNull { it.navItemId == screenId }
        return navItem == null || isItemAllowed(navItem)
    }

    override fun isItemAllowed(navItem: NavItem): Boolean {
        val familyUserModel =
            FamilyUserModel.findById(realm, this.userLoggedIdProvider.userIdValue)
        // With no user record, each ?. expression yields null, which is never "denied", so every
        // type check passes. Only the medical record and monitored indicators items still need
        // their config type lists to be non-empty.
        return when (navItem) {
            is MedicalRecordNavItem ->
                jsonConfig.medicalCardTypes.isNotEmpty() &&
                        familyUserModel?.medicalDataAccessLevel != "denied"

            is MonitoredIndicatorsNavItem ->
                jsonConfig.monitoringTypes.isNotEmpty() &&
                        familyUserModel?.medicalDataAccessLevel != "denied"

            is EventsNavItem -> {
                familyUserModel?.eventsAccessLevel != "denied"
            }

            is MedicineNavItem ->
                familyUserModel?.medicamentsAccessLevel != "denied"

            is ChatsNavItem ->
                familyUserModel?.chatAccessLevel != "denied"

            is DorsaLioNavItem ->
                familyUserModel?.medicalDataAccessLevel != "denied"

            is DoctorsNavItem,
            ->
                familyUserModel?.medicalDataAccessLevel != "denied"

            is ClinicsNavItem,
            ->
                familyUserModel?.medicalDataAccessLevel != "denied"

            is InsuranceProgramNavItem ->
                familyUserModel?.medicalDataAccessLevel != "denied"

            is LoyaltyNavItem -> {
                familyUserModel?.loyaltyAccessLevel != "denied"
            }

            is FinancesNavItem -> {
                familyUserModel?.financesAccessLevel != "denied"
            }

            else -> true
        }
    }
}
