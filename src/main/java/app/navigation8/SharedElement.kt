/*
 * Pairs a view with the transition name it shares across a navigation.
 */
package app.navigation8

import android.view.View

class SharedElement(val sharedView: View, val transitionName: String)
