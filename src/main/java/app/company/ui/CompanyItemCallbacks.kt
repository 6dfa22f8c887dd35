/*
 * Selection callbacks keyed by the Long id of a clinic group.
 */
package app.company.ui

import app.widgets.SelectionCallbacks

interface CompanyItemCallbacks : SelectionCallbacks<Long>
