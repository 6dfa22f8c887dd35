package app.editor.actions

import androidx.compose.foundation.layout.Box
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import app.res.R
import ui.kit.input.AppTheme
import ui.kit.input.accent

/**
 * Singleton composable lambdas used by the event edit screen.
 */
object EventEditSingletons {

    // Apply icon tinted with the accent color, inside a Box with default alignment.
    val iconContentLambda: @Composable () -> Unit = {
        Box {
            // A null contentDescription makes accessibility services treat this icon as
            // decorative, so it announces nothing by itself.
            Icon(
                painter = painterResource(R.drawable.ic_apply),
                contentDescription = null,
                tint = AppTheme.Colors.accent()
            )
        }
    }
}
