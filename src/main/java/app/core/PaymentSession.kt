/*
 * Sets up a card-binding session against two backends chosen by isDebug, then lets callers submit
 * a card and cancel it. Construction resolves tokens and URLs from resources and builds a diehard
 * client and a mobile API client on one shared serializer. Both clients are fed into
 * CardBindingClient. Properties initialize in declaration order, so bindings must stay after the
 * services it uses. submitCard starts a binding and maps its outcome into a Kotlin Result, and
 * cancel stops the current binding.
 */
package app.core

import android.content.res.Resources
import androidx.annotation.StringRes
import authorization.AuthErrors
import authorization.UnauthorizedException
import cardbinding.CardBindingClient
import binding.CardDataCipher
import app.payment6.CardID
import card.require
import app.network3.ExternalLink
import app.network3.HttpClient
import app.network3.JsonSerializer
import app.network3.MoshiJsonConverter
import app.network3.NetworkConfig
import app.network3.ResultPromises
import common.UrlNetwork
import java.net.URL
import api.model.AuthCredentials
import api.model.CardBindingErrorCode
import api.model.CardBindingException
import api.model.CardDetails
import api.model.ClientPlatform
import api.model.OauthCredentials
import api.model.PaymentCallback
import api.model.PaymentService
import sdk.R

internal class PaymentSession(
    oauthToken: String,
    uid: String,
    resources: Resources,
    networkConfig: NetworkConfig,
    isDebug: Boolean
) {

    /**
     * Shared by the mobile API and the bindings client as their service token.
     */
    private val serviceToken = resolveString(
        resources,
        isDebug,
        R.string.telnotia_diehard_stage_service_token,
        R.string.telnotia_diehard_prod_service_token,
    )

    private val serializer: JsonSerializer = MoshiJsonConverter()
    /**
     * Both networks use the same networkConfig and serializer, and only the base URL differs. An
     * invalid URL string makes construction throw from resolveUrl.
     */
    private val diehardNetwork: HttpClient = UrlNetwork(
        baseUrl = resolveUrl(
            resources,
            isDebug,
            R.string.telnotia_diehard_stage_url_string,
            R.string.telnotia_diehard_prod_url_string,
        ),
        networkConfig = networkConfig,
        serializer = serializer,
    )
    private val mobileApiNetwork: HttpClient = UrlNetwork(
        baseUrl = resolveUrl(
            resources,
            isDebug,
            R.string.telnotia_mobileapi_stage_url_string,
            R.string.telnotia_mobileapi_prod_url_string,
        ),
        networkConfig = networkConfig,
        serializer = serializer,
    )

    private val apiService: ApiService = ApiService.create(
        network = diehardNetwork,
        serializer = serializer,
        passportToken = oauthToken,
    )

    /**
     * The provider lambda wraps credentials built from the fixed oauthToken and uid in an
     * already-completed promise.
     */
    private val mobileApi = PaymentService.create(
        httpClient = mobileApiNetwork,
        serializer = serializer,
        serviceToken = serviceToken,
        authCredentialsProvider = { ResultPromises.fromResult(AuthCredentials.create(oauthToken, uid)) },
        clientPlatform = ClientPlatform.ANDROID,
        clientVersion = resources.getString(R.string.telnotia_mobileapi_version),
        forceCvv = resources.getBoolean(R.bool.telnotia_mobileapi_force_cvv),
        bindingsPassportToken = oauthToken,
    )

    private val bindings = CardBindingClient(
        oauthCredentials = OauthCredentials(oauthToken, null),
        bindingsServiceToken = serviceToken,
        serializer = serializer,
        cardDataCipher = CardDataCipher(
            keyName = if (isDebug) {
                R.raw.telnotia_bindings_key_debug
            } else {
                R.raw.telnotia_bindings_key_release
            },
            resources = resources,
        ),
        mobileApiService = mobileApi,
        diehardService = apiService,
        regionId = resources.getInteger(R.integer.telnotia_diehard_region_id),
    )

    fun submitCard(
        card: CardDetails,
        challengeCallback: PaymentCallback,
        completion: (Result<CardID?>) -> Unit,
    ) {
        // challengeCallback is not passed in directly; the wrapper forwards onComplete and
        // onRedirect only when isRunning returns false.
        bindings.startBinding(
            cardDetails = card,
            paymentCallback = object : PaymentCallback {
                override fun onComplete(success: Boolean) {
                    if (!isRunning()) {
                        challengeCallback.onComplete(success)
                    }
                }

                override fun onRedirect(redirectUri: ExternalLink) {
                    if (!isRunning()) {
                        challengeCallback.onRedirect(redirectUri)
                    }

                }
            }
        ).onSuccess {
            // it.cardId is wrapped in CardID, so a non-null CardID means the binding completed.
            completion(Result.success(CardID(it.cardId)))
        }.onError { error ->
            completion(
                when {
                    error is CardBindingException && error.code == CardBindingErrorCode.cancelled -> {
                        Result.success(null)
                    }

                    AuthErrors.isUnauthorized(error) -> {
                        Result.failure(UnauthorizedException("Unauthorized"))
                    }

                    else -> Result.failure(error)
                }
            )
        }
    }

    fun cancel() {
        bindings.cancelBinding()
    }

    private fun resolveString(
        resources: Resources,
        isDebug: Boolean,
        @StringRes stage: Int,
        @StringRes prod: Int
    ): String {
        // Picks the stage resource when isDebug is true, otherwise prod, and passes the text
        // through require.
        return require(resources.getString(if (isDebug) stage else prod))
    }

    private fun resolveUrl(
        resources: Resources,
        isDebug: Boolean,
        @StringRes stage: Int,
        @StringRes prod: Int
    ): URL {
        return URL(resources.getString(if (isDebug) stage else prod))
    }

    private fun isRunning(): Boolean {
        return bindings.isBindingInProgress()
    }
}
