/*
 * Holds checkout state and runs each dispatched action first through the middleware list and then
 * through every reducer in list order. Middleware i receives a Next that runs middleware i+1, and
 * the step after the last one returns the action unchanged. A middleware can return a different
 * action for the reducers, or call the dispatcher to start a new dispatch. The state is replaced
 * only after the whole chain has returned.
 */
package app.store

import androidx.lifecycle.LiveData
import app.issue.action.Action
import app.state2.CheckoutStateHolder

class Store(
    initial: CheckoutStateHolder,
    private val reducers: List<Reducer>,
    private val middlewares: List<Middleware>,
) : LiveData<Store>(), Dispatcher {

    var state: CheckoutStateHolder = initial
        private set

    // Builds the middleware chain starting at the given index; past the last middleware the action passes through
    private fun buildChain(index: Int): Next {
        return if (index == middlewares.size) {
            Next { st, action -> passThrough(st, action) }
        } else {
            Next { st, action -> runMiddleware(this, index, st, action) }
        }
    }

    private fun reduceState(state: CheckoutStateHolder, action: Action): CheckoutStateHolder {
        var current = state
        for (reducer in reducers) {
            // Each reducer gets the previous reducer's output, so their order in the list changes
            // the result.
            current = reducer.reduce(current, action)
        }
        return current
    }

    fun dispatchAction(action: Action) {
        val st = state
        // Every dispatch builds its chain from index 0. With two middlewares the calls run
        // middleware 0, then middleware 1, then pass-through.
        val processed = buildChain(0).proceed(st, action)
        state = reduceState(st, processed)
    }

    companion object {
        /**
         * This is the end of the chain. With an empty middleware list, the reducers get the
         * original action.
         */
        private fun passThrough(state: CheckoutStateHolder, action: Action): Action = action

        private fun runMiddleware(
            self: Store,
            index: Int,
            state: CheckoutStateHolder,
            action: Action,
        ): Action {
            // Actions dispatched from inside a middleware re-enter dispatchAction and run the full
            // chain again.
            val dispatcher = Dispatcher(self::dispatchAction)
            return self.middlewares[index].process(state, action, self.buildChain(index + 1), dispatcher)
        }
    }

    override fun dispatch(action: Action) {
        dispatchAction(action)
    }
}
