/*
 * Describes a named entity that refers to a class by ClassId and also carries a separate alias
 * name.
 */
package descriptors

import names.ClassId
import names.Name

interface AliasDescriptor : NamedDescriptor {
    val underlyingClassId: ClassId
    val aliasName: Name
}
