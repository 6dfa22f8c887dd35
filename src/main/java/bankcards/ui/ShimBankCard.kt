/*
 * Draws a shimmering skeleton of a saved-card item: a circle and two rounded bars inside an 80dp
 * box, then a full-width divider. The caller passes the Shimmer in, so one instance can be shared
 * by several placeholders.
 */
package bankcards.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import com.valentinilk.shimmer.Shimmer
import com.valentinilk.shimmer.shimmer
import app.ui.compose2.ListDividerLayout
import ui.kit.input.AppTheme
import ui.kit.input.placeholder

@Composable
fun ShimBankCard(shimmer: Shimmer) {
    Column(
        modifier = Modifier.shimmer(shimmer),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // With TopStart alignment, all three shapes are stacked at the box's top-left corner, and
        // each one is placed only by its own padding.
        Box(
            modifier = Modifier
                .height(80.dp),
            contentAlignment = Alignment.TopStart,
        ) {
            // Padding comes before size, clip and background, so only the inner 32dp is painted.
            // The circle covers 24dp to 56dp on both axes.
            Spacer(
                modifier = Modifier
                    .padding(24.dp)
                    .size(32.dp)
                    .clip(CircleShape)
                    .background(AppTheme.Colors.placeholder)
            )
            // This bar starts at 72dp and covers 26dp to 38dp vertically. A 100dp corner radius is
            // more than half the bar's height, so both ends are fully round.
            Spacer(
                modifier = Modifier
                    .padding(start = 72.dp, top = 26.dp)
                    .width(215.dp)
                    .height(12.dp)
                    .clip(RoundedCornerShape(100.dp))
                    .background(AppTheme.Colors.placeholder),
            )
            // The second, shorter bar covers 46dp to 54dp, which leaves a 8dp gap below the first
            // bar.
            Spacer(
                modifier = Modifier
                    .padding(start = 72.dp, top = 46.dp)
                    .width(128.dp)
                    .height(8.dp)
                    .clip(RoundedCornerShape(100.dp))
                    .background(AppTheme.Colors.placeholder)
            )
        }
        // This divider has no start padding, unlike the 56dp indent in the saved-card item.
        ListDividerLayout()
    }
}
