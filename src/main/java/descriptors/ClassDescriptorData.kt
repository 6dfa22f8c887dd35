/*
 * Read-only contract for a class descriptor. It exposes flags (inline, data, external, fun,
 * annotation, companion), the class kind, an optional classId and companion, and collections of
 * nested and related descriptors.
 */
package descriptors

import names.FqName
import names.Name

interface ClassDescriptorData : ClassifierDescriptor, ModalityDescriptor, TypeParametersHolder {
    val nestedNames: Collection<Name>

    val nestedDescriptors: Collection<MethodDescriptor>

    val constructors: Collection<SimpleKotlinType>

    /**
     * SpecialFunctions.isOverridableSpecial checks this first; when it is false, no member of the
     * class counts as overridable special.
     */
    val isInlineClass: Boolean

    val kind: ClassKind

    /**
     * SpecialFunctions compares this id's asString to java.lang.Object; a null id makes that test
     * false.
     */
    val classId: FqName?

    val supertypes: Collection<SimpleKotlinType>

    val sealedSubclasses: Collection<FunctionParamsHolder>

    val isCompanionObject: Boolean

    val companionObject: ClassDescriptorData?

    val typeParameterNames: Collection<ExtensionParameter>

    val isData: Boolean

    val isExternal: Boolean

    val isFun: Boolean

    val isAnnotationClass: Boolean

    val nestedClassNames: Collection<ValueDescriptorWithType>
}
