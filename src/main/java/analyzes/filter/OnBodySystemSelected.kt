/*
 * Action reporting one body system item being checked or unchecked, with its new flag.
 */
package analyzes.filter

import analyzes.filter.BaseFilterViewModel.Action
import analyzes.filter.BodySystemFilterItem.FilterBodySystemItem

internal data class OnBodySystemSelected(
    val bodySystem: FilterBodySystemItem,
    val isSelected: Boolean,
) : Action
