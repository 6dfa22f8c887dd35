/*
 * Write filter values into a diff map under the keys the getters read. Each setter returns the
 * same map, so calls can be chained, as in HashMap<String, Any>().setNearby(true).setQuery(q).
 * Setting a key again replaces its earlier value.
 */
package search

import me.ondoc.data.models.filters.SpecializationGroup

fun HashMap<String, Any>.setMedSearch(value: Boolean): HashMap<String, Any> {
  put("search_filter_tag::isMedSearch", value)

  return this
}

fun HashMap<String, Any>.setProgramId(value: Long): HashMap<String, Any> {
  put("search_filter_tag::programId", value)

  return this
}

fun HashMap<String, Any>.setNearby(value: Boolean): HashMap<String, Any> {
  put("search_filter_tag::nearby", value)

  return this
}

fun HashMap<String, Any>.setQuery(value: String): HashMap<String, Any> {
  put("search_filter_tag::query", value)

  return this
}

fun HashMap<String, Any>.setRoundTheClock(value: Boolean): HashMap<String, Any> {
  put("search_filter_tag::round_the_clock", value)

  return this
}

fun HashMap<String, Any>.setAppointmentConsultation(value: Boolean): HashMap<String, Any> {
  put("search_filter_tag::appointment_consultation", value)

  return this
}

/**
 * The title is the first string in the third list, or "" if that list is empty. The Long is not
 * stored. For example, Triple(5L, "x", listOf("A", "B")) gives SpecializationGroup("A", "x",
 * listOf("A", "B")).
 */
fun HashMap<String, Any>.setSpecializationGroup(value: Triple<Long, String, List<String>>): HashMap<String, Any> {
  val title = value.third.getOrNull(0) ?: ""
  put("search_filter_tag::specialization", SpecializationGroup(title, value.second, value.third))

  return this
}

/**
 * Uses the same key as setSpecializationGroup, so whichever runs last wins, and applyDiff clears
 * the query when it finds it.
 */
fun HashMap<String, Any>.setSpecialization(value: SpecializationGroup): HashMap<String, Any> {
  put("search_filter_tag::specialization", value)

  return this
}

fun HashMap<String, Any>.setChatConsultation(value: Boolean): HashMap<String, Any> {
  put("search_filter_tag::chat_consultation", value)

  return this
}

fun HashMap<String, Any>.setHomeCall(value: Boolean): HashMap<String, Any> {
  put("search_filter_tag::home_call", value)

  return this
}

fun HashMap<String, Any>.setVideoConsultation(value: Boolean): HashMap<String, Any> {
  put("search_filter_tag::video_consultation", value)

  return this
}
