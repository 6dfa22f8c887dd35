/*
 * A singleton Action with no fields, so every use shares one instance.
 */
package analyzes.ixbedex

object ConfirmSelection : Action
