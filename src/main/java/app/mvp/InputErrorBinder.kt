/*
 * Shows API field errors on a map of inputs keyed by field name and clears them as the user types.
 * Each input gets its own watcher at construction, and it stays attached until removeWatchers is
 * called. showErrors puts each field's messages on the input's TextInputLayout, or on the EditText
 * when it has none, then clears layout errors on inputs that were not reported.
 */
package app.mvp

import android.widget.EditText
import app.ui.ext.getTextInputLayout
import app.ui.utils.EmptyTextWatcher
import seldeza.ApiException2

class InputErrorBinder(
    private val inputs: Map<String, EditText>,
) {

    private val watchers: HashMap<String, EmptyTextWatcher> = HashMap()

    init {
        inputs.forEach { entry ->
            val watcher = InputWatcher(entry)
            watchers[entry.key] = watcher
            entry.value.addTextChangedListener(watcher)
        }
    }

    fun removeWatchers() {
        inputs.forEach { entry ->
            entry.value.removeTextChangedListener(watchers[entry.key])
        }
    }

    fun showErrors(errorModel: ApiException2?, orElse: ((List<String>) -> Unit)? = null) {
        val allFieldNames = inputs.keys.toMutableSet()
        val fieldErrors = errorModel?.fieldErrors
        fieldErrors?.forEach { (name, messages) ->
            val errorText = messages.joinToString(separator = "; ")

            val input = inputs[name]
            val textInputLayout = input?.getTextInputLayout()
            textInputLayout?.error = errorText
            if (textInputLayout == null) {
                input?.error = errorText
            }
            allFieldNames.remove(name)
        }

        // When fieldErrors is null the comparison gives null rather than false, so no names are
        // collected. For example, inputs email and phone with an error only for email give
        // [phone].
        val noFieldErrors = inputs.keys.filterTo(ArrayList()) { fieldErrors?.containsKey(it) == false }
        val errorMessage = errorModel?.errorMessage

        // The general message is added only when no field errors came.
        if (fieldErrors.isNullOrEmpty() && errorMessage != null) {
            noFieldErrors.add(errorMessage)
        }
        if (noFieldErrors.isNotEmpty()) {
            orElse?.invoke(noFieldErrors)
        }

        allFieldNames.forEach { name ->
            inputs[name]?.getTextInputLayout()?.error = null
        }
    }

    fun showError(errorModel: Throwable) {
        // A throwable that is not an API error passes null, which only clears every input's layout
        // error.
        val apiError = if (errorModel is ApiException2) errorModel else null
        showErrors(apiError)
    }

    private class InputWatcher(
        private val entry: Map.Entry<String, EditText>,
    ) : EmptyTextWatcher() {
        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            entry.value.getTextInputLayout()?.let {
                it.error = null
                it.isHintEnabled = true
            }
        }
    }
}
