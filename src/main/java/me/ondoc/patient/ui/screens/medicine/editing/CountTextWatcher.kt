package me.ondoc.patient.ui.screens.medicine.editing

import app.ui.utils.EmptyTextWatcher

/** Passes every edit of the count field to its SelectCountView. */
class CountTextWatcher(private val view: SelectCountView) : EmptyTextWatcher() {
    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        view.onTextEdited(s)
    }
}
