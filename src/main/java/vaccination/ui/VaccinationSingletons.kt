package vaccination.ui

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.ui.compose2.TextButtonWithRipple
import app.ui.compose2.textButtonPadding
import app.ui.util2.UriIntents
import res.StringRes
import ui.kit.input.AppTheme
import ui.kit.input.accent
import ui.kit.input.body

/**
 * Статические composable-лямбды экрана заявки на вакцинацию.
 */
object VaccinationSingletons {
    /** Кнопка-ссылка на страницу с ценами на вакцинацию. */
    val content: @Composable () -> Unit = {
        val context = LocalContext.current
        TextButtonWithRipple(
            text = stringResource(StringRes.emc_vaccination_price_link),
            modifier = Modifier.padding(16.dp - textButtonPadding),
            style = AppTheme.colors.body(AppTheme.shapes.accent()),
            onClick = {
                UriIntents.openUrl(
                    context,
                    "https://www.clinic.example/programs_and_services/services/vaktsinatsiya/",
                )
            },
        )
    }
}
