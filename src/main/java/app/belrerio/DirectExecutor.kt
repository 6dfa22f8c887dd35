/*
 * Runs each submitted task at once on the calling thread, with no queue or thread switch.
 */
package app.belrerio

import java.util.concurrent.Executor

object DirectExecutor : Executor {
    override fun execute(r: Runnable) = r.run()
}
