/*
 * Draws a skeleton placeholder of a doctor profile screen out of coloured Spacer shapes that
 * shimmer while real content is absent. LoadingStateLayout stacks a card section and a details
 * section inside one scrollable column driven by the caller's ScrollState. The card and the
 * details each create their own shimmer with View bounds, so the two sections animate separately,
 * each with its own highlight colour. ShimRow, ShimList and ShimDivider are repeated blocks placed
 * inside the details column, and they rely on that column's shimmer rather than creating one.
 */
package doctor.profile.ui

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import com.valentinilk.shimmer.ShimmerBounds
import com.valentinilk.shimmer.rememberShimmer
import com.valentinilk.shimmer.shimmer
import shimmer.createShimmerTheme
import ui.kit.input.UiKitColors
import ui.kit.input.bgShimmer
import ui.kit.input.bgVioletLight
import ui.kit.input.bgVioletLightHover

/**
 * The outer column holds the 16dp bottom padding, and only the inner column scrolls, so that inset
 * sits outside the scrolled content. The caller owns the ScrollState and can read or drive the
 * scroll position.
 */
@Composable
fun LoadingStateLayout(scrollState: ScrollState) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(bottom = 16.dp),
        verticalArrangement = Arrangement.Top,
    ) {
        Column(
            modifier = Modifier.verticalScroll(scrollState),
            verticalArrangement = Arrangement.Top,
        ) {
            ShimDoctorCard()

            ShimDoctorDetails()
        }
    }
}

/**
 * The caller's modifier comes first in the chain, so padding passed in (such as start = 16.dp) is
 * taken out before fillMaxWidth and indents the 1dp line from that side.
 */
@Composable
fun ShimDivider(modifier: Modifier = Modifier) {
    Spacer(
        modifier = modifier
            .height(1.dp)
            .fillMaxWidth()
            .background(UiKitColors.bgShimmer)
    )
}

/**
 * Padding comes before clip and background, so the 16dp margins stay outside the rounded violet
 * surface. The shimmer wraps the whole card and sweeps over every block drawn inside it.
 */
@Composable
fun ShimDoctorCard() {
    Column(
        modifier = Modifier
            .padding(top = 16.dp)
            .padding(horizontal = 16.dp)
            .fillMaxWidth()
            .clip(RoundedCornerShape(12.dp))
            .background(UiKitColors.bgVioletLight)
            // animates all placeholder blocks of the card
            .shimmer(rememberShimmer(ShimmerBounds.View, createShimmerTheme(UiKitColors.bgVioletLightHover))),
        verticalArrangement = Arrangement.Top,
    ) {
        // Top padding is applied before size, clip and background, so the 16dp gap stays unpainted
        // and only the 160dp circle is coloured.
        Spacer(
            modifier = Modifier
                .align(Alignment.CenterHorizontally)
                .padding(top = 16.dp)
                .size(160.dp)
                .clip(CircleShape)
                .background(UiKitColors.bgVioletLightHover)
        )

        // fillMaxWidth runs after the 40dp side paddings, so the bar is the card width minus 80dp,
        // for example 328dp minus 80dp giving 248dp. A 100dp corner radius is more than half the
        // 12dp height, so the ends are fully rounded.
        Spacer(
            modifier = Modifier
                .align(Alignment.CenterHorizontally)
                .padding(top = 16.dp)
                .padding(horizontal = 40.dp)
                .height(12.dp)
                .fillMaxWidth()
                .clip(RoundedCornerShape(100.dp))
                .background(UiKitColors.bgVioletLightHover)
        )

        Spacer(
            modifier = Modifier
                .align(Alignment.CenterHorizontally)
                .padding(top = 16.dp)
                .height(8.dp)
                .width(180.dp)
                .clip(RoundedCornerShape(100.dp))
                .background(UiKitColors.bgVioletLightHover)
        )

        // This line fills the card width minus 56dp, and the fixed 180dp lines above and below it
        // alternate with it to give uneven text widths.
        Spacer(
            modifier = Modifier
                .align(Alignment.CenterHorizontally)
                .padding(top = 16.dp)
                .padding(horizontal = 28.dp)
                .height(8.dp)
                .fillMaxWidth()
                .clip(RoundedCornerShape(100.dp))
                .background(UiKitColors.bgVioletLightHover)
        )

        Spacer(
            modifier = Modifier
                .align(Alignment.CenterHorizontally)
                .padding(top = 16.dp)
                .height(8.dp)
                .width(180.dp)
                .clip(RoundedCornerShape(100.dp))
                .background(UiKitColors.bgVioletLightHover)
        )

        // SpaceBetween pushes the two 80dp pills to opposite edges of the card, and each 32dp
        // inset is padding outside its painted area.
        Row(
            modifier = Modifier
                .padding(vertical = 32.dp)
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
        ) {
            Spacer(
                modifier = Modifier
                    .padding(start = 32.dp)
                    .height(12.dp)
                    .width(80.dp)
                    .clip(RoundedCornerShape(100.dp))
                    .background(UiKitColors.bgVioletLightHover)
            )

            Spacer(
                modifier = Modifier
                    .padding(end = 32.dp)
                    .height(12.dp)
                    .width(80.dp)
                    .clip(RoundedCornerShape(100.dp))
                    .background(UiKitColors.bgVioletLightHover)
            )
        }
    }
}

/**
 * The shimmer highlight here is bgShimmer, the same colour as the blocks it covers. That differs
 * from the card, which uses the violet hover colour.
 */
@Composable
fun ShimDoctorDetails() {
    Column(
        modifier = Modifier
            .shimmer(rememberShimmer(ShimmerBounds.View, createShimmerTheme(UiKitColors.bgShimmer))),
        verticalArrangement = Arrangement.Top,
    ) {
        // The 0.83 fraction applies to the width left after the 16dp side paddings.
        Spacer(
            modifier = Modifier
                .padding(top = 32.dp)
                .padding(horizontal = 16.dp)
                .height(12.dp)
                .fillMaxWidth(0.83f)
                .clip(RoundedCornerShape(100.dp))
                .background(UiKitColors.bgShimmer)
        )

        Row(
            modifier = Modifier
                .padding(
                    start = 16.dp,
                    top = 32.dp
                ),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // weight(1f) gives this block the row width left over after the 40dp circle and its
            // 16dp paddings on each side.
            Spacer(
                modifier = Modifier
                    .height(48.dp)
                    .width(216.dp)
                    .weight(1f)
                    .clip(RoundedCornerShape(8.dp))
                    .background(UiKitColors.bgShimmer)
            )
            Spacer(
                modifier = Modifier
                    .padding(horizontal = 16.dp)
                    .height(40.dp)
                    .width(40.dp)
                    .clip(CircleShape)
                    .background(UiKitColors.bgShimmer)
            )
        }

        // Only this divider adds a 24dp top gap, because it follows the search-style row rather
        // than a ShimRow, whose own padding already spaces the dividers below.
        ShimDivider(
            Modifier
                .padding(top = 24.dp)
                .padding(start = 16.dp)
        )

        ShimRow()
        ShimDivider(Modifier.padding(start = 16.dp))

        ShimRow()
        ShimDivider(modifier = Modifier.padding(start = 16.dp))

        Spacer(
            modifier = Modifier
                .padding(top = 32.dp)
                .padding(horizontal = 16.dp)
                .height(12.dp)
                .width(180.dp)
                .clip(RoundedCornerShape(100.dp))
                .background(UiKitColors.bgShimmer)
        )
        Spacer(
            modifier = Modifier
                .padding(top = 16.dp)
                .padding(horizontal = 16.dp)
                .height(160.dp)
                .fillMaxWidth()
                .clip(RoundedCornerShape(12.dp))
                .background(UiKitColors.bgShimmer)
        )
        // ShimList is a ColumnScope extension, so each call emits its three bars straight into
        // this column and under its shimmer.
        ShimList()
        ShimList()
    }
}

/**
 * Emits three Spacers with no wrapping layout, so they stack in the caller's column. It has no
 * shimmer of its own and animates only under an enclosing shimmer modifier.
 */
@Composable
fun ColumnScope.ShimList() {
    Spacer(
        modifier = Modifier
            .padding(top = 32.dp)
            .padding(horizontal = 16.dp)
            .height(12.dp)
            .width(180.dp)
            .clip(RoundedCornerShape(100.dp))
            .background(UiKitColors.bgShimmer)
    )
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

/**
 * The 16dp padding on every side of the row sets the gap between the neighbouring dividers. It has
 * no shimmer of its own and depends on the enclosing column's shimmer.
 */
@Composable
fun ShimRow() {
    Row(
        modifier = Modifier
            .padding(16.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Spacer(
            modifier = Modifier
                .height(32.dp)
                .width(32.dp)
                .clip(CircleShape)
                .background(UiKitColors.bgShimmer)
        )
        // The 24dp start padding comes before clip and background, so it leaves an unpainted gap
        // after the circle. weight(1f) then stretches the bar across the rest of the row.
        Spacer(
            modifier = Modifier
                .height(8.dp)
                .padding(start = 24.dp)
                .width(180.dp)
                .weight(1f)
                .clip(RoundedCornerShape(8.dp))
                .background(UiKitColors.bgShimmer)
        )
    }
}
