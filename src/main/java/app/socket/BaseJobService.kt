/*
 * Blocks every subclassed job service in onCreate until app initialization finishes; subclasses
 * cannot override onCreate.
 */
package app.socket

import android.app.job.JobService
import app.startup.AppInitProvider

abstract class BaseJobService : JobService() {

    final override fun onCreate() {
        super.onCreate()
        (application as AppInitProvider)
            .appInit()
            .awaitAppInitBlocking()
    }
}
