package me.ondoc.data.models.response

import java.io.Serializable

/** A reference to another record by id and name; -1 marks an id that has not been set. */
class IdNameResponseModel : Serializable {
    var id: Long = -1
    var name: String? = null
}
