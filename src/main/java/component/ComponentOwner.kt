/*
 * Implemented by the fragments or activities from which ComponentFinder takes the RootComponent.
 */
package component

import app.di.RootComponent

interface ComponentOwner {
    val component: RootComponent
}
