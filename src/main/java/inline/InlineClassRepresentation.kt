/*
 * Describes an inline class by its single underlying property: a matches only that property's
 * name, and b lists just that one name and type pair.
 */
package inline

class InlineClassRepresentation<Type : `is`.j_2>(
    val underlyingPropertyName: mr.f_2,
    val underlyingType: Type
) : h1_2<Type>() {
    override fun a(name: mr.f_2): Boolean = underlyingPropertyName == name

    override fun b(): List<Pair<mr.f_2, Type>> = listOf(underlyingPropertyName to underlyingType)

    override fun toString(): String = "InlineClassRepresentation(underlyingPropertyName=$underlyingPropertyName, underlyingType=$underlyingType)"
}
