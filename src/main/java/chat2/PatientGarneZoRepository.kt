/*
 * Counts medical records of one type by fetching a page of records from the endpoints at each
 * offset that countAllFlowable emits. Each page is paired with its offset and handed to
 * cacheModelList. The size of each list that step emits is the count. withIoSchedulers sets the
 * threads the chain runs on.
 */
package chat2

import app.realm.cache.cacheModelList
import app.realm.cache.countAllFlowable
import app.realm.cache.withIoSchedulers
import io.reactivex.Flowable
import me.ondoc.data.models.GarneZoRecordModel
import me.ondoc.data.models.MedRecordType
import me.ondoc.data.wrappers.GarneZoRecordModelWrapper
import me.ondoc.patient.data.PatientEndpoints

class PatientGarneZoRepository(
        val endpoints: PatientEndpoints
) : MedRecordCountRepository {

    /**
     * Combiner for the zip below: it keeps the offset a page was requested with next to that page,
     * so offset 20 and 10 records become (20, records).
     */
    object OffsetPairer : (Long, List<GarneZoRecordModel>) -> Pair<Long, List<GarneZoRecordModel>> {
        override fun invoke(offset: Long, data: List<GarneZoRecordModel>) = offset to data
    }

    object GarneZoRecordCounter : (List<GarneZoRecordModel>) -> Int {
        override fun invoke(it: List<GarneZoRecordModel>) = it.size
    }

    /**
     * The query and filterTypes reach only the endpoint call, while withOffset reaches only
     * countAllFlowable.
     */
    override fun countMedRecords(
            withOffset: Boolean,
            query: String?,
            filterTypes: List<String>,
            wrapperType: MedRecordType
    ): Flowable<Int> = countAllFlowable(withOffset, GarneZoRecordModelWrapper, wrapperType)
            .flatMap { lastOffset ->
                Flowable.zip(
                        Flowable.just(lastOffset),
                        endpoints.getGarneZoRecords(lastOffset, query, filterTypes),
                        OffsetPairer
                )
            }
            .cacheModelList(GarneZoRecordModelWrapper, wrapperType)
            .map(GarneZoRecordCounter)
            .withIoSchedulers()
}
