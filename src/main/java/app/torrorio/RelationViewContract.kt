/*
 * Loading screen that can also be told the profile did not match.
 */
package app.torrorio

import app.mvp.LoadingView

interface RelationViewContract: LoadingView {

    fun onNotFound()

}
