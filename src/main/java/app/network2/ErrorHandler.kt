/*
 * Converts failed network results into ApiException2 errors and reacts to certain error codes.
 * mapError parses the raw error body with the injected Gson into an ErrorResponse, then derives an
 * error code and message from it. handleWithNavigation then checks that code, opening the Http418
 * screen for 418 and posting LogoutEvent for the bad-token code. Successful results pass through
 * both paths unchanged. The dependencies are injected lazily through Koin.
 */
package app.network2

import app.navigation7.Navigator
import seldeza.ApiException2
import seldeza.DefaultErrorHolder
import seldeza.mapError
import com.google.gson.Gson
import common.BadTokenErrors
import common.failureResult
import errorcodes.BAD_TOKEN_ERROR
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

internal object ErrorHandler : KoinComponent {

    private val eventBus: LogoutListener by inject()

    private val activityNavigation: Navigator by inject()

    private val gson: Gson by inject()

    /**
     * Both steps only observe a failure and return the same Result, so navigation happens before
     * the logout event is posted.
     */
    fun <T> handleWithNavigation(result: Result<T>): Result<T> = result
        .navigateOnError(activityNavigation)
        .logoutOnUnauthorized()

    private fun <T> Result<T>.navigateOnError(activityNavigation: Navigator): Result<T> = onFailure {
        val code = (it as? ApiException2)?.errorCode
        if (code == 418) {
            activityNavigation.navigate(Navigator.Screen.Http418)
        }
    }

    /**
     * Only ApiException2 carries a code, so any other Throwable is ignored here.
     */
    private fun <T> Result<T>.logoutOnUnauthorized() = onFailure {
        val code = (it as? ApiException2)?.errorCode
        if (code == DefaultErrorHolder.BAD_TOKEN_ERROR) {
            eventBus.onEvent(LogoutEvent)
        }
    }

    fun <T> mapError(result: Result<T>): Result<T> {
        return result.fold(
                onSuccess = { result },
                onFailure = {
                    failureResult(
                        it.mapError { rawResponse ->
                            val errorResponse = rawResponse.parseErrorResponse(gson)
                            // Takes the first message of the first property's list.
                            val firstError = errorResponse?.properties?.values?.firstOrNull()?.firstOrNull()
                            // The key is the trimmed top-level error, falling back to the first
                            // field error.
                            val errorStringKey = errorResponse?.error?.trim() ?: firstError ?: ""
                            // Only keys listed in BadTokenErrors get BAD_TOKEN_ERROR; every other
                            // key yields -1, so logoutOnUnauthorized fires only for those keys.
                            val errorCode = when {
                                errorStringKey in BadTokenErrors.keys -> DefaultErrorHolder.BAD_TOKEN_ERROR
                                else -> -1
                            }
                            // Message order is first field error, then the body's message, then
                            // the response code and message, for example "500, Internal Server
                            // Error".
                            val errorMessage = firstError
                                    ?: errorResponse?.message
                                    ?: "${rawResponse.code()}, ${rawResponse.message()}"
                            ApiException2(errorCode, errorMessage, it, fieldErrors = errorResponse?.properties)
                        }
                    )
                }
        )
    }
}
