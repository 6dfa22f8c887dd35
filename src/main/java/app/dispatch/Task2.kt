/*
 * Runnable carrying submission time and context, defaulting to zero and nonBlockingContext.
 */
package app.dispatch

abstract class Task(
    var submissionTime: Long,
    var taskContext: TaskContext
) : Runnable {

    constructor() : this(0L, nonBlockingContext)
}
