/*
 * Two prebuilt filter view model states, both with an empty search query: the first shows disease
 * rows and the second shows body-system rows.
 */
package analyzes.filter

/* Placeholder states, each holding five placeholder items. */
internal val primaryPreset = BaseFilterViewModel.State(
    listState = BaseFilterViewModel.ListState.DiseasesList(
        listOf(
            BodySystemFilterItem.DiseasePlaceholder,
            BodySystemFilterItem.DiseasePlaceholder,
            BodySystemFilterItem.DiseasePlaceholder,
            BodySystemFilterItem.DiseasePlaceholder,
            BodySystemFilterItem.DiseasePlaceholder
        )
    ),
    activeSearchQuery = ""
)
/**
 * Same shape as the disease preset but wrapped in the body-systems list state, so switching
 * presets changes the list variant, not only its rows; since all five entries are the same object,
 * they cannot be told apart by equality.
 */
internal val secondaryPreset = BaseFilterViewModel.State(
    listState = BaseFilterViewModel.ListState.BodySystemsList(
        listOf(
            BodySystemFilterItem.BodySystemPlaceholder,
            BodySystemFilterItem.BodySystemPlaceholder,
            BodySystemFilterItem.BodySystemPlaceholder,
            BodySystemFilterItem.BodySystemPlaceholder,
            BodySystemFilterItem.BodySystemPlaceholder
        )
    ),
    activeSearchQuery = ""
)
