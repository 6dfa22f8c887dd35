/*
 * Holds four composable icon lambdas: two draw the archive vector and two draw the add vector,
 * each tinted with the accent colour and given no content description. Each lambda is created once
 * along with the object, so every caller reuses the same instance across compositions.
 */
package zenlenex.ui

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.vectorResource
import app.res.DrawableIds
import uikit.AppColor
import uikit.toColor

// Icon lambdas used by the medical referrals screen.
object ReferralsComposableSingletons {
    val archiveIconLambda: @Composable () -> Unit =
        {
            Icon(
                imageVector = ImageVector.vectorResource(id = DrawableIds.ic_archive),
                contentDescription = null,
                tint = AppColor.Accent.toColor()
            )
        }

    val addIconLambda: @Composable () -> Unit =
        {
            Icon(
                imageVector = ImageVector.vectorResource(id = DrawableIds.ic_action_add),
                contentDescription = null,
                tint = AppColor.Accent.toColor()
            )
        }

    /**
     * Same vector and tint as archiveIconLambda.
     */
    val archiveIconAltLambda: @Composable () -> Unit =
        {
            Icon(
                imageVector = ImageVector.vectorResource(id = DrawableIds.ic_archive),
                contentDescription = null,
                tint = AppColor.Accent.toColor()
            )
        }

    /**
     * Same vector and tint as addIconLambda.
     */
    val addIconAltLambda: @Composable () -> Unit =
        {
            Icon(
                imageVector = ImageVector.vectorResource(id = DrawableIds.ic_action_add),
                contentDescription = null,
                tint = AppColor.Accent.toColor()
            )
        }
}
