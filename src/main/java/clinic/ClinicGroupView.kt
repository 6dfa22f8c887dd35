/*
 * Display callbacks that a clinic group screen implements, on top of loading state.
 */
package clinic

import app.mvp.LoadingView

interface ClinicGroupView: LoadingView {

    fun showSpecializations(specializations :List<String>)

    fun showImage(image: String?)

    fun showDescription(description: String?)

    fun showAddress(address: String?, branchCount: Int)

    fun setName(name: String?)
}
