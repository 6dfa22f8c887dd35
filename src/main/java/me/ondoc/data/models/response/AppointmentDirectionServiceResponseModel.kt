/*
 * Serializable response for one service under a direction, with currency, name and an optional
 * integer price; id defaults to -1.
 */
package me.ondoc.data.models.response

import java.io.Serializable

class AppointmentDirectionServiceResponseModel : Serializable {
    val id: Long = -1
    val direction: AppointmentDirectionResponseModel? = null
    val currency: String? = null
    val name: String? = null
    val price: Int? = null
}
