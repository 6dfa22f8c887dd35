package app.nav.route

import kotlin.reflect.KClass

/** The route a destination class is registered under: its class name, as NavDestinationKey.route() gives. */
fun routeName(destination: KClass<*>): String = destination.java.name
