/*
 * Holds composable slots for the events screen, each drawing one vector icon in the accent tint
 * with no content description, so the icons are decorative.
 */
package events3

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.vectorResource
import app.res.DrawableIds
import ui.kit.input.AppTheme
import ui.kit.input.accent

/**
 * Lambda-коллекция для экрана событий.
 */
public object EventsScreenLambdas {
    /**
     * Draws the archive icon, the same content as lambda3.
     */
    public val lambda1: @Composable () -> Unit = {
        Icon(
            imageVector = ImageVector.vectorResource(DrawableIds.ic_archive),
            contentDescription = null,
            tint = AppTheme.Shapes.accent()
        )
    }
    /**
     * Draws the add-action icon, the same content as lambda4.
     */
    public val lambda2: @Composable () -> Unit = {
        Icon(
            imageVector = ImageVector.vectorResource(DrawableIds.ic_action_add),
            contentDescription = null,
            tint = AppTheme.Shapes.accent()
        )
    }
    /**
     * Draws the same archive icon as lambda1, as a separate lambda object.
     */
    public val lambda3: @Composable () -> Unit = {
        Icon(
            imageVector = ImageVector.vectorResource(DrawableIds.ic_archive),
            contentDescription = null,
            tint = AppTheme.Shapes.accent()
        )
    }
    /**
     * Draws the same add-action icon as lambda2, as a separate lambda object.
     */
    public val lambda4: @Composable () -> Unit = {
        Icon(
            imageVector = ImageVector.vectorResource(DrawableIds.ic_action_add),
            contentDescription = null,
            tint = AppTheme.Shapes.accent()
        )
    }
}
