/*
 * Pairs a clinic card model with the subway stations shown beside it.
 */
package app.clinic.select

import app.ui.state.CardStyles
import app.subway.SubwayItem

data class ClinicWithSubways(
    val clinic: CardStyles.CardSpec.CardModel,
    val subways: List<SubwayItem>,
)
