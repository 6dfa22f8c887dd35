package app.reflect.bridge

import kotlin.reflect.KClass
import kotlin.reflect.KClassifier
import kotlin.reflect.KType
import kotlin.reflect.KTypeParameter
import kotlin.reflect.jvm.internal.KTypeImpl
import kotlin.reflect.jvm.internal.KotlinReflectionInternalError
import org.jetbrains.kotlin.descriptors.ClassDescriptor
import org.jetbrains.kotlin.descriptors.ClassKind

/**
 * Returns the [KClass] of the values of this type without taking type arguments into account.
 *
 * @throws [KotlinReflectionInternalError] if a [KClass] cannot be found describing this type.
 */
val KType.jvmErasure: KClass<*>
    get() = classifier?.jvmErasure ?:
        throw KotlinReflectionInternalError("Cannot calculate JVM erasure for type: $this")


/**
 * A type parameter erases to its preferred bound, recursively; for T : Comparable<T>, Number the
 * result is Number, since Comparable is an interface.
 */
val KClassifier.jvmErasure: KClass<*>
    get() = when (this) {
        is KClass<*> -> this
        is KTypeParameter -> upperBounds.run {
            // Prefers the first bound that is neither an interface nor an annotation class,
            // then the first bound, and Any when there are no bounds
            firstOrNull {
                // Bounds are assumed to be KTypeImpl; a bound that is itself a type parameter has
                // no ClassDescriptor and is passed over here.
                val classDescriptor = (it as KTypeImpl).type.constructor.declarationDescriptor as? ClassDescriptor
                classDescriptor != null &&
                    classDescriptor.kind != ClassKind.INTERFACE &&
                    classDescriptor.kind != ClassKind.ANNOTATION_CLASS
            } ?:
            firstOrNull()
        }?.jvmErasure ?: Any::class
        else -> throw KotlinReflectionInternalError("Cannot calculate JVM erasure for type: $this")
    }
