/*
 * Loads what a wallet loyalty card needs and builds the request that saves it. setProgramId
 * fetches the wallet settings and stores classId, then zips the locally stored patient with the
 * program member and delivers the pair to onNext. onNext keeps both and calls showBarcode only
 * when a card number and classId exist. buildBarcode, called afterwards, turns them into a
 * CreateWalletObjectsRequest for the view. member and user are lateinit, so calling buildBarcode
 * before onNext throws.
 */
package loyalty

import app.bootstrap.DependencyAccess
import ip.Lazies
import app.mvp.BaseLoadPresenter
import app.mvp.subscribe
import app.realm.cache.withIoSchedulers
import app.rx.SubscriptionManager
import app.storage2.KeyValueStorage
import app.user.UserIdSource
import com.google.android.gms.wallet.CreateWalletObjectsRequest
import com.google.android.gms.wallet.LoyaltyWalletObject
import com.google.android.gms.wallet.Wallet
import me.ondoc.data.models.LoyaltyProgramMember
import me.ondoc.data.models.PatientModel
import me.ondoc.patient.data.PatientEndpoints
import app.name.NameFormatter

class LoyaltyWalletPresenter<View : LoyaltyWalletView>(processor: SubscriptionManager, private val userLoggedIdProvider: UserIdSource) : BaseLoadPresenter<View, LoyaltyWalletPresenter.WalletData>(processor), LoyaltyWalletContract<View> {
    /**
     * Combines the two sources zipped in setProgramId into one onNext result.
     */
    class WalletData(val user: PatientModel, val loyaltyMember: LoyaltyProgramMember)
    
    // Builds the wallet save request for the member's card barcode and hands it to the view.
    fun buildBarcode() {
        val fullName = NameFormatter.formatFullName(user.name, user.surname, null)
        /**
         * onNext offers the barcode only when the inner number is set, so it is non-null here.
         */
        val cardNumber = member.number!!.number!!
        // The object id is the issuer id, which leads the class id ("issuer.class"), then the patient's id.
        val builder = LoyaltyWalletObject.newBuilder()
            .setId("${classId?.substringBefore('.')}.${user.id}")
        classId?.let { builder.setClassId(it) }
        /**
         * The card number serves as the barcode label, value and alternate text, and as the
         * account id.
         */
        val objectBuilder = builder
            .setState(1)
            .setIssuerName("GarneZo")
            .setProgramName("GarneZo")
            .setBarcodeType("code128")
            .setBarcodeLabel(cardNumber)
            .setBarcodeValue(cardNumber)
            .setBarcodeAlternateText(cardNumber)
        /**
         * The account name is set only when the formatter returns a name.
         */
        if (fullName != null) {
            objectBuilder.setAccountName(fullName)
        }
        val walletObject = objectBuilder.setAccountId(cardNumber).build()
        val request = CreateWalletObjectsRequest.newBuilder()
            .setLoyaltyWalletObject(walletObject)
            .build()
        val options = Wallet.WalletOptions.Builder()
            .setTheme(1)
            .setEnvironment(1)
            .build()
        view?.showBarcodeImage(request, options)
    }
    
    override fun onNext(result: WalletData) {
        member = result.loyaltyMember
        user = result.user
        // Example: number "123" with classId set calls showBarcode; a null number or a null
        // classId leaves the view unchanged.
        val hasBarcode = member.number?.number != null && classId != null
        if (hasBarcode) {
            view?.showBarcode()
        }
    }
    
    override fun getTag(): String = LoyaltyWalletContract.TagHelper.getTag(this)
    
    fun setProgramId(programId: Long) {
        this.programId = programId
        val flowable = patientEndpoints.getLoyaltyWalletSettings(programId)
        val flowable2 = flowable.map {
            // Storing classId in this map, upstream of the zip, sets it before onNext reads it.
            classId = it.androidLoyaltyClassId
        }
        // zipWith pairs emissions in order, so each WalletData joins the nth patient with the nth
        // member response.
        val flowable3 = flowable2.map {
            // The !! throws if the logged-in patient is not stored locally, which errors the
            // stream.
            val found = PatientModel.findById(realm, userLoggedIdProvider.userIdValue)
            realm.F(found!!) as PatientModel
        }.zipWith(patientEndpoints.getLoyaltyMembers(programId)) { patientModel: PatientModel, loyaltyProgramMember: LoyaltyProgramMember ->
            WalletData(patientModel, loyaltyProgramMember)
        }
        // Results reach onNext through subscribe, and addDisposable ties the subscription to this
        // presenter.
        addDisposable(subscribe(flowable3.withIoSchedulers(), this))
    }
    
    private var programId: Long = 0L
    private lateinit var member: LoyaltyProgramMember
    private lateinit var user: PatientModel
    /**
     * Null until wallet settings arrive; onNext needs it non-null to offer the barcode.
     */
    private var classId: String? = null

    private val patientEndpoints: PatientEndpoints by Lazies.lazy(WalletEndpointsProvider)


    object WalletEndpointsProvider : Function0<PatientEndpoints> {
        override operator fun invoke(): PatientEndpoints = DependencyAccess.patientEndpoints
    }

    private val sessionProvider: KeyValueStorage by Lazies.lazy(WalletSessionProvider)


    object WalletSessionProvider : Function0<KeyValueStorage> {
        override operator fun invoke(): KeyValueStorage = DependencyAccess.eventTracker
    }

    private val realm by io.realm.f1_2.b()

    companion object
}
