/*
 * Holds one process-wide Koin instance. createApplication, under a lock on this object, builds a
 * KoinApplication, registers it, runs the caller's declaration on it and then creates its eager
 * instances. get and loadKoinModules throw IllegalStateException until an application has been
 * registered, and a second registration throws KoinAppAlreadyStartedException.
 */
package koin.global

import org.koin.core.Koin
import org.koin.core.KoinApplication
import org.koin.core.error.KoinAppAlreadyStartedException
import org.koin.core.module.Module

object GlobalKoinContext : KoinContext {
    private var startedApplication: Koin? = null
    private var koinApplication: KoinApplication? = null

    override fun loadKoinModules(modules: List<Module>, createEagerInstances: Boolean) {
        synchronized(this) {
            get().loadModules(modules, createEagerInstances = createEagerInstances)
        }
    }

    fun register(koinApplication: KoinApplication) {
        if (startedApplication != null) {
            throw KoinAppAlreadyStartedException("A Koin Application has already been started")
        }
        this.koinApplication = koinApplication
        this.startedApplication = koinApplication.koin
    }

    fun createApplication(appDeclaration: KoinApplication.() -> Unit): KoinApplication {
        synchronized(this) {
            val currentApplication = KoinApplication.init()
            // Registering before the declaration runs means a repeated call throws before
            // configuring its new application.
            register(currentApplication)
            appDeclaration.invoke(currentApplication)
            // Eager instances are created only after the declaration, so the modules it declares
            // are already loaded.
            currentApplication.createEagerInstances()
            return currentApplication
        }
    }

    override fun get(): Koin {
        return startedApplication ?:
            throw IllegalStateException("KoinApplication has not been started")
    }
}
