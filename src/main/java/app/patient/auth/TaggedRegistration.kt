/*
 * Binds the registration view type to TaggedPresenter2, adding no members.
 */
package app.patient.auth

import app.mvp.TaggedPresenter2

interface TaggedRegistration<View : RegistrationView> : TaggedPresenter2<View>
