/*
 * Runs the app's one-time startup on a background coroutine. It first starts Koin with only the
 * config modules and refreshes the remote config, either waiting up to two seconds for it or not
 * waiting, as the caller asks. It then loads the remaining DI modules and initializes logging,
 * platform settings, the notification channel, language, Realm, error texts, the ringer, payment
 * handlers, the RxJava error handler, Amplitude and a caller-supplied block, in that order. One
 * lazily created Deferred start job is shared by every entry point, and the instance monitor
 * guards it, so concurrent callers await the same run.
 */
package app.bootstrap

import ai0.applyLanguage
import app.navigation.ActivityTracker
import android.app.Application
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.graphics.Color
import app.di2.appModules
import app.di2.configModules
import app.language.LanguageProvider
import app.logging.Loggable
import app.logging.LoggerFactory
import app.logging.logE
import app.logging.logImportantD
import app.logging.logW
import seldeza.DefaultErrorHolder
import app.core2.ServiceHolder
import app.config2.AppBuildConfig
import logging.LoggingStarter
import io.reactivex.plugins.RxJavaPlugins
import io.realm.Realm
import io.realm.RealmConfiguration
import app.extensions.getNotificationManager
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeoutOrNull
import kotlin.coroutines.coroutineContext
import kotlin.math.max
import lu.AmplitudeInitializer
import me.ondoc.platform.config.PlatformConfig
import me.ondoc.platform.config.RefreshConfigUseCase
import me.ondoc.realm.PlatformRealmModule
import paymentstate.ClinicCampaignStateHandler
import paymentstate.OnlineAppointmentStateHandler
import paymentstate.StateHandlerRegistry
import org.koin.android.ext.koin.androidContext
import org.koin.core.Koin
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import org.koin.core.context.GlobalContext
import org.koin.core.module.Module
import app.startup.AppInit
import pg.PerfTracer
import payment.cardstate.ProgramPaymentCardHandler
import payment.cardstate.DrabeBexPaymentCardHandler
import app.socket2.CardFieldErrors
import app.socket2.NotificationChannelIds
import app.ui.utils.ErrorMessageResolver
import app.ui.utils.ErrorTextRegistry
import app.ui.utils.FontUtils
import wu.StringRes
import xv0.Ringer

/**
 * Implements AppInit. The public entry points differ only in whether they block the thread and
 * whether they are willing to wait for a fresh config before startup goes on.
 */
@OptIn(KoinInternalApi::class)
internal class AppInitImpl(
    private val application: Application,
    private val appBuildConfig: AppBuildConfig,
    private val currentActivityHolder: ActivityTracker,
    private val customKoinModules: List<Module>,
    private val customInitBlock: suspend () -> Unit,
) : AppInit, KoinComponent, Loggable by LoggerFactory.create(tag = "AppInitImpl") {

    /**
     * The single start run. It is set once in startInternal and never cleared, so a later start
     * call never launches a second run.
     */
    @Volatile
    private var startJob: Deferred<Unit>? = null
    /**
     * The in-flight config wait. It is non-null only while initAppConfig is awaiting it, which is
     * the window in which obtainStartJob can cancel it.
     */
    @Volatile
    private var configJob: Deferred<Unit>? = null
    // Set when a caller asked to skip waiting for the config before the config refresh has started.
    @Volatile
    private var pendingConfigRefresh = false

    @Synchronized
    private fun isStartJobActive() = startJob?.isActive ?: false

    /**
     * Starts the global Koin context with only the config modules, so RefreshConfigUseCase can be
     * resolved before the full app modules exist. prepareDiModules later loads those into this
     * same context, so this must run once per process and before them.
     */
    private fun startKoinForConfig(): Koin {
        val trace = PerfTracer.startTrace("AppInit:startKoinToLoadConfig")
        val koin = GlobalContext.startKoin {
            androidContext(application)
            modules(configModules(appBuildConfig))
        }.koin
        trace.stop()
        return koin
    }

    /**
     * Returns without waiting. It asks for the fresh config, and a repeated call returns the job
     * that already exists.
     */
    override fun start() {
        startInternal(true)
    }

    /**
     * Passing false here means a thread that blocks does not also sit out the config refresh. A
     * running config wait is cancelled, and if startup has not begun yet, it starts without
     * waiting for the config.
     */
    override fun awaitAppInitBlocking() {
        val trace = PerfTracer.startTrace("AppInit:awaitAppInitBlocking")
        // Returns at once when the start job has already completed. Otherwise it blocks the calling
        // thread until a start job exists and has completed.
        if (isInitialized()) {
            trace.stop()
            return
        }
        runBlocking {
            refreshConfig(false)
        }
        trace.stop()
    }

    /** Waits for the start job (starting it if nothing has), however long it runs. */
    override suspend fun awaitStarted() = obtainStartJob(true).await()

    /**
     * Deferred.isCompleted is also true after failure or cancellation, so this reports true once
     * the run has ended for any reason. It is false before start and while the run is going.
     */
    override fun isInitialized(): Boolean = startJob?.isCompleted ?: false

    /**
     * Unlike the blocking variant, this passes true, so a config wait that is running is left
     * alone and awaited along with the rest of startup.
     */
    override suspend fun awaitAppInit() {
        if (isInitialized()) return
        refreshConfig(true)
    }

    suspend fun refreshConfig(withUpdatedConfig: Boolean) {
        obtainStartJob(withUpdatedConfig).await()
    }

    /**
     * Shares the monitor with startInternal and with the publishing block in initAppConfig. For
     * example, if a job exists with a config wait running and the argument is false, the wait is
     * cancelled. If a job exists but no wait is running yet, the flag is set instead. With no job
     * at all, a new one is started.
     */
    @Synchronized
    fun obtainStartJob(withUpdatedConfig: Boolean): Deferred<Unit> {
        val existing = startJob
        if (existing != null) {
            if (!withUpdatedConfig) {
                val currentConfigJob = configJob
                when {
                    currentConfigJob != null -> currentConfigJob.cancel()
                    else -> pendingConfigRefresh = true
                }
            }
            return existing
        }
        return startInternal(withUpdatedConfig)
    }

    /**
     * Reads the Amplitude API key from AppConfigHolder, so it must run after the config step.
     */
    private fun initAmplitude() {
        val trace = PerfTracer.startTrace("AppInit:initAmplitude")
        AmplitudeInitializer(application, AppConfigHolder.config().amplitudeApiKey)
        trace.stop()
    }

    /**
     * Resolves the refresh use case, then either fires the refresh in the background or awaits it
     * for at most 2000 ms. Failures and cancellations of the wait never fail startup; they only
     * push the refresh to the background.
     */
    private suspend fun initAppConfig(scope: CoroutineScope, withUpdatedConfig: Boolean) {
        val initKoinTrace = ServiceHolder.getService().newTrace("AppInit:initAppConfig:initKoin")
        val refreshConfigUseCase = try {
            startKoinForConfig().scopeRegistry.rootScope.get<RefreshConfigUseCase>()
        } finally {
            initKoinTrace.stop()
        }

        // Launches in a fresh IO scope, not the start job's scope. The background refresh
        // therefore outlives startup, is not cancelled with it and is never awaited.
        val refreshConfigAsync = {
            CoroutineScope(Dispatchers.IO).launch {
                refreshConfigUseCase()
            }
        }

        // This is the skip-wait path, taken when the caller asked for it or when someone asked
        // before this point. Startup goes on with whatever config is already held.
        if (!withUpdatedConfig || pendingConfigRefresh) {
            refreshConfigAsync()
            return
        }

        val refreshTrace = ServiceHolder.getService().newTrace("AppInit:initAppConfig:refreshConfig")
        try {
            // Started as a child of the start job's scope, so cancelling the whole start run also
            // cancels this wait.
            val configJob0: Deferred<Unit> = scope.async {
                appBuildConfig.onConfigRefreshStarted()
                // The result is always 2000 ms. On timeout, withTimeoutOrNull returns null, and
                // startup proceeds without a background retry.
                val timeout = max(0L, 2000L)
                try {
                    withTimeoutOrNull(timeout) {
                        refreshConfigUseCase()
                    }
                } catch (ex: Exception) {
                    // Cancellation is rethrown so that a cancel issued by obtainStartJob reaches
                    // the outer await handler, instead of being logged here as a load failure.
                    if (ex is CancellationException) throw ex
                    logE(ex, "Failed to load config")
                    refreshConfigAsync()
                }
            }
            // Publishes the job and re-reads the flag under the same monitor as obtainStartJob. A
            // skip request that arrived after the check at the top of this function, but before
            // configJob existed, still cancels the wait.
            synchronized(this) {
                configJob = configJob0
                if (pendingConfigRefresh) configJob0.cancel()
            }

            // When configJob0 is cancelled, this await throws CancellationException, which the
            // catch below turns into a background refresh.
            try {
                configJob0.await()
            } catch (ex: Throwable) {
                // Rethrows if the start job itself has been cancelled, so only a cancelled or
                // failed config wait is treated as recoverable here.
                coroutineContext.ensureActive()
                logE(ex, "Failed to load config")
                // The refresh goes on in the background when it couldn't be awaited.
                refreshConfigAsync()
            } finally {
                // Cleared so that later skip requests set the flag rather than cancel a finished
                // job.
                configJob = null
            }
        } finally {
            refreshTrace.stop()
        }
    }

    /**
     * The order matters. prepareDiModules must precede every get() call, including
     * LanguageProvider and the payment handlers. customInitBlock runs last, so it sees everything
     * initialized.
     */
    private suspend fun initAppInternal() {
        val startTime = System.currentTimeMillis()

        FontUtils.load(application.assets)
        prepareDiModules()
        initLogging()
        initPlatform()
        initNotificationChannel()
        applyLanguage(get<LanguageProvider>())
        initRealm()
        initErrorsFabric()
        initRinger()
        initPayments()
        initRxJava()
        initAmplitude()
        customInitBlock()

        // This measures only this function, not the config step that ran before it.
        val elapsed = System.currentTimeMillis() - startTime
        logImportantD("Patient App initialized in ${elapsed}ms")
    }

    /**
     * Maps each error produced by CardFieldErrors to a string resource, then hands the finished
     * map to ErrorMessageResolver. emptyMessage and messageEmpty both map to the same text.
     */
    private fun initErrorsFabric() {
        val trace = PerfTracer.startTrace("AppInit:initErrorsFabric")
        val startTime = System.currentTimeMillis()
        val errorMessageRegistry = ErrorTextRegistry()
        val errorHolder = DefaultErrorHolder
        errorMessageRegistry.putErrorText(CardFieldErrors.sessionClosed(errorHolder), StringRes.error_session_closed)
        errorMessageRegistry.putErrorText(CardFieldErrors.emptyMessage(errorHolder), StringRes.error_message_is_empty)
        errorMessageRegistry.putErrorText(CardFieldErrors.messageEmpty(errorHolder), StringRes.error_message_is_empty)
        errorMessageRegistry.putErrorText(CardFieldErrors.messageNotFound(errorHolder), StringRes.error_message_not_found)
        errorMessageRegistry.putErrorText(CardFieldErrors.commentEmpty(errorHolder), StringRes.error_comment_is_empty)
        errorMessageRegistry.putErrorText(CardFieldErrors.doctorNotSelected(errorHolder), StringRes.error_doctor_not_selected)
        errorMessageRegistry.putErrorText(CardFieldErrors.clinicNotSelected(errorHolder), StringRes.error_clinic_not_selected)
        errorMessageRegistry.putErrorText(CardFieldErrors.visitDateEmpty(errorHolder), StringRes.error_visit_date_is_empty)
        errorMessageRegistry.putErrorText(CardFieldErrors.paymentCardNumberEmpty(errorHolder), StringRes.error_payment_card_number_is_empty)
        errorMessageRegistry.putErrorText(CardFieldErrors.paymentCardNumberInvalid(errorHolder), StringRes.error_payment_card_number_is_invalid)
        errorMessageRegistry.putErrorText(CardFieldErrors.paymentCardMonthEmpty(errorHolder), StringRes.error_payment_card_month_is_empty)
        errorMessageRegistry.putErrorText(CardFieldErrors.paymentCardYearEmpty(errorHolder), StringRes.error_payment_card_year_is_empty)
        errorMessageRegistry.putErrorText(CardFieldErrors.paymentCardCvcEmpty(errorHolder), StringRes.error_payment_card_cvc_is_empty)
        errorMessageRegistry.putErrorText(CardFieldErrors.paymentCardOwnerEmpty(errorHolder), StringRes.error_payment_card_owner_is_empty)
        errorMessageRegistry.putErrorText(CardFieldErrors.insuranceCertificateNotFound(errorHolder), StringRes.error_insurance_certificate_not_found)
        // Runs after every putErrorText call, so the resolver receives the complete map.
        ErrorMessageResolver.init(application, errorMessageRegistry.getErrorTextMap())
        val elapsed = System.currentTimeMillis() - startTime
        logImportantD("ErrorsFabric initialized in $elapsed millis")
        trace.stop()
    }

    private fun initLogging() {
        val trace = PerfTracer.startTrace("AppInit:initLogging")
        val startTime = System.currentTimeMillis()
        // LoggingStarter comes from Koin, so logging starts only after prepareDiModules. Steps
        // before that point log through whatever logger is already in place.
        get<LoggingStarter>().start()
        val elapsed = System.currentTimeMillis() - startTime
        logImportantD("Timber initialized in $elapsed millis")
        trace.stop()
    }

    /**
     * Registers the default channel id at high importance, with lights, vibration, a badge and
     * private lockscreen visibility. Its name is the appId followed by ".NOTIFICATION_CHANNEL".
     */
    private fun initNotificationChannel() {
        val trace = PerfTracer.startTrace("AppInit:initNotificationChannel")
        val channelName = appBuildConfig.appId + ".NOTIFICATION_CHANNEL"
        val channel = NotificationChannel(NotificationChannelIds.defaultChannelId(), channelName, NotificationManager.IMPORTANCE_HIGH)
        channel.enableLights(true)
        channel.enableVibration(true)
        channel.setShowBadge(true)
        channel.setLightColor(Color.BLUE)
        channel.setLockscreenVisibility(Notification.VISIBILITY_PRIVATE)
        application
            .getNotificationManager()
            .createNotificationChannel(channel)
        trace.stop()
    }

    /**
     * Registers four handlers under their own keys or tags. Each one gets its dependency from Koin
     * through get().
     */
    private fun initPayments() {
        val trace = PerfTracer.startTrace("AppInit:initPayments")
        StateHandlerRegistry.apply {
            registerHandler(DrabeBexPaymentCardHandler.key, DrabeBexPaymentCardHandler(get()))
            registerHandler(OnlineAppointmentStateHandler.handlerTag, OnlineAppointmentStateHandler(get()))
            registerHandler(ClinicCampaignStateHandler.handlerTag, ClinicCampaignStateHandler(get()))
            registerHandler(ProgramPaymentCardHandler.key, ProgramPaymentCardHandler(get()))
        }
        trace.stop()
    }

    private fun initPlatform() {
        val trace = PerfTracer.startTrace("AppInit:initPlatform")
        // When the stored "is_production" preference is true, the production host and socket
        // replace the build's own. For example, a build whose host is not production still talks
        // to prodHost. The default is false.
        val fakeProductionHost = RecommendationState.getPreferences().getBoolean("is_production", false)
        val startTime = System.currentTimeMillis()
        PlatformConfig.init(
            mainAppId = appBuildConfig.appId,
            versionName = appBuildConfig.versionName,
            versionCode = appBuildConfig.versionCode.toLong(),
            host = if (fakeProductionHost) appBuildConfig.prodHost else appBuildConfig.host,
            hostSockets = if (fakeProductionHost) appBuildConfig.prodHostSocket else appBuildConfig.hostSocket,
            allowLibDebug = false
        )
        val elapsed = System.currentTimeMillis() - startTime
        logImportantD("PlatformConfig initialized in $elapsed millis")
        trace.stop()
    }

    private fun initRealm() {
        val trace = PerfTracer.startTrace("AppInit:initRealm")
        val startTime = System.currentTimeMillis()
        // Realm.init must come before the builder and before setDefaultConfiguration.
        Realm.init(application)

        // Schema version 14, with deleteRealmIfMigrationNeeded. When the schema on disk does not
        // match, local data is dropped instead of migrated.
        val configuration = RealmConfiguration.Builder()
            .modules(Realm.getDefaultModule(), PlatformRealmModule())
            .schemaVersion(14)
            .deleteRealmIfMigrationNeeded()
            .allowWritesOnUiThread(true)
            .build()

        logImportantD("Realm path: ${configuration.path}")

        Realm.setDefaultConfiguration(configuration)
        val elapsed = System.currentTimeMillis() - startTime
        logImportantD("Realm initialized in $elapsed millis")
        trace.stop()
    }

    private fun initRinger() {
        val trace = PerfTracer.startTrace("AppInit:initRinger")
        val startTime = System.currentTimeMillis()
        Ringer.init(application)
        val elapsed = System.currentTimeMillis() - startTime
        logImportantD("Ringer initialized in $elapsed millis")
        trace.stop()
    }

    private fun initRxJava() {
        val trace = PerfTracer.startTrace("AppInit:initRxJava")
        // Installs a global handler that only logs errors as warnings. Without a handler, RxJava
        // passes undeliverable errors to the thread's uncaught-exception handler.
        RxJavaPlugins.setErrorHandler(RxJavaErrorHandler()::invoke)
        trace.stop()
    }

    /**
     * An inner class, so it can reach the outer logger and its tag.
     */
    private inner class RxJavaErrorHandler : (Throwable?) -> Unit {
        override fun invoke(exception: Throwable?) {
            logW(exception, "Error occurred for $loggerTag: ${exception?.message}")
        }
    }

    private fun prepareDiModules() {
        val trace = PerfTracer.startTrace("AppInit:prepareDiModules")
        // Adds the app modules, built from the activity tracker and the custom modules, into the
        // Koin context that startKoinForConfig started.
        GlobalContext.loadKoinModules(
            appModules(
                currentActivityHolder,
                customKoinModules
            )
        )
        trace.stop()
    }

    @Synchronized
    private fun startInternal(withUpdatedConfig: Boolean): Deferred<Unit> {
        // Returns the existing job, so startup runs at most once per instance.
        startJob?.also { return it }
        // The scope is not tied to any lifecycle. An exception from any step ends the job and is
        // rethrown to whoever awaits it.
        return CoroutineScope(Dispatchers.Default).async {
            // These are exact string matches on customName. For example, "ondoc" sets only the
            // first flag, and any other name leaves all three false.
            FeatureFlags.setOndoc(appBuildConfig.customName == "ondoc")
            FeatureFlags.setEmc(appBuildConfig.customName == "emcmos")
            FeatureFlags.setCapitalpolis(appBuildConfig.customName == "capitalpolis")

            val configTrace = ServiceHolder.getService().newTrace("AppInit:initAppConfig")
            try {
                initAppConfig(this, withUpdatedConfig)
            } finally {
                configTrace.stop()
            }

            val internalTrace = ServiceHolder.getService().newTrace("AppInit:initAppInternal")
            try {
                initAppInternal()
            } finally {
                internalTrace.stop()
            }
        }.also {
            // Stored while the monitor is still held, so a concurrent obtainStartJob or start call
            // sees this job instead of creating another.
            startJob = it
        }
    }
}
