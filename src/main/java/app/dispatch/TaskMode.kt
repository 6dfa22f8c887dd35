/*
 * TaskContext holding a fixed task mode, with an afterTask that does nothing.
 */
package app.dispatch

internal class TaskMode(override val taskMode: Int) : TaskContext {
    override fun afterTask() {}
}
