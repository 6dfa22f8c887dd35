/*
 * A BaseModel subclass that holds a single raw string value.
 */
package api.model

class RawValue(val value: String) : BaseModel()
