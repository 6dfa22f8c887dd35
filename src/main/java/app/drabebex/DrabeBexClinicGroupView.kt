/*
 * Clinic group view that shows processing and loading and opens the next screen with arguments.
 */
package app.drabebex

import app.mvp.LoadingView

interface DrabeBexClinicGroupView : ProcessingView, LoadingView {
    fun openNextScreen(arguments: HashMap<String, Any>)
}
