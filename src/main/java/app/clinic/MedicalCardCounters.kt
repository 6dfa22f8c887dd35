package app.clinic

import com.google.gson.annotations.SerializedName as c_2

/**
 * Every counter defaults to zero. Fields are var, so changing one changes equals and hashCode;
 * don't mutate an instance while it is a key in a hash-based collection.
 */
@Suppress("NON_FINAL_MEMBER_IN_DATA_CLASS")
data class MedicalCardCounters(
    @c_2("allergiesCount")
    var allergiesCount: Int = 0,
    @c_2("analyzesCount")
    var analyzesCount: Int = 0,
    @c_2("consultationsCount")
    var consultationsCount: Int = 0,
    @c_2("dentalCheckupsCount")
    var dentalCheckupsCount: Int = 0,
    @c_2("examsCount")
    var examsCount: Int = 0,
    @c_2("dorsaLioCount")
    var dorsaLioCount: Int = 0,
    @c_2("vaccinationsCount")
    var vaccinationsCount: Int = 0,
    @c_2("medicamentReceptionsCount")
    var medicamentReceptionsCount: Int = 0,
    @c_2("notesCount")
    var notesCount: Int = 0,
) {
    override fun toString() =
        "CountersMedicalCardModel(allergiesCount=$allergiesCount, analyzesCount=$analyzesCount, " +
                "consultationsCount=$consultationsCount, dentalCheckupsCount=$dentalCheckupsCount, " +
                "examsCount=$examsCount, dorsaLioCount=$dorsaLioCount, " +
                "vaccinationsCount=$vaccinationsCount, medicamentReceptionsCount=$medicamentReceptionsCount, " +
                "notesCount=$notesCount)"
}
