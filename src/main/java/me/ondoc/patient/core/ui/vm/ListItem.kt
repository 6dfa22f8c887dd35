package me.ondoc.patient.core.ui.vm

import androidx.annotation.Keep
import kotlin.reflect.full.superclasses

@Keep
abstract class ListItem {

    // Index of this class among the subclasses of its sealed parent, -1 if absent
    val ordinal: Int by lazy {
        val clazz = this::class
        val parent = clazz.superclasses.firstOrNull { it.isSealed }
        // Only the first sealed direct superclass is consulted. Without one, this throws instead
        // of returning -1.
        parent?.sealedSubclasses?.indexOf(clazz) ?: error("Class $clazz is not a sealed sub class, but has following superclasses: ${clazz.superclasses}")
    }

    /**
     * This is true exactly when ordinal can be read without throwing. It is computed once per
     * instance.
     */
    val hasAdjacentTypes: Boolean by lazy {
        this::class.superclasses.any { it.isSealed }
    }

    // Подразумевается, что для каждого класса наследника он уникален
    abstract val id: String
}
