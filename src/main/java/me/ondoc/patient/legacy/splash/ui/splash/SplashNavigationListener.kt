package me.ondoc.patient.legacy.splash.ui.splash

/**
 * A screen that routes by the splash's navigation decisions.
 */
interface SplashNavigationListener
