/*
 * Contract for list header items: title defaults to null and titleRes to -1.
 */
package me.ondoc.patient.data.models.vm

import app.widgets.TypedItem

interface HeaderListViewModel : TypedItem {

    override val id: Long
    override val viewType: Int

    val title: String? get() = null
    val titleRes: Int get() = -1
}
