package descriptor.resolution

import inline.ClassDescriptor
import inline.FunctionDescriptor

/**
 * Decides whether a function of a given class is accepted.
 */
interface FunctionFilter {
    fun accept(
        classDescriptor: ClassDescriptor,
        functionDescriptor: FunctionDescriptor,
    ): Boolean

    /**
     * Accepts every function without looking at either argument.
     */
    object AlwaysVisibleFilter : FunctionFilter {
        override fun accept(
            classDescriptor: ClassDescriptor,
            functionDescriptor: FunctionDescriptor,
        ): Boolean = true
    }

    /**
     * Rejects functions annotated with the platform-dependent FqName and accepts all others,
     * whatever the class.
     */
    object NotPlatformDependentFilter : FunctionFilter {
        override fun accept(
            classDescriptor: ClassDescriptor,
            functionDescriptor: FunctionDescriptor,
        ): Boolean = !functionDescriptor.annotations.hasAnnotation(PlatformDependentNames.getPlatformDependentFqName())
    }
}
