/*
 * Row actions for a notification list; the attach and detach hooks default to doing nothing.
 */
package me.ondoc.patient.ui.screens.medicine.editing

interface ItemActionListener {
    fun onDeleteItem(position: Int)

    fun onDoseChanged(count: Float?, position: Int)

    fun onAttachDefault() {}

    fun onDetachDefault() {}

    fun onTimeChanged(position: Int, hours: Int, minutes: Int)
}
