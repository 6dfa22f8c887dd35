/*
 * Receives the position tapped in the company actions dialog.
 */
package app.company.ui

interface CompanyActionsListener {

    fun onActionSelected(index: Int)
}
