/*
 * Merges a list of specialization services into one entry. Ids are collected from all services,
 * and single-valued fields are taken from the last service. The OMS flag is set if any service has
 * it, and visit, video and chat prices each get their own min-max range. Equality and hashing use
 * the ids, name, specialization, types, price bounds and OMS flag, but not currency or
 * programOptionId.
 */
package me.ondoc.data.models.response

import java.io.Serializable

class AppointmentGroupedSpecializationServiceModel() : Serializable {
    var ids = ArrayList<Long>()
    var type: String? = null
    /**
     * Defaults to "visit" and is replaced by each service's visitType, so only an empty list keeps
     * the default.
     */
    var visitType = "visit"
    var withPolisOms = false
    var specialization: AppointmentSpecializationResponseModel? = null
    var name: String? = null
    var currency: String? = null
    var programOptionId: Long? = null
    var minVisitPrice: Int? = null
    var maxVisitPrice: Int? = null
    var minVideoPrice: Int? = null
    var maxVideoPrice: Int? = null
    var minChatPrice: Int? = null
    var maxChatPrice: Int? = null

    /**
     * An empty list leaves every field at its default: no ids, null prices, visitType "visit" and
     * withPolisOms false.
     */
    constructor(services: List<AppointmentSpecializationServiceResponseModel>) : this() {
        services.forEach {
            ids.add(it.id)
            type = it.type
            name = it.name
            visitType = it.visitType
            // OR-accumulates, so one OMS-enabled service marks the whole group; for example,
            // false, true, false ends as true.
            withPolisOms = it.withPolisOms || withPolisOms
            specialization = it.specialization
            currency = it.currency
            programOptionId = it.programOptionId
            // Each price kind follows the same rule: the first service seeds min and max, possibly
            // as null. Once both are set, a null price counts as 0, so visit prices 1000, null
            // give min 0 and max 1000.
            if (minVisitPrice != null && maxVisitPrice != null) {
                minVisitPrice = Math.min(minVisitPrice!!, it.visitPrice ?: 0)
                maxVisitPrice = Math.max(maxVisitPrice!!, it.visitPrice ?: 0)
            } else {
                minVisitPrice = it.visitPrice
                maxVisitPrice = it.visitPrice
            }
            if (minVideoPrice != null && maxVideoPrice != null) {
                minVideoPrice = Math.min(minVideoPrice!!, it.videoPrice ?: 0)
                maxVideoPrice = Math.max(maxVideoPrice!!, it.videoPrice ?: 0)
            } else {
                minVideoPrice = it.videoPrice
                maxVideoPrice = it.videoPrice
            }
            if (minChatPrice != null && maxChatPrice != null) {
                minChatPrice = Math.min(minChatPrice!!, it.chatPrice ?: 0)
                maxChatPrice = Math.max(maxChatPrice!!, it.chatPrice ?: 0)
            } else {
                minChatPrice = it.chatPrice
                maxChatPrice = it.chatPrice
            }
        }
    }

    /**
     * Compares ids as ordered lists, so the same services listed in another order are unequal;
     * currency and programOptionId are ignored.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as AppointmentGroupedSpecializationServiceModel

        if (ids != other.ids) return false
        if (name != other.name) return false
        if (specialization != other.specialization) return false
        if (type != other.type) return false
        if (visitType != other.visitType) return false
        if (minVisitPrice != other.minVisitPrice) return false
        if (maxVisitPrice != other.maxVisitPrice) return false
        if (minVideoPrice != other.minVideoPrice) return false
        if (maxVideoPrice != other.maxVideoPrice) return false
        if (minChatPrice != other.minChatPrice) return false
        if (maxChatPrice != other.maxChatPrice) return false

        return withPolisOms == other.withPolisOms
    }

    /**
     * Folds the same fields as equals with the multiplier 31, counting null values as 0, so equal
     * objects share a hash.
     */
    override fun hashCode(): Int {
        var result = ids.hashCode()
        result = 31 * result + (name?.hashCode() ?: 0)
        result = 31 * result + (specialization?.hashCode() ?: 0)
        result = 31 * result + (type?.hashCode() ?: 0)
        result = 31 * result + (visitType.hashCode())
        result = 31 * result + (minVisitPrice ?: 0)
        result = 31 * result + (maxVisitPrice ?: 0)
        result = 31 * result + (minVideoPrice ?: 0)
        result = 31 * result + (maxVideoPrice ?: 0)
        result = 31 * result + (minChatPrice ?: 0)
        result = 31 * result + (maxChatPrice ?: 0)
        result = 31 * result + withPolisOms.hashCode()

        return result
    }
}
