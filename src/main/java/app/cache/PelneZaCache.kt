/*
 * Merges an incoming PelneZaModel into its stored record and caches ToothModel entries under a
 * parent record and tooth type. copyPelneZa overwrites scalars and links outright. It rebuilds the
 * connections, files and additionalInfo lists on every call, and a null incoming list leaves them
 * empty. copyPelneZaTooth fixes the type to DENTAL_CHECKUP and delegates to copyTooth.
 */
package app.cache

import io.realm.RealmList
import io.realm.Realm

import me.ondoc.data.models.PelneZaModel
import me.ondoc.data.models.FileModel
import me.ondoc.data.models.GarneZoRecordModel
import me.ondoc.data.models.StringStringMapEntry
import me.ondoc.data.models.ToothModel
import me.ondoc.data.models.ToothType

fun Realm.copyPelneZa(model: PelneZaModel) =
        PelneZaModel.findOrCreate(this, model.id).apply {

            model.cacheTransform()

            medicalRecordId = model.medicalRecordId
            creationTime = model.creationTime
            doctor = cacheOrNullIn(model.doctor)
            clinic = cacheOrNullIn(model.clinic)
            // This acts on the stored record's teeth, not on the incoming model's, and is skipped
            // when the stored record has none.
            teeth?.s()
            diagnosis = model.diagnosis
            anamnesis = model.anamnesis
            complaints = model.complaints
            conclusion = model.conclusion
            recommendations = model.recommendations
            mkb = cacheOrNullIn(model.mkb)
            digitalSignature = cacheOrNullIn(model.digitalSignature)
            connections = RealmList<GarneZoRecordModel>().apply {
                model.connections?.forEach {
                    add(cacheModel(it))
                }
            }
            consultationType = model.consultationType
            service = cacheOrNullIn(model.service)
            files = RealmList<FileModel>().apply {
                model.files?.forEach {
                    add(cacheModel(it))
                }
            }
            // s() is applied to the stored additionalInfo list before the next statement replaces
            // that list with a new one.
            additionalInfo?.s()

            additionalInfo = RealmList<StringStringMapEntry>().apply {
                model.additionalInfo?.forEach {
                    // Each incoming entry is passed through M on this realm, and the result is
                    // what gets added.
                    add(this@copyPelneZa.M(it))
                }
            }
            source = model.source
            isRead = model.isRead
            access = cacheOrNullIn(model.access)
        }

/**
 * The checkup id becomes the parent id, so every tooth cached here is tied to that checkup and to
 * the DENTAL_CHECKUP type.
 */
fun Realm.copyPelneZaTooth(checkupId: Long, model: ToothModel) =
        copyTooth(checkupId, ToothType.DENTAL_CHECKUP, model)

fun Realm.copyTooth(parentId: Long, type: ToothType, model: ToothModel) =
        ToothModel.findOrCreate(this, parentId, type, model.id).apply {
            model.cacheTransform()

            id = model.id
            number = model.number
            state = model.state
            beforeTreatment = model.beforeTreatment
            afterTreatment = model.afterTreatment
            creationTime = model.creationTime
        }
