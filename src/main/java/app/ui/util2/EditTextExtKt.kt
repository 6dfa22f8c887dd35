/*
 * Connects an EditText to a debounced input pipeline: after every change the watcher submits the
 * whole text to an InputSink, which is an InputDebouncerImpl collecting on the given coroutine
 * scope.
 */
package app.ui.util2

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText
import kotlinx.coroutines.CoroutineScope

/**
 * The pipeline runs in the receiver scope, so it stops when that scope is cancelled.
 */
fun CoroutineScope.createInputDebouncer(
    onApply: (String) -> Unit,
    filterCondition: (String) -> Boolean,
    debounceMs: Long,
    dropCount: Int
): InputSink =
    InputDebouncerImpl(
        scope = this,
        onApply = onApply,
        filterCondition = filterCondition,
        debounceMs = debounceMs,
        dropCount = dropCount
    )

fun EditText.bindDebouncedTextWatcher(
    coroutineScope: CoroutineScope,
    function: (String) -> Unit,
    debounceMs: Long = 0,
    dropCount: Int = 0,
    filterCondition: (String) -> Boolean = { true }
) {
    val sink =
        coroutineScope.createInputDebouncer(
            onApply = function,
            filterCondition = filterCondition,
            debounceMs = debounceMs,
            dropCount = dropCount
        )

    // Each call adds another watcher and another pipeline; earlier ones stay attached.
    addTextChangedListener(
        object : TextWatcher {
            override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) = Unit

            override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) = Unit

            override fun afterTextChanged(s: Editable?) {
                sink.submit(s?.toString().orEmpty())
            }
        }
    )
}
