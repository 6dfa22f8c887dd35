/*
 * Realm-stored medical note, tied to a medical record and its access settings. cacheTransform
 * turns the ISO date strings into the creationTime and notifyAtTime fields that are persisted. The
 * companion builds a partial note from a record summary.
 */
package me.ondoc.data.models

import io.realm.RealmList
import io.realm.RealmObject
import io.realm.annotations.Ignore
import io.realm.annotations.PrimaryKey
import io.realm.f_2
import io.realm.p0_2
import io.realm.v_2
import app.datetime.DateTimeHelper

open class NoteModel : RealmObject(), v_2, f_2, MedRecordId {

    @PrimaryKey
    override var id: Long = -1L

    open var title: String = ""

    open var text: String = ""

    @Ignore
    private val madeAt: String = ""

    @Ignore
    private var notifyAt: String? = null

    /**
     * A value of -1 means cacheTransform has not yet filled this in.
     */
    open var creationTime: Long = -1L

    /**
     * This is null when there is no reminder, since notifyAt is optional.
     */
    open var notifyAtTime: Long? = null

    open var files: RealmList<FileModel>? = null

    override var medicalRecordId: Long = -1

    open var access: MedRecordAccessModel? = null

    @Ignore
    override val cacheTransform: () -> Unit = {
        creationTime = DateTimeHelper.parseIsoDateTime(madeAt)!!.time
        notifyAtTime = DateTimeHelper.parseIsoDateTime(notifyAt)?.time
    }

    companion object : p0_2<NoteModel> {

        override val clazz: Class<NoteModel> = NoteModel::class.java

        /**
         * Note that the note's id comes from medicalDataId, while medicalRecordId takes the
         * record's own id. A null title or subtitle becomes "". Files, creationTime and
         * notifyAtTime keep their defaults.
         */
        fun fromMedRecordModel(garneZoRecordModel: GarneZoRecordModel): NoteModel {
            val obj = NoteModel()

            obj.id = garneZoRecordModel.medicalDataId
            obj.title = garneZoRecordModel.title.orEmpty()
            obj.text = garneZoRecordModel.subtitle.orEmpty()
            obj.medicalRecordId = garneZoRecordModel.id
            obj.access = garneZoRecordModel.access

            return obj
        }
    }

}
