/*
 * Pairs each feed placeholder with a title string resource, an icon drawable and the navigation
 * destination it opens. Its constants mirror FeedPlaceholder one for one and are reached through
 * toFeedPlaceholderNavItem. Adding a FeedPlaceholder constant therefore needs both a matching
 * entry here and a branch in that mapping.
 */
package me.ondoc.platform.config

import app.navigation2.DoctorsNavItem
import app.navigation2.EventsNavItem
import app.navigation2.FamilyProfilesNavItem
import app.navigation2.MedicalRecordNavItem
import app.navigation2.MedicineNavItem
import app.navigation2.MonitoredIndicatorsNavItem
import app.navigation2.NavItem
import app.navigation2.NotificationSettingsNavItem

import app.res.DrawableIds

import strings.StringRes

/**
 * title is a StringRes id and icon a DrawableIds id, both held as plain Int values rather than
 * loaded text or images.
 */
enum class FeedPlaceholderNavItem(
    val title: Int,
    val icon: Int,
    val navItem: NavItem,
) {
    Medicaments(
        title = StringRes.feed_empty_medicine,
        icon = DrawableIds.feed_empty_medicine,
        navItem = MedicineNavItem
    ),

    MedicalCard(
        title = StringRes.feed_empty_garnezo,
        icon = DrawableIds.feed_empty_garnezo,
        navItem = MedicalRecordNavItem
    ),

    Doctors(
        title = StringRes.feed_empty_doctors,
        icon = DrawableIds.feed_empty_doctors,
        navItem = DoctorsNavItem
    ),

    Monitoring(
        title = StringRes.feed_empty_monitoring,
        icon = DrawableIds.feed_empty_monitoring,
        navItem = MonitoredIndicatorsNavItem
    ),

    Events(
        title = StringRes.feed_empty_events,
        icon = DrawableIds.feed_empty_events,
        navItem = EventsNavItem
    ),

    FamilyProfiles(
        title = StringRes.feed_empty_family_profiles,
        icon = DrawableIds.feed_empty_familty_profiles,
        navItem = FamilyProfilesNavItem
    ),

    /**
     * This entry opens notification settings rather than a list of notifications.
     */
    Notification(
        title = StringRes.feed_empty_notification,
        icon = DrawableIds.feed_empty_notifications,
        navItem = NotificationSettingsNavItem
    )
}
