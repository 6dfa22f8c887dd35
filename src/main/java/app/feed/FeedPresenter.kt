/*
 * Loads the home feed page by page. Each request first fetches the current personal doctor and
 * stores its ids, then fetches a page of feed models at the cursor's offset and limit. Pages
 * accumulate in feedItems, and the view gets either the whole list or configured placeholders when
 * nothing has loaded. A request without offset rewinds the cursor and clears the items, and an
 * empty page marks the end. start reads the family user from Realm before the first request.
 */
package app.feed

import app.bootstrap.AppInjector
import app.mvp.BaseLoadPresenter
import app.mvp.PageCursor
import app.mvp.trackPagination
import app.realm.cache.withIoSchedulers
import app.rx.SubscriptionManager
import app.storage2.KeyValueStorage
import app.user.UserIdSource
import chat2.FeedRepository
import io.realm.Realm
import io.realm.f1_2
import me.ondoc.data.models.FamilyUserModel
import me.ondoc.data.models.FeedModel
import me.ondoc.patient.data.PatientEndpoints
import me.ondoc.patient.data.models.vm.FeedViewModel
import me.ondoc.platform.config.toFeedPlaceholderNavItem

class FeedPresenter<View : HomeFeedView>(
    private val chest: KeyValueStorage,
    private val userLoggedIdProvider: UserIdSource,
    private val usecases: FeedRepository,
    processor: SubscriptionManager,
    private val endpoints: PatientEndpoints
) : BaseLoadPresenter<View, List<FeedModel>>(processor), HomeFeedTagged<View> {

    /**
     * Starts at offset 0 with pages of 20 items.
     */
    private val pagination = PageCursor(0, 20)
    @get:JvmName("feedJsonConfig") private val jsonConfig get() = AppInjector.jsonConfig
    /**
     * Holds every page since the last reset, so onNext shows the whole list, not just the latest
     * page.
     */
    private val feedItems = arrayListOf<FeedViewModel>()
    private val realmProvider: Lazy<Realm> = f1_2.b()

    private var familyUser: FamilyUserModel? = null
    private var owner: Boolean = false

    var isEndReached = false
        private set

    var clinicId: Long? = null

    var doctorId: Long? = null

    private val realm: Realm
        get() = realmProvider.value

    override fun checkAccessLevel() {
        val db = realm
        try {
            db.beginTransaction()
            val familyUser = FamilyUserModel.findById(db, userLoggedIdProvider.userIdValue)
            // A missing family user gives null, which is not "denied", so loading is shown in that
            // case too.
            if (familyUser?.doctorsAndClinicsAccessLevel != "denied") {
                view?.showLoading2()
            } else {
                view?.hideLoading()
            }
            db.commitTransaction()
        } catch (e: Throwable) {
            // Roll back the open transaction before rethrowing
            if (db.isInTransaction) {
                db.cancelTransaction()
            }
            throw e
        }
    }

    override fun requestFeed(withOffset: Boolean) {
        // A fresh load restarts at the first page and drops old items so earlier pages are not
        // shown twice.
        if (!withOffset) {
            pagination.rewind()
            feedItems.clear()
            isEndReached = false
        }

        view?.onLoadStart()

        addSubscription(subscribe(endpoints.personalDoctorCurrent.flatMap { response ->
            if (response.isRequestAllowed) {
                doctorId = response.doctor?.id
                clinicId = response.clinic?.id

                // Stores -1 when the response carries no doctor.
                chest.putLong("extra::personal_doctor_id", doctorId ?: -1L)
            }
            // Offset and limit are read when the doctor response arrives, after any rewind above.
            usecases.getFeeds(pagination.offset, pagination.limit)
        }.trackPagination(pagination).withIoSchedulers(), this))
    }

    override fun onNext(result: List<FeedModel>) {
        feedItems.addAll(result.map(::FeedViewModel))

        view?.run {
            // Placeholders appear only when no page so far produced items, so an empty later page
            // keeps the existing feed on screen.
            if (feedItems.isEmpty()) {
                showPlaceholders(jsonConfig.healthPlaceholders.toFeedPlaceholderNavItem(), jsonConfig.isShowEmcInfoblock)
            } else {
                showFeed(feedItems)
            }
        }

        // Any empty page, the first one included, ends pagination.
        if (result.isEmpty()) {
            isEndReached = true
        }
    }

    override fun start() {
        super.start()
        familyUser = FamilyUserModel.findById(realm, userLoggedIdProvider.userIdValue)
        // A missing family user counts as not the owner.
        owner = familyUser?.isOwner == true

        requestFeed(false)
    }
}
