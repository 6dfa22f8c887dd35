/*
 * Joins notification count and row action callbacks, adding one close action.
 */
package me.ondoc.patient.ui.screens.medicine.editing

import app.medicine.edit.NotificationCountCallbacks

interface MedicineEditingView : NotificationCountCallbacks, ItemActionListener {
    fun onCloseClicked()
}
