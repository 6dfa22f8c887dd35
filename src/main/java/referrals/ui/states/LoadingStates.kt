/*
 * Draws a shimmering skeleton for the referrals screen while content loads. A white column under
 * one shimmer effect holds a title bar, a thin line, a row of four chips and five card blocks.
 * ReferralShim draws one card block and is repeated for each of the five.
 */
package referrals.ui.states

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.valentinilk.shimmer.ShimmerBounds
import com.valentinilk.shimmer.rememberShimmer
import com.valentinilk.shimmer.shimmer
import shimmer.createShimmerTheme
import ui.kit.input.AppTheme
import ui.kit.input.SkeletonItem
import ui.kit.input.bgShimmer
import ui.kit.input.skeletonShape
import ui.kit.input.white

@Composable
internal fun Loading() {
    // One value serves three roles, all 8 dp: the title bar's corner radius, the thin line's
    // height and the gap between chips.
    val roundRadius = 8f
    // Sizes in dp given to skeletonShape: the first chip uses iconSize, the other three use
    // textSize.
    val iconSize = 52
    val textSize = 120

    Column(
        modifier = Modifier.fillMaxWidth()
            .padding(
                bottom = Dp(16f)
            )
    ) {
        Column(
            modifier = Modifier.background(AppTheme.Colors.white())
                .shimmer(
                    rememberShimmer(
                        ShimmerBounds.Window, createShimmerTheme(AppTheme.Colors.bgShimmer())
                    )
                )
        ) {
            // Padding precedes height, so the 32 dp bar sits under a 12 dp gap inside a 44 dp tall
            // spacer; clip precedes background, so the fill is rounded.
            Spacer(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = Dp(16f))
                    .padding(top = Dp(12f))
                    .height(Dp(32f))
                    .clip(RoundedCornerShape(Dp(roundRadius)))
                    .background(AppTheme.Colors.bgShimmer())
            )
            Spacer(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = Dp(16f), end = Dp(72f))
                    .padding(top = Dp(32f))
                    .height(Dp(roundRadius))
                    .clip(RoundedCornerShape(100.dp))
                    .background(AppTheme.Colors.bgShimmer())
            )
            Row(modifier = Modifier.padding(start = Dp(16f), top = Dp(32f)),
                horizontalArrangement = Arrangement.spacedBy(roundRadius.dp),
                verticalAlignment = Alignment.Top) {
                AppTheme.SkeletonItem(skeletonShape(iconSize.dp))
                AppTheme.SkeletonItem(skeletonShape(textSize.dp))
                AppTheme.SkeletonItem(skeletonShape(textSize.dp))
                AppTheme.SkeletonItem(skeletonShape(textSize.dp, false))
            }

            Column(modifier = Modifier.padding(top = Dp(16f)),
                verticalArrangement = Arrangement.spacedBy(16.dp),
                horizontalAlignment = Alignment.Start) {

                repeat(5) {
                    ReferralShim()
                }
            }
        }
    }
}

/**
 * Uses the same 16 dp side inset as the title bar, with a 99 dp height and 12 dp corners per card
 * block.
 */
@Composable
internal fun ReferralShim() {
    Spacer(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = Dp(16f))
            .height(Dp(99f))
            .clip(RoundedCornerShape(Dp(12f)))
            .background(AppTheme.Colors.bgShimmer())
    )
}
