/*
 * Feed item wrapping an optional clinic; its id is -1 without one.
 */
package me.ondoc.patient.data.models.vm

import app.widgets.TypedItem

class WelsaFenViewModel(
        override val viewType: Int,
        val clinic: MiniClinicViewModel? = null
) : TypedItem {


    override val id: Long = clinic?.id ?: -1

}
