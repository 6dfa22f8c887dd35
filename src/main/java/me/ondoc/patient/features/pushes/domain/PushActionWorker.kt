/*
 * Performs a push-notification action in the background through WorkManager. enqueue stores the
 * action path in the work input and schedules a one-time request that waits for a network
 * connection. doWork then waits for app initialization on the main thread, joins the base URL with
 * the stored path, and calls the push action endpoint. The outcome of that call maps straight to
 * the worker result, and a failure is logged and returned as failure, so it is not retried.
 */
package me.ondoc.patient.features.pushes.domain

import android.content.Context
import androidx.work.Constraints
import androidx.work.CoroutineWorker
import androidx.work.Data
import androidx.work.ListenableWorker
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import apicall.runCatchingResponse
import app.di2.UrlHolder as BaseUrlProvider
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.logging.Loggable
import app.logging.logError
import app.logging.loggable
import app.startup.AppInitProvider
import me.ondoc.patient.libs.network.medicament.data.PushEndpoints
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class PushActionWorker(
    private val appContext: Context,
    workerParams: WorkerParameters,
) : CoroutineWorker(appContext, workerParams), KoinComponent, Loggable by loggable() {

    /**
     * Koin's inject resolves these lazily, so they are first read inside doWork, after app
     * initialization has been awaited.
     */
    private val endpoints by inject<PushEndpoints>()
    private val pathProvider by inject<BaseUrlProvider>()

    override suspend fun doWork(): ListenableWorker.Result {
        // Initializes the app on the main thread before the request
        withContext(Dispatchers.Main) {
            (appContext as AppInitProvider).appInit().awaitAppInit()
        }

        // Only a successful call yields success; any failure reported by runCatchingResponse is
        // logged with this worker's tag and ends the work as failed.
        return runCatchingResponse {
            // The path is expected from enqueue; if it is absent, requireNotNull throws with the
            // message below.
            val path = requireNotNull(inputData.getString(PUSH_ACTION_PATH_KEY)) {
                "PATH must be provided"
            }
            // Plain concatenation, so the separating slash must come from one side: base "a/" plus
            // path "b" gives "a/b".
            endpoints.pushAction(pathProvider.getUrl() + path)
        }.fold(
            onSuccess = { ListenableWorker.Result.success() },
            onFailure = {
                logError(
                    loggerTag,
                    it,
                    "Failed to perform push action",
                )
                ListenableWorker.Result.failure()
            },
        )
    }

    companion object {

        /**
         * The same key is used to write the path in enqueue and to read it back in doWork.
         */
        const val PUSH_ACTION_PATH_KEY = "PUSH_ACTION_PATH"

        /**
         * Each call schedules a new, independent request with no unique name, so two calls for the
         * same path run twice.
         */
        fun enqueue(context: Context, pushActionPath: String) {
            val request = OneTimeWorkRequest.Builder(PushActionWorker::class.java)
                .setConstraints(
                    Constraints.Builder()
                        .setRequiredNetworkType(NetworkType.CONNECTED)
                        .build(),
                )
                .setInputData(
                    Data.Builder()
                        .put(
                            PUSH_ACTION_PATH_KEY,
                            pushActionPath,
                        )
                        .build(),
                )
                .build()

            WorkManager
                .getInstance(context)
                .enqueue(request)
        }
    }
}
