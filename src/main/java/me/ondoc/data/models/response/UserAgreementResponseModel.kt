/*
 * Gson model holding the user agreement as HTML text, left empty when the key is absent.
 */
package me.ondoc.data.models.response

import com.google.gson.annotations.SerializedName

class UserAgreementResponseModel {
    @SerializedName("html")
    var html: String = ""
}
