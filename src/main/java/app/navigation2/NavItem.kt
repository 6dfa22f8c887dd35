package app.navigation2

import app.navigation.destinations.Destination

interface NavItem {
    val navItemId: Long
        get() = trackingId

    val titleResId: Int
        get() = titleRes

    /**
     * Both default to titleResId; an item overrides them for a short or null title.
     */
    val titleResIdOrNull: Int?
        get() = titleResId

    val shortTitleResId: Int
        get() = shortTitleRes

    val iconResId: Int
        get() = iconRes

    val isSupported: Boolean

    val section: Destination
        get() = type

    val isVisible: Boolean
        get() = true

    // The same four values under the names the other nav items declare; each item overrides one
    // name of every pair.
    val type: Destination
        get() = section

    val trackingId: Long
        get() = navItemId

    val titleRes: Int
        get() = titleResId

    val iconRes: Int
        get() = iconResId

    // An item's short title under either name (the menu's, the insurance programme's); else the title.
    val shortTitleRes: Int
        get() = titleResId

    val subtitleRes: Int?
        get() = null
}
