/*
 * Converts between the pricing AnalysisFilter and the filter screen's FilterState, in both
 * directions. Going forward, each id list becomes a Selected action holding its size and ids, or
 * the matching Cleared object when the list is empty. Going back, each Selected action yields its
 * ids and each Cleared object yields an empty list. City, canChangeCity, patientType and isComplex
 * are copied across unchanged in both directions.
 */
package analyzes.filter

import app.pricing.AnalysisFilter
import app.pricing.FilterUtils as AnalysisFilterFactory
import analyzes.filter.FilterViewModel.CategoryAction
import analyzes.filter.FilterViewModel.CategoryAction.CategoriesCleared
import analyzes.filter.FilterViewModel.CategoryAction.CategoriesSelected
import analyzes.filter.FilterViewModel.DiseaseAction
import analyzes.filter.FilterViewModel.DiseaseAction.DiseasesCleared
import analyzes.filter.FilterViewModel.DiseaseAction.DiseasesSelected
import analyzes.filter.FilterViewModel.State as FilterState
import analyzes.filter.FilterViewModel.SystemAction
import analyzes.filter.FilterViewModel.SystemAction.SystemSelected
import analyzes.filter.FilterViewModel.SystemAction.SystemsCleared

fun AnalysisFilter.toFilterState(): FilterState {
    return buildFilterState(filterCollection = this)
}

/**
 * The public wrappers only expose the private builders below, so callers outside this file use the
 * same empty-list rule.
 */
fun List<Long>.asBodySystemState(): SystemAction {
    return asBodySystemFilterState()
}

fun List<Long>.asCategoriesState(): CategoryAction {
    return asCategoriesFilterState()
}

fun List<Long>.asDiseasesState(): DiseaseAction {
    return asDiseasesFilterState()
}

fun FilterState.toFilterCollection(): AnalysisFilter {
    return asFilterCollection()
}

private fun buildFilterState(filterCollection: AnalysisFilter): FilterState {
    // canClear is true when this filter differs from what AnalysisFilterFactory.create builds for
    // the same city and canChangeCity. For example, a filter whose other fields match that result
    // except for categoryIds [5] makes canClear true.
    return FilterState(
        canClear = AnalysisFilterFactory.create(city = filterCollection.city, canChangeCity = filterCollection.canChangeCity) != filterCollection,
        selectedCity = filterCollection.city,
        canChangeCity = filterCollection.canChangeCity,
        categoriesFilterState = filterCollection.categoryIds.asCategoriesFilterState(),
        diseasesFilterState = filterCollection.diseaseIds.asDiseasesFilterState(),
        bodySystemsFilterState = filterCollection.bodySystemIds.asBodySystemFilterState(),
        patientType = filterCollection.patientType,
        isComplex = filterCollection.isComplex
    )
}

private fun List<Long>.asBodySystemFilterState(): SystemAction {
    // An empty list gives SystemsCleared, never SystemSelected with qty 0. The ids [3, 7] give
    // SystemSelected(qty = 2, selectedSystemsIds = [3, 7]).
    return takeIf(List<*>::isNotEmpty)
        ?.let { ids -> SystemSelected(qty = ids.size, selectedSystemsIds = ids) }
        ?: SystemsCleared
}

private fun List<Long>.asCategoriesFilterState(): CategoryAction {
    return takeIf(List<*>::isNotEmpty)
        ?.let { ids -> CategoriesSelected(qty = ids.size, selectedCategoriesIds = ids) }
        ?: CategoriesCleared
}

private fun List<Long>.asDiseasesFilterState(): DiseaseAction {
    return takeIf(List<*>::isNotEmpty)
        ?.let { ids -> DiseasesSelected(qty = ids.size, selectedDiseasesIds = ids) }
        ?: DiseasesCleared
}

private fun FilterState.asFilterCollection(): AnalysisFilter {
    // Each when is exhaustive over its two cases, so adding a new action type stops this from
    // compiling until it is mapped. A state built from an empty list comes back as an empty list.
    val categoryIds = when (categoriesFilterState) {
        is CategoriesSelected -> categoriesFilterState.selectedCategoriesIds
        CategoriesCleared -> emptyList()
    }

    val diseaseIds = when (diseasesFilterState) {
        is DiseasesSelected -> diseasesFilterState.selectedDiseasesIds
        DiseasesCleared -> emptyList()
    }

    val systemIds = when (bodySystemsFilterState) {
        is SystemSelected -> bodySystemsFilterState.selectedSystemsIds
        SystemsCleared -> emptyList()
    }

    return AnalysisFilter(
        city = selectedCity,
        canChangeCity = canChangeCity,
        categoryIds = categoryIds,
        diseaseIds = diseaseIds,
        bodySystemIds = systemIds,
        patientType = patientType,
        isComplex = isComplex
    )
}
