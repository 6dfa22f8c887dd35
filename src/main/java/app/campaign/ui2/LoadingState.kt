/*
 * Draws a loading placeholder: a column of gray bars under one shimmer, with a back button over
 * its top-left corner. LoadingStateLayout pads for the status bar and stacks the button over Shim.
 * Shim lays out a large card block, two title bars and five repeated three-bar groups, each filled
 * with the theme placeholder color.
 */
package app.campaign.ui2

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import app.ui.compose2.RoundButtonWithBackground
import androidx.compose.foundation.layout.statusBarsPadding
import icons.R
import com.valentinilk.shimmer.ShimmerBounds
import com.valentinilk.shimmer.rememberShimmer
import com.valentinilk.shimmer.shimmer
import shimmer.createShimmerTheme as ShimmerConfig
import ui.kit.input.AppTheme
import ui.kit.input.placeholderColor

@Composable
fun LoadingStateLayout(
    onBackClicked: () -> Unit
) {
    Column(
        modifier = Modifier.fillMaxWidth().statusBarsPadding()
            .padding(bottom = 16.dp)
    ) {
        // Back button drawn over the shimmer placeholders
        Box {
            // Inside a Box, later children draw above earlier ones, so Shim must come before the
            // button or the placeholders would cover it.
            Shim()
            RoundButtonWithBackground(
                Modifier
                    .padding(start = 20.dp, top = 12.dp)
                    .size(32.dp),
                R.drawable.ic_back,
                onButtonClicked = onBackClicked
            )
        }
    }
}

@Composable
fun Shim() {
    // One shimmer modifier on the whole Column animates every child bar together, and
    // ShimmerBounds.View limits the sweep to this Column's own bounds.
    Column(
        modifier = Modifier.shimmer(
            rememberShimmer(
                ShimmerBounds.View,
                ShimmerConfig(AppTheme.AppThemeShapes.placeholderColor())
            )
        )
    ) {
        // Padding comes before height, clip and background, so the gray card is inset 16dp on each
        // side and sits 8dp below the top. The 192dp height is the colored area alone.
        Spacer(
            modifier = Modifier
                .padding(top = 8.dp, start = 16.dp, end = 16.dp, bottom = 16.dp)
                .height(192.dp)
                .fillMaxWidth()
                .clip(RoundedCornerShape(12.dp))
                .background(AppTheme.AppThemeShapes.placeholderColor())
        )
        ShimText()
        ShimList()
        ShimList()
        ShimList()
        ShimList()
        ShimList()
    }
}


@Composable
private fun ShimList() {
    // Each group is a 180dp by 12dp bar 32dp below the previous content, then two 8dp bars. The
    // 100dp corner radius exceeds half of any bar height, so every bar gets fully rounded ends.
    Spacer(
        modifier = Modifier
            .padding(top = 32.dp)
            .padding(horizontal = 16.dp)
            .height(12.dp)
            .width(180.dp)
            .clip(RoundedCornerShape(100.dp))
            .background(AppTheme.AppThemeShapes.placeholderColor())
    )
    // fillMaxWidth(0.83F) applies after the 16dp side padding, so with 360dp available this bar is
    // 0.83 × 328 ≈ 272dp wide.
    Spacer(
        modifier = Modifier
            .padding(top = 16.dp)
            .padding(horizontal = 16.dp)
            .height(8.dp)
            .fillMaxWidth(0.83F)
            .clip(RoundedCornerShape(100.dp))
            .background(AppTheme.AppThemeShapes.placeholderColor())
    )
    Spacer(
        modifier = Modifier
            .padding(top = 16.dp)
            .padding(horizontal = 16.dp)
            .height(8.dp)
            .width(180.dp)
            .clip(RoundedCornerShape(100.dp))
            .background(AppTheme.AppThemeShapes.placeholderColor())
    )
}

@Composable
private fun ShimText() {
    // Here width comes before padding, so the 16dp insets fall inside the 284dp: the visible bar
    // is 284 − 32 = 252dp wide, while the next bar shows its full 188dp.
    Spacer(
        modifier = Modifier
            .height(20.dp)
            .width(284.dp)
            .padding(horizontal = 16.dp)
            .clip(RoundedCornerShape(100.dp))
            .background(AppTheme.AppThemeShapes.placeholderColor())
    )
    Spacer(
        modifier = Modifier
            .padding(top = 16.dp)
            .padding(horizontal = 16.dp)
            .height(20.dp)
            .width(188.dp)
            .clip(RoundedCornerShape(100.dp))
            .background(AppTheme.AppThemeShapes.placeholderColor())
    )
}
