/*
 * Declares a context element that can hand back its class descriptor.
 */
package app.context.receiver

import inline.ClassDescriptor

interface ClassDescriptorProvider : ContextElement {
    fun getClassDescriptor(): ClassDescriptor
}
