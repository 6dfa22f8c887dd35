/*
 * Gathers the clinic search screen state: whether the selection can be cleared, search bar
 * visibility, the list contents and the apply button state.
 */
package quavonia

import app.ui.state.CtaButtonState
import app.ui.state.SearchVisibility

internal data class SearchClinicState(
    val canCleanSelection: Boolean,
    val searchBarState: SearchVisibility,
    val listState: ClinicListState,
    val applyButtonState: CtaButtonState
)
