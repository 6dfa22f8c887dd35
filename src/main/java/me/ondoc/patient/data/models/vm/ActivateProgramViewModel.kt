/*
 * Data-free list item with fixed id -1 and view type 8803.
 */
package me.ondoc.patient.data.models.vm

import app.widgets.TypedItem
import java.io.Serializable

class ActivateProgramViewModel: TypedItem, Serializable {

    override val id: Long = -1L

    override val viewType: Int = 8803

}
