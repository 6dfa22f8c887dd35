/*
 * Loads home-screen widgets and hands them to a HomeView. On start, requestWidgets reads the
 * stored clinic, then the current user's counters to derive the health-plan badge flag. It then
 * merges four endpoint streams through ActualWidgetsCombiner on IO schedulers. onNext shows
 * greeting widgets without unsupported types, shows the actual widgets, then shows the logged-in
 * patient's name. All database access goes through the file's realm helper, which wraps it in a
 * write transaction.
 */
package app.feed

import app.mvp.BaseLoadPresenter
import app.mvp.subscribeResult
import app.realm.cache.SessionRepository
import app.realm.cache.withIoSchedulers
import app.rx.SubscriptionManager
import app.user.UserIdSource
import io.reactivex.Flowable
import io.realm.Realm
import io.realm.f1_2
import kotlinx.coroutines.runBlocking
import me.ondoc.data.models.ClinicModel
import me.ondoc.data.models.FeedWidgetType
import me.ondoc.data.models.NullableRxResult
import me.ondoc.data.models.PatientModel
import me.ondoc.patient.data.PatientEndpoints
import me.ondoc.patient.libs.network.feed.data.FeedEndpoints
import me.ondoc.platform.config.HomeAppointmentDoctorWidgetDestination
import me.ondoc.platform.config.HomeRenmeRixWidgetDestination

class FeedWidgetsPresenter<View : HomeView>(
    private val endpoints: PatientEndpoints,
    private val feedEndpoints: FeedEndpoints,
    private val userLoggedIdProvider: UserIdSource,
    private val countersInteractor: SessionRepository,
    processor: SubscriptionManager,
) : BaseLoadPresenter<View, HomeWidgetsState>(processor),
    TaggedHomePresenter<View> {

    /**
     * Holds a detached copy of the stored clinic. It is set only when a clinic is found, so it
     * keeps its earlier value otherwise.
     */
    var clinic: ClinicModel? = null

    private fun loadClinic(): NullableRxResult<ClinicModel> {
        return realm {
            apply {
                ClinicModel.findFirst(this)?.let {
                    clinic = copyFromRealm(it)
                }
            }

            // Returns the field, not the lookup, so with no stored clinic the result is the
            // previously loaded clinic or null.
            return@realm NullableRxResult(clinic)
        }
    }

    override fun start() {
        super.start()

        requestWidgets()
    }

    fun requestWidgets() {
        // fromCallable defers the counters lookup until subscription. getOrThrow turns a failed
        // lookup into an error on the stream.
        val aggregatedCounters = Flowable.fromCallable {
            runBlocking { countersInteractor.getCurrentUser() }.getOrThrow()
        }
        val widgetsState = Flowable.fromCallable { loadClinic() }
            .flatMap(ConstantPublisherFunction(aggregatedCounters.map(HealthPlanBadgeMapper.INSTANCE)))
            .flatMap { hasHealthPlanUnreadItems ->
                Flowable.combineLatest(
                    feedEndpoints.getGreetingWidgets(),
                    feedEndpoints.getActualWidgets(),
                    endpoints.getDrabeBexState(),
                    endpoints.getInsuranceActivatedPrograms(),
                    ActualWidgetsCombiner(hasHealthPlanUnreadItems)
                )
            }
            .withIoSchedulers()

        subscribeResult(widgetsState, this)
    }

    override fun onNext(result: HomeWidgetsState) {
        view?.showGreetingWidgets(result.greeting.filter {
            it.type?.name !in FeedWidgetType.unsupportedWidgets
        })

        view?.showActualWidgets(result.actual)

        // copyFromRealm detaches the patient so its name can be read after the realm is closed.
        val patient = realm {
            PatientModel.findById(this, userLoggedIdProvider.userIdValue)?.let { copyFromRealm(it) }
        }
        view?.showUserGreeting(patient?.name, result.isShowDoctorSearch)

        realm {
            view?.showUserGreeting(PatientModel.findById(this, userLoggedIdProvider.userIdValue)?.name, result.isShowDoctorSearch)
        }
    }

    val homeAppointmentDestination: HomeAppointmentDoctorWidgetDestination
        get() = jsonConfig.homeAppointmentDoctorWidgetDestination

    val homeRenmeRixDestination: HomeRenmeRixWidgetDestination
        get() = jsonConfig.homeRenmeRixWidgetDestination
}

// Runs the block inside a write transaction, cancelling the transaction if the block fails.
private inline fun <T> realm(block: Realm.() -> T): T =
    f1_2.a().use { realm ->
        try {
            realm.beginTransaction()
            // The block's result is returned only after the commit succeeds.
            val result = realm.block()
            realm.commitTransaction()
            result
        } catch (e: Throwable) {
            // cancelTransaction runs only while a transaction is open, and the original error is
            // rethrown either way.
            if (realm.isInTransaction) {
                realm.cancelTransaction()
            }
            throw e
        }
    }
