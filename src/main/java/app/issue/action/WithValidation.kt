/*
 * An Action carrying one Boolean flag named withValidation as payload.
 */
package app.issue.action

class WithValidation(val withValidation: Boolean) : Action
