/*
 * Keys the animated content by its screen, so only screen changes start a transition.
 */
package me.ondoc.patient.features.root.navigation.ui

import root.navigation.states.RootNavigationState

internal object ContentKeySelector : Function1<RootNavigationState, Any?> {

    override fun invoke(it: RootNavigationState): Any? = it.screenInContainer
}
