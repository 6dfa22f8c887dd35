/*
 * Feeds submitted strings through a shared flow that debounces, drops and filters them, then calls
 * onApply for each remaining value in the given scope.
 */
package app.ui.util2

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

internal class InputDebouncerImpl(
    scope: CoroutineScope,
    private val onApply: (String) -> Unit,
    filterCondition: (String) -> Boolean,
    debounceMs: Long,
    dropCount: Int
) : InputSink {

    /**
     * tryEmit never suspends, so a value is lost if no collector is subscribed yet or the single
     * buffer slot is full.
     */
    private val inputFlow = MutableSharedFlow<String>(extraBufferCapacity = 1)

    init {
        // Debounce first, then skip the first dropCount values and the ones the filter rejects.
        val debounced =
            inputFlow.debounce(debounceMs)
                .drop(dropCount)
                .filter(filterCondition)
        debounced.onEach { onApply(it) }.launchIn(scope)
    }

    override fun submit(input: String) {
        inputFlow.tryEmit(input)
    }
}
