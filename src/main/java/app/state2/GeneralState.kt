/*
 * Holds an optional PayResult as the error; empty() means no error.
 */
package app.state2

import app.payment6.PayResult

data class GeneralState(val error: PayResult?) {
    companion object {
        fun empty() = GeneralState(null)
    }
}
