/*
 * Computes the badge for each navigation item and the title resource for the clinics item.
 * getNavItemBadgeCount checks access first and then picks one counter from the aggregated counters
 * by item id. Finances, the menu and the health plan show a badge without a number, marked -1,
 * instead of a count. The menu badge sums the absolute badges of all listed items, so any count or
 * -1 badge turns it on. The medical card count includes only the sections enabled in the config.
 */
package app.navigation3

import app.clinic.MedicalCardCounters
import app.feed.isHealthPlanBadgeVisible
import app.navigation2.AnalyzesOrdersNavItem
import app.navigation2.ChatsNavItem
import app.navigation2.DocumentsNavItem
import app.navigation2.EventsNavItem
import app.navigation2.FinancesNavItem
import app.navigation2.HealthNavItem
import app.navigation2.HealthPlanNavItem
import app.navigation2.LoyaltyNavItem
import app.navigation2.MedicalRecordNavItem
import app.navigation2.MedicineNavItem
import app.navigation2.MenuNavItem
import app.navigation2.ServicesNavItem
import app.navigation2.SettingsNavItem
import app.navigation2.DorsaLioNavItem
import app.resources.StringRes
import me.ondoc.platform.config.JsonConfig
import me.ondoc.platform.config.MedicalCardConfigTypes
import navigation.badge.AggregatedCounters
import navlist.NavItem
import kotlin.math.abs

/**
 * Four-way choice between one clinic or several, and company or clinic wording. For example, one
 * clinic with the company flag gives StringRes.company, and several clinics without it give
 * StringRes.nav_item_clinics.
 */
val JsonConfig.companiesNavItemTitle: Int
    get() {
        return if (isOnlyOneClinic) {
            if (isShowCompanyInsteadOfClinic) {
                StringRes.company
            } else {
                StringRes.clinic
            }
        } else {
            if (isShowCompanyInsteadOfClinic) {
                StringRes.nav_companies
            } else {
                StringRes.nav_item_clinics
            }
        }
    }

// A badge count of -1 marks a badge without a number
fun getNavItemBadgeCount(
    jsonConfig: JsonConfig,
    navItems: List<NavItem>,
    isAccessGranted: (Long) -> Boolean,
    counters: AggregatedCounters,
    thirdPartyChatUnreadMessagesCount: Int,
    itemId: Long,
): Int {
    // A denied item shows no badge, which also removes its share from the menu sum.
    if (!isAccessGranted(itemId)) return 0
    var badgeCount = 0
    // An id that matches no branch keeps the initial 0.
    when {
        itemId == HealthNavItem.navItemId -> {
            badgeCount = counters.unreadCount
        }
        itemId == MedicalRecordNavItem.navItemId -> {
            badgeCount = counters.commonCounters.medicalCard.countMedicalCardItems(jsonConfig)
        }
        itemId == ChatsNavItem.navItemId -> {
            badgeCount = counters.commonCounters.chatsCount + thirdPartyChatUnreadMessagesCount
        }
        itemId == EventsNavItem.navItemId -> {
            badgeCount = counters.commonCounters.eventsCount
        }
        itemId == DorsaLioNavItem.navItemId -> {
            badgeCount = counters.commonCounters.medicalCard.dorsaLioCount
        }
        itemId == MedicineNavItem.navItemId -> {
            badgeCount = counters.commonCounters.medicalCard.medicamentReceptionsCount
        }
        itemId == LoyaltyNavItem.navItemId -> {
            badgeCount = counters.emcCounters.loyaltyCount
        }
        itemId == FinancesNavItem.navItemId -> {
            // A positive count from either finance source is enough. The amounts themselves are
            // never shown, only the -1 marker.
            if (counters.emcCounters.financesCount > 0 ||
                counters.commonCounters.financesCounters.count > 0) {

                badgeCount = -1
            }
        }
        itemId == SettingsNavItem.navItemId -> {
            badgeCount = counters.commonCounters.notificationsCount + counters.commonCounters.publicOffersCount
        }
        itemId == AnalyzesOrdersNavItem.navItemId -> {
            badgeCount = counters.commonCounters.analyzesOrdersCount
        }
        itemId == MenuNavItem.navItemId -> {
            // Each listed item's badge is computed with the same arguments and its absolute value
            // is added, so a -1 marker counts as 1. For example, badges 0, -1 and 3 add up to 4,
            // and the menu gets -1. navItems is expected not to contain the menu item itself,
            // because that item would come back into this branch.
            if (navItems.fold(0) { tmpCount, item ->
                tmpCount + abs(getNavItemBadgeCount(jsonConfig, navItems, isAccessGranted, counters, thirdPartyChatUnreadMessagesCount, item.id))
            } > 0) {
                badgeCount = -1
            }
        }
        itemId == ServicesNavItem.navItemId -> {
            badgeCount = counters.commonCounters.servicesCounters.count
        }
        itemId == DocumentsNavItem.navItemId -> {
            badgeCount = counters.emcCounters.documentsCount
        }
        itemId == HealthPlanNavItem.navItemId -> {
            // The health plan decides visibility itself; no count is taken from it.
            if (counters.emcCounters.healthPlan.isHealthPlanBadgeVisible()) {
                badgeCount = -1
            }
        }
    }

    return badgeCount
}

/**
 * Adds a section's count only when the config enables that section type and the count is not null;
 * otherwise it adds 0.
 */
private fun countIfAllowed(
    jsonConfig: JsonConfig,
    type: MedicalCardConfigTypes,
    value: Int?,
): Int {
    return if (jsonConfig.medicalCardTypes.contains(type) && value != null) {
        value
    } else {
        0
    }
}

/**
 * Sums six medical card sections. For example, with only Allergies and Analyzes enabled and counts
 * of 2 allergies, 5 analyzes and 7 consultations, the result is 7.
 */
fun MedicalCardCounters.countMedicalCardItems(jsonConfig: JsonConfig): Int =
    countIfAllowed(jsonConfig, MedicalCardConfigTypes.Allergies, allergiesCount) +
        countIfAllowed(jsonConfig, MedicalCardConfigTypes.Analyzes, analyzesCount) +
        countIfAllowed(jsonConfig, MedicalCardConfigTypes.Consultations, consultationsCount) +
        countIfAllowed(jsonConfig, MedicalCardConfigTypes.Dental, dentalCheckupsCount) +
        countIfAllowed(jsonConfig, MedicalCardConfigTypes.Examinations, examsCount) +
        countIfAllowed(jsonConfig, MedicalCardConfigTypes.Vaccinations, vaccinationsCount)
