/*
 * Fetches coupons, certificates and the loyalty card from the endpoints and writes each result
 * into the local cache before passing its id or model on. Single-item calls chain an endpoint
 * request, a doOnNext save and a map that extracts the result, then apply withIoSchedulers. The
 * two count loaders take each offset emitted by countAllFlowable, fetch that page, store every
 * item with a wrapper that records its position and type, and emit the page size. Every cache
 * write follows one sequence: begin a transaction, write, commit, and on any throwable cancel an
 * open transaction and rethrow.
 */
package chat2

import app.renvora.cacheEmcModel
import app.realm.cache.countAllFlowable
import app.realm.cache.withIoSchedulers
import io.reactivex.Flowable
import io.reactivex.functions.BiFunction
import io.realm.f1_2
import me.ondoc.data.models.emc.CertificateModel
import me.ondoc.data.models.emc.CouponModel
import me.ondoc.data.models.emc.LoyalityProgramInfoModel
import me.ondoc.data.models.emc.LoyaltyCardModel
import me.ondoc.data.wrappers.CertificateModelWrapper
import me.ondoc.data.wrappers.CertificateWrapperType
import me.ondoc.data.wrappers.CouponModelWrapper
import me.ondoc.data.wrappers.CouponWrapperType
import me.ondoc.patient.data.EmcPatientCustomEndpoints

/**
 * A cache write that throws inside doOnNext becomes an error on the returned Flowable, so that
 * call emits no value.
 */
class EmcPatientRepository(val endpoints: EmcPatientCustomEndpoints):LoyaltyRepository {



    /**
     * The coupon is cached before map runs, so a subscriber receives its id only after a
     * successful commit.
     */
    override fun applyCoupon(couponId: Long): Flowable<Long> =
        endpoints.getCoupon(couponId)
                .doOnNext(::acceptCouponSave)
            .map(::castToCouponId)
            .withIoSchedulers()

    /**
     * The save runs first and castToLoyaltyCard returns its argument unchanged, so the emitted
     * card already has userId as its id. For userId 7, the caller sees id 7 whatever id the
     * endpoint sent.
     */
    override fun getLoyaltyCard(userId: Long): Flowable<LoyaltyCardModel> =
        endpoints.getLoyaltyCard()
                .doOnNext { card -> acceptLoyaltyCardSave(userId, card) }
            .map(::castToLoyaltyCard)
            .withIoSchedulers()

    /**
     * The endpoint's result is cached through acceptPurchase, and its id is emitted.
     */
    override fun buyCertificate(certificateId: Long): Flowable<Long> =
        endpoints.buyCertificate(certificateId)
                .doOnNext(::acceptPurchase)
            .map(::castToPurchaseId)
            .withIoSchedulers()

    /**
     * This call only fetches the certificate and caches it, then emits its id.
     */
    override fun activateCertificate(certificateId: Long): Flowable<Long> =
        endpoints.getCertificate(certificateId)
                .doOnNext(::acceptCertificateSave)
            .map(::castToCertificateId)
            .withIoSchedulers()

    /**
     * withOffset is passed through to countAllFlowable, which decides which offsets get fetched.
     * The type defaults to ALL.
     */
    override fun getCouponCount(withOffset: Boolean): Flowable<Int> =
            loadCouponCount(endpoints, withOffset).withIoSchedulers()

    override fun getCertificateCount(withOffset: Boolean): Flowable<Int> =
            loadCertificateCount(endpoints, withOffset).withIoSchedulers()

    /**
     * The endpoint's response is discarded, and each response becomes Unit. Note that
     * endpoints.sendCoupon takes couponId before email, the reverse of this method's order.
     */
    override fun sendCoupon(email: String, couponId: Long): Flowable<Unit> =
            endpoints.sendCoupon(couponId, email)
                .map(::toUnitCoupon)
                .withIoSchedulers()

    /**
     * This call is passed straight through, with no caching.
     */
    override fun getLoyalityProgramInfo(): Flowable<LoyalityProgramInfoModel> =
            endpoints.getLoyalityProgramInfo()
                .withIoSchedulers()

    override fun sendCard(email: String): Flowable<Unit> =
            endpoints.sendCard(email)
                    .map(::toUnitCard)
                    .withIoSchedulers()

    /**
     * Save coupon to local cache
     */
    private fun acceptCouponSave(coupon: CouponModel) = Unit.also {
        // use closes the instance from f1_2.a() whether the block finishes or throws.
        f1_2.a().use { realm ->
            try {
                realm.beginTransaction()
                cacheEmcModel(realm, coupon)
                realm.commitTransaction()
            } catch (e: Throwable) {
                // This check skips cancelling when beginTransaction itself failed and no
                // transaction is open.
                if (realm.isInTransaction) {
                    realm.cancelTransaction()
                }
                // Rethrowing lets doOnNext turn the failure into onError, so no id is emitted for
                // an unsaved coupon.
                throw e
            }
        }
    }

    /**
     * Save certificate to local cache
     */
    private fun acceptCertificateSave(certificate: CertificateModel) = Unit.also {
        // This runs the same begin, write, commit and cancel-on-failure sequence as
        // acceptCouponSave, but for a certificate.
        f1_2.a().use { realm ->
            try {
                realm.beginTransaction()
                cacheEmcModel(realm, certificate)
                realm.commitTransaction()
            } catch (e: Throwable) {
                if (realm.isInTransaction) {
                    realm.cancelTransaction()
                }
                throw e
            }
        }
    }

    /**
     * Save loyalty card to local cache under the user's id
     */
    private fun acceptLoyaltyCardSave(userId: Long, loyaltyCard: LoyaltyCardModel) = Unit.also {
        f1_2.a().use { realm ->
            try {
                realm.beginTransaction()
                // The id is overwritten inside the transaction, so the cached card is keyed by the
                // user rather than by the id the server returned.
                loyaltyCard.id = userId
                cacheEmcModel(realm, loyaltyCard)
                realm.commitTransaction()
            } catch (e: Throwable) {
                if (realm.isInTransaction) {
                    realm.cancelTransaction()
                }
                throw e
            }
        }
    }

    /**
     * This caches the purchased item with the same transaction sequence as the other save helpers.
     */
    private fun acceptPurchase(coupon: CouponModel) = Unit.also {
        f1_2.a().use { realm ->
            try {
                realm.beginTransaction()
                cacheEmcModel(realm, coupon)
                realm.commitTransaction()
            } catch (e: Throwable) {
                if (realm.isInTransaction) {
                    realm.cancelTransaction()
                }
                throw e
            }
        }
    }

    /**
     * Get coupon id
     */
    private fun castToCouponId(coupon: CouponModel) = coupon.id

    /**
     * Get certificate id
     */
    private fun castToCertificateId(certificate: CertificateModel) = certificate.id

    /**
     * Get coupon id
     */
    private fun castToPurchaseId(coupon: CouponModel) = coupon.id

    /**
     * Cast to loyalty card model
     */
    private fun castToLoyaltyCard(loyaltyCard: LoyaltyCardModel): LoyaltyCardModel =
        loyaltyCard

    /**
     * Get page size
     */
    private fun castToCertificateCount(it: List<CertificateModel>) = it.size

    /**
     * Get page size
     */
    private fun castToCouponCount(it: List<CouponModel>) = it.size

    /**
     * Cast all to unit
     */
    private fun toUnitCoupon(it: Any) = Unit

    /**
     * Cast all to unit
     */
    private fun toUnitCard(it: Any) = Unit


    /**
     * Each offset is zipped with the page from getCertificates, so the map below knows where the
     * list starts. Items are stored at position index + offset: with offset 20, the third item
     * (index 2) gets position 22. The emitted Int is the size of that page, not a running total.
     */
    fun loadCertificateCount(endpoints: EmcPatientCustomEndpoints,
                             withOffset: Boolean,
                             type: CertificateWrapperType = CertificateWrapperType.ALL): Flowable<Int> =
            countAllFlowable(withOffset, CertificateModelWrapper, type)
                    .flatMap { offset -> Flowable.zip(Flowable.just(offset), endpoints.getCertificates(offset), BiFunction { t1: Long, t2: List<CertificateModel> -> t1 to t2 }) }
                    .map { (offset, list) ->
                        val realm = f1_2.a()
                        // The first page replaces the cached certificates of this type
                        if (offset == 0L) {
                            // If the delete fails, the open transaction is cancelled and the error
                            // is rethrown before any item of the page is written.
                            try {
                                realm.beginTransaction()
                                CertificateModelWrapper.findAllByType(realm, type).deleteAllFromRealm()
                                realm.commitTransaction()
                            } catch (e: Throwable) {
                                if (realm.isInTransaction) {
                                    realm.cancelTransaction()
                                }
                                // The instance is closed by hand here because the use block below
                                // is never reached.
                                realm.close()
                                throw e
                            }
                        }
                        // use closes the instance after the page is written, including when the
                        // first-page delete opened it above.
                        realm.use {
                            try {
                                realm.beginTransaction()
                                // All items of a page go into one transaction, so a failure leaves
                                // none of that page's items committed.
                                list.forEachIndexed { index, certificate ->
                                    val model = cacheEmcModel(realm, certificate)
                                    CertificateModelWrapper.create(model.id, index + offset, type)
                                            .cache(realm, model, CertificateModelWrapper)
                                }
                                realm.commitTransaction()
                            } catch (e: Throwable) {
                                if (realm.isInTransaction) {
                                    realm.cancelTransaction()
                                }
                                throw e
                            }
                        }
                        // The list is passed on unchanged so the next map can count it, and an
                        // empty page yields 0.
                        list
                    }
                    .map(::castToCertificateCount)

    /**
     * This follows the same flow as loadCertificateCount, using getCoupons and CouponModelWrapper,
     * with positions again at index + offset.
     */
    fun loadCouponCount(endpoints: EmcPatientCustomEndpoints,
                        withOffset: Boolean,
                        type: CouponWrapperType = CouponWrapperType.ALL): Flowable<Int> =
            countAllFlowable(withOffset, CouponModelWrapper, type)
                    .flatMap { offset -> Flowable.zip(Flowable.just(offset), endpoints.getCoupons(offset), BiFunction { t1: Long, t2: List<CouponModel> -> t1 to t2 }) }
                    .map { (offset, list) ->
                        val realm = f1_2.a()
                        // The first page replaces the cached coupons of this type
                        if (offset == 0L) {
                            try {
                                realm.beginTransaction()
                                CouponModelWrapper.findAllByType(realm, type).deleteAllFromRealm()
                                realm.commitTransaction()
                            } catch (e: Throwable) {
                                if (realm.isInTransaction) {
                                    realm.cancelTransaction()
                                }
                                // The instance is closed here because the use block below does not
                                // run after this throw.
                                realm.close()
                                throw e
                            }
                        }
                        realm.use {
                            try {
                                realm.beginTransaction()
                                list.forEachIndexed { index, coupon ->
                                    val model = cacheEmcModel(realm, coupon)
                                    // The wrapper links the cached coupon's id to its position and
                                    // its type.
                                    CouponModelWrapper.create(model.id, index + offset, type)
                                            .cache(realm, model, CouponModelWrapper)
                                }
                                realm.commitTransaction()
                            } catch (e: Throwable) {
                                if (realm.isInTransaction) {
                                    realm.cancelTransaction()
                                }
                                throw e
                            }
                        }
                        // The list goes on to castToCouponCount, which emits its size.
                        list
                    }
                    .map(::castToCouponCount)

}
