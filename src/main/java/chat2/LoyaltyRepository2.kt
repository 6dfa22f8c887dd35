/*
 * Serves both LoyaltyRepository and PartnersProgramRepository from one object by forwarding each
 * call to one of two delegates, both built from the same custom endpoints.
 */
package chat2

import me.ondoc.patient.data.EmcPatientCustomEndpoints

class LoyaltyRepository2(val customEndpoints: EmcPatientCustomEndpoints) : LoyaltyRepository, PartnersProgramRepository {

    /**
     * Receives every call except applyPromoCode, getPartnersProgram and getAlsaTro: coupons,
     * certificates, cards and loyalty-program info.
     */
    val loyaltyDelegate = EmcPatientRepository(customEndpoints)
    /**
     * Handles only applyPromoCode, getPartnersProgram and getAlsaTro.
     */
    val partnersDelegate = PartnersProgramRepositoryImpl(customEndpoints)

    /**
     * Return types are inferred from the delegates, so changing a delegate's signature also
     * changes this class's public signatures.
     */
    override fun applyCoupon(couponId: Long) = loyaltyDelegate.applyCoupon(couponId)
    override fun getLoyaltyCard(userId: Long) = loyaltyDelegate.getLoyaltyCard(userId)
    override fun buyCertificate(certificateId: Long) = loyaltyDelegate.buyCertificate(certificateId)
    override fun applyPromoCode(partnersProgramId: Long, code: String) = partnersDelegate.applyPromoCode(partnersProgramId, code)
    override fun activateCertificate(certificateId: Long) = loyaltyDelegate.activateCertificate(certificateId)
    override fun getCouponCount(withOffset: Boolean) = loyaltyDelegate.getCouponCount(withOffset)
    override fun getCertificateCount(withOffset: Boolean) = loyaltyDelegate.getCertificateCount(withOffset)
    override fun sendCoupon(email: String, couponId: Long) = loyaltyDelegate.sendCoupon(email, couponId)
    override fun getLoyalityProgramInfo() = loyaltyDelegate.getLoyalityProgramInfo()
    override fun getPartnersProgram(id: Long) = partnersDelegate.getPartnersProgram(id)
    override fun getAlsaTro() = partnersDelegate.getAlsaTro()
    override fun sendCard(email: String) = loyaltyDelegate.sendCard(email)
}
