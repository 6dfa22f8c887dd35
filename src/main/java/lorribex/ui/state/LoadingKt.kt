package lorribex.ui.state

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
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
import com.valentinilk.shimmer.rememberShimmer
import com.valentinilk.shimmer.shimmer
import shimmer.createShimmerTheme
import designsystem.Theme
import app.ui.util2.placeholder
import ui.kit.input.screenBackground
import app.shimmer.d_2

/**
 * Loading skeleton of rounded placeholder blocks that stands in for the real layout.
 */
@Composable
fun LoadingLayout(scrollState: ScrollState) {
    Column(
        modifier = Modifier.fillMaxWidth()
    ) {
        // The shimmer is set on the column that wraps the blocks, so all of them share one
        // animation; rememberShimmer keeps it across recompositions.
        Column(
            modifier = Modifier
                .background(color = Theme.Backgrounds.screenBackground())
                .shimmer(
                    rememberShimmer(
                        d_2.c_2,
                        createShimmerTheme(Theme.Backgrounds.placeholder())
                    )
                )
                .verticalScroll(scrollState)
        ) {
            // Skeleton blocks shown while the content is loading
            Spacer(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp)
                    .padding(top = 16.dp)
                    .height(66.dp)
                    .clip(RoundedCornerShape(12.dp))
                    .background(
                        color = Theme.Backgrounds.placeholder()
                    )
            )
            // Row measures children in order with the width left over. On a 360.dp screen the row
            // is 328.dp wide, so the first block takes 164.dp and the second takes 328 − 164 − 8 =
            // 156.dp.
            Row(
                modifier = Modifier
                    .padding(start = 16.dp, top = 16.dp, end = 16.dp),
                horizontalArrangement = Arrangement.spacedBy(8.dp)
            ) {

                // Padding comes before clip and background, so the rounded fill sits inside the
                // margins.
                Spacer(
                    modifier = Modifier
                        .fillMaxWidth(0.5f)
                        .height(160.dp)
                        .clip(RoundedCornerShape(12.dp))
                        .background(color = Theme.Backgrounds.placeholder())
                )
                Spacer(
                    modifier = Modifier
                        .fillMaxWidth(1f)
                        .height(160.dp)
                        .clip(RoundedCornerShape(12.dp))
                        .background(color = Theme.Backgrounds.placeholder())
                )
            }
            // Three identical 134.dp blocks, each 16.dp below the one above.
            Spacer(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp)
                    .padding(top = 16.dp)
                    .height(134.dp)
                    .clip(RoundedCornerShape(12.dp))
                    .background(color = Theme.Backgrounds.placeholder())
            )
            Spacer(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp)
                    .padding(top = 16.dp)
                    .height(134.dp)
                    .clip(RoundedCornerShape(12.dp))
                    .background(color = Theme.Backgrounds.placeholder())
            )
            Spacer(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp)
                    .padding(top = 16.dp)
                    .height(134.dp)
                    .clip(RoundedCornerShape(12.dp))
                    .background(color = Theme.Backgrounds.placeholder())
            )
        }
    }
}
