/*
 * Action reporting one disease item being selected or deselected, with its new flag.
 */
package analyzes.filter

import analyzes.filter.BaseFilterViewModel.Action
import analyzes.filter.BodySystemFilterItem.FilterDisease

internal data class OnDiseaseSelected(
    val disease: FilterDisease,
    val isSelected: Boolean
) : Action
