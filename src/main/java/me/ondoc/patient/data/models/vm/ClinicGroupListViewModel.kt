/*
 * Turns a ClinicGroupModel into a list row with view type 9300, copying its values once at
 * construction.
 */
package me.ondoc.patient.data.models.vm

import app.widgets.TypedItem
import me.ondoc.data.models.ClinicGroupModel
import me.ondoc.patient.data.models.getThumbUri

class ClinicGroupListViewModel(model: ClinicGroupModel) : TypedItem {

    override var id: Long = model.id

    override var viewType: Int = 9300

    /**
     * A null group name becomes an empty string.
     */
    val name: String = model.name.orEmpty()

    /**
     * Null when the group has no image.
     */
    val avatarUrl: String? = model.image?.getThumbUri()

    val clinicsCount: Int = model.clinicsCount
}
