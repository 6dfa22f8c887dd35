/*
 * Marks a context element that may carry a receiver value, which can be null.
 */
package app.context.receiver

import receivers.ReceiverValue

interface ReceiverContext : ContextElement {
    val context: ReceiverValue?
}
