/*
 * Binds the Esia login view type to TaggedPresenter, adding no members.
 */
package app.patient.auth

import app.mvp.TaggedPresenter

interface TaggedEsiaLogin<View : EsiaLoginView> : TaggedPresenter<View>
