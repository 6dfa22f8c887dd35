/*
 * Home screen contract that shows greeting widgets, actual widgets and a user greeting with
 * optional doctor search, on top of loading states.
 */
package app.feed

import app.mvp.LoadingView
import me.ondoc.patient.data.models.vm.ActualWidgetItem
import me.ondoc.patient.data.models.vm.GreetingWidgetViewModel

interface HomeView : LoadingView {
    fun showGreetingWidgets(widgets: List<GreetingWidgetViewModel>)
    fun showActualWidgets(widgets: List<ActualWidgetItem<*>>)
    fun showUserGreeting(userName: String?, showDoctorSearch: Boolean)
}
