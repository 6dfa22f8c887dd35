/*
 * Recognises toString, hashCode and equals in their special shapes and checks whether such a
 * method belongs to an inline class. isOverridableSpecial tests the class flag, then the
 * callable's kind, then the name. For equals, the name check delegates to hasObjectParameter.
 */
package descriptors

object SpecialFunctions {
    fun hasObjectParameter(method: MethodDescriptor): Boolean {
        // Any null in the chain yields false through the trailing == true: no parameters, a
        // non-simple type, a non-class classifier, or a null classId.
        return (method.valueParameters.firstOrNull()?.type as? SimpleKotlinType)?.classifier?.let { (it as? ClassDescriptorData)?.classId?.asString() == "java.lang.Object" } == true
    }

    fun isSpecialMethodName(method: MethodDescriptor): Boolean {
        return when (method.name.asString()) {
            "toString", "hashCode" -> {
                // Only the zero-argument form counts, so toString(x) returns false.
                method.valueParameters.isEmpty()
            }
            "equals" -> {
                hasObjectParameter(method)
            }
            else -> false
        }
    }

    fun isOverridableSpecial(callable: CallableMember): Boolean {
        return callable.containingClass.isInlineClass &&
                callable is MethodDescriptor &&
                isSpecialMethodName(callable)
    }
}
