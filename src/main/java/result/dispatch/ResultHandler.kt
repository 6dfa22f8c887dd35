/*
 * Declares the dispatch contract and its factory; DEFAULT_FACTORY builds ResultDispatcher
 * instances.
 */
package result.dispatch

import image.request.i_2

interface ResultHandler {
    fun dispatch()

    interface Factory {
        fun create(target: ResultView, result: i_2): ResultHandler

        companion object {
            @JvmField
            val DEFAULT_FACTORY: Factory = ResultDispatcher.ResultDispatcherFactory()
        }
    }
}
