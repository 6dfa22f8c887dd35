/*
 * One view contract that joins the navigation, counters, app status, captcha, post-login, terms
 * and logout callbacks, so a single object can implement them all.
 */
package me.ondoc.patient.ui.screens.home

import auth.presenter.LogoutAware
import auth.presenter.TermsView
import app.navigation3.HomeNavigationView
import app.navigation3.PostLoginView
import app.mvp.CaptchaView
import app.navigation2.AppStatusView
import app.navigation2.CountersView

interface HomeView :
    HomeNavigationView,
    CountersView,
    AppStatusView,
    CaptchaView,
    PostLoginView,
    TermsView,
    LogoutAware
