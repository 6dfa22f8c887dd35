package app.navigation2

import app.navigation.destinations.Destination

interface NavItem {
    val navItemId: Long

    val titleResId: Int

    /**
     * Both default to titleResId; an item overrides them for a short or null title.
     */
    val titleResIdOrNull: Int?
        get() = titleResId

    val shortTitleResId: Int
        get() = titleResId

    val iconResId: Int

    val isSupported: Boolean

    val section: Destination

    val isVisible: Boolean
        get() = true
}
