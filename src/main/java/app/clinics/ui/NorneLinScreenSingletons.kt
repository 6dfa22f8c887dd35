/*
 * Holds two composable lambdas, each drawing the add-action vector icon tinted with the theme
 * accent. Each has a null content description, so the icon is treated as decorative. Because they
 * live in an object, every caller reuses the same lambda instance.
 */
package app.clinics.ui

import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.vectorResource
import app.res.DrawableIds
import ui.kit.input.AppTheme.AppThemeColors
import ui.kit.input.accent

object NorneLinScreenSingletons {

    val lambda1: @Composable () -> Unit = {
        Icon(
            imageVector = ImageVector.vectorResource(DrawableIds.ic_action_add),
            contentDescription = null,
            tint = AppThemeColors.accent()
        )
    }

    val lambda2: @Composable () -> Unit = {
            Icon(
                imageVector = ImageVector.vectorResource(DrawableIds.ic_action_add),
                contentDescription = null,
                tint = AppThemeColors.accent()
            )
    }
}
