/*
 * Minimal contract for anything that has a Name; it does not extend Descriptor.
 */
package descriptors

import names.Name

interface NamedDescriptor {
    val name: Name
}
