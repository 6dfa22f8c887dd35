/*
 * Holds a composable slot for the referral details screen that draws an edit icon in the accent
 * tint.
 */
package referrals.details.ui

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.vectorResource
import app.res.DrawableIds
import ui.kit.input.AppTheme
import ui.kit.input.accent

/**
 * Lambda-коллекция для экрана деталей направлений.
 */
public object ZenleNexDetailsLambdas {
    /**
     * With a null content description the icon is decorative, so any accessible label must come
     * from the enclosing control.
     */
    public val lambda1: @Composable () -> Unit = {
        Icon(
            imageVector = ImageVector.vectorResource(DrawableIds.ic_action_edit),
            contentDescription = null,
            tint = AppTheme.Shapes.accent()
        )
    }
}
