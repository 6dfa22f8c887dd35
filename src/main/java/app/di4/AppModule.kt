/*
 * Exposes appModule, built by createModule from a false flag and ModuleConfig.
 */
package app.di4

import app.di11.createModule

val appModule = createModule(false, ModuleConfig)
