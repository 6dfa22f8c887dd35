/*
 * Binds the Esia redirect view type to TaggedPresenter, adding no members.
 */
package app.patient.auth

import app.mvp.TaggedPresenter

interface TaggedEsiaRedirect<View : EsiaRedirectView> : TaggedPresenter<View>
