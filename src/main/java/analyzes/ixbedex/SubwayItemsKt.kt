/*
 * Builds station-picker rows: an AnyStation row first, selected only when no subway id is given,
 * then one Station per subway.
 */
package analyzes.ixbedex

import app.clinic.SubwayModel2

internal fun createSubwayItems(subways: List<SubwayModel2>, selectedSubwayId: Long?): List<StationListItem> =
    subways.buildSubwayItems(selectedSubwayId)

/**
 * With subway ids [1, 2] and selection 2, AnyStation and station 1 are unselected and station 2 is
 * selected.
 */
private fun List<SubwayModel2>.buildSubwayItems(selectedSubwayId: Long?): List<StationListItem> =
    listOf(StationListItem.AnyStation(isSelected = selectedSubwayId == null)) +
        map { subway ->
            StationListItem.Station(
                subwayId = subway.id,
                name = subway.name,
                isSelected = subway.id == selectedSubwayId,
            )
        }
