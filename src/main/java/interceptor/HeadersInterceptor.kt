package interceptor

import app.config2.AppBuildConfig
import app.user.UserIdSource
import java.util.Locale
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Adds the app's identity and language to every request. Calls marked "OnlyOwner" act for the
 * account owner; the others carry the selected profile when there is one.
 */
class HeadersInterceptor(
    private val appBuildConfig: AppBuildConfig,
    private val profile: UserIdSource?,
) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val builder = request.newBuilder()
            .removeHeader("OnlyOwner")
            .header("X-App-Id", appBuildConfig.appId)
            .header("X-App-Version", appBuildConfig.versionName)
            .header("Accept-Language", Locale.getDefault().language)
        appBuildConfig.clientId?.let { builder.header("X-Client-Id", it) }
        if (request.header("OnlyOwner") == null) {
            profile?.userId?.let { builder.header("X-Profile-Id", it.toString()) }
        }
        return chain.proceed(builder.build())
    }
}
