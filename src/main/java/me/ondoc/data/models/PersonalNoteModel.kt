/*
 * Holds a personal note with ISO date strings and numeric time fields derived from them by
 * cacheTransform. Until that lambda runs, creationTime is -1 and notifyAtTime is null. The
 * companion exposes the class object and converts a GarneZoRecordModel into a note, copying its
 * ids, title, subtitle and access.
 */
package me.ondoc.data.models

import app.datetime.DateTimeHelper
import io.realm.f_2 as Cacheable
import io.realm.v_2 as Loggable
import io.realm.p0_2 as ModelCompanion
import io.realm.RealmList
import io.realm.RealmObject

open class PersonalNoteModel : NoteModel(), Loggable, Cacheable, MedRecordId {
    /**
     * Parsed into creationTime by cacheTransform and needs to be parseable then.
     */
    private val madeAt: String = ""

    override var id:  Long = -1

    override var medicalRecordId:  Long = -1
    override var title:  String = ""
    override var text:  String = ""

    override var creationTime:  Long = -1
    override var notifyAtTime:  Long? = null
    private var notifyAt: String? = null

    override var files: RealmList<FileModel>? = null
    override var access: MedRecordAccessModel? = null

    /**
     * A null parse of madeAt throws through !!, while notifyAt may fail to parse and just yields
     * null.
     */
    override val cacheTransform: () -> Unit = {
        creationTime = DateTimeHelper.parseIsoDateTime(madeAt)!!.time
        notifyAtTime = DateTimeHelper.parseIsoDateTime(notifyAt)?.time
    }

    companion object : ModelCompanion<PersonalNoteModel> {
        override val clazz: Class<PersonalNoteModel> = PersonalNoteModel::class.java

        /**
         * The note id comes from medicalDataId and medicalRecordId from the record's id; missing
         * title or subtitle become empty strings.
         */
        fun fromMedRecordModel(garneZoRecordModel: GarneZoRecordModel): PersonalNoteModel {
            return PersonalNoteModel().apply {
                id = garneZoRecordModel.medicalDataId
                title = garneZoRecordModel.title.orEmpty()
                text = garneZoRecordModel.subtitle.orEmpty()
                medicalRecordId = garneZoRecordModel.id
                access = garneZoRecordModel.access
            }
        }
    }
}
