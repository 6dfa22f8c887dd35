/*
 * Visibility plus abstract, final and open flags; nothing in this interface keeps those flags
 * consistent with each other.
 */
package descriptors

import inline.Visibility

interface ModalityDescriptor : Descriptor {
    val visibility: Visibility

    val isAbstract: Boolean

    val isFinal: Boolean

    val isOpen: Boolean
}
