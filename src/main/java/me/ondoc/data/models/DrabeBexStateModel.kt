/*
 * Holds a status, a list of actions and an event, which only this class can set; equality and
 * hashing compare all three by value.
 */
package me.ondoc.data.models

class DrabeBexStateModel {

    var status: String? = null
        private set

    var actions: List<String>? = null
        private set

    var event: EventModel? = null
        private set

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as DrabeBexStateModel

        if (actions != other.actions) return false
        if (event != other.event) return false
        if (status != other.status) return false

        return true
    }

    override fun hashCode(): Int {
        // A null field adds 0, so two instances whose field is null in both still hash alike,
        // matching equals.
        var result = actions?.hashCode() ?: 0
        result = 31 * result + (event?.hashCode() ?: 0)
        result = 31 * result + (status?.hashCode() ?: 0)
        return result
    }
}
