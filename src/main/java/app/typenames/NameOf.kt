package app.typenames

import kotlin.reflect.KClass

/** The simple name of a type, for log tags. */
fun nameOf(type: KClass<*>): String = type.java.simpleName
