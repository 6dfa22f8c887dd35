/*
 * Read typed filter values out of a diff map, using the same search_filter_tag keys that the
 * setters write. Each getter returns null when its key is absent. A value of another type under
 * the key throws a ClassCastException.
 */
package search

import me.ondoc.data.models.filters.SpecializationGroup

/**
 * applyDiff reads only the type, query, specialization, nearby and program id entries.
 */
fun HashMap<String, Any>.getType(): String? = this["search_filter_tag::type"] as String?

fun HashMap<String, Any>.getQuery(): String? = this["search_filter_tag::query"] as String?

fun HashMap<String, Any>.getSpecialization(): SpecializationGroup? = this["search_filter_tag::specialization"] as SpecializationGroup?

fun HashMap<String, Any>.isNearby(): Boolean? = this["search_filter_tag::nearby"] as Boolean?

fun HashMap<String, Any>.getProgramId(): Long? = this["search_filter_tag::programId"] as Long?

fun HashMap<String, Any>.isNotEmpty(): Boolean = isEmpty().not()

/**
 * This key and the round_the_clock key are also what QuickFilterHelper writes for those chips.
 */
fun HashMap<String, Any>.isHomeCall(): Boolean? = this["search_filter_tag::home_call"] as Boolean?

fun HashMap<String, Any>.isOnline(): Boolean? = this["search_filter_tag::online"] as Boolean?

fun HashMap<String, Any>.isChatConsultation(): Boolean? = this["search_filter_tag::chat_consultation"] as Boolean?

fun HashMap<String, Any>.isVideoConsultation(): Boolean? = this["search_filter_tag::video_consultation"] as Boolean?

fun HashMap<String, Any>.isAppointmentConsultation(): Boolean? = this["search_filter_tag::appointment_consultation"] as Boolean?

fun HashMap<String, Any>.isRoundTheClock(): Boolean? = this["search_filter_tag::round_the_clock"] as Boolean?

fun HashMap<String, Any>.isEmergencyRoom(): Boolean? = this["search_filter_tag::emergency_room"] as Boolean?

fun HashMap<String, Any>.isAdultPatients(): Boolean? = this["search_filter_tag::adult_patients"] as Boolean?

fun HashMap<String, Any>.isDisabled(): Boolean = false

/**
 * Reads the key written by setMedSearch. isDisabled above returns false for any map, whatever it
 * holds.
 */
fun HashMap<String, Any>.isMedSearch(): Boolean? = this["search_filter_tag::isMedSearch"] as Boolean?

/** True when the diff sets any filter besides the query text. */
fun HashMap<String, Any>.hasFilterChanges(): Boolean = keys.any { it != "search_filter_tag::query" }
