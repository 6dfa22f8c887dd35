/*
 * Selection callbacks keyed by certificate id, with no extra members.
 */
package app.certificates

import app.widgets.SelectionCallbacks

interface CertificateCallbacks : SelectionCallbacks<Long>
