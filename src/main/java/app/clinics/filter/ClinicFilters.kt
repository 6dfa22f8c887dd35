/*
 * Turns quick-filter tag and selection pairs into chip data for display, pairing each tag with a
 * string resource id.
 */
package app.clinics.filter

import resources.StringRes

object ClinicFilters {

    /**
     * Online-consultation tags are dropped before mapping, so they never reach getFilterText,
     * while the rest keep their order and selected flag; for example
     * [(nearby,true),(online_consultation,false)] yields a single Triple.
     */
    fun toChipFilters(quickFilters: List<Pair<String, Boolean>>): List<Triple<String, Int, Boolean>> {
        return quickFilters
                .filter { !isOnlineConsultationTag(it.first) }
                .map { (tag, selected) ->
                    Triple(tag, getFilterText(tag), selected)
                }
    }

    /**
     * Any tag other than the three listed throws IllegalArgumentException, which aborts the whole
     * toChipFilters call.
     */
    private fun getFilterText(tag: String): Int {
        return when (tag) {
            "search_filter_tag::nearby" -> StringRes.filter_nearby
            "search_filter_tag::round_the_clock" -> StringRes.quick_filter_round_the_clock_short
            "search_filter_tag::home_call" -> StringRes.filter_clinic_services_home_call
            else -> throw IllegalArgumentException("Unknown filter tag: $tag")
        }
    }

    fun isOnlineConsultationTag(tag: String): Boolean {
        return tag == "search_filter_tag::online_consultation"
    }

}
