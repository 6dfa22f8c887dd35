/*
 * Time zone entry from the server, also stored by Room in the time_zone table. Equality and
 * hashing use only the four server fields, and recalculateId turns that hash into the primary key.
 * It has to be called before saving, or rows keep the default id -1 and share one key.
 */
package me.ondoc.data.models.response

import androidx.room.Entity
import androidx.room.PrimaryKey
import com.google.gson.annotations.SerializedName

@Entity(tableName = "time_zone")
class TimeZoneServerResponseModel(@SerializedName("name") val name: String? = null,
                                  @SerializedName("localized_name") val localizedName: String? = null,
                                  @SerializedName("current_utc_offset_label") val currentUTCOffsetLabel: String? = null,
                                  @SerializedName("current_utc_offset_in_seconds") val currentUTCOffsetInSeconds: Double? = null) {
    /**
     * Left out of equals and hashCode, so two entries with the same fields are equal whatever
     * their ids.
     */
    @PrimaryKey
    var id = -1L

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Compares exact runtime classes, so an instance of a subclass is never equal to this
        // class.
        if (javaClass != other?.javaClass) return false

        other as TimeZoneServerResponseModel

        if (name != other.name) return false
        if (localizedName != other.localizedName) return false
        if (currentUTCOffsetLabel != other.currentUTCOffsetLabel) return false
        if (currentUTCOffsetInSeconds != other.currentUTCOffsetInSeconds) return false

        return true
    }

    override fun hashCode(): Int {
        // Folds the fields with a multiplier of 31 and counts a null field as 0, so an entry with
        // every field null hashes to 0.
        var result = name?.hashCode() ?: 0
        result = 31 * result + (localizedName?.hashCode() ?: 0)
        result = 31 * result + (currentUTCOffsetLabel?.hashCode() ?: 0)
        result = 31 * result + (currentUTCOffsetInSeconds?.hashCode() ?: 0)
        return result
    }

    fun recalculateId() {
        // Widens the Int hash to Long, so ids stay in Int range and two different zones with
        // colliding hashes get the same key.
        id = hashCode().toLong()
    }
}
