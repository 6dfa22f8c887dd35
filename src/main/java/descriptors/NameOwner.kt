/*
 * Descriptor that exposes a Name; NamedDescriptor declares the same property without extending
 * Descriptor.
 */
package descriptors

import names.Name

interface NameOwner : Descriptor {
    val name: Name
}
