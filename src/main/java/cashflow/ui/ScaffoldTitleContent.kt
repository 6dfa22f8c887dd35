/*
 * Returns the top bar: a navigation bar with the cash flow title and a back button that calls
 * onBack.
 */
package cashflow.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.common.translations.resources.StringRes
import app.navigation4.NavigationBar
import app.navigation4.backButton
import ui.kit.input.UiKitColors

internal fun ScaffoldTitleContent(
    onBack: () -> Unit,
): @Composable () -> Unit = { NavigationBar(title = stringResource(StringRes.cash_flow), navigationButton = backButton(onBack)) }
