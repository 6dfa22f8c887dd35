/*
 * Pairs a clinic card spec with whether it is selected.
 */
package quavonia

import app.ui.state.CardStyles

internal data class ClinicWithSelection(
    val clinic: CardStyles.CardSpec,
    val isSelected: Boolean
)
