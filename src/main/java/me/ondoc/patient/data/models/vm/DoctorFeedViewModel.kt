/*
 * Feed item wrapping an optional doctor; its id is -1 without one.
 */
package me.ondoc.patient.data.models.vm

import app.widgets.TypedItem

class DoctorFeedViewModel(
        override val viewType: Int,
        val doctor: MiniDoctorViewModel? = null
): TypedItem {


    override val id: Long = doctor?.id ?: -1

}
