/*
 * Adds one wallet tile to a lazy grid in one of two layouts. When spansAllWidth is true, the tile
 * takes the whole line as a row, with the description at left and centerContentRes at the right
 * edge. Otherwise it fills one cell as a box, with the text at the top and leadingContentRes at
 * the bottom centre. Both layouts are 129 dp tall with 12 dp rounded corners, are filled with the
 * item colour and run clickCallback on tap. When badgeVisible is set, a badge follows the tile.
 */
package app.wallet.grid

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.ui.compose2.Badge
import compose.ext.rippleClickable
import ui.kit.input.AppTheme.TextStyles
import ui.kit.input.main14

internal fun LazyGridScope.addWalletGridItem(
    gridItem: WalletGridItem,
    spansAllWidth: Boolean
) {
    if (spansAllWidth) {
        // Full-width item: occupies every column of the grid line.
        item(span = { GridItemSpan(maxLineSpan) }) {
            Row(
                modifier = Modifier
                    .height(129.dp)
                    .clip(RoundedCornerShape(12.dp))
                    .background(
                        color = gridItem.color
                    )
                    .rippleClickable(onClick = gridItem.clickCallback)
            ) {
                // weight(1f) gives the text all the width the image leaves, which keeps the image
                // at the right edge.
                Text(
                    text = stringResource(gridItem.descriptionRes),
                    modifier = Modifier
                        .padding(horizontal = 16.dp)
                        .align(Alignment.CenterVertically)
                        .weight(1f),
                    style = TextStyles.main14()
                )
                Image(
                    painter = painterResource(gridItem.centerContentRes),
                    contentDescription = null,
                    modifier = Modifier
                        .padding(end = 16.dp)
                        .align(Alignment.CenterVertically)
                )
            }
            // The badge sits beside the Row, not inside it, so the rounded clip on the tile does
            // not cut it off.
            if (gridItem.badgeVisible) {
                Box(
                    modifier = Modifier
                ) {
                    Badge()
                }
            }
        }
    } else {
        item {
            Box(
                modifier = Modifier
                    .height(129.dp)
                    .clip(RoundedCornerShape(12.dp))
                    .background(
                        color = gridItem.color
                    )
                    .rippleClickable(onClick = gridItem.clickCallback)
            ) {
                // With no alignment, the text sits at the box's top start, padded 16 dp from the
                // sides and top.
                Text(
                    text = stringResource(gridItem.descriptionRes),
                    modifier = Modifier
                        .padding(horizontal = 16.dp)
                        .padding(top = 16.dp),
                    style = TextStyles.main14()
                )
                // Box draws its children in order, so the image appears over the text where the
                // two overlap.
                Image(
                    painter = painterResource(gridItem.leadingContentRes),
                    contentDescription = null,
                    modifier = Modifier
                        .align(Alignment.BottomCenter)
                )
            }
            if (gridItem.badgeVisible) {
                Box(
                    modifier = Modifier
                ) {
                    Badge()
                }
            }
        }
    }
}
