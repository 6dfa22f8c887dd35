/*
 * Declares what a clinics filter screen must display: a clinic address or card, the chosen city,
 * an online-only flag, filter-button and progress visibility, and a title, on top of the generic
 * filter view.
 */
package app.search.filter

import me.ondoc.data.models.filters.ClinicsFilterNewModel

interface ClinicsFilterView : FilterView<ClinicsFilterNewModel> {

    fun showClinicAddress(clinic: Pair<Long, String?>, address: Triple<Double?, Double?, String?>)

    fun showCity(city: String?)

    fun setOnlineOnly(show: Boolean)

    fun setFilterButtonVisible(show: Boolean)

    fun setProgressVisible(show: Boolean)

    fun setTitle(title: String?)

    fun showClinicCard(
            clinic: Pair<Long, String?>,
            address: Triple<Double?, Double?, String?>,
            avatar: String?,
    )
}
