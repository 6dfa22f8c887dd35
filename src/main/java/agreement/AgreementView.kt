/*
 * Joins terms display and logout awareness into one view contract for the agreement screen.
 */
package agreement

import auth.presenter.LogoutAware
import auth.presenter.TermsView

interface AgreementView : TermsView, LogoutAware
