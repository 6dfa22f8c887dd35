/*
 * Realm-stored allergy entry linked to a medical record. The companion builds an entry from a
 * GarneZoRecordModel. cacheTransform turns the ignored createdAt string into the stored
 * creationTime and normalizes empty file lists. title joins allergen and strength for display.
 */
package me.ondoc.data.models

import app.datetime.DateTimeHelper
import io.realm.Realm
import io.realm.RealmList
import io.realm.RealmObject
import io.realm.annotations.Ignore
import io.realm.annotations.PrimaryKey
import io.realm.f_2
import io.realm.p0_2
import io.realm.v_2

open class AllergyModel : RealmObject(), v_2, MedRecordId, f_2, WithMedRecordEntrySource {

    companion object : p0_2<AllergyModel> {
        override val clazz: Class<AllergyModel> = AllergyModel::class.java

        /**
         * Copies medicalDataId into id, the record's own id into medicalRecordId, and access;
         * allergen, state and files stay null, and source stays "doctor".
         */
        fun fromMedRecordModel(garneZoRecordModel: GarneZoRecordModel): AllergyModel {
            val model = AllergyModel()
            model.id = garneZoRecordModel.medicalDataId
            model.medicalRecordId = garneZoRecordModel.id
            model.access = garneZoRecordModel.access
            return model
        }
    }

    @PrimaryKey
    override var id: Long = -1L
    override var medicalRecordId: Long = -1L
    var creationTime: Long = -1L
    override var source: String = "doctor"
    var isRead: Boolean = true
    var access: MedRecordAccessModel? = null
    var allergen: String? = null       // аллерген
    var state: String? = null      // сила аллергии
    var files: RealmList<FileModel>? = null
    @Ignore
    private var createdAt: String? = null
    /**
     * Sets creationTime from createdAt, and the !! throws when parsing yields null; an empty files
     * list is stored as null rather than as an empty list.
     */
    @Ignore
    override val cacheTransform: () -> Unit = {
        this.creationTime = DateTimeHelper.instance.parseIsoDateTime(this.createdAt)!!.time

        if (this.files.isNullOrEmpty()) {
            this.files = null
        }
    }

    val title get() : String {
        // Allergen "Pollen" with state "strong" gives "Pollen → strong"; the arrow appears only
        // when both are non-empty, so allergen alone gives "Pollen".
        return "${allergen ?: ""}${if (allergen.isNullOrEmpty() || state.isNullOrEmpty()) "" else " → "}${state ?: ""}"
    }

    override fun cache(realm: Realm) = super.cache(realm)

}
