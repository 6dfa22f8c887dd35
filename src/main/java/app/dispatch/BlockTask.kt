/*
 * Wraps a Runnable as a scheduler Task. Because run calls afterTask in a finally block, the
 * context is notified even when the block throws.
 */
package app.dispatch

import coroutines.classSimpleName
import coroutines.hexAddress

internal class BlockTask(
    private val block: Runnable,
    submissionTime: Long,
    taskContext: TaskContext
) : Task(submissionTime, taskContext) {

    override fun run() {
        try {
            block.run()
        } finally {
            taskContext.afterTask()
        }
    }

    override fun toString(): String {
        // Identifies the block by its class and hex address, alongside the time and context.
        val taskToString = classSimpleName(block) + "@" + hexAddress(block)
        return "Task[" +
                "$taskToString, " +
                "$submissionTime, " +
                "$taskContext]"
    }
}
