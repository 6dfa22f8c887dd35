/*
 * Buffers navigation commands until a Navigator is bound, so callers can navigate before the
 * screen exists. Every batch goes through mainThreadRunner first, and only then is applied or
 * queued.
 */
package app.navigation5

import app.threading.MainThreadRunner
import app.telnotia.PaymentResult

class CommandBuffer(
    private val mainThreadRunner: MainThreadRunner
) {

    private val pendingCommands: MutableList<List<Command>> = mutableListOf()

    private var navigator: Navigator? = null

    fun postCommands(commands: List<Command>) {
        mainThreadRunner.post {
            executeOrQueue(commands)
        }
    }

    fun exit(result: PaymentResult) {
        postCommands(listOf(Command.Exit(result)))
    }

    fun back() {
        postCommands(listOf(Command.Back))
    }

    fun backTo(screen: Screen) {
        postCommands(listOf(Command.BackTo(screen)))
    }

    fun forward(screen: Screen) {
        postCommands(listOf(Command.Forward(screen)))
    }

    fun reset(screen: Screen) {
        postCommands(listOf(Command.Reset(screen)))
    }

    private fun executeOrQueue(commands: List<Command>) {
        val navigator = this.navigator
        if (navigator != null) {
            navigator.applyCommands(commands)
        } else {
            pendingCommands += commands
        }
    }

    /**
     * Despite its name, this asks the bound navigator to handle a back press and returns its
     * answer, or false when none is bound.
     */
    fun hasNavigator(): Boolean = navigator?.handleBackPressed() ?: false

    fun bind(navigator: Navigator) {
        this.navigator = navigator
        // Queued batches are posted again in their original order rather than run here. If unbind
        // comes before they run, they are queued again.
        pendingCommands.forEach {
            postCommands(it)
        }
        pendingCommands.clear()
    }

    fun unbind() {
        this.navigator = null
    }
}
