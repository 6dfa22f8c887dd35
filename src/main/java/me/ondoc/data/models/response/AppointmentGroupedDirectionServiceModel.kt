/*
 * Merges a list of direction services into one entry. All ids are collected, name, direction and
 * currency come from the last service, and prices are reduced to a min-max range.
 */
package me.ondoc.data.models.response

import java.io.Serializable

class AppointmentGroupedDirectionServiceModel() : Serializable {
    var ids = ArrayList<Long>()
    var withPolisOms = false

    var name: String? = null
    var currency: String? = null
    var minPrice: Int? = null
    var maxPrice: Int? = null

    var direction: AppointmentDirectionResponseModel? = null

    constructor(services: List<AppointmentDirectionServiceResponseModel>, withOms: Boolean) : this() {
        withPolisOms = withOms
        services.forEach {
            ids.add(it.id)
            name = it.name
            direction = it.direction
            // The first service seeds both bounds, possibly as null. After that a null price
            // counts as 0, so prices 500, null, 300 give 0 to 500.
            if (minPrice != null && maxPrice != null) {
                minPrice = Math.min(minPrice!!, it.price ?: 0)
                maxPrice = Math.max(maxPrice!!, it.price ?: 0)
            } else {
                minPrice = it.price
                maxPrice = it.price
            }
            currency = it.currency
        }
    }
}
