/*
 * Copies an AlsaTroModel's fields once, at construction, into a serializable list item with the
 * PARTNERS_PROGRAMS view type and the model's id.
 */
package me.ondoc.patient.data.models.vm

import app.widgets.TypedItem
import java.io.Serializable
import me.ondoc.data.models.FileModel
import me.ondoc.data.models.emc.AlsaTroModel

class AlsaTroListViewModel(model: AlsaTroModel) : TypedItem, Serializable {
    override var viewType: Int = ListViewModelViewType.PARTNERS_PROGRAMS
    override var id: Long = model.id

    val title = model.title
    val description = model.description
    val shortDescription = model.shortDescription
    val code = model.code
    /**
     * These four fields are var, so screens can change them later. Later changes to the source
     * model are not picked up.
     */
    var codePopupDescription = model.codePopupDescription
    var isApplied = model.isApplied
    var isCodeRequired = model.isCodeRequired
    var image: FileModel? = model.image
}
