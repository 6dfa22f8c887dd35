/*
 * Draws the grey-box shapes that make up the loading list, each a Spacer clipped to 12dp rounded
 * corners and filled with the theme's hover colour so the shimmer has something to sweep over.
 * Each shape lives in its own object as a Content extension on LazyItemScope, and LoadingItems
 * wraps each one in the item lambda type that LazyListScope.item accepts.
 */
package docs.list.loading

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.unit.dp
import ui.kit.input.AppTheme.AppThemeShapes
import ui.kit.input.bgVioletLightHover

object LoadingItems {
    /**
     * with makes the object the dispatch receiver while the lambda's own LazyItemScope supplies
     * the extension receiver, and Content needs both to be called; the other three properties
     * follow the same pattern.
     */
    val cardPlaceholder: @Composable LazyItemScope.() -> Unit
        get() = {
            with(CardPlaceholderItem) { Content() }
        }

    val rowPlaceholder: @Composable LazyItemScope.() -> Unit
        get() = {
            with(RowPlaceholderItem) { Content() }
        }

    val barPlaceholder: @Composable LazyItemScope.() -> Unit
        get() = {
            with(BarPlaceholderItem) { Content() }
        }

    val textPlaceholder: @Composable LazyItemScope.() -> Unit
        get() = {
            with(TextPlaceholderItem) { Content() }
        }
}

object CardPlaceholderItem {
    @Composable
    fun LazyItemScope.Content() {
        // Padding comes before height and clip, so the coloured area is 190dp tall and 32dp
        // narrower than the list, while the item takes 206dp in all.
        Spacer(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp)
                .padding(top = 16.dp)
                .height(190.dp)
                .clip(shape = RoundedCornerShape(12.dp))
                .background(
                    color = AppThemeShapes.bgVioletLightHover(),
                ),
        )
    }
}

object RowPlaceholderItem {
    @Composable
    fun LazyItemScope.Content() {
        // Both boxes take weight 1f and so split what is left after padding and the 8dp gap: on a
        // 360dp list, 360 - 32 - 8 = 320, giving 160dp each; the row is 24 + 110 + 32 = 166dp
        // tall.
        Row(
            modifier = Modifier
                .padding(horizontal = 16.dp)
                .padding(top = 24.dp, bottom = 32.dp)
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            content = {
                Spacer(
                    modifier = Modifier
                        .weight(1f)
                        .fillMaxWidth()
                        .height(110.dp)
                        .clip(shape = RoundedCornerShape(12.dp))
                        .background(
                            color = AppThemeShapes.bgVioletLightHover(),
                        ),
                )
                Spacer(
                    modifier = Modifier
                        .weight(1f)
                        .fillMaxWidth()
                        .height(110.dp)
                        .clip(shape = RoundedCornerShape(12.dp))
                        .background(
                            color = AppThemeShapes.bgVioletLightHover(),
                        ),
                )
            },
        )
    }
}

object BarPlaceholderItem {
    @Composable
    fun LazyItemScope.Content() {
        // width is set before padding, so the item is 180dp wide but the visible bar 148dp,
        // start-aligned; the 12dp corner radius is clamped to half the 12dp height, which rounds
        // the ends fully.
        Spacer(
            modifier = Modifier
                .width(180.dp)
                .padding(horizontal = 16.dp)
                .height(12.dp)
                .clip(shape = RoundedCornerShape(12.dp))
                .background(
                    color = AppThemeShapes.bgVioletLightHover(),
                ),
        )
    }
}

object TextPlaceholderItem {
    @Composable
    fun LazyItemScope.Content() {
        // fillParentMaxWidth sizes the column to the LazyColumn's width through the LazyItemScope
        // receiver, the only item here that uses it; with five 120dp boxes and four 16dp gaps the
        // column is 664dp plus 40dp padding, 704dp tall.
        Column(
            modifier = Modifier
                .padding(top = 24.dp, bottom = 16.dp)
                .fillParentMaxWidth(),
            verticalArrangement = Arrangement.spacedBy(16.dp),
            content = {
                Spacer(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 16.dp)
                        .height(120.dp)
                        .clip(shape = RoundedCornerShape(12.dp))
                        .background(
                            color = AppThemeShapes.bgVioletLightHover(),
                        ),
                )
                Spacer(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 16.dp)
                        .height(120.dp)
                        .clip(shape = RoundedCornerShape(12.dp))
                        .background(
                            color = AppThemeShapes.bgVioletLightHover(),
                        ),
                )
                Spacer(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 16.dp)
                        .height(120.dp)
                        .clip(shape = RoundedCornerShape(12.dp))
                        .background(
                            color = AppThemeShapes.bgVioletLightHover(),
                        ),
                )
                Spacer(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 16.dp)
                        .height(120.dp)
                        .clip(shape = RoundedCornerShape(12.dp))
                        .background(
                            color = AppThemeShapes.bgVioletLightHover(),
                        ),
                )
                Spacer(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 16.dp)
                        .height(120.dp)
                        .clip(shape = RoundedCornerShape(12.dp))
                        .background(
                            color = AppThemeShapes.bgVioletLightHover(),
                        ),
                )
            },
        )
    }
}
