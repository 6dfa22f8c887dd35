package app.socket

import android.app.job.JobService
import me.ondoc.patient.core.init.AppInitProvider

abstract class BaseJobService : JobService() {

    /**
     * Final so subclasses cannot skip app initialization; the cast throws unless the application
     * implements AppInitProvider.
     */
    final override fun onCreate() {
        super.onCreate()
        (application as AppInitProvider)
            .provideAppInitializer()
            .initialize()
    }
}
