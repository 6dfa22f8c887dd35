/*
 * Turns a local MKB edit state into the matching medical-record endpoint call, and every branch
 * emits the medical record id.
 */
package chat2

import io.reactivex.Flowable
import me.ondoc.data.models.MedRecordType
import me.ondoc.data.models.local.EditingState
import me.ondoc.data.models.local.LocalMkbModel
import me.ondoc.patient.data.PatientEndpoints

fun applyMkbState(
    endpoints: PatientEndpoints,
    mkbModel: LocalMkbModel,
    medRecordType: MedRecordType,
    medRecordId: Long
) = when (mkbModel.state) {
    EditingState.UPDATE ->
        endpoints.updateMedRecordMkb(medRecordType.toType(), medRecordId, mkbModel.mkbId).flatMap { Flowable.just(medRecordId) }

    EditingState.DELETE ->
        endpoints.removeMedRecordMkb(medRecordType.toType(), medRecordId).flatMap { Flowable.just(medRecordId) }

    EditingState.EMPTY ->
        Flowable.just(medRecordId)
}
