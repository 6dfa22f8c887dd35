/*
 * Data-free typed list item with the fixed id -1 and view type 8806.
 */
package me.ondoc.patient.data.models.vm

import java.io.Serializable
import app.widgets.TypedItem

class OnlineConsultationsViewModel: TypedItem, Serializable {

    override val id = -1L

    override val viewType = 8806

}
