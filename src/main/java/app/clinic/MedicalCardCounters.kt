/*
 * Holds the unread counts for each medical card section, parsed from JSON by Gson. Every count is
 * a mutable Int that defaults to zero, so callers can update a single section in place.
 */
package app.clinic

import com.google.gson.annotations.SerializedName

/**
 * The suppression allows var properties in the data class, which means equals and hashCode follow
 * the current values.
 */
@Suppress("NON_FINAL_MEMBER_IN_DATA_CLASS")
data class MedicalCardCounters(
    @SerializedName("allergiesCount")
    var allergiesCount: Int = 0,
    @SerializedName("analyzesCount")
    var analyzesCount: Int = 0,
    @SerializedName("consultationsCount")
    var consultationsCount: Int = 0,
    @SerializedName("dentalCheckupsCount")
    var dentalCheckupsCount: Int = 0,
    @SerializedName("examsCount")
    var examsCount: Int = 0,
    @SerializedName("dorsaLioCount")
    var dorsaLioCount: Int = 0,
    @SerializedName("vaccinationsCount")
    var vaccinationsCount: Int = 0,
    @SerializedName("medicamentReceptionsCount")
    var medicamentReceptionsCount: Int = 0,
    @SerializedName("notesCount")
    var notesCount: Int = 0,
) {
    /**
     * The text labels the object as CountersMedicalCardModel instead of the class name.
     */
    override fun toString() =
        "CountersMedicalCardModel(allergiesCount=$allergiesCount, analyzesCount=$analyzesCount, " +
                "consultationsCount=$consultationsCount, dentalCheckupsCount=$dentalCheckupsCount, " +
                "examsCount=$examsCount, dorsaLioCount=$dorsaLioCount, " +
                "vaccinationsCount=$vaccinationsCount, medicamentReceptionsCount=$medicamentReceptionsCount, " +
                "notesCount=$notesCount)"
}
