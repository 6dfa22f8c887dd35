package routes

import app.nav.NavDestinationKey
import app.nav.routePattern
import kotlin.reflect.KClass

/** The navigation route of a destination type. */
fun <T : NavDestinationKey> routeOf(type: KClass<T>): String = type.routePattern()
