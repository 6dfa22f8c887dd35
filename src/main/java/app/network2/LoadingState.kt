/*
 * Contract for a loading indicator whose shown state observers read from loadingFlow.
 */
package app.network2

import kotlinx.coroutines.flow.StateFlow

interface LoadingState {

    val loadingFlow: StateFlow<Boolean>

    fun show()

    fun hide()
}
