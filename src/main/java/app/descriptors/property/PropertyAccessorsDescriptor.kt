package app.descriptors.property

import annotations.Annotations
import inline.CallableMemberDescriptor
import inline.ClassDescriptor
import inline.PropertyAccessor
import inline.PropertyDescriptorReference

/**
 * property descriptor built from a getter method and an optional setter method
 */
class PropertyAccessorsDescriptor(
    ownerDescriptor: ClassDescriptor,
    val getterMethod: PropertyAccessor,
    val setterMethod: PropertyAccessor?,
    val overriddenProperty: PropertyDescriptorReference
) : PropertyDescriptorBase(
    containingDeclaration = ownerDescriptor,
    annotations = Annotations.empty(),
    type = getterMethod.type,
    visibility = getterMethod.visibility,
    isVar = setterMethod != null,
    name = overriddenProperty.name,
    source = getterMethod.source,
    null,
    CallableMemberDescriptor.Kind.DECLARATION,
    false,
    null
)
