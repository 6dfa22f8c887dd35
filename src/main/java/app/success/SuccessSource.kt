package app.success

import kotlinx.coroutines.flow.Flow

/** A finished action that screens showing its data react to (the document list refreshes). */
enum class SuccessSignal { Success }

interface SuccessSource {
    fun events(): Flow<SuccessSignal>
}
