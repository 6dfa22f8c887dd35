/*
 * Contract for moving to a screen by numeric id and going back.
 */
package app.main

interface ScreenNavigator {

    fun goToScreenId(
        screenId: Long,
        title: Int? = null,
        data: HashMap<String, Any>?,
        isBottomNavigation: Boolean,
        source: String?
    )

    fun goBack()
}
