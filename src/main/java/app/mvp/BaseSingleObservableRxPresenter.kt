/*
 * Drives one long-running reactive request per presenter: the operation id in observableId is
 * reattached on start, detached on stop, reset on completion and kept in saved state. Stream
 * errors first pass through interceptError. A captcha demand then opens a captcha dialog on the
 * bound view, and any other error goes to showError. A passed captcha stores the device token the
 * server returns, then runs the caller's callback or resubscribes the presenter to its tracked
 * operation. The id-taking aliases all end in addSubscription, so one change to that method
 * changes how every one of them tracks an id.
 */
package app.mvp

import app.logging.Logger2
import app.network2.safeApiCall
import org.reactivestreams.Subscriber
import org.reactivestreams.Subscription
import app.realm.cache.withIoSchedulers
import app.recaptcha.VerifyReCaptchaEnterpriseBody
import app.rx.RequestState
import app.rx.SubscriptionManager
import io.reactivex.Flowable
import app.storage2.KeyValueStorage
import seldeza.ApiException2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import me.ondoc.data.models.response.CaptchaDeviceTokenResponse
import me.ondoc.data.models.response.CaptchaRequiredException
import me.ondoc.patient.data.PatientEndpoints
import me.ondoc.patient.libs.network.account.api.data.AccountApiEndpoints
import me.ondoc.platform.config.JsonConfig
import org.koin.core.component.KoinComponent
import org.koin.core.component.get

abstract class BaseSingleObservableRxPresenter<View, Result>(
    processor: SubscriptionManager
) : BasePresenter<View>(processor), Subscriber<Result>, KoinComponent {

    /**
     * Key under which getState writes observableId and restoreState reads it back.
     */
    private val observableIdKey = "OBSERVABLE_ID_OUT_STATE"
    /**
     * -1 means no tracked operation; onComplete and resetLoading set it back to this value.
     */
    var observableId = -1L

    /** The bound view when it can show captcha and progress; delegates may be bound to any view. */
    private val captchaView: CaptchaView? get() = view as? CaptchaView

    /** Makes id the tracked observable; presenters name this both ways. */
    fun addSubscription(id: Long) {
        observableId = id
    }

    fun addDisposable(id: Long) = addSubscription(id)

    fun track(id: Long) = addSubscription(id)

    /** Subscribes observer to source and returns the id to keep in observableId. */
    fun <R> startObservable(source: Flowable<R>, observer: Subscriber<R>): Long = subscribeFlowable(source, observer)

    /** Attaches observer again to the operation under id. */
    fun <R> resumeObservable(id: Long, observer: Subscriber<R>) = subscribeToObservable(id, observer)

    @JvmName("trackObservableId")
    fun setObservableId(id: Long) = addSubscription(id)

    /**
     * subscribe2 runs only when getRequestState reports UNSUBSCRIBED for the tracked id, and only
     * after the base start has run.
     */
    override fun start() {
        super.start()
        if (getRequestState(observableId) == RequestState.UNSUBSCRIBED) subscribe2()
    }

    /**
     * Detaches from the tracked operation before the base stop; observableId is kept, so start can
     * reattach to the same id later.
     */
    override fun stop() {
        unsubscribe(observableId)
        super.stop()
    }

    /**
     * Stream errors carry no retry callback, so a passed captcha falls back to proceed, which
     * resubscribes this presenter.
     */
    final override fun onError(error: Throwable) {
        handleError(error, null)
    }

    fun handleError(error: Throwable, onCaptchaPassed: (() -> Unit)?) {
        if (logEnabled) Logger2.logError(loggerTag, error, "error observed")

        // interceptError may consume the error; null means it was handled there and nothing more
        // is shown.
        val e = interceptError(error) ?: return

        // An ApiException2 may carry a captcha demand as its source, and that source is checked
        // before the exception itself below.
        val source = if (e is ApiException2) e.source else null

        if (e is ApiException2) {
            // Customization errors come with code 420 and are shown by the view
            if (e.errorCode == 420) {
                with(e) {
                    when (errorName) {
                        "customization.invalid_request_customization_type",
                        "customization.invalid_request_platform_type" -> captchaView?.showError(errorName!!)

                        else -> showError(e)
                    }
                }

                return
            }
        }
        when {
            // Order matters: a wrapped CaptchaRequiredException wins over showing the wrapper. For
            // example, an ApiException2 with code 500 whose source is a captcha demand opens the
            // captcha dialog instead of an error.
            source is CaptchaRequiredException -> showCaptcha(source, onCaptchaPassed)
            e is CaptchaRequiredException -> showCaptcha(e, onCaptchaPassed)
            else -> showError(e)
        }
    }

    fun showCaptcha(exception: CaptchaRequiredException, onCaptchaPassed: (() -> Unit)?) {
        // Built as a lambda so the same hCaptcha config can serve as the direct choice and as the
        // fallback after a reCAPTCHA failure.
        val createHCaptchaConfig = {
            CaptchaConfig.HcaptchaOnly(
                siteKey = exception.model.hCaptcha.sitekey,
                onCaptchaConfirmed = {
                    verifyHCaptcha(
                        deviceToken = exception.model.deviceToken,
                        hCaptchaResponse = it.tokenResult,
                        onCaptchaPassed = onCaptchaPassed,
                    )
                },
            )
        }
        // Without a CaptchaView bound, nothing is shown and the captcha demand goes no further.
        captchaView?.apply {
            showCaptcha(
                exception.model.reCaptchaEnterprise?.let {
                    // Shared by a widget error and a failed server check: it logs the cause and
                    // opens hCaptcha for the same device token.
                    val fallback: (Throwable) -> Unit = { cause ->
                        Logger2.logWarning(
                            loggerTag,
                            cause,
                            "Failed to pass captcha via Re-captcha enterprise. Falling back to HCaptcha.",
                        )
                        captchaView?.run {
                            showCaptcha(
                                createHCaptchaConfig(),
                            )
                        }
                    }
                    CaptchaConfig.RecaptchaV3Only(
                        siteKey = it.siteKey,
                        action = it.action,
                        onCaptchaConfirmed = { token ->
                            verifyReCaptcha(
                                deviceToken = exception.model.deviceToken,
                                token = token,
                                onCaptchaPassed = onCaptchaPassed,
                                fallback,
                            )
                        },
                        onCaptchaError = fallback,
                    )
                } ?: createHCaptchaConfig(),
            )
        }
    }

    /**
     * Saves the device token before the request, replaces it with the server's token on success,
     * and hides the progress indicator on either outcome.
     */
    private fun verifyHCaptcha(deviceToken: String, hCaptchaResponse: String, onCaptchaPassed: (() -> Unit)?) {
        val keyValueStorage: KeyValueStorage = get()
        keyValueStorage.putString("consts::device_token", deviceToken)
        captchaView?.setVisible3(true)

        val handleAsSuccess: (CaptchaDeviceTokenResponse) -> Unit = { response ->
            captchaView?.setVisible3(false)
            keyValueStorage.putString("consts::device_token", response.deviceToken)
            if (onCaptchaPassed != null) {
                onCaptchaPassed()
            } else {
                // No callback was given, so the presenter reattaches to its tracked operation.
                proceed(this@BaseSingleObservableRxPresenter)
            }
        }

        val handleAsError: (Throwable) -> Unit = { e ->
            captchaView?.setVisible3(false)
            showError(e)
        }

        // showProgress is false because the indicator was turned on above and both callbacks turn
        // it off.
        subscribe(
            get<PatientEndpoints>().verifyCaptcha(hCaptchaResponse).withIoSchedulers(),
            onSuccess = handleAsSuccess,
            onError = handleAsError,
            showProgress = false,
        )
    }

    /**
     * Unbounded demand, so every item is delivered as soon as the source emits it.
     */
    override fun onSubscribe(s: Subscription?) {
        s?.request(Long.MAX_VALUE)
    }

    /**
     * Results are ignored here; the method is open, so subclasses can override it to use them.
     */
    override fun onNext(result: Result) {}

    /**
     * A completed stream leaves nothing to reattach to, so tracking is reset to -1.
     */
    override fun onComplete() {
        observableId = -1L
    }

    /**
     * Only observableId is saved, under the same key restoreState reads.
     */
    override fun getState(): HashMap<String, Any?> {
        return hashMapOf(observableIdKey to observableId)
    }

    override fun restoreState(state: Map<String, Any?>?) {
        super.restoreState(state)
        // The base state is restored first, then the saved id replaces the current one.
        state?.run { observableId = state[observableIdKey] as Long }
    }

    abstract fun showError(error: Throwable)

    /** Continues the presenter's default flow: attaches to its tracked observable again. */
    private fun proceed(presenter: BaseSingleObservableRxPresenter<*, *>) = presenter.subscribe2()

    /**
     * Subscribes to source with the given callbacks under a new operation id, which it returns;
     * with showProgress the view's indicator is on until the result or error arrives.
     */
    fun <R> subscribe(
        source: Flowable<R>,
        onSuccess: (R) -> Unit,
        onError: (Throwable) -> Unit,
        showProgress: Boolean = true,
    ): Long {
        // With showProgress, the indicator goes on now and off at the first onNext or onError;
        // onComplete leaves it as it is.
        if (showProgress) captchaView?.setVisible3(true)
        return subscribe(source, object : Subscriber<R> {
            // Unbounded demand, as in the presenter's own onSubscribe.
            override fun onSubscribe(s: Subscription) = s.request(Long.MAX_VALUE)
            override fun onNext(result: R) {
                if (showProgress) captchaView?.setVisible3(false)
                onSuccess(result)
            }
            override fun onError(error: Throwable) {
                if (showProgress) captchaView?.setVisible3(false)
                onError(error)
            }
            override fun onComplete() {}
        })
    }

    /** The tracked observable's id, under the names presenters use for it. */
    @JvmName("observableIdOf")
    fun getObservableId() = observableId

    fun observableTag() = observableId

    fun loadTag() = observableId

    /** Drops the operation under id, so the next load starts afresh. */
    fun resetLoading(id: Long) {
        processor.clearId(id)
        // Untracks only when id is the tracked one. For example, resetLoading(7) with observableId
        // 7 sets it to -1, and with observableId 3 leaves it at 3.
        if (id == observableId) observableId = -1L
    }

    /** Makes this operation id the tracked observable: `+execute(source, this)`. */
    operator fun Long.unaryPlus() = addSubscription(this)

    /** Subscribes observer to this source and returns the operation id: `source.subscribeSingle(this)`. */
    fun <R> Flowable<R>.subscribeSingle(observer: Subscriber<R>): Long = subscribeFlowable(this, observer)

    /** Attaches observer again to the operation under id. */
    fun <R> observe(id: Long, observer: Subscriber<R>) = resubscribe(id, observer)

    /** Makes the operation id (returned by subscribeWith) the tracked observable. */
    fun subscribeFlowable(id: Long) = addSubscription(id)

    /** Same as subscribeFlowable, the form that presenters passing a bound request's id call. */
    fun subscribe(id: Long) = addSubscription(id)

    /** State of the operation under this id. */
    @get:JvmName("requestStateOf")
    val Long.requestState: RequestState
        get() = getRequestState(this)

    /**
     * Default-flow hook used by start and proceed; it delegates to subscribe(), which subclasses
     * may override instead.
     */
    open fun subscribe2() {
        subscribe()
    }

    /** Reattaches this presenter to its tracked operation; the name most presenters override. */
    open fun subscribe() {
        resubscribe(observableId, this)
    }

    /**
     * Stores the token and calls the server on the IO dispatcher, then switches to Main for view
     * updates. On failure it passes the cause to onCaptchaFailed, the hCaptcha fallback.
     */
    private suspend fun verifyReCaptcha(
        deviceToken: String,
        token: String,
        onCaptchaPassed: (() -> Unit)?,
        onCaptchaFailed: (Throwable) -> Unit,
    ) {
        captchaView?.setVisible3(true)
        val storage = get<KeyValueStorage>()
        val endpoints = get<AccountApiEndpoints>()
        withContext(Dispatchers.IO) {
            storage.putString("consts::device_token", deviceToken)
            val result = safeApiCall { endpoints.verifyReCaptchaEnterprise(VerifyReCaptchaEnterpriseBody(token)) }
            withContext(Dispatchers.Main) {
                // The mapped result is folded: success stores the new token and continues, and
                // failure hides progress and hands over to the fallback.
                ResponseErrorMapper.asResult(result).fold(
                    onSuccess = {
                        withContext(Dispatchers.IO) { storage.putString("consts::device_token", it.deviceToken) }
                        captchaView?.setVisible3(false)
                        onCaptchaPassed?.invoke() ?: proceed(this@BaseSingleObservableRxPresenter)
                    },
                    onFailure = {
                        captchaView?.setVisible3(false)
                        onCaptchaFailed(it)
                    },
                )
            }
        }
    }
}
