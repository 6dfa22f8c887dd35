/*
 * Contract that CommandBuffer sends command batches and back presses to.
 */
package app.navigation5

interface Navigator {

    fun applyCommands(commands: List<Command>)

    fun handleBackPressed(): Boolean
}
