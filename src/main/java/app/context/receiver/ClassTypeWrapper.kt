/*
 * Wraps a class descriptor as a context element. Its type is the descriptor's default type, and
 * its equality and hash depend on the descriptor alone.
 */
package app.context.receiver

import inline.ClassDescriptor
import typesystem.SimpleType

open class ClassTypeWrapper(private val classDescriptor: ClassDescriptor, original: ClassTypeWrapper?) : ContextElement, ClassDescriptorProvider {

    override fun getType(): SimpleType = classDescriptor.defaultType

    override fun equals(other: Any?): Boolean =
            classDescriptor == (other as? ClassTypeWrapper)?.classDescriptor
    override fun hashCode(): Int = classDescriptor.hashCode()
    final override fun getClassDescriptor() = classDescriptor
    override fun toString(): String = "Class{${getType()}}"
    /**
     * Points at the wrapper this one derives from; a null constructor argument makes the instance
     * its own original.
     */
    val original: ClassTypeWrapper
    init {
        // falls back to this instance when no original is given
        this.original = original ?: this
    }
    val descriptor: ClassDescriptor = classDescriptor
}
