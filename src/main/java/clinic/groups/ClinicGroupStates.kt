package clinic.groups

import clinic.groups.ErrorResult.ViewItem
import clinic.groups.ErrorResult.ViewState

/**
 * States and page offsets of the clinic privacy details list.
 */
object ClinicGroupStates {

    /** Nothing loaded yet, the first MIS page is loading. */
    fun initialState(): ViewState = ViewState.Content(items = emptyList(), isLoading = true)

    /** Offset of the MIS page to load again: the MIS items already shown. */
    fun misErrorState(items: List<ViewItem>): Int = items.count { it is ViewItem.MisItem }

    /** Offset of the branch page to load again: the branches already shown. */
    fun clinicErrorState(items: List<ViewItem>): Int = items.count { it is ViewItem.ClinicBranchItem }
}
