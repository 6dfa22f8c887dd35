/*
 * Receives the alias of an examination direction row that the user tapped.
 */
package app.ui.appointments

interface ExaminationDirectionCallbacks {

    fun onExaminationAliasSelected(examinationAlias: String)

}
