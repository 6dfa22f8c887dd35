/*
 * Holds where a share button goes and the URL it shares, as mutable properties that Gson sets.
 */
package app.clinic

import com.google.gson.annotations.SerializedName

class ShareModel {
    @SerializedName("buttonPosition")
    var buttonPosition: ButtonPosition? = null

    @SerializedName("url")
    var url: String? = null

    /**
     * Both properties must be set before hashing, since each !! throws when its value is null.
     */
    override fun hashCode() =
        31 * buttonPosition!!.hashCode() + url!!.hashCode()

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ShareModel) return false
        // buttonPosition is compared by reference, url by value.
        return this.buttonPosition === other.buttonPosition
                && this.url == other.url
    }

    override fun toString() =
        "ShareModel(buttonPosition=$buttonPosition, url=$url)"
}
