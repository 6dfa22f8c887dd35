/*
 * Binds a class descriptor to a receiver context; the receiver type and parent element are passed
 * on to ContextBase, and toString prints the type followed by the descriptor.
 */
package app.context.receiver

import inline.ClassDescriptor
import receivers.ReceiverValue
import typesystem.ReceiverType

class ClassReceiverContext(val classDescriptor: ClassDescriptor,
                           receiverType: ReceiverType,
                           override val context: ReceiverValue?,
                           contextElement: ContextElement?) : ReceiverContext, ContextBase(receiverType, contextElement) {
    override fun toString(): String = "${getType()}: Ctx { $classDescriptor }"
}
