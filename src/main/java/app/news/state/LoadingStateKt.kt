/*
 * Builds a shimmering skeleton for a screen that is still loading. LoadingStateLayout stacks the
 * Shim placeholder under a round back button that calls onBackClicked. Shim draws a large banner
 * block, two title bars and five groups of list bars, all under one shimmer effect.
 */
package app.news.state

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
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
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import com.valentinilk.shimmer.ShimmerBounds
import com.valentinilk.shimmer.rememberShimmer
import com.valentinilk.shimmer.shimmer
import app.ui.compose2.RoundButtonWithBackground
import app.ui.compose2.DrawableRes
import ui.kit.input.UiKitColors
import ui.kit.input.bgShimmer
import shimmer.createShimmerTheme

@Composable
internal fun LoadingStateLayout(
    onBackClicked: () -> Unit
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(bottom = 16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Box stacks its children, so the button drawn after Shim sits on top of the placeholder
        // at its top-left corner.
        Box(
            modifier = Modifier
        ) {
            Shim()
            RoundButtonWithBackground(
                modifier = Modifier
                    .padding(start = 24.dp, top = 16.dp)
                    .size(32.dp)
                ,
                iconRes = DrawableRes.ic_back,
                onButtonClicked = onBackClicked
            )
        }
    }
}

@Composable
fun Shim() {
    val bgShimmerColor = UiKitColors.bgShimmer
    val shimmerTheme = createShimmerTheme(bgShimmerColor)
    // Only this Column gets the shimmer modifier, so every placeholder bar inside it animates as
    // one effect. The theme is built from the same bgShimmer color the bars paint with.
    Column(
        modifier = Modifier
            .shimmer(rememberShimmer(ShimmerBounds.View, shimmerTheme)),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {

        // Padding comes before clip and background, so the 16dp margins stay outside the painted
        // 192dp-tall rounded block.
        Spacer(
            modifier = Modifier
                .padding(start = 16.dp, top = 8.dp, end = 16.dp, bottom = 16.dp)
                .height(192.dp)
                .fillMaxWidth()
                .clip(RoundedCornerShape(12.dp))
                .background(UiKitColors.bgShimmer)
        )

        ShimText()

        // Five calls give five placeholder groups of three bars each.
        ShimList()
        ShimList()
        ShimList()
        ShimList()
        ShimList()
    }
}

@Composable
private fun ShimList() {

    // A 100dp corner radius is far more than half of a 12dp or 8dp height, so the bars have fully
    // rounded ends.
    Spacer(
        modifier = Modifier
            .padding(top = 32.dp)
            .padding(horizontal = 16.dp)
            .height(12.dp)
            .width(180.dp)
            .clip(RoundedCornerShape(100.dp))
            .background(UiKitColors.bgShimmer)
    )
    // fillMaxWidth(0.83f) comes after 16dp padding on each side, so on a 400dp-wide screen it
    // takes 83% of the 368dp left, about 305dp.
    Spacer(
        modifier = Modifier
            .padding(top = 16.dp)
            .padding(horizontal = 16.dp)
            .height(8.dp)
            .fillMaxWidth(0.83f)
            .clip(RoundedCornerShape(100.dp))
            .background(UiKitColors.bgShimmer)
    )
    Spacer(
        modifier = Modifier
            .padding(top = 16.dp)
            .padding(horizontal = 16.dp)
            .height(8.dp)
            .width(180.dp)
            .clip(RoundedCornerShape(100.dp))
            .background(UiKitColors.bgShimmer)
    )
}

@Composable
private fun ShimText() {
    // Width comes before padding here, so the 284dp box loses 16dp on each side and the painted
    // bar is 252dp wide. The next bar is padded first, so all 188dp of it is painted.
    Spacer(
        modifier = Modifier
            .height(20.dp)
            .width(284.dp)
            .padding(horizontal = 16.dp)
            .clip(RoundedCornerShape(100.dp))
            .background(UiKitColors.bgShimmer)
    )
    Spacer(
        modifier = Modifier
            .padding(top = 16.dp)
            .padding(horizontal = 16.dp)
            .height(20.dp)
            .width(188.dp)
            .clip(RoundedCornerShape(100.dp))
            .background(UiKitColors.bgShimmer)
    )
}
