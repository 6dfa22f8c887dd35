/*
 * Loads and saves the connections of a medical record through PatientEndpoints. loadConnections
 * fetches a record's connections and keeps only treatment plan and medicine entries, then caches
 * the details of each medicine before passing the list on. saveConnections runs the mkb update and
 * the connections update side by side and emits only the mkb result.
 */
package chat2

import io.reactivex.Flowable
import io.reactivex.functions.BiFunction
import me.ondoc.data.models.GarneZoRecordModel
import me.ondoc.data.models.MedRecordType
import me.ondoc.data.models.local.LocalMkbModel
import me.ondoc.patient.data.PatientEndpoints

fun loadConnections(medicalRecordId: Long, endpoints: PatientEndpoints): Flowable<List<GarneZoRecordModel>> {
    // An id of -1 skips the request entirely and emits one empty list.
    return if (medicalRecordId == -1L) {
        Flowable.just(emptyList<GarneZoRecordModel>())
    } else {
        // A failed request yields an empty list instead of an error, so the filter and detail
        // loading still run and the stream completes.
        endpoints.getMedRecordConnections(medicalRecordId)
            .onErrorReturnItem(emptyList<GarneZoRecordModel>())
            .map(MedTypeFilter)
            .flatMap { loadMedicineDetails(endpoints, it) }
    }
}

fun saveConnections(
        mkbModel: LocalMkbModel,
        medRecordType: MedRecordType,
        medicalDataId: Long,
        medicalRecordId: Long,
        connections: List<Long>,
        endpoints: PatientEndpoints
): Flowable<Long> {
    // zip pairs one item from each source. defaultIfEmpty gives the connections update a Unit when
    // it completes without emitting, so the zip still fires, and only the Long from applyMkbState
    // is kept.
    return Flowable.zip(
            applyMkbState(
                    endpoints,
                    mkbModel,
                    medRecordType,
                    medicalDataId
            ),
            endpoints
                    .updateMedRecordConnections(medicalRecordId, connections)
                    .defaultIfEmpty(Unit),
            BiFunction<Long, Unit, Long> { result, _ ->
                result
            })
}

/**
 * Loads and caches the details of every medicine connection, then emits the given connections unchanged.
 */
fun loadMedicineDetails(endpoints: PatientEndpoints, connections: List<GarneZoRecordModel>): Flowable<List<GarneZoRecordModel>> {
    // toList waits for every details request to finish, and a failure in any one of them fails the
    // whole stream.
    return Flowable.fromIterable(connections.filter {
        it.medicalDataType == MedRecordType.MEDICINE.medRecordServerSideType
    })
            .flatMap {
                endpoints.getMedicineDetails(it.medicalDataId)
                        .doOnNext(PrescriptionConsumer)
            }
            .toList()
            .toFlowable()
            .map {
                // With no medicine connections, toList still emits an empty list, so the original
                // connections are emitted anyway.
                connections
            }
}
