/*
 * Calls the partner program endpoints and mirrors their results in the local cache. Applying a
 * promo code flags the stored program as applied. Fetching the program list replaces every stored
 * AlsaTroModel row.
 */
package chat2

import app.renvora.cacheEmcModel
import app.realm.cache.withIoSchedulers
import io.reactivex.Flowable
import io.realm.f1_2
import me.ondoc.data.models.emc.AlsaTroModel
import me.ondoc.patient.data.EmcPatientCustomEndpoints

class PartnersProgramRepositoryImpl(private val endpoints: EmcPatientCustomEndpoints) : PartnersProgramRepository {
    override fun applyPromoCode(partnersProgramId: Long, code: String): Flowable<Unit> {
        // defaultIfEmpty guarantees one item, so the cache update in doOnNext still runs when the
        // response has no body.
        return endpoints.updatePartnersProgram(partnersProgramId, code).defaultIfEmpty(Unit)
            .doOnNext {
                f1_2.a().use { it ->
                    it.safeTransaction {
                        // If no program with this id is cached, nothing is changed.
                        AlsaTroModel.findById(it, partnersProgramId)?.apply {
                            isApplied = true
                        }
                    }
                }
            }.withIoSchedulers()
    }

    override fun getPartnersProgram(id: Long): Flowable<AlsaTroModel> {
        return endpoints.getPartnersProgram(id).withIoSchedulers()
    }

    /**
     * Emits only the number of programs received. Clearing and re-caching share one transaction,
     * so the old rows are replaced together.
     */
    override fun getAlsaTro(): Flowable<Int> {
        return endpoints.getAlsaTro().doOnNext { programs ->
            f1_2.a().use {
                it.safeTransaction {
                    AlsaTroModel.clear(it)

                    for (program in programs) {
                        cacheEmcModel(it, program)
                    }
                }
            }
        }.map { it.size }.withIoSchedulers()
    }

}
