/*
 * Holds the delete icon drawn on a saved bank card, tinted with the theme red and lacking a
 * content description, kept as one stored composable lambda.
 */
package bankcards.ui

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import ui.kit.input.AppTheme
import ui.kit.input.red
import ui.kit.resources.DrawableRes

internal object SavedBankCardComposables {
    val deleteIcon: @Composable () -> Unit = {
        Icon(
            painter = painterResource(DrawableRes.uikit_ic_delete),
            contentDescription = null,
            tint = AppTheme.colors.red
        )
    }
}
