/*
 * Draws a skeleton placeholder for the details screen while its content loads, built only from
 * sized, clipped and coloured Spacers. Loading stacks four sections inside a white full-height
 * Column: ShimBox, ShimCard, ShimLayout and Shim. Only ShimBox's banner and Shim's Column apply a
 * shimmer modifier, each from its own rememberShimmer, so those animate while ShimCard and
 * ShimLayout stay in the flat bgShimmer colour. ShimText, ShimFields and ShimFieldsReverse emit
 * several siblings without a container of their own and rely on Shim's Column to stack them.
 */
package ui.details.state

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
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
import ui.kit.input.white
import shimmer.createShimmerTheme

/**
 * The outer Column adds the 16dp bottom gap. The inner one paints the white backdrop the shapes
 * sit on, and its call order fixes the top-to-bottom order of the sections.
 */
@Composable
fun Loading() = Column(
    modifier = Modifier
        .fillMaxWidth()
        .padding(bottom = 16.dp),
) {
    Column(
        modifier = Modifier
            .fillMaxHeight()
            .background(AppTheme.Colors.white())
    ) {
        // ShimBox draws its overlays in the same white as this backdrop, so they read as cut-outs
        // in its grey banner.
        ShimBox()
        ShimCard()
        ShimLayout()
        Shim()
    }
}

/**
 * One shimmer covers the whole Column, so every child below is swept by a single animation.
 * ShimmerBounds.View measures that sweep against this Column's own bounds.
 */
@Composable
fun Shim() = Column(modifier = Modifier.shimmer(rememberShimmer(shimmerBounds = ShimmerBounds.View, theme = createShimmerTheme(AppTheme.Colors.bgShimmer()))),) {
    ShimText()
    ShimFields()
    // Alternating the two gives bar, row, row, bar, bar, row, row, bar, so pairs of rows sit
    // between title bars.
    ShimFieldsReverse()
    ShimFields()
    ShimFieldsReverse()
}

/**
 * Box stacks its children in order, so the Column of white shapes is painted above the shimmering
 * Spacer and is not itself animated.
 */
@Composable
fun ShimBox() {
    // ShimmerBounds.Window ties this sweep to the window rather than the banner. It is a separate
    // instance from the one in Shim.
    val shimmer = rememberShimmer(shimmerBounds = ShimmerBounds.Window, theme = createShimmerTheme(AppTheme.Colors.bgShimmer()))
    Box(
        modifier = Modifier
            .padding(
                top = 16.dp
            )
    ) {
        // Padding comes before clip, so the 12dp rounding follows the inset edge. Shimmer comes
        // before background, so the background colour is what the effect animates.
        Spacer(
            modifier = Modifier
                .height(114.dp)
                .fillMaxWidth()
                .padding(horizontal = 16.dp)
                .clip(shape = RoundedCornerShape(12.dp))
                .shimmer(shimmer)
                .background(AppTheme.Colors.bgShimmer())
        )
        Column() {
            // The 32dp start inset is the banner's 16dp outer padding plus 16dp inside it. The
            // 0.74 fraction applies after that padding: on a 360dp-wide screen the bar is (360 -
            // 32) * 0.74, about 243dp.
            Spacer(
                modifier = Modifier
                    .padding(start = 32.dp, top = 16.dp)
                    .height(18.dp)
                    .fillMaxWidth(0.74f)
                    .clip(RoundedCornerShape(100.dp))
                    .background(AppTheme.Colors.white())
            )
            Row(
                modifier = Modifier.padding(
                    start = 32.dp,
                    top = 16.dp,
                    end = 32.dp,
                ),
                horizontalArrangement = Arrangement.spacedBy(16.dp),
            ) {
                // Row measures its children in order. At 360dp with 32dp padding on each side
                // there are 296dp, this button takes half (148dp), and after the 16dp gap the
                // second button's fillMaxWidth(1f) gets the remaining 132dp.
                Spacer(
                    modifier = Modifier
                        .fillMaxWidth(0.5f)
                        .height(48.dp)
                        .clip(RoundedCornerShape(14.dp))
                        .background(AppTheme.Colors.white())
                )
                Spacer(
                    modifier = Modifier
                        .fillMaxWidth(1f)
                        .height(48.dp)
                        .clip(RoundedCornerShape(14.dp))
                        .background(AppTheme.Colors.white())
                )
            }
        }
    }
}

/**
 * Avatar circle beside three text bars, drawn in the flat bgShimmer colour with no shimmer
 * modifier.
 */
@Composable
fun ShimCard() = Row(
    modifier = Modifier.padding(
        start = 16.dp,
        top = 32.dp,
    ),
    horizontalArrangement = Arrangement.spacedBy(24.dp, Alignment.Start),
) {
    Spacer(
        modifier = Modifier
            .size(40.dp)
            .clip(shape = CircleShape)
            .background(AppTheme.Colors.bgShimmer())
    )
    Column() {
        // Width comes first, so it fixes the constraints, and the later fillMaxWidth only fills
        // those 103dp. The same holds for the 191dp and 215dp bars below.
        Spacer(
            modifier = Modifier
                .width(103.dp)
                .height(8.dp)
                .fillMaxWidth()
                .clip(RoundedCornerShape(100.dp))
                .background(AppTheme.Colors.bgShimmer())
        )
        // The 100dp corner radius exceeds half the bar height and is reduced to fit, giving fully
        // rounded ends.
        Spacer(
            modifier = Modifier
                .padding(top = 16.dp)
                .width(191.dp)
                .height(16.dp)
                .fillMaxWidth(0.7f)
                .clip(RoundedCornerShape(100.dp))
                .background(AppTheme.Colors.bgShimmer())
        )
        Spacer(
            modifier = Modifier
                .padding(top = 12.dp)
                .width(215.dp)
                .height(8.dp)
                .fillMaxWidth(0.7f)
                .clip(RoundedCornerShape(100.dp))
                .background(AppTheme.Colors.bgShimmer())
        )
    }
}

/**
 * Emits a title bar and then an icon-and-line row as two siblings, so it needs a vertical parent
 * such as Shim's Column to stack them. Padding sits before the size, so the bar keeps its 191dp
 * and the insets are added around it.
 */
@Composable
fun ShimFields() {
    Spacer(
        modifier = Modifier
            .padding(top = 38.dp)
            .padding(horizontal = 16.dp)
            .height(16.dp)
            .width(191.dp)
            .clip(RoundedCornerShape(100.dp))
            .background(AppTheme.Colors.bgShimmer())
    )
    // CenterVertically centres the 16dp line against the 32dp circle, leaving 8dp above and below
    // it.
    Row(
        modifier = Modifier.padding(
            start = 16.dp,
            top = 16.dp
        ),
        horizontalArrangement = Arrangement.spacedBy(24.dp, Alignment.CenterHorizontally),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Spacer(
            modifier = Modifier
                .size(32.dp)
                .clip(shape = CircleShape)
                .background(AppTheme.Colors.bgShimmer())
        )
        Column() {
            Spacer(
                modifier = Modifier
                    .width(134.dp)
                    .height(16.dp)
                    .fillMaxWidth(0.7f)
                    .clip(RoundedCornerShape(100.dp))
                    .background(AppTheme.Colors.bgShimmer())
            )
        }
    }
}

/**
 * Same row and bar as ShimFields in the opposite order, with 32dp instead of 38dp above the bar.
 */
@Composable
fun ShimFieldsReverse() {
    Row(
        modifier = Modifier.padding(
            start = 16.dp,
            top = 16.dp
        ),
        horizontalArrangement = Arrangement.spacedBy(24.dp, Alignment.CenterHorizontally),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Spacer(
            modifier = Modifier
                .size(32.dp)
                .clip(shape = CircleShape)
                .background(AppTheme.Colors.bgShimmer())
        )
        Column() {
            Spacer(
                modifier = Modifier
                    .width(134.dp)
                    .height(16.dp)
                    .fillMaxWidth(0.7f)
                    .clip(RoundedCornerShape(100.dp))
                    .background(AppTheme.Colors.bgShimmer())
            )
        }
    }
    Spacer(
        modifier = Modifier
            .padding(top = 32.dp)
            .padding(horizontal = 16.dp)
            .height(16.dp)
            .width(191.dp)
            .clip(RoundedCornerShape(100.dp))
            .background(AppTheme.Colors.bgShimmer())
    )
}

/**
 * A 40dp circle beside a 16dp bar and an 8dp bar, vertically centred, without shimmer.
 */
@Composable
fun ShimLayout() = Row(
    modifier = Modifier.padding(
        start = 16.dp,
        top = 36.dp
    ),
    horizontalArrangement = Arrangement.spacedBy(24.dp, Alignment.Start),
    verticalAlignment = Alignment.CenterVertically
) {
    Spacer(
        modifier = Modifier
            .size(40.dp)
            .clip(shape = CircleShape)
            .background(AppTheme.Colors.bgShimmer())
    )
    Column() {
        Spacer(
            modifier = Modifier
                .width(191.dp)
                .height(16.dp)
                .fillMaxWidth(0.7f)
                .clip(RoundedCornerShape(100.dp))
                .background(AppTheme.Colors.bgShimmer())
        )
        Spacer(
            modifier = Modifier
                .padding(top = 12.dp)
                .width(215.dp)
                .height(8.dp)
                .fillMaxWidth(0.7f)
                .clip(RoundedCornerShape(100.dp))
                .background(AppTheme.Colors.bgShimmer())
        )
    }
}

/**
 * A 48dp block and then a 191dp and a 60dp bar, all emitted into the caller's Column. Horizontal
 * padding applies before fillMaxWidth, so the block spans the width less 16dp on each side.
 */
@Composable
fun ShimText() {
    Spacer(
        modifier = Modifier
            .padding(top = 40.dp)
            .padding(horizontal = 16.dp)
            .height(48.dp)
            .fillMaxWidth()
            .clip(RoundedCornerShape(12.dp))
            .background(AppTheme.Colors.bgShimmer())
    )
    Spacer(
        modifier = Modifier
            .padding(top = 40.dp)
            .padding(horizontal = 16.dp)
            .height(16.dp)
            .width(191.dp)
            .clip(RoundedCornerShape(100.dp))
            .background(AppTheme.Colors.bgShimmer())
    )
    Spacer(
        modifier = Modifier
            .padding(top = 16.dp)
            .padding(horizontal = 16.dp)
            .height(16.dp)
            .width(60.dp)
            .clip(RoundedCornerShape(100.dp))
            .background(AppTheme.Colors.bgShimmer())
    )
}
