/*
 * Declares the loyalty operations as Flowable streams. Buying a certificate, activating one and
 * applying a coupon each emit a Long. The certificate and coupon counts take withOffset and emit
 * an Int. Emailing the card or a coupon emits Unit.
 */
package chat2

import io.reactivex.Flowable
import me.ondoc.data.models.emc.LoyalityProgramInfoModel
import me.ondoc.data.models.emc.LoyaltyCardModel

interface LoyaltyRepository {
    fun buyCertificate(certificateId: Long): Flowable<Long>

    fun activateCertificate(certificateId: Long): Flowable<Long>

    fun getLoyaltyCard(userId: Long): Flowable<LoyaltyCardModel>

    fun getCertificateCount(
        withOffset: Boolean
    ): Flowable<Int>

    fun getLoyalityProgramInfo(): Flowable<LoyalityProgramInfoModel>

    fun applyCoupon(couponId: Long): Flowable<Long>

    fun getCouponCount(
            withOffset: Boolean
    ): Flowable<Int>

    fun sendCard(email: String): Flowable<Unit>

    fun sendCoupon(email: String, couponId: Long): Flowable<Unit>
}
