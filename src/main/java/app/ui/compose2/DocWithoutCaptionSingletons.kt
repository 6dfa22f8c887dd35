/*
 * Holds shared composable lambdas as properties of a single object: two empty slots and three
 * arrow-right icons. Because each is a val of an object, each lambda is created once and every
 * reader gets the same instance instead of a new lambda per call. The three icon lambdas draw the
 * same thing: a 16dp arrow vector tinted with the theme's strokeGray, with a null content
 * description so accessibility services treat it as decorative.
 */
package app.ui.compose2

import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.unit.dp
import resources.DrawableRes
import ui.kit.input.AppTheme
import ui.kit.input.strokeGray

internal object DocWithoutCaptionSingletons {
    /**
     * Renders nothing; usable wherever a composable slot must be filled but should stay empty.
     */
    val emptyContentFirst: @Composable () -> Unit = {}

    val emptyContentSecond: @Composable () -> Unit = {}

    val arrowRightIconFirst: @Composable () -> Unit = {
        Icon(
            imageVector = ImageVector.vectorResource(
                DrawableRes.uikit_ic_arrow_right
            ),
            contentDescription = null,
            modifier = Modifier.size(
                16.dp
            ),
            tint = AppTheme.AppThemeShapes.strokeGray()
        )
    }

    val arrowRightIconSecond: @Composable () -> Unit = {
        Icon(
            imageVector = ImageVector.vectorResource(
                DrawableRes.uikit_ic_arrow_right
            ),
            contentDescription = null,
            modifier = Modifier.size(
                16.dp
            ),
            tint = AppTheme.AppThemeShapes.strokeGray()
        )
    }

    val arrowRightIconThird: @Composable () -> Unit = {
        Icon(
            imageVector = ImageVector.vectorResource(
                DrawableRes.uikit_ic_arrow_right
            ),
            contentDescription = null,
            modifier = Modifier.size(
                16.dp
            ),
            tint = AppTheme.AppThemeShapes.strokeGray()
        )
    }
}
