/*
 * Carries a clinic card model and its new selected flag as a clinic search state value.
 */
package quavonia

import app.ui.state.CardStyles

internal data class OnSelectionUpdate(
    val clinic: CardStyles.CardSpec.CardModel,
    val isSelected: Boolean
) : ClinicSearchStore.ClinicSearchState
