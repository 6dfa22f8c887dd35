/*
 * Holds shared composable lambdas for a navigation bar: an empty row content, back and close icons
 * drawn with the theme icon tint and no content description, and a text button padded at its end.
 * Keeping them as properties of one object means each lambda instance is created once and reused
 * wherever it is referenced.
 */
package app.navigation4

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.unit.dp
import app.ui.compose2.TextButtonWithRipple
import app.uikit.R
import ui.kit.input.AppTheme
import ui.kit.input.toColor

/**
 * Internal, so visible only inside this module; the RowScope lambdas fit row slots, while the
 * plain ones fit icon slots.
 */
internal object NavigationBarSingletons {
    /**
     * Пустое содержимое панели.
     */
    val lambda1: @Composable RowScope.() -> Unit = {
    }

    /**
     * Лямбда-функция для иконки "назад".
     */
    val lambda2: @Composable () -> Unit = {
        Icon(
            imageVector = ImageVector.vectorResource(R.drawable.ic_back),
            contentDescription = null,
            tint = AppTheme.IconTint.toColor(),
        )
    }

    /**
     * Лямбда-функция для иконки "закрыть".
     */
    val lambda3: @Composable () -> Unit = {
        Icon(
            imageVector = ImageVector.vectorResource(R.drawable.ic_close),
            contentDescription = null,
            tint = AppTheme.IconTint.toColor(),
        )
    }

    /**
     * Лямбда-функция для текстовой кнопки (на примере кнопки "Очистить").
     */
    val lambda4: @Composable RowScope.() -> Unit = {
        TextButtonWithRipple(
            str = "Очистить",
            onClick = {},
            modifier = Modifier.padding(end = 12.dp)
        )
    }
}
