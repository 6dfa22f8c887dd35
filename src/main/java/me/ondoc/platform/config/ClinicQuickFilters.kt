/*
 * Maps each quick filter shortcut to a search tag key and to whether that tag is on. Overloaded
 * toSearchTag methods read either ClinicsFilterModel or ClinicsFilterNewModel, and Gson maps the
 * constants from config strings.
 */
package me.ondoc.platform.config

import me.ondoc.data.models.filters.ClinicSchedule
import me.ondoc.data.models.filters.ClinicsFilterModel
import me.ondoc.data.models.filters.ClinicsFilterNewModel
import me.ondoc.data.models.filters.FeatureType
import me.ondoc.data.models.filters.WorkingType
import me.ondoc.data.models.filters.getClinicSchedule
import me.ondoc.data.models.filters.getWithHomeCall
import com.google.gson.annotations.SerializedName

enum class ClinicQuickFilters {
    @SerializedName("draneLio") DraneLio,
    @SerializedName("nearest") Nearest,
    @SerializedName("onlineConsultation") OnlineConsultation,
    @SerializedName("scheduleFulltime") ScheduleFulltime;

    /**
     * In the older model, DraneLio follows getWithHomeCall, ScheduleFulltime is on only for
     * ROUND_THE_CLOCK, and OnlineConsultation reports true whatever the filter holds.
     */
    fun toSearchTag(filter: ClinicsFilterModel): Pair<String, Boolean> = when (this) {
        DraneLio -> "search_filter_tag::home_call" to filter.getWithHomeCall()
        Nearest -> "search_filter_tag::nearby" to filter.isNearby
        OnlineConsultation -> "search_filter_tag::online_consultation" to true
        ScheduleFulltime -> "search_filter_tag::round_the_clock" to (filter.getClinicSchedule() == ClinicSchedule.ROUND_THE_CLOCK)
    }

    /**
     * With the new model, DraneLio and OnlineConsultation both read featureType, so at most one
     * of them is active at a time.
     */
    fun toSearchTag(filter: ClinicsFilterNewModel): Pair<String, Boolean> = when (this) {
        DraneLio -> "search_filter_tag::home_call" to (filter.featureType == FeatureType.HOUSE_CALL)
        Nearest -> "search_filter_tag::nearby" to filter.isNearby
        OnlineConsultation -> "search_filter_tag::online_consultation" to (filter.featureType == FeatureType.ONLINE)
        // Both overloads return the same tag keys, so callers get one tag set whichever model they
        // hold; here round-the-clock is on only for WorkingType.all_day.
        ScheduleFulltime -> "search_filter_tag::round_the_clock" to (filter.workingType == WorkingType.all_day)
    }
}
