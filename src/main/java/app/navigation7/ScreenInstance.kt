/*
 * Singleton screen value usable wherever a Navigator ScreenBase is expected.
 */
package app.navigation7

object ScreenInstance : Navigator.Screen.ScreenBase
