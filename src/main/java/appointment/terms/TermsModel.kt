/*
 * Gson-filled terms record whose id and text are read-only from outside, compared and hashed by
 * both fields together.
 */
package appointment.terms

import com.google.gson.annotations.SerializedName

class TermsModel {

    @SerializedName("id")
    var id: Long = 0
        private set

    /**
     * Unset until Gson fills it; reading it earlier, including through equals, hashCode or
     * toString, throws UninitializedPropertyAccessException.
     */
    @SerializedName("text")
    lateinit var text: String
        private set

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as TermsModel

        if (id != other.id) return false
        if (text != other.text) return false

        return true
    }

    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + text.hashCode()
        return result
    }

    override fun toString(): String = "TermsModel(id=$id, text=$text)"

}
