/*
 * Holds a shared callback that does nothing when it is invoked.
 */
package app.ui.compose2

object NoOpOkAction : () -> Unit {
    override fun invoke() {
        // no op
    }
}
