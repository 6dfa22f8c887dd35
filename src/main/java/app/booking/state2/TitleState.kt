/*
 * A title that is empty, free-form text, or a diagnosis model (TitleWithCode).
 */
package app.booking.state2

import app.medical.model.DiagnosisModel

sealed class TitleState {
    data object Empty : TitleState()

    sealed class TextualTitle : TitleState() {
        data class FreeForm(val text: String) : TextualTitle()
        data class TitleWithCode(val model: DiagnosisModel) : TextualTitle()
    }
}
