/*
 * Draws one 48.dp rounded tile for each DateItem state: a selectable date, a shimmering
 * placeholder, or an error tile that offers a retry. The caller owns selection and loading, so
 * this code only reads date.isSelected and reports clicks through onDateSelected, with the tile's
 * LocalDate, or through onRetryClicked. The String helper trims a trailing dot from the localized
 * day-and-month label.
 */
package ui.kit.input

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.valentinilk.shimmer.Shimmer
import com.valentinilk.shimmer.shimmer
import app.ui.state.DateItem
import compose.ext.rippleClickable
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import resources.R
import ui.kit.input.UiKitColors
import uikit.UiKitScope
import ui.kit.input.UiKitTypography

@Composable
fun UiKitScope.DateButton(
    date: DateItem,
    shimmer: Shimmer,
    width: Dp,
    onDateSelected: (LocalDate) -> Unit,
    onRetryClicked: () -> Unit,
    modifier: Modifier = Modifier,
) {

    // Each branch keeps the same height and corner radius, so tiles line up whatever their state.
    when(date) {
        is DateItem.Date -> {
            // Selection changes only the colors. The clip comes before the background and the
            // ripple so both are rounded, and the padding comes last so the click area covers the
            // whole tile.
            Box(
                modifier = modifier
                    .width(width)
                    .height(48.dp)
                    .clip(RoundedCornerShape(12.dp))
                    .background(
                        if (date.isSelected) UiKitColors.accent() else UiKitColors.backgroundLight()
                    )
                    .rippleClickable(
                        onClick = {
                            onDateSelected(date.date)
                        }
                    )
                    .padding(horizontal = 12.dp, vertical = 8.dp)
            ) {
                //First part of the date - day of week
                val dayOfWeekToString = remember { DateTimeFormatter.ofPattern("E") }
                // The remembered formatter has no key, so it is built once for this call site.
                // Pattern E gives the short day name in the default locale, upper-cased, for
                // example Mon becomes MON.
                Text(
                    date.date.format(dayOfWeekToString).uppercase(),
                    modifier = Modifier.fillMaxWidth(),
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = UiKitTypography.caption(
                        if (date.isSelected) UiKitColors.textOnAccent() else UiKitColors.textSecondary()
                    ),
                )

                //Second part of the date - day & month
                val dayMonthToString = remember { DateTimeFormatter.ofPattern("dd MMM") }
                // Pattern dd MMM gives a zero-padded day and a short month, for example day 5 of
                // March becomes 05 MAR. Bottom-start alignment places it under the day name in the
                // same Box.
                Text(
                    date.date.format(dayMonthToString).uppercase().dropTrailingDot(),
                    modifier = Modifier.align(Alignment.BottomStart),
                    maxLines = 1,
                    style = UiKitTypography.body(
                        if (date.isSelected) UiKitColors.textOnAccent() else UiKitColors.textPrimary()
                    ),
                )
            }
        }
        DateItem.Shim -> {
            // The placeholder has no click handler, and sharing one Shimmer instance lets several
            // tiles animate together.
            Box(
                modifier = Modifier
                    .width(width)
                    .height(48.dp)
                    .clip(RoundedCornerShape(12.dp))
                    .shimmer(shimmer)
                    .background(UiKitColors.backgroundShimmer())
            )
        }
        // The reducers put a Loading item where a page of dates failed to load.
        DateItem.Loading -> {
            // A click anywhere on the error background calls onRetryClicked.
            Row(
                modifier = Modifier
                    .height(48.dp)
                    .clip(RoundedCornerShape(12.dp))
                    .background(UiKitColors.backgroundError())
                    .rippleClickable(onClick = onRetryClicked)
                    .padding(horizontal = 12.dp, vertical = 10.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // The 2.dp top padding nudges the caption down beside the icon.
                Text(
                    text = stringResource(R.string.appointment_loading_error),
                    modifier = Modifier.padding(top = 2.dp),
                    overflow = TextOverflow.Ellipsis,
                    style = UiKitTypography.caption(),
                )
                // The icon is decorative, so it has a null contentDescription, because the text
                // already states the error.
                Image(
                    painter = painterResource(R.drawable.ic_reload),
                    contentDescription = null,
                    modifier = Modifier.padding(start = 8.dp).size(24.dp),
                    colorFilter = ColorFilter.tint(UiKitColors.accent()),
                )
            }
        }
    }
}

// Removes one trailing dot; the result is remembered per input string
@Composable
fun String.dropTrailingDot(): String {
    // A different string is recomputed, for example MARS. becomes MARS, while 05 MAR is returned
    // unchanged.
    return remember(this) {
        if (endsWith(".")) dropLast(1)
        else this
    }
}
