/*
 * One view contract joining home navigation with logout awareness.
 */
package app.main

import app.navigation3.HomeNavigationView
import auth.presenter.LogoutAware

interface NavigationView : HomeNavigationView, LogoutAware
