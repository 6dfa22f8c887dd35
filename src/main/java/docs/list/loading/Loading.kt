/*
 * Shows a loading skeleton: a full-width lazy list of four fixed placeholder items, in the order
 * card, row, bar and text, with one shimmer effect, bounded to the window, drawn over the whole
 * list.
 */
package docs.list.loading

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.valentinilk.shimmer.ShimmerBounds
import com.valentinilk.shimmer.rememberShimmer
import com.valentinilk.shimmer.shimmer
import shimmer.createShimmerTheme
import ui.kit.input.AppTheme.AppThemeShapes
import ui.kit.input.bgShimmer

@Composable
fun LoadingState() {
    val shimmerState = rememberShimmer(
        shimmerBounds = ShimmerBounds.Window,
        theme = createShimmerTheme(
            AppThemeShapes.bgShimmer(),
        ),
    )
    LazyColumn(
        modifier = Modifier
            .fillMaxWidth()
            .shimmer(shimmerState),
        content = LoadingListContent::addItems,
    )
}

object LoadingListContent {
    fun addItems(scope: LazyListScope) {
        scope.item(content = LoadingItems.cardPlaceholder)
        scope.item(content = LoadingItems.rowPlaceholder)
        scope.item(content = LoadingItems.barPlaceholder)
        scope.item(content = LoadingItems.textPlaceholder)
    }
}
