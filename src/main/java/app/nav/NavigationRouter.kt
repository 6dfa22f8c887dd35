/*
 * Supplies the navigation commands for Destinations to composables. At runtime it fetches them
 * from the current Koin scope; in inspection mode, such as previews, it returns a remembered
 * object whose methods do nothing.
 */
package app.nav

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import app.navigation.destinations.Destinations
import app.navigation8.NavigationCommands
import app.navigation8.SharedElement
import androidx.compose.ui.platform.LocalInspectionMode
import org.koin.compose.currentKoinScope
import kotlin.reflect.KClass

@Composable
fun navigationInject(): NavigationCommands<Destinations> {
    val isEmptyComposeContext = LocalInspectionMode.current

    // When the c2_2 flag is false, commands come from currentKoinScope().b(...). They are remembered per
    // qualifier and scope, so the lookup reruns only when either changes.
    val scope = if (!isEmptyComposeContext) {
        val qualifier = Destinations.qualifier()
        val currentScope = currentKoinScope()
        remember(
            qualifier,
            currentScope
        ) {
            // Koin throws if no NavigationCommands is bound under this qualifier in the scope; the
            // cast to the Destinations type is unchecked.
            currentScope.get(
                NavigationCommands::class,
                qualifier,
                null
            ) as NavigationCommands<Destinations>
        }
    } else {
        // With no keys, the stub is created once when the composable enters the composition and is
        // kept across recompositions.
        remember {
            val fake = object : NavigationCommands<Destinations> {
                override fun navigateBack() {}
                override fun popUpTo(screenRoute: String, isInclusive: Boolean) {}
                override fun navigateToMain() {}
                override fun forwardTo(
                    destination: Destinations,
                    popUpTo: KClass<out Destinations>?,
                    sharedElement: SharedElement?
                ) {
                }
            }
            fake
        }
    }

    return scope
}
