/*
 * Receiver context tied to a declaration descriptor rather than a class; the receiver type and
 * parent element go to ContextBase, and the nullable receiver value is exposed through the context
 * property.
 */
package app.context.receiver

import inline.DeclarationDescriptor
import receivers.ReceiverValue
import typesystem.ReceiverType

class DeclarationReceiverContext(private val declaration: DeclarationDescriptor,
                                 receiverType: ReceiverType,
                                 override val context: ReceiverValue?,
                                 contextElement: ContextElement?) : ReceiverContext, ContextBase(receiverType, contextElement) {
    override fun toString(): String = "Cxt { ${getDeclaration()} }"

    fun getDeclaration(): DeclarationDescriptor = declaration
}
