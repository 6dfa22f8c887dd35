/*
 * Shows a certificate, or the certificate behind a coupon, by reading records from the local Realm
 * database and pushing them to the view, and asks the loyalty repository to activate the
 * certificate or apply the coupon. start reads the details once. On the first start, viewIsReady
 * calls load, which subscribes this presenter as the observer. Each emitted id replaces
 * certificateId. On completion the details are read again and the names captured by that read are
 * shown. The id setters must run before start and before the view is ready, because both paths
 * read the ids, and -1 marks an id that was never set.
 */
package certificates

import app.mvp.BaseLoadPresenter
import app.mvp.subscribeWith
import app.rx.SubscriptionManager
import app.user.UserIdSource
import chat2.LoyaltyRepository
import io.realm.f1_2
import me.ondoc.data.models.FamilyUserModel
import me.ondoc.data.models.FileModel
import me.ondoc.data.models.emc.CertificateModel
import me.ondoc.data.models.emc.CouponModel
import me.ondoc.data.models.getDownloadFileName
import me.ondoc.patient.data.models.getOriginalUri
import me.ondoc.patient.data.models.originalUri
import me.ondoc.patient.data.models.getThumbUri
import me.ondoc.patient.data.models.thumbUri

class CertificateDetailsPresenter<View : CertificateDetailsView> constructor(
        private val userLoggedIdProvider: UserIdSource,
        private val usecases: LoyaltyRepository,
        processor: SubscriptionManager
) : BaseLoadPresenter<View, Long>(processor), CertificateDetailsContract<View> {

    /**
     * All lookups below go through this Realm instance, and destroy closes it, so nothing may read
     * it after destroy.
     */
    private val realm by f1_2.b()

    private var certificateId: Long = -1L
    private var couponId: Long = -1L

    /**
     * Filled only by loadDetails and shown by onComplete. It stays empty until a load finds the
     * matching records.
     */
    private var couponName: String = ""
    private var certificateName: String = ""

    override fun setCouponId(couponId: Long) {
        this.couponId = couponId
    }

    override fun setCertificateId(certificateId: Long) {
        this.certificateId = certificateId
    }

    override fun start() {
        super.start()
        loadDetails()
    }

    @Synchronized private fun loadDetails() {
        val view = getView() ?: return

        // A missing family user record or a missing access level falls back to "edit", so buying
        // is then allowed. Any other level disables it.
        val model = FamilyUserModel.findById(realm, userLoggedIdProvider.userIdValue)
        val canBuy = (model?.financesAccessLevel ?: "edit") == "edit"

        try {
            // The reads run inside a transaction. The catch below cancels it and rethrows, so an
            // error never leaves it open and the caller still sees the failure.
            realm.beginTransaction()
            // The run block lets a missing record end the remaining steps with return@run while
            // still reaching commitTransaction.
            run {
                // In coupon mode the coupon's certificate id replaces certificateId, so the lookup
                // below shows the coupon's certificate. If the coupon has no certificate,
                // certificateId becomes -1.
                if (couponId != -1L) {
                    val coupon = CouponModel.findById(realm, couponId) ?: return@run

                    view.showCouponCode(coupon.code ?: "")
                    certificateId = coupon.certificate?.id ?: -1L
                    view.setCertificateId(certificateId)
                    view.showCoupon(coupon)
                    couponName = coupon.certificate?.name.toString()
                }
                val certificate = CertificateModel.findById(realm, certificateId) ?: return@run
                view.showImage(certificate.image)
                view.setName(certificate.name)
                view.showDescription(certificate.description)
                view.showRules(certificate.rules)
                // copyFromRealm hands the view unmanaged copies, which stay readable after the
                // transaction ends and the realm is closed.
                view.showFiles(realm.copyFromRealm(certificate.files))
                view.showServices(realm.copyFromRealm(certificate.services))
                // A certificate without a price is shown as 0.
                view.showPrice(certificate.price ?: 0, canBuy)
                view.showPreview(
                        certificate.previewType,
                        certificate.previewValue
                )
                view.setCouponMode(couponId != -1L)
                certificateName = certificate.name.toString()
            }
            realm.commitTransaction()
        } catch (e: Throwable) {
            if (realm.isInTransaction) {
                realm.cancelTransaction()
            }
            throw e
        }
    }

    /**
     * onNext may have replaced certificateId by now, so the details are read again before the
     * names from that read are shown.
     */
    override fun onComplete() {
        super.onComplete()
        loadDetails()
        getView()?.showCertificateName(certificateName)
        getView()?.showCouponName(couponName)
    }

    /**
     * Loading only on the first start keeps a recreated view from activating the certificate or
     * applying the coupon a second time.
     */
    override fun viewIsReady(isFirstStart: Boolean) {
        super.viewIsReady(isFirstStart)
        if (isFirstStart) {
            load()
        }
    }

    fun onFileClicked(id: Long) {
        val model = FileModel.findById(realm, id) ?: return
        // If the file has no original URI, the thumbnail URI is opened instead.
        getView()?.showFile(model.getDownloadFileName(), model.originalUri ?: model.thumbUri)
    }

    fun load() {
        getView()?.onLoadStart()

        // With no coupon id the certificate is activated, otherwise the coupon is applied. The
        // subscription is tracked through addSubscription.
        addSubscription(if (couponId == -1L) subscribeWith(usecases.activateCertificate(certificateId), this) else subscribeWith(usecases.applyCoupon(couponId), this))
    }

    override fun onNext(result: Long) {
        onCertificateIdReceived(result)
    }

    /**
     * Only stores the id. The view is refreshed later, in onComplete.
     */
    fun onCertificateIdReceived(result: Long) {
        certificateId = result
    }

    /**
     * The realm is closed before the base presenter tears down.
     */
    override fun destroy() {
        realm.close()
        super.destroy()
    }
}
