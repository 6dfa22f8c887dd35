/*
 * Callback contract receiving the id of the chosen user.
 */
package app.main

interface UserChoiceListener {

    fun onUserChosen(userId: Long)
}
