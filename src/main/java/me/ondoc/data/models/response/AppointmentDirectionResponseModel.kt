/*
 * Serializable response describing a direction by id, name and alias, where id defaults to -1.
 */
package me.ondoc.data.models.response

import java.io.Serializable

class AppointmentDirectionResponseModel : Serializable {
    val id: Long = -1
    val name: String? = null
    val alias: String? = null
}
