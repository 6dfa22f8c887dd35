package me.ondoc.patient.ui.screens.medicine.editing

import app.medicine.edit.CountListenerCallbacks

/** Count listener of a SelectCountView that hands each new count to onCount. */
class SelectCountListener(private val onCount: (Int?) -> Unit) : CountListenerCallbacks {
    override fun onCountChanged(count: Int?) = onCount(count)
}
