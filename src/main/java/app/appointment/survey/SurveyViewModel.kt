/*
 * Survey view model whose task body does nothing when run.
 */
package app.appointment.survey

import oneshot.OneShotTask

class SurveyViewModel : OneShotTask() {

    override fun run() = Unit
}
