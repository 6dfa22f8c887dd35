/*
 * Routes one result to a view by the result's runtime type. The nested factory builds one
 * dispatcher per view and result pair.
 */
package result.dispatch

import image.request.f_2
import image.request.i_2
import image.request.q_2

class ResultDispatcher(
    private val view: ResultView,
    private val result: i_2
) : ResultHandler {

    /**
     * A q_2 result sends its a() value to view.a, and an f_2 result sends it to view.c. Any other
     * type of result does nothing.
     */
    override fun dispatch() {
        val result = result
        when (result) {
            is q_2 -> view.a(result.a())
            is f_2 -> view.c(result.a())
        }
    }

    class ResultDispatcherFactory : ResultHandler.Factory {
        override fun create(target: ResultView, result: i_2): ResultHandler {
            return ResultDispatcher(target, result)
        }

        /**
         * All factory instances compare equal, and the class-based hash keeps hashCode consistent
         * with that.
         */
        override fun equals(other: Any?): Boolean {
            return other is ResultDispatcherFactory
        }

        override fun hashCode(): Int {
            return ResultDispatcherFactory::class.hashCode()
        }
    }
}
