/*
 * Gson target holding the payload's "__typename" and whether a connection is required.
 */
package me.ondoc.data.models.capitalpolis

import com.google.gson.annotations.SerializedName

class InsuranceConnectionStatus {
    @SerializedName("__typename") var typeName: String = ""
    @SerializedName("isConnectionRequired") var isConnectionRequired: Boolean = false
}
