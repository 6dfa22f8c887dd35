/*
 * Tags an offset's origin: TimeZoneOffsetModel defaults city zones to CLINICS and device zones to
 * YOURS.
 */
package me.ondoc.data.models

enum class TimeAffiliationType {
    YOURS,
    CLINICS
}
