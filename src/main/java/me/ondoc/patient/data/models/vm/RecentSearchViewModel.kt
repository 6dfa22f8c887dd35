/*
 * Wraps an id and name pair as a serializable list item of view type 501.
 */
package me.ondoc.patient.data.models.vm

import app.widgets.TypedItem
import java.io.Serializable

class RecentSearchViewModel(model: Pair<Long, String>) : TypedItem, Serializable {
    override val viewType: Int = 501
    override val id: Long = model.first
    val name: String = model.second
}
