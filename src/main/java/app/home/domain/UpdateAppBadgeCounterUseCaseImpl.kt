/*
 * Computes the number shown on the app icon badge whenever a third-party chat count is reported,
 * doing the work in a coroutine on the IO dispatcher. notifyThirdPartyChatCount loads the current
 * counters from the session repository. Depending on the v2 feature flag, it then either takes the
 * menu repository's aggregated app badge or sums the counters itself in countTotalBadges, where
 * each counter is gated by the user's access levels and the JSON or features config. The result
 * goes to AppIconBadge, and a failed counter load is logged.
 */
package app.home.domain

import android.annotation.SuppressLint
import android.content.Context
import navigation.badge.AggregatedCounters
import navigation.badge.MenuRepository
import app.realm.cache.SessionRepository
import app.chat2.ThirdPartyChatNotifier
import app.bootstrap.FeatureFlags
import io.realm.f1_2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import launcher.AppIconBadge
import app.logging.Loggable
import app.logging.Logger2
import app.logging.LoggerFactory
import me.ondoc.data.models.FamilyUserModel
import me.ondoc.platform.config.FeaturesConfig
import me.ondoc.platform.config.JsonConfig
import me.ondoc.platform.config.MedicalCardConfigTypes
import me.ondoc.platform.config.bottomNavItems
import app.user.MutableUserIdSource
import kotlinx.coroutines.Dispatchers

internal class UpdateAppBadgeCounterUseCaseImpl(
    private val userLoggedIdStore: MutableUserIdSource,
    private val countersInteractor: SessionRepository,
    private val rootNavigationBadgesInteractor: MenuRepository,
    private val jsonConfig: JsonConfig,
    private val featuresConfig: FeaturesConfig,
) : ThirdPartyChatNotifier,
    Loggable by LoggerFactory.create() {

    /**
     * The scope lives as long as this instance, and updateJob holds the last launched job so a
     * running update can be detected.
     */
    private val coroutineScope = CoroutineScope(Dispatchers.IO)
    private var updateJob: Job? = null

    @SuppressLint("CheckResult")
    override fun notifyThirdPartyChatCount(
        applicationContext: Context,
        thirdPartyChatMessagesCount: Int,
    ) {
        // A call arriving while an update runs is dropped, not queued, so its
        // thirdPartyChatMessagesCount is never applied.
        if (updateJob?.isActive == true) {
            return
        }

        updateJob = coroutineScope.launch {
            val result = countersInteractor.getCurrentUser()
            // A successful but null result leaves the badge untouched.
            result
                .onSuccess { counters ->
                    counters ?: return@onSuccess
                    val badgeCount = if (FeatureFlags.instance.v2().isEnabled()) {
                        rootNavigationBadgesInteractor.buildAggregatedBadges(
                            jsonConfig.bottomNavItems().map { it.section },
                            counters,
                            thirdPartyChatMessagesCount,
                        ).appBadge
                    } else {
                        countTotalBadges(counters, thirdPartyChatMessagesCount)
                    }
                    AppIconBadge.update(applicationContext, badgeCount)
                }.onFailure { e ->
                    Logger2.error(loggerTag, e, "Failed to update notification counters")
                }
        }
    }

    /**
     * A medical card type counts only if it is listed in jsonConfig.medicalCardTypes.
     */
    private fun countMedicalCard(type: MedicalCardConfigTypes, count: Int): Int =
        countIfEnabled(type in jsonConfig.medicalCardTypes, count)

    /**
     * Yields 0 when disabled or when the count is null: (true, 4) gives 4, (true, null) gives 0,
     * (false, 4) gives 0.
     */
    private fun countIfEnabled(isEnabled: Boolean, count: Int?): Int =
        if (isEnabled && count != null) count else 0

    private val userId: Long
        get() = userLoggedIdStore.userIdValue

    private fun countTotalBadges(counters: AggregatedCounters, thirdPartyChatMessagesCount: Int): Int {
        val realm = f1_2.a()
        val user = FamilyUserModel.findById(realm, userId)

        val medicalCardCounters = counters.commonCounters.medicalCardUnread

        // Sums only the card types enabled in config, so unread vaccinations are ignored unless
        // Vaccinations is configured.
        val totalMedicalCardsCount = 0 +
                countMedicalCard(MedicalCardConfigTypes.Allergies, medicalCardCounters.allergiesCount) +
                countMedicalCard(MedicalCardConfigTypes.Analyzes, medicalCardCounters.analyzesCount) +
                countMedicalCard(MedicalCardConfigTypes.Consultations, medicalCardCounters.consultationsCount) +
                countMedicalCard(MedicalCardConfigTypes.Dental, medicalCardCounters.dentalCheckupsCount) +
                countMedicalCard(MedicalCardConfigTypes.Examinations, medicalCardCounters.examsCount) +
                countMedicalCard(MedicalCardConfigTypes.Vaccinations, medicalCardCounters.vaccinationsCount)

        // When no user is found, `user?.x != "denied"` is true, so every access-gated counter is
        // included; d2cCount and unreadCount are always added.
        val totalBadges = thirdPartyChatMessagesCount +
                countIfEnabled(user?.chatAccessLevel != "denied", counters.commonCounters.chatMessages) +
                countIfEnabled(user?.eventsAccessLevel != "denied", counters.commonCounters.events) +
                countIfEnabled(jsonConfig.medicalCardTypes.isNotEmpty() && user?.medicalDataAccessLevel != "denied", totalMedicalCardsCount) +
                countIfEnabled(user?.medicamentsAccessLevel != "denied", counters.commonCounters.medicalCardUnread.medicamentReceptionsCount) +
                countIfEnabled(featuresConfig.dorsaLio && user?.medicalDataAccessLevel != "denied", counters.commonCounters.medicalCardUnread.dorsaLioCount) +
                countIfEnabled(user?.financesAccessLevel != "denied", counters.emcCounters.directPayCount) +
                countIfEnabled(
                    user?.financesAccessLevel != "denied",
                    run {
                        // Payments add at most one to the badge, however many payment cards or
                        // platform payments exist.
                        val enablePlatformPayements = counters.emcCounters.enablePlatformPayments
                        // a single badge when platform payments or payment cards are present
                        if (enablePlatformPayements > 0 || counters.commonCounters.paymentCards.size > 0L) 1 else 0
                    },
                ) +
                counters.commonCounters.d2cCount +
                counters.unreadCount

        realm.close()
        // The total is logged only when logging is enabled for this class.
        if (logEnabled) {
            Logger2.debug(loggerTag, "FCM Total badge count: $totalBadges")
        }
        return totalBadges
    }
}
