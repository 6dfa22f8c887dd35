package app.network2

import kotlinx.coroutines.flow.StateFlow as StateStream

/**
 * Loading status is exposed through loadingFlow; show and hide drive it.
 */
interface LoadingState {

    val loadingFlow: StateStream<Boolean>

    fun show()

    fun hide()
}
