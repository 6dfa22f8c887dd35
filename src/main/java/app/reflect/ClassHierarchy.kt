package app.reflect

import kotlin.reflect.KClass

/**
 * Returns the direct superclasses of this class.
 */
fun KClass<*>.superclasses(): List<KClass<*>> =
    supertypes
        .mapNotNull { it.classifier }
        .filterIsInstance<KClass<*>>()
