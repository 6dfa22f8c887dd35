package documentstate

import app.success.SuccessSignal
import app.success.SuccessSource
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow

/** Documents changed (one was signed): the updater posts it, the document list reads it. */
interface DocumentsStateUpdater {
    fun update(signal: SuccessSignal)
}

class SharedDocumentsState : SuccessSource, DocumentsStateUpdater {
    private val signals = MutableSharedFlow<SuccessSignal>(extraBufferCapacity = 1)

    override fun events(): Flow<SuccessSignal> = signals.asSharedFlow()

    override fun update(signal: SuccessSignal) {
        signals.tryEmit(signal)
    }
}
