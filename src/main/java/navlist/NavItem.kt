/*
 * Common type for navigation list rows, which must also be Serializable.
 */
package navlist

import app.widgets.TypedItem
import java.io.Serializable

interface NavItem : TypedItem, Serializable
