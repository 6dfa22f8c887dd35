package app.reflect

import kotlin.reflect.KClass
import kotlin.reflect.full.superclasses

/**
 * Index of this class among the sealed subclasses of its sealed superclass, as
 * [me.ondoc.patient.core.ui.vm.ListItem.ordinal] gives it for an instance.
 */
val KClass<*>.ordinal: Int
    get() = superclasses.firstOrNull { it.isSealed }?.sealedSubclasses?.indexOf(this)
        ?: error("Class $this is not a sealed sub class")
