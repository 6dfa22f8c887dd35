/*
 * Supplies a no-argument callback that always returns null, exposed as a shared NO_ACTION
 * instance.
 */
package app.navigation.scaffold

import app.booking.state2.FormEvent

class EmptyActionSupplier : () -> FormEvent.Event.ContentEvent? {
    override fun invoke(): Nothing? = null

    companion object {
        val NO_ACTION: () -> FormEvent.Event.ContentEvent? = EmptyActionSupplier()
    }
}
