/*
 * Keeps only connections whose medical data type is non-empty and equals the server-side type of
 * either a treatment plan or a medicine. The matches are collected into a new ArrayList.
 */
package chat2

import me.ondoc.data.models.GarneZoRecordModel
import me.ondoc.data.models.MedRecordType

object MedTypeFilter : (List<GarneZoRecordModel>) -> List<GarneZoRecordModel> {
    override fun invoke(connections: List<GarneZoRecordModel>): List<GarneZoRecordModel> =
            connections.filterTo(ArrayList<GarneZoRecordModel>()) {
                !it.medicalDataType.isNullOrEmpty() &&
                        arrayOf(MedRecordType.TREATMENT_PLAN.medRecordServerSideType, MedRecordType.MEDICINE.medRecordServerSideType).contains(it.medicalDataType)
            }

}
