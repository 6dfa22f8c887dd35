/*
 * Moves the survey pager one page back or forward; SurveyFragment implements it.
 */
package survey

interface SurveyNavigator {

    fun previousPage()

    fun nextPage()

}
