/*
 * Runs field validators in insertion order and returns the first non-null PaymentError, skipping
 * later validators once one fails. Null means every validator passed, including when none were
 * added.
 */
package api.model

open class CompositeValidator<T : ValidatableField> : FieldValidator<T>() {

    var validators: MutableList<FieldValidator<T>> = ArrayList()

    override fun validate(field: T): PaymentError? {
        for (validator in validators) {
            val result = validator.validate(field)
            if (result != null) return result
        }
        return null
    }

    /**
     * Returns this composite so add calls can be chained.
     */
    open fun add(validator: FieldValidator<T>): CompositeValidator<T> = apply { validators.add(validator) }


}
