/*
 * Event list view whose add action can be enabled or disabled.
 */
package event

interface EventListAddView : EventListView {

    fun setAddEnabled(canAdd: Boolean)
}
