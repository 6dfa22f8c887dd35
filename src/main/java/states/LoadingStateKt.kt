/*
 * Draws a placeholder loading screen as a two-column grid of grey shapes that all shimmer
 * together. One shimmer is created from the app colour palette and applied to the whole grid, so
 * every shape inside moves with a single animation. The grid holds a full-width card, then four
 * square tiles in two rows, then a second full-width card. Each card is a large square followed by
 * three bars of decreasing width.
 */
package states

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.valentinilk.shimmer.ShimmerBounds
import com.valentinilk.shimmer.rememberShimmer
import com.valentinilk.shimmer.shimmer
import shimmer.createShimmerTheme as shimmerTheme
import ui.kit.input.AppTheme
import ui.kit.input.bgShimmer

/**
 * Функция для отображения состояния загрузки.
 *
 * Отображает экран загрузки в "шиммерном" стиле.
 */
@Composable
fun LoadingState() {
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The shimmer is remembered, so the same instance and animation survive recomposition.
        // ShimmerBounds.View sizes the sweep to the composable that the modifier is attached to,
        // which here is the grid.
        val shimmerInstance = rememberShimmer(
            shimmerBounds = ShimmerBounds.View,
            theme = shimmerTheme(bgShimmer(AppTheme.Colors))
        )

        // The shimmer modifier is on the grid rather than on each tile, so all items share one
        // sweep. With a 360dp-wide screen, removing 16dp padding on each side leaves 328dp.
        // Removing the 16dp gap between columns leaves 312dp, so each column is 156dp wide.
        LazyVerticalGrid(
            modifier = Modifier.shimmer(shimmerInstance),
            columns = GridCells.Fixed(2),
            contentPadding = PaddingValues(16.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp),
            horizontalArrangement = Arrangement.spacedBy(16.dp),
        ) {
            // maxCurrentLineSpan is the space left on the current line. As the first item, this
            // card takes both columns.
            item(span = { GridItemSpan(maxCurrentLineSpan) }) {
                Column(
                    verticalArrangement = Arrangement.spacedBy(16.dp),
                    modifier = Modifier.fillMaxWidth()
                ) {
                    // BoxWithConstraints exposes the width this cell allows. Sizing the Box to
                    // maxWidth on both axes makes a square, 328dp in the 360dp example.
                    BoxWithConstraints {
                        Box(
                            modifier = Modifier.size(maxWidth)
                                .background(bgShimmer(AppTheme.Colors))
                        )
                    }
                    // These bars are 120dp, 70% and 50% of the card width, spaced 16dp apart by
                    // the Column.
                    Spacer(
                        modifier = Modifier
                            .width(120.dp)
                            .background(
                                color = bgShimmer(AppTheme.Colors),
                                shape = RoundedCornerShape(4.dp)
                            )

                    )
                    Spacer(
                        modifier = Modifier
                            .background(
                                color = bgShimmer(AppTheme.Colors),
                                shape = RoundedCornerShape(4.dp)
                            )
                            .fillMaxWidth(0.7f)
                    )
                    Spacer(
                        modifier = Modifier
                            .background(
                                color = bgShimmer(AppTheme.Colors),
                                shape = RoundedCornerShape(4.dp)
                            )
                            .fillMaxWidth(0.5f)
                    )
                }
            }

            // Each of these four items takes one column, so they form two rows of two squares. In
            // the 360dp example each square is 156dp.
            item {
                BoxWithConstraints {
                    Box(
                        modifier = Modifier.size(maxWidth)
                            .background(bgShimmer(AppTheme.Colors))
                    )
                }
            }

            item {
                BoxWithConstraints {
                    Box(
                        modifier = Modifier.size(maxWidth)
                            .background(bgShimmer(AppTheme.Colors))
                    )
                }
            }

            item {
                BoxWithConstraints {
                    Box(
                        modifier = Modifier.size(maxWidth)
                            .background(bgShimmer(AppTheme.Colors))
                    )
                }
            }

            item {
                BoxWithConstraints {
                    Box(
                        modifier = Modifier.size(maxWidth)
                            .background(bgShimmer(AppTheme.Colors))
                    )
                }
            }

            // After four single-column items the line is empty again, so this card also takes both
            // columns.
            item(span = { GridItemSpan(maxCurrentLineSpan) }) {
                Column(
                    verticalArrangement = Arrangement.spacedBy(16.dp),
                    modifier = Modifier.fillMaxWidth()
                ) {
                    BoxWithConstraints {
                        Box(
                            modifier = Modifier.size(maxWidth)
                                .background(bgShimmer(AppTheme.Colors))
                        )
                    }
                    Spacer(
                        modifier = Modifier
                            .width(120.dp)
                            .background(
                                color = bgShimmer(AppTheme.Colors),
                                shape = RoundedCornerShape(4.dp)
                            )

                    )
                    Spacer(
                        modifier = Modifier
                            .background(
                                color = bgShimmer(AppTheme.Colors),
                                shape = RoundedCornerShape(4.dp)
                            )
                            .fillMaxWidth(0.7f)
                    )
                    Spacer(
                        modifier = Modifier
                            .background(
                                color = bgShimmer(AppTheme.Colors),
                                shape = RoundedCornerShape(4.dp)
                            )
                            .fillMaxWidth(0.5f)
                    )
                }
            }
        }
    }
}
