/*
 * An Action carrying a PayResult as its error, never null.
 */
package app.issue.action

import app.payment6.PayResult

class Failure(val error: PayResult) : Action
