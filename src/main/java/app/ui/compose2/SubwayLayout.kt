/*
 * Draws one row for a subway item: a circle in the line's colour, then the name taking the
 * remaining width, cut to one ellipsized line, then the distance in parentheses. toDistanceText
 * shows whole metres below 1000 and kilometres with at most one decimal from 1000 up.
 */
package app.ui.compose2

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import java.text.DecimalFormat
import app.subway.SubwayItem as ClinicSubways
import resources.R
import ui.kit.input.AppTheme as HrTheme
import ui.kit.input.caption as descriptionStyle
import ui.kit.input.secondary

@Composable
fun SubwayLayout(clinicSubways: ClinicSubways, modifier: Modifier = Modifier) {
  Row(modifier, verticalAlignment = Alignment.CenterVertically) {
    // The Color is rebuilt only when the item's color value changes.
    val subwayLineColor = remember(clinicSubways.color) {
      Color(clinicSubways.color)
    }
    HrTheme.Circle(subwayLineColor)

    Text(
      clinicSubways.name,
      Modifier.padding(start = 8.dp).weight(1f),
      overflow = TextOverflow.Ellipsis,
      maxLines = 1,
      style = HrTheme.Typography.descriptionStyle()
    )

    Text(text = " (${toDistanceText(clinicSubways.distance)})",
      style = HrTheme.Typography.descriptionStyle(HrTheme.ColorScheme.secondary()))
  }
}

@Composable
fun toDistanceText(meters: Int): String {
  // The pattern keeps at most one fraction digit and drops a trailing zero, so 1500 gives 1.5 and
  // 2000 gives 2.
  val decimalFormat = remember { DecimalFormat("#.#") }
  return if (meters < 1000) {
    stringResource(R.string.dimension_meters, meters)
  } else {
    stringResource(R.string.dimension_kilometers, decimalFormat.format(meters / 1000.0))
  }
}
