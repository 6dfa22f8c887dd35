package me.ondoc.patient.ui.screens.splash

import app.bootstrap.AppInjector
import app.config2.AppBuildConfig

/**
 * True until the intro has been shown once on this install (the flag survives a logout).
 */
val AppBuildConfig.isFirstLaunch: Boolean
    get() = AppInjector.appComponent.preferences.getBoolean("consts::show_first_time_boarding", true)
