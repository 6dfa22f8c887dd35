/*
 * Draws one 48 dp cell with 12 dp rounded corners for a picker grid, chosen by the kind of
 * PickerState it is given. A date, month or year selection becomes a clickable label whose
 * background and text colours follow its button state. A loading error becomes a red retry cell
 * with a reload icon. The shimmer state becomes an empty animated placeholder. Every branch passes
 * the caller's modifier first, so outer layout settings apply before the fixed size and shape.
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
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.valentinilk.shimmer.Shimmer
import com.valentinilk.shimmer.shimmer
import app.ui.state.PickerState
import compose.ext.monthAsText
import compose.ext.rippleClickable
import java.time.format.DateTimeFormatter
import ui.kit.R
import ui.kit.input.AppTheme

@Composable
internal fun AppTheme.TimeButton(
    state: PickerState,
    shimmer: Shimmer,
    onCellSelected: (PickerState.DateSelection) -> Unit,
    onRetryClicked: () -> Unit,
    modifier: Modifier = Modifier,
) {
    when (state) {
        is PickerState.DateSelection -> {
            // Disabled and enabled cells share the same background, so only the text colour chosen
            // below tells them apart.
            val color = when (state.buttonState) {
                PickerState.ButtonState.SelectedButton -> AppTheme.colors.accent()
                PickerState.ButtonState.DisabledButton, PickerState.ButtonState.EnabledButton -> {
                    AppTheme.colors.bgBlue
                }
            }
            Box(
                modifier = modifier
                    .fillMaxWidth()
                    .height(48.dp)
                    .clip(RoundedCornerShape(12.dp))
                    .background(color)
                    .rippleClickable {
                        // Hands the same state object back to the caller whatever its button
                        // state, so a disabled cell still fires the callback.
                        onCellSelected(state)
                    },
                contentAlignment = Alignment.Center
            ) {
                val text = when (state) {
                    is PickerState.DateSelection.TimeSelection -> {
                        // Remembering the formatter keeps one instance across recompositions. The
                        // pattern is a 24-hour clock, so a time of 14:30 prints as "14:30" and
                        // 09:05 prints as "09:05".
                        val formatter = remember { DateTimeFormatter.ofPattern("HH:mm") }
                        // The label shows the slot's end time, not its start.
                        state.endTime.format(formatter)
                    }

                    is PickerState.DateSelection.MonthSelection -> {
                        val monthText = state.month.monthAsText(isShort = true)
                        // The uppercasing is cached by month text and follows the rules of the
                        // state's locale, so it reruns only when the text changes.
                        remember(monthText) { monthText.uppercase(locale = state.locale) }
                    }

                    is PickerState.DateSelection.YearSelection -> {
                        state.year.toString()
                    }
                }
                // This is the only visual difference between the disabled and enabled states.
                val textColor = when (state.buttonState) {
                    PickerState.ButtonState.SelectedButton -> AppTheme.colors.white()
                    PickerState.ButtonState.DisabledButton -> AppTheme.colors.textGrey
                    PickerState.ButtonState.EnabledButton -> AppTheme.colors.customCornflower()
                }
                Text(
                    text = text,
                    style = AppTheme.typography.buttonPrimary(
                        color = textColor
                    )
                )
            }
        }

        // Clipping comes before the background so the red fills only the rounded shape. The click
        // modifier comes before the padding, so the whole cell is the touch target for a retry.
        PickerState.LoadingErrorState -> {
            Box(
                modifier = modifier
                    .height(48.dp)
                    .clip(RoundedCornerShape(12.dp))
                    .fillMaxWidth()
                    .background(AppTheme.colors.bgRed)
                    .rippleClickable(onClick = onRetryClicked)
                    .padding(horizontal = 12.dp, vertical = 10.dp),
                contentAlignment = Alignment.Center
            ) {
                Row(verticalAlignment = Alignment.CenterVertically) {
                    Text(
                        text = stringResource(id = R.string.appointment_loading_error),
                        modifier = Modifier.padding(top = 2.dp),
                        overflow = TextOverflow.Ellipsis,
                        style = AppTheme.typography.buttonSecondary()
                    )
                    // The null content description marks the icon as decorative, so the error text
                    // is what gets announced.
                    Image(
                        painter = painterResource(id = R.drawable.ic_reload),
                        contentDescription = null,
                        modifier = Modifier
                            .padding(start = 8.dp)
                            .size(24.dp),
                        colorFilter = ColorFilter.tint(AppTheme.colors.accent())
                    )
                }
            }
        }

        // Applying the shimmer before the background makes the gradient-start fill the animated
        // surface. This cell has no click handler, so it does not react to taps.
        PickerState.ShimState -> {
            Box(
                modifier = modifier
                    .fillMaxWidth()
                    .height(48.dp)
                    .clip(RoundedCornerShape(12.dp))
                    .shimmer(shimmer)
                    .background(AppTheme.colors.gradientStart)
            )
        }
    }
}
