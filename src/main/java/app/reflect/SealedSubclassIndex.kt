package app.reflect

import kotlin.reflect.full.superclasses

/**
 * Index of [T] among the sealed subclasses of its sealed parent: the view type that
 * ListItem.ordinal gives items of [T].
 */
inline fun <reified T : Any> sealedSubclassIndex(): Int {
    val parent = T::class.superclasses.firstOrNull { it.isSealed }
        ?: error("Class ${T::class} is not a sealed sub class, but has following superclasses: ${T::class.superclasses}")
    return parent.sealedSubclasses.indexOf(T::class)
}
