/*
 * Draws a loading placeholder with the same layout as the doctor row: a 40 dp circle and two
 * rounded bars of 180 and 92 dp standing in for text. All of them use the shimmer colour and are
 * animated by one shimmer applied to the whole row.
 */
package app.ui.compose2

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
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
import com.valentinilk.shimmer.ShimmerBounds
import com.valentinilk.shimmer.rememberShimmer
import com.valentinilk.shimmer.shimmer
import ui.kit.input.AppTheme
import ui.kit.input.bgShimmer
import shimmer.createShimmerTheme

@Composable
fun DoctorWithoutCaptionShim(
    content: @Composable () -> Unit = {},
) {
    val shimmer = AppTheme.Colors.bgShimmer()
    // ShimmerBounds.Window measures the shimmer against the window rather than this row, so
    // several stacked rows shimmer in step.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(16.dp)
            .shimmer(rememberShimmer(ShimmerBounds.Window, createShimmerTheme(shimmer))),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The 40 dp circle and the 16 dp padding match DoctorWithoutCaption, so swapping the two
        // does not shift the layout.
        Spacer(
            modifier = Modifier
                .size(40.dp)
                .clip(shape = CircleShape)
                .background(shimmer)
        )
        Column(
            modifier = Modifier
                .padding(horizontal = 16.dp)
                .fillMaxWidth()
                .weight(1F),
        ) {
            // On an 8 dp tall bar, the 100 dp corner radius is clamped to fully round ends.
            Spacer(
                modifier = Modifier
                    .width(180.dp)
                    .height(8.dp)
                    .clip(shape = RoundedCornerShape(100.dp))
                    .background(shimmer)
            )
            Spacer(
                modifier = Modifier
                    .padding(top = 8.dp)
                    .width(92.dp)
                    .height(8.dp)
                    .clip(shape = RoundedCornerShape(100.dp))
                    .background(shimmer)
            )
        }
        // Trailing content sits inside the shimmering row, so it is animated along with the
        // placeholders.
        content()
    }
}
