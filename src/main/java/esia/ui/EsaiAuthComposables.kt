/*
 * Holds the inner content of the ESIA login button: an icon followed by grey body text set 8 dp to
 * its right. It is kept as a RowScope lambda in an object property, so every use shares one lambda
 * instance. EsaiAuth wraps it in ButtonContent.Slot.
 */
package esia.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import ui.kit.input.AppTheme
import ui.kit.input.body
import ui.kit.input.textGrey
import wu.DrawableRes
import wu.StringRes

object EsaiAuthComposables {

    /**
     * The image has a null content description because the label text beside it carries the
     * meaning.
     */
    val content: @Composable RowScope.() -> Unit = {
        Image(painter = painterResource(DrawableRes.ic_esia), contentDescription = null)
        Text(
            modifier = Modifier.padding(start = 8.dp),
            text = stringResource(StringRes.esia_login),
            style = AppTheme.AppThemeTypography.body(AppTheme.AppThemeColors.textGrey)
        )
    }
}
