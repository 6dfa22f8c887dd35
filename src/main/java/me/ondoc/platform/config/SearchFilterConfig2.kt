package me.ondoc.platform.config

/** Which filters a search screen shows, from the customization's filter lists. */
interface SearchFilterConfig2 {
    val showSubways: Boolean
    val showNearest: Boolean
    val showPatients: Boolean
    val showCities: Boolean
}
