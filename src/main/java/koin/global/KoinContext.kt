package koin.global

import org.koin.core.Koin
import org.koin.core.module.Module

/**
 * Global Koin context holder
 */
interface KoinContext {

    /**
     * Loads [modules] into the started Koin instance
     */
    fun loadKoinModules(modules: List<Module>, createEagerInstances: Boolean = false)

    /**
     * Returns the started Koin instance
     */
    fun get(): Koin
}
