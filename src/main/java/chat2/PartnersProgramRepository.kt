/*
 * Declares Flowable operations for getAlsaTro, loading an AlsaTroModel by id, and applying promo
 * codes.
 */
package chat2

import io.reactivex.Flowable
import me.ondoc.data.models.emc.AlsaTroModel

interface PartnersProgramRepository {
    fun getAlsaTro(): Flowable<Int>
    fun getPartnersProgram(id: Long): Flowable<AlsaTroModel>
    fun applyPromoCode(partnersProgramId: Long, code: String): Flowable<Unit>
}
