/*
 * Holds a version compatibility status read from the JSON key "status"; equality, hash and string
 * form all depend on that single field.
 */
package app.clinic

import com.google.gson.annotations.SerializedName

class VersionCompatibilityCheckResult {

    @SerializedName("status")
    var status: VersionCompatibilityStatus? = null
        /**
         * Kotlin callers outside the class can only read the status, while Gson writes the field
         * reflectively.
         */
        private set

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is VersionCompatibilityCheckResult) return false

        if (status != other.status) return false

        return true
    }

    override fun hashCode(): Int {
        return status!!.hashCode()
    }

    override fun toString(): String {
        return "VersionCompatibilityCheckResult(status=$status)"
    }
}
