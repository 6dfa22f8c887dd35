/*
 * Draws a skeleton loading screen: a rounded card at the top, then a list of grey pill-shaped
 * bars, all on a full-screen white column. The card and the list each create their own shimmer
 * through rememberShimmer, with a theme built from the placeholder colour, so the two animate
 * separately. The card's shimmer uses window bounds and the list's uses its own view bounds. Every
 * shape is a Spacer whose modifier chain puts padding before clip and background, so grey fills
 * only the inner area.
 */
package app.referrals.loading

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import shimmer.createShimmerTheme
import ui.kit.input.AppTheme
import ui.kit.input.placeholder
import ui.kit.input.white
import com.valentinilk.shimmer.ShimmerBounds
import com.valentinilk.shimmer.rememberShimmer
import com.valentinilk.shimmer.shimmer

/**
 * The white background fills the whole screen, so the gaps between the grey bars show white.
 */
@Composable
fun LoadingShownLayout() {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(AppTheme.Colors.white())
    ) {
        ShimBox()

        Shim()
    }
}

@Composable
fun Shim() {
    // The shimmer modifier on the column applies one sweep across every bar inside it, measured
    // against this column's own bounds through ShimmerBounds.View.
    Column(
        modifier = Modifier.shimmer(
            rememberShimmer(
                ShimmerBounds.View,
                createShimmerTheme(AppTheme.Colors.placeholder())
            )
        )
    ) {
        ShimText()

        // Seven identical pairs, each taking 36+12+16+8 = 72dp of height, so the list below the
        // heading is 504dp tall; change the count by adding or removing calls.
        ShimFields()
        ShimFields()
        ShimFields()
        ShimFields()
        ShimFields()
        ShimFields()
        ShimFields()
    }
}

@Composable
fun ShimBox() {
    // Only the card background shimmers; the lines drawn over it stay static
    val shimmer = rememberShimmer(
        ShimmerBounds.Window,
        createShimmerTheme(AppTheme.Colors.placeholder())
    )
    // Box stacks its children, so the Column below is drawn over the card Spacer; the top padding
    // puts the card 16dp below the top of the screen.
    Box(
        Modifier
            .padding(top = 16.dp)
    ) {
        // Horizontal padding after fillMaxWidth insets the card 16dp on each side, and clip comes
        // before shimmer and background so both stay inside the 12dp rounded corners.
        Spacer(
            Modifier
                .height(114.dp)
                .fillMaxWidth()
                .padding(horizontal = 16.dp)
                .clip(RoundedCornerShape(12.dp))
                .shimmer(shimmer)
                .background(AppTheme.Colors.placeholder())
        )

        // The overlaid content needs 16+18+16+48 = 98dp of height, which fits inside the 114dp
        // card.
        Column {
            // Start padding of 32dp is the card's 16dp inset plus 16dp inside it; the 0.74
            // fraction is taken of the width left after that padding.
            Spacer(
                Modifier
                    .padding(
                        start = 32.dp,
                        top = 16.dp
                    )
                    .height(18.dp)
                    .fillMaxWidth(0.74f)
                    .clip(RoundedCornerShape(100.dp))
                    .background(AppTheme.Colors.white())
            )

            // End padding of 32dp mirrors the start, so this field sits 16dp inside both card
            // edges.
            Spacer(
                Modifier
                    .padding(
                        start = 32.dp,
                        top = 16.dp,
                        end = 32.dp
                    )
                    .fillMaxWidth()
                    .height(48.dp)
                    .clip(RoundedCornerShape(14.dp))
                    .background(AppTheme.Colors.white())
            )
        }
    }
}

@Composable
private fun ShimFields() {
    // A 100dp corner radius is more than half of any bar's height, so every bar gets fully rounded
    // ends.
    Spacer(
        Modifier
            .padding(top = 36.dp)
            .padding(horizontal = 16.dp)
            .height(12.dp)
            .width(231.dp)
            .clip(RoundedCornerShape(100.dp))
            .background(AppTheme.Colors.placeholder())
    )

    Spacer(
        Modifier
            .padding(top = 16.dp)
            .padding(horizontal = 16.dp)
            .height(8.dp)
            .width(175.dp)
            .clip(RoundedCornerShape(100.dp))
            .background(AppTheme.Colors.placeholder())
    )
}

@Composable
private fun ShimText() {
    // Heading block of one 16dp bar and two 8dp bars, taking 104dp of height in total including
    // the top paddings.
    Spacer(
        Modifier
            .padding(top = 32.dp)
            .padding(horizontal = 16.dp)
            .height(16.dp)
            .width(231.dp)
            .clip(RoundedCornerShape(100.dp))
            .background(AppTheme.Colors.placeholder())
    )

    Spacer(
        Modifier
            .padding(top = 24.dp)
            .padding(horizontal = 16.dp)
            .height(8.dp)
            .width(175.dp)
            .clip(RoundedCornerShape(100.dp))
            .background(AppTheme.Colors.placeholder())
    )

    Spacer(
        Modifier
            .padding(top = 16.dp)
            .padding(horizontal = 16.dp)
            .height(8.dp)
            .width(175.dp)
            .clip(RoundedCornerShape(100.dp))
            .background(AppTheme.Colors.placeholder())
    )
}
