/*
 * Fetches one page of a clinic's campaigns, writes it to the Realm cache under a wrapper for the
 * given type, and emits the page size. countAllFlowable supplies the offset. That offset is zipped
 * with the endpoint's page, so each offset travels with its campaigns as one pair. The map step
 * writes the pair in transactions, and CampaignListSizeCounter turns the list into a count.
 * countClinicCampaigns fills in the endpoints and the IO schedulers.
 */
package chat2

import app.cache.ModelCacher
import app.realm.cache.withIoSchedulers as applyIoSchedulers
import app.realm.cache.countAllFlowable
import io.reactivex.Flowable
import io.realm.f1_2
import me.ondoc.data.wrappers.CampaignModelWrapper
import me.ondoc.data.wrappers.CampaignWrapperType
import me.ondoc.patient.data.PatientEndpoints
import kotlin.io.use

fun countCampaigns(endpoints: PatientEndpoints, withOffset: Boolean, clinicId: Long, type: CampaignWrapperType = CampaignWrapperType.ALL): Flowable<Int> {
    return countAllFlowable(withOffset, CampaignModelWrapper, type)
            .flatMap { offsetId ->
                Flowable.zip(
                    Flowable.just(offsetId),
                    endpoints.getCampaignList(clinicId, offsetId),
                    CampaignPairMapper::combineSessions
                )
            }
            .map { (offsetId, models) ->
                f1_2.a().use { realm ->
                    // The first page replaces the cached campaigns of this clinic and type
                    if (offsetId == 0L) {
                        realm.transactWithResult {
                            CampaignModelWrapper.findAllByType(realm, clinicId, type).d()
                        }
                    }

                    realm.transactWithResult {
                        models.forEachIndexed { index, model ->
                            val cached = ModelCacher.cacheModel(realm, model)

                            // The second argument is the list index plus the offset, so at offset
                            // 20 the third model gets 22 and numbering continues across pages.
                            CampaignModelWrapper.create(cached.id, index + offsetId, type).apply {
                                this@apply.clinicId = clinicId
                                cache(realm, cached, CampaignModelWrapper)
                            }
                        }
                    }

                    // The fetched list, not a Realm result, is passed on so that its size can be
                    // counted.
                    models
                }
            }
            .map(CampaignListSizeCounter::invoke)
}

inline fun PatientClinicsApi.countClinicCampaigns(clinicId: Long, withOffset: Boolean): Flowable<Int> = countCampaigns(endpoints, withOffset, clinicId).applyIoSchedulers()
