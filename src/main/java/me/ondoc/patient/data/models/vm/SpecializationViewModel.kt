/*
 * Turns an id, name and alias list triple into a serializable list item of view type 500.
 */
package me.ondoc.patient.data.models.vm

import app.widgets.TypedItem
import java.io.Serializable

class SpecializationViewModel(model: Triple<Long, String, List<String>>) : TypedItem, Serializable {

    override val viewType: Int = 500
    override val id = model.first
    val name = model.second
    val alias = model.third
}
