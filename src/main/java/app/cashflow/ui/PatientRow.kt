/*
 * Renders one row of a patient payment summary from a SummaryState. A Summary state shows the
 * patient through PaidPatientCommon with a right-aligned paid amount. A ShimState shows a
 * shimmering placeholder with the same bottom spacing: a circle, a flexible bar and a short fixed
 * bar. The placeholder shapes line up roughly with the avatar, name and amount of a real row.
 */
package app.cashflow.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.cashflow.SummaryState
import app.finances.patients.PaidPatientCommon
import com.valentinilk.shimmer.ShimmerBounds
import com.valentinilk.shimmer.rememberShimmer
import com.valentinilk.shimmer.shimmer
import compose.ext.asMoneyWithCurrency
import shimmer.createShimmerTheme
import ui.kit.input.AppTheme as KitTheme
import ui.kit.input.bgShimmer
import ui.kit.input.main14
import ui.kit.input.main14Medium
import ui.kit.input.shimmerPlaceholder

@Composable
fun PatientRow(item: SummaryState) {
    when (item) {
        is SummaryState.Summary -> BoxWithConstraints {
            PaidPatientCommon(
                patient = item.patient,
                modifier = Modifier.padding(bottom = 8.dp),
            ) {
                Text(
                    text = item.sum.asMoneyWithCurrency(),
                    modifier = Modifier
                        .padding(horizontal = 16.dp)
                        .widthIn(min = maxWidth * 0.3f),
                    textAlign = TextAlign.End,
                    style = if (item.patient.isYou) {
                        KitTheme.Typography.main14Medium()
                    } else {
                        KitTheme.Typography.main14()
                    },
                )
            }
        }

        is SummaryState.ShimState -> {
            val theme = createShimmerTheme(KitTheme.Colors.bgShimmer())
            // Window bounds measure the shimmer against the whole window, so several placeholder
            // rows animate as one sweep instead of each row on its own.
            Row(
                modifier = Modifier
                    .padding(horizontal = 16.dp)
                    .padding(bottom = 8.dp)
                    .shimmer(rememberShimmer(ShimmerBounds.Window, theme)),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Spacer(
                    modifier = Modifier
                        .size(24.dp)
                        .clip(CircleShape)
                        .background(KitTheme.Colors.shimmerPlaceholder())
                )
                // The padding comes before the background, so the 16dp start gap stays empty. The
                // weight lets the bar fill whatever width the circle and the fixed bar leave.
                Spacer(
                    modifier = Modifier
                        .height(11.dp)
                        .padding(start = 16.dp)
                        .weight(1f)
                        .clip(RoundedCornerShape(100.dp))
                        .background(KitTheme.Colors.shimmerPlaceholder())
                )
                // The width applies inside the 48dp start padding, so this spacer takes 116dp in
                // total but shows only a 68dp pill-shaped bar.
                Spacer(
                    modifier = Modifier
                        .height(11.dp)
                        .padding(start = 48.dp)
                        .width(68.dp)
                        .clip(RoundedCornerShape(100.dp))
                        .background(KitTheme.Colors.shimmerPlaceholder())
                )
            }
        }
    }
}
