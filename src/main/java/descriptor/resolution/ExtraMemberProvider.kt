package descriptor.resolution

import inline.ClassDescriptor
import inline.ClassifierDescriptor
import inline.FunctionDescriptor
import names.Name
import typesystem.ConstructorDescriptor

/**
 * Supplies extra nested classes, constructors and functions for a class descriptor. Functions can
 * be fetched by name, and getFunctionNames lists the names that getFunctions can be asked about.
 */
interface ExtraMemberProvider {
    fun getNestedClasses(classDescriptor: ClassDescriptor): Collection<ClassifierDescriptor>

    fun getConstructors(classDescriptor: ClassDescriptor): Collection<ConstructorDescriptor>

    fun getFunctions(
        name: Name,
        classDescriptor: ClassDescriptor,
    ): Collection<FunctionDescriptor>

    fun getFunctionNames(classDescriptor: ClassDescriptor): Collection<Name>

    /**
     * Default provider that adds nothing: every method returns an empty list for any input.
     */
    object NoOpProvider : ExtraMemberProvider {
        override fun getNestedClasses(classDescriptor: ClassDescriptor): Collection<ClassifierDescriptor> = emptyList()

        override fun getConstructors(classDescriptor: ClassDescriptor): Collection<ConstructorDescriptor> = emptyList()

        override fun getFunctions(
            name: Name,
            classDescriptor: ClassDescriptor,
        ): Collection<FunctionDescriptor> = emptyList()

        override fun getFunctionNames(classDescriptor: ClassDescriptor): Collection<Name> = emptyList()
    }
}
