/*
 * Callback that asks its receiver to reload its data.
 */
package app.events.edit

interface RefreshListener {

    fun refresh()

}
