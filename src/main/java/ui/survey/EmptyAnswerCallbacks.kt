/*
 * No-op selection listener, used as the default when picking an answer needs no outside reaction.
 */
package ui.survey

import app.widgets.SelectionCallbacks
import me.ondoc.patient.data.models.vm.TextWithIndexAnswerViewModel

class EmptyAnswerCallbacks : SelectionCallbacks<TextWithIndexAnswerViewModel> {
    override fun onSelected(model: TextWithIndexAnswerViewModel) {
    }
}
