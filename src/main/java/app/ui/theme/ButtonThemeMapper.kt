/*
 * Maps a pay button theme option to ButtonTheme. Explicit light and dark pass straight through,
 * and the theme-following option picks dark or light from the provider's current dark-mode state.
 */
package app.ui.theme

import app.resources3.DimensionProvider
import app.ui.util.isDarkModeEnabled
import com.yandex.pay.core.ui.YandexPayButton

public fun YandexPayButton.a_2.toButtonTheme(resourceProvider: DimensionProvider): ButtonTheme {
    return when (this) {
        YandexPayButton.a_2.BY_THEME -> if (resourceProvider.isDarkModeEnabled()) {
            ButtonTheme.DARK
        } else {
            ButtonTheme.LIGHT
        }

        YandexPayButton.a_2.LIGHT -> ButtonTheme.LIGHT
        YandexPayButton.a_2.DARK -> ButtonTheme.DARK
    }
}
