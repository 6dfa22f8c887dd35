package attachment.ui

import kotlin.reflect.full.superclasses
import kotlin.reflect.KClass

/**
 * Index of this class among the subclasses of its sealed parent: the view type that
 * ListItem.ordinal gives its items.
 */
internal fun KClass<*>.sealedSubclassIndex(): Int {
    val parent = superclasses.firstOrNull { it.isSealed }
        ?: error("Class $this is not a sealed sub class, but has following superclasses: $superclasses")
    return parent.sealedSubclasses.indexOf(this)
}
