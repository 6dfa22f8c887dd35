/*
 * Accepts strings for later handling; InputDebouncerImpl implements it with debouncing.
 */
package app.ui.util2

interface InputSink {
    fun submit(input: String)
}
