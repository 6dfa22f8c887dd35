/*
 * Merges an incoming ConsultationModel into the record from findOrCreate for its id, after running
 * the model's cacheTransform. Unlike the clinic merge, every field here is overwritten, so a null
 * in the incoming model replaces the stored value. Nested models pass through cacheOrNullIn or
 * cacheModel before they are linked.
 */
package app.cache

import io.realm.RealmList
import io.realm.Realm

import me.ondoc.data.models.ConsultationModel
import me.ondoc.data.models.FileModel
import me.ondoc.data.models.GarneZoRecordModel

fun Realm.copyConsultation(model: ConsultationModel) =
        ConsultationModel.findOrCreate(this, model.id).apply {

            model.cacheTransform()

            medicalRecordId = model.medicalRecordId
            creationTime = model.creationTime
            clinic = cacheOrNullIn(model.clinic)
            doctor = cacheOrNullIn(model.doctor)
            specialization = cacheOrNullIn(model.specialization)
            diagnosis = model.diagnosis
            conclusion = model.conclusion
            complaints = model.complaints
            recommendations = model.recommendations
            this.caseHistory = model.caseHistory
            consultationType = model.consultationType
            service = cacheOrNullIn(model.service)
            mkb = cacheOrNullIn(model.mkb)
            digitalSignature = cacheOrNullIn(model.digitalSignature)
            // Connections and files are rebuilt on every call. A null incoming list produces an
            // empty list, which clears whatever was stored.
            connections = RealmList<GarneZoRecordModel>().apply {
                model.connections?.forEach {
                    add(cacheModel(it))
                }
            }
            files = RealmList<FileModel>().apply {
                model.files?.forEach {
                    add(cacheModel(it))
                }
            }
            source = model.source
            isRead = model.isRead
            access = cacheOrNullIn(model.access)
        }
