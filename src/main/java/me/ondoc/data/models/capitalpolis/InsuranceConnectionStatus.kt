package me.ondoc.data.models.capitalpolis

import com.google.gson.annotations.SerializedName as ApiField

class InsuranceConnectionStatus {
    /**
     * Holds the response's __typename, naming the concrete result type.
     */
    @ApiField("__typename") var typeName: String = ""
    @ApiField("isConnectionRequired") var isConnectionRequired: Boolean = false
}
