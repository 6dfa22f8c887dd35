/*
 * Shows a DeniedAccess destination as a title bar with the navigation button hidden, followed by a
 * stub view inflated from a layout binding. The title comes from getScreenTitle. It receives the
 * legacy nav item id resolved from the destination key and an app title, and its result goes
 * through stringResource to become text. The Column stacks the bar above the stub, starting at the
 * top.
 */
package app.main

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.viewinterop.AndroidViewBinding
import app.bootstrap.BaseViewModel2 as HealthTitleProvider
import app.navigation.destinations.Destinations
import app.navigation2.resolve
import app.navigation4.NavigationBar
import app.navigation4.NavigationBarButton
import app.res.StringRes
import ui.kit.input.AppTheme
import me.ondoc.patient.core.ui.databinding.LayoutAccessStubBinding
import org.koin.compose.koinInject

@Composable
fun DeniedAccessScreen(
    destination: Destinations.DeniedAccess
) {
    Column(
        modifier = Modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        NavigationBar(
            title = stringResource(
                getScreenTitle(
                    legacyScreenId = destination.key.resolve().navItemId,
                    // Previews cannot resolve dependencies, so they fall back to the plain title
                    appTitle = if (LocalInspectionMode.current) StringRes.health else {
                        // HealthTitleProvider is the import alias of app.bootstrap.BaseViewModel2
                        // and is resolved from Koin only outside previews.
                        koinInject<HealthTitleProvider>().title
                    },
                )
            ),
            navigationButton = NavigationBarButton.Hidden,
        )

        // AndroidViewBinding inflates the layout into the composition, and the bound view is
        // reused across recompositions.
        AndroidViewBinding(LayoutAccessStubBinding::inflate)
    }
}
