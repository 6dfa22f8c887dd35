/*
 * Contract for context elements that report their receiver type.
 */
package app.context.receiver

import typesystem.ReceiverType

interface ReceiverTypeProvider : ContextElement {
    fun getReceiverType(): ReceiverType
}
