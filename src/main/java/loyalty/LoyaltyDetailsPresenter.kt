/*
 * Loads a loyalty program's member record and program settings, merges them into one
 * LoyaltyDetails and renders it on the view. A load starts on the first viewIsReady or on reload.
 * The two requests are zipped and run through loadAsync on IO schedulers. onNext caches the result
 * in fields, and onComplete then reads those fields to drive the view, so rendering relies on
 * onNext having run first for that load.
 */
package loyalty

import app.bootstrap.DependencyAccess
import app.mvp.BaseLoadPresenter
import app.mvp.loadAsync
import app.realm.cache.withIoSchedulers
import app.rx.SubscriptionManager
import io.reactivex.Flowable
import me.ondoc.data.models.LoyaltyProgramMember
import me.ondoc.data.models.LoyaltyProgramModel

class LoyaltyDetailsPresenter<View : LoyaltyDetailsView>(processor: SubscriptionManager)
    : BaseLoadPresenter<View, LoyaltyDetails>(processor),
    LoyaltyTaggedView<View> {

    /**
     * Defaults to 0, so setProgramId must be called before a load for both requests to target the
     * intended program.
     */
    private var programId: Long = 0

    private val patientEndpoints by lazy {
        DependencyAccess.getPatientEndpoints()
    }

    private var loyaltyProgramMember: LoyaltyProgramMember? = null
    private var discountEnabled: Boolean? = null
    private var showLoyaltyInfo: Boolean = false
    private var bonusesEnabled = false

    fun setProgramId(programId: Long) {
        this.programId = programId
    }

    /**
     * True when every argument is null or empty, and also when none is passed; for example ("",
     * null, "Rules") gives false.
     */
    fun areAllEmpty(vararg strings: String?): Boolean {
        return strings.none { !it.isNullOrEmpty() }
    }

    private fun combineModels(
        loyaltyProgramMember: LoyaltyProgramMember,
        loyaltyProgramModel: LoyaltyProgramModel
    ): LoyaltyDetails {
        // Any non-empty description or rules text or title makes the info card visible.
        val hasRulesOrDescription =
            !areAllEmpty(
                loyaltyProgramModel.descriptionText,
                loyaltyProgramModel.descriptionTitle,
                loyaltyProgramModel.rulesText,
                loyaltyProgramModel.rulesTitle
            )

        return LoyaltyDetails(
            loyaltyMember = loyaltyProgramMember,
            showLoyaltyInfo = hasRulesOrDescription,
            isBonusesEnabled = loyaltyProgramModel.isBonusesEnabled,
            isDiscountEnabled = loyaltyProgramModel.isDiscountEnabled
        )
    }

    fun reload() = loadLoyaltyProgram()

    fun loadLoyaltyProgram() {
        // A failed member request becomes an empty LoyaltyProgramMember instead of an error, so
        // the zip can still emit when the program itself loads.
        val memberObservable = patientEndpoints
            .getLoyaltyMembers(programId = programId)
            .onErrorReturnItem(LoyaltyProgramMember())
            .onErrorReturn { LoyaltyProgramMember() }

        val programObservable = patientEndpoints
            .getLoyaltyProgram(programId = programId)

        // zip pairs the first member with the first program and emits nothing until both sources
        // have produced an item.
        val resultObservable = Flowable
            .zip(
                memberObservable,
                programObservable
            ) { loyaltyProgramMember: LoyaltyProgramMember, loyaltyProgramModel: LoyaltyProgramModel ->
                combineModels(loyaltyProgramMember, loyaltyProgramModel)
            }

        subscribe(
            loadAsync(resultObservable.withIoSchedulers(), this)
        )
    }

    override fun onNext(result: LoyaltyDetails) {
        loyaltyProgramMember = result.loyaltyMember
        showLoyaltyInfo = result.showLoyaltyInfo
        bonusesEnabled = result.isBonusesEnabled
        discountEnabled = result.isDiscountEnabled
    }

    override fun viewIsReady(isFirstStart: Boolean) {
        super.viewIsReady(isFirstStart)

        if (isFirstStart) {
            loadLoyaltyProgram()
        }
    }

    override fun onComplete() {
        super.onComplete()

        // Nothing is rendered if no result was stored.
        val member = loyaltyProgramMember ?: return

        // A member still awaiting terms acceptance sees only the acceptance prompt and none of the
        // card details.
        if (member.status == "required_terms_accept") {
            view?.showTermsAcceptance()
            return
        }

        view?.setCardVisible(showLoyaltyInfo)
        view?.showCardNumber(member.number?.number)
        view?.showExpiryDate(member.number?.expiredAt)
        view?.showDiscount(member.discountPercent, discountEnabled!!)
        // Bonus points are shown only when the member has a value; the 0 just fills the non-null
        // parameter.
        view?.showBonusPoints(
            show = member.bonusPoints != null,
            points = member.bonusPoints ?: 0,
            expireAt = member.bonusPointsCommonExpirationDate
        )
        view?.showStatus(member.status, discountEnabled!!)
    }
}
