/*
 * Draws a scrollable placeholder for a profile screen while its data loads. A 202dp header area
 * stacks a flat shimmer-coloured background, a transparent top bar with a back button and a white
 * circular avatar spot. Below it, a column of rounded blocks in the shimmer colour is animated by
 * a single shared shimmer. The caller supplies the scroll state and the back callback. Once, on
 * entry, the system bars controller is asked for light status bar icons.
 */
package app.profile.loading

import androidx.compose.foundation.Image
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.ColorPainter
import androidx.compose.ui.unit.dp
import com.valentinilk.shimmer.ShimmerBounds
import com.valentinilk.shimmer.rememberShimmer
import com.valentinilk.shimmer.shimmer
import shimmer.createShimmerTheme as shimmerTheme
import ui.systembars.SystemBarsController
import ui.kit.input.AppTheme
import ui.kit.input.bgShimmer

/**
 * The opt-in covers TopAppBar and TopAppBarDefaults.topAppBarColors, which Material3 marks
 * experimental.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun LoadingStateLayout(
    systemUiController: SystemBarsController,
    scrollState: ScrollState,
    onBackClicked: () -> Unit
) {
    // Header and placeholders scroll together with the caller's scrollState, so the header scrolls
    // off rather than staying pinned.
    Column(
        modifier = Modifier
            .verticalScroll(scrollState)
            .fillMaxWidth()
            .padding(bottom = 16.dp)
    ) {
        // A constant key makes the effect run once when the layout enters composition and not
        // again on recomposition; it runs again only if the layout leaves and re-enters
        // composition.
        LaunchedEffect(true) {
            systemUiController.setLightStatusBarIcons(true)
        }
        // Box children draw in order, so the background comes first, then the top bar over it,
        // then the avatar on top.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(202.dp)
        ) {
            // LoadingHeader uses fillMaxSize, so it takes the full width and the fixed 202dp
            // height of this box.
            LoadingHeader()

            Box(
                modifier = Modifier
                    .statusBarsPadding()
                    .height(56.dp),
                contentAlignment = Alignment.Center
            ) {
                // Both container colours are transparent, so the shimmer-coloured header shows
                // behind the bar in scrolled and unscrolled states; the title slot is left empty.
                TopAppBar(
                    title = {},
                    modifier = Modifier.statusBarsPadding(),
                    navigationIcon = {
                        IconButton(onClick = onBackClicked) {
                            Icon(imageVector = Icons.Filled.ArrowBack, contentDescription = null)
                        }
                    },
                    colors = TopAppBarDefaults.topAppBarColors(
                        containerColor = Color.Transparent,
                        scrolledContainerColor = Color.Transparent
                    )
                )
            }

            // Padding comes before size, so the 96dp circle sits 16dp in from the left and bottom
            // edges of the header. Clipping after size makes the whole 96dp square round. Because
            // it lies outside the shimmer column, it does not shimmer.
            Image(
                painter = ColorPainter(Color.White),
                contentDescription = null,
                modifier = Modifier
                    .padding(16.dp)
                    .size(96.dp)
                    .align(Alignment.BottomStart)
                    .clip(CircleShape)
            )
        }

        // Placeholder blocks drawn with a shimmer effect while the profile loads
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .shimmer(rememberShimmer(ShimmerBounds.View, shimmerTheme(AppTheme.Colors.bgShimmer())))
        ) {
            // A 100dp corner radius is more than half the 13dp height, so both ends are fully
            // rounded into a pill. The top padding sits outside the sized area and spaces the bar
            // from the header.
            Box(
                modifier = Modifier
                    .padding(start = 16.dp, top = 24.dp)
                    .height(13.dp)
                    .width(232.dp)
                    .clip(RoundedCornerShape(100.dp))
                    .background(AppTheme.Colors.bgShimmer())
            )
            // This second, shorter line (180dp against 232dp) sits 12dp below the first.
            Box(
                modifier = Modifier
                    .padding(start = 16.dp, top = 12.dp)
                    .height(13.dp)
                    .width(180.dp)
                    .clip(RoundedCornerShape(100.dp))
                    .background(AppTheme.Colors.bgShimmer())
            )

            // Children are centred vertically, so the 40dp circles sit (48 − 40) / 2 = 4dp below
            // the top of the 48dp rectangle.
            Row(
                modifier = Modifier.padding(start = 16.dp, top = 29.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Box(
                    modifier = Modifier
                        .height(48.dp)
                        .width(216.dp)
                        .clip(RoundedCornerShape(8.dp))
                        .background(AppTheme.Colors.bgShimmer())
                )
                // The start padding puts a 16dp gap between this circle and the rectangle; the
                // next circle repeats the same gap.
                Box(
                    modifier = Modifier
                        .padding(start = 16.dp)
                        .height(40.dp)
                        .width(40.dp)
                        .clip(CircleShape)
                        .background(AppTheme.Colors.bgShimmer())
                )
                Box(
                    modifier = Modifier
                        .padding(start = 16.dp)
                        .height(40.dp)
                        .width(40.dp)
                        .clip(CircleShape)
                        .background(AppTheme.Colors.bgShimmer())
                )
            }

            // Modifier.width yields to incoming constraints. On a 320dp-wide screen, the 16dp
            // start padding leaves 304dp, so this 328dp bar is drawn 304dp wide.
            Box(
                modifier = Modifier
                    .padding(start = 16.dp, top = 32.dp)
                    .height(8.dp)
                    .width(328.dp)
                    .clip(RoundedCornerShape(100.dp))
                    .background(AppTheme.Colors.bgShimmer())
            )
            // These three 8dp bars narrow from 328dp to 272dp to 180dp, spaced 16dp apart.
            Box(
                modifier = Modifier
                    .padding(start = 16.dp, top = 16.dp)
                    .height(8.dp)
                    .width(272.dp)
                    .clip(RoundedCornerShape(100.dp))
                    .background(AppTheme.Colors.bgShimmer())
            )
            Box(
                modifier = Modifier
                    .padding(start = 16.dp, top = 16.dp)
                    .height(8.dp)
                    .width(180.dp)
                    .clip(RoundedCornerShape(100.dp))
                    .background(AppTheme.Colors.bgShimmer())
            )
            // Each 12dp-high, 180dp bar heads the larger block that follows it.
            Box(
                modifier = Modifier
                    .padding(start = 16.dp, top = 32.dp)
                    .height(12.dp)
                    .width(180.dp)
                    .clip(RoundedCornerShape(100.dp))
                    .background(AppTheme.Colors.bgShimmer())
            )
            // fillMaxWidth is applied after the 16dp start and end padding. On a 360dp screen the
            // block is therefore 360 − 32 = 328dp wide and 140dp high.
            Box(
                modifier = Modifier
                    .padding(start = 16.dp, top = 16.dp, end = 16.dp)
                    .height(140.dp)
                    .fillMaxWidth()
                    .clip(RoundedCornerShape(12.dp))
                    .background(AppTheme.Colors.bgShimmer())
            )
            // This repeats the title-and-block pair above with the same sizes.
            Box(
                modifier = Modifier
                    .padding(start = 16.dp, top = 32.dp)
                    .height(12.dp)
                    .width(180.dp)
                    .clip(RoundedCornerShape(100.dp))
                    .background(AppTheme.Colors.bgShimmer())
            )
            Box(
                modifier = Modifier
                    .padding(start = 16.dp, top = 16.dp, end = 16.dp)
                    .height(140.dp)
                    .fillMaxWidth()
                    .clip(RoundedCornerShape(12.dp))
                    .background(AppTheme.Colors.bgShimmer())
            )
            // The last group is a title bar followed by two 8dp lines.
            Box(
                modifier = Modifier
                    .padding(start = 16.dp, top = 32.dp)
                    .height(12.dp)
                    .width(180.dp)
                    .clip(RoundedCornerShape(100.dp))
                    .background(AppTheme.Colors.bgShimmer())
            )
            Box(
                modifier = Modifier
                    .padding(start = 16.dp, top = 16.dp)
                    .height(8.dp)
                    .width(271.dp)
                    .clip(RoundedCornerShape(100.dp))
                    .background(AppTheme.Colors.bgShimmer())
            )
            // This 16dp bottom padding adds to the outer column's own 16dp bottom padding, leaving
            // 32dp below the final line.
            Box(
                modifier = Modifier
                    .padding(start = 16.dp, top = 16.dp, bottom = 16.dp)
                    .height(8.dp)
                    .width(180.dp)
                    .clip(RoundedCornerShape(100.dp))
                    .background(AppTheme.Colors.bgShimmer())
            )
        }
    }
}

/** The header's place while the profile loads: a plain block in the shimmer colour. */
@Composable
private fun LoadingHeader() {
    // This box has no size of its own, so it takes whatever its parent allows; inside
    // LoadingStateLayout that is full width by 202dp.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(AppTheme.Colors.bgShimmer())
    )
}
