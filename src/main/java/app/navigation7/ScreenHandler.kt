/*
 * Contract for receiving a Navigator screen value to navigate to.
 */
package app.navigation7

interface ScreenHandler
{
	fun navigate(screen: Navigator.Screen.ScreenBase)
}
