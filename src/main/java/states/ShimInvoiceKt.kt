/*
 * Draws one shimmering placeholder row for a list of invoices, followed by a list divider. The
 * caller passes in the Shimmer, so several rows can share one animation. Inside an 88dp-tall Box,
 * two Rows are stacked on top of each other. Top padding places them on separate lines: a
 * 16dp-tall pair of bars and an 8dp-tall pair below it.
 */
package states

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import com.valentinilk.shimmer.Shimmer
import com.valentinilk.shimmer.shimmer
import app.ui.compose2.ListDividerLayout as ListDivider
import ui.kit.input.AppTheme
import ui.kit.input.bgVioletLightHover

/**
 * Шиммер-заглушка элемента списка счетов.
 */
@Composable
fun ShimInvoice(shimmer: Shimmer) {
    Column(
        modifier = Modifier.shimmer(shimmer),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {

        // Box stacks its children, so both Rows start at the top edge. Their top padding (24dp and
        // 56dp) moves them apart inside the 88dp height.
        Box(
            modifier = Modifier.height(88.dp)
        ) {
            // The first bar has weight 1, so it takes whatever width the fixed-size bar next to it
            // leaves. The 100dp corner radius is more than half the bar height, which gives fully
            // rounded pill ends.
            Row(
                modifier = Modifier.fillMaxWidth().padding(top = 24.dp).padding(horizontal = 16.dp),
                verticalAlignment = Alignment.Top
            ) {
                Spacer(
                    modifier = Modifier
                        .weight(1f)
                        .fillMaxWidth()
                        .height(16.dp)
                        .clip(RoundedCornerShape(100.dp))
                        .background(AppTheme.Colors.bgVioletLightHover())
                )
                // Padding is applied before width here, so the element is 24dp of gap plus a 72dp
                // coloured pill, 96dp in total.
                Spacer(
                    modifier = Modifier
                        .height(16.dp)
                        .padding(start = 24.dp)
                        .width(72.dp)
                        .clip(RoundedCornerShape(100.dp))
                        .background(AppTheme.Colors.bgVioletLightHover())
                )
            }

            Row(
                modifier = Modifier.fillMaxWidth().padding(top = 56.dp).padding(horizontal = 16.dp),
                verticalAlignment = Alignment.Top
            ) {
                // This flexible Box holds a fixed 180dp pill on its left and leaves the rest of
                // its width empty.
                Box(
                    modifier = Modifier.weight(1f).fillMaxWidth().height(8.dp)
                ) {
                    Spacer(
                        modifier = Modifier
                            .width(180.dp)
                            .height(8.dp)
                            .clip(RoundedCornerShape(100.dp))
                            .background(AppTheme.Colors.bgVioletLightHover())
                    )
                }
                // Width is set before padding here, so 72dp is the total size. The 16dp start and
                // 4dp end padding leave a coloured pill 52dp wide.
                Spacer(
                    modifier = Modifier
                        .height(8.dp)
                        .width(72.dp)
                        .padding(start = 16.dp, end = 4.dp)
                        .clip(RoundedCornerShape(100.dp))
                        .background(AppTheme.Colors.bgVioletLightHover())
                )
            }
        }

        // The divider sits below the 88dp Box and separates this placeholder from the next row.
        ListDivider()
    }
}
