/*
 * Renders a loading skeleton: three rounded placeholder blocks stacked in a vertically scrollable
 * column, with one shimmer animation over all of them. The caller owns the ScrollState, so the
 * scroll position stays under its control.
 */
package healthplan.goals.ui

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import com.valentinilk.shimmer.ShimmerBounds
import com.valentinilk.shimmer.rememberShimmer
import com.valentinilk.shimmer.shimmer
import shimmer.createShimmerTheme as shimmerTheme
import ui.kit.input.AppTheme
import ui.kit.input.placeholder
import ui.kit.input.screenBackground

// Shimmering placeholder blocks shown while the content is loading.
@Composable
public fun LoadingLayout(scrollState: ScrollState) {
    Column(modifier = Modifier.fillMaxWidth()) {
        // The screen background is painted first, and the shimmer themed with the placeholder
        // colour is applied on top of it. ShimmerBounds.View sizes the shimmer to this column.
        Column(
            modifier = Modifier
                .background(color = AppTheme.Palette.screenBackground())
                .shimmer(
                    rememberShimmer(
                        ShimmerBounds.View,
                        shimmerTheme(AppTheme.Palette.placeholder()),
                    ),
                )
                .verticalScroll(scrollState),
        ) {
            // Padding comes before clip and background, so the 16dp margins stay uncoloured. Only
            // the inset area gets the 12dp rounded corners and the placeholder fill.
            Spacer(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp)
                    .padding(top = 16.dp)
                    .height(152.dp)
                    .clip(RoundedCornerShape(12.dp))
                    .background(color = AppTheme.Palette.placeholder()),
            )
            // The tallest block is 304dp, twice the 152dp blocks. With three 16dp top gaps, the
            // content is 3×16 + 152 + 304 + 152 = 656dp tall, which is what the scroll covers.
            Spacer(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp)
                    .padding(top = 16.dp)
                    .height(304.dp)
                    .clip(RoundedCornerShape(12.dp))
                    .background(color = AppTheme.Palette.placeholder()),
            )
            // The last block matches the first, so the stack ends without a bottom gap.
            Spacer(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp)
                    .padding(top = 16.dp)
                    .height(152.dp)
                    .clip(RoundedCornerShape(12.dp))
                    .background(color = AppTheme.Palette.placeholder()),
            )
        }
    }
}
