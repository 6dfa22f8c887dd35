/*
 * Tagged presenter contract for the family user update flow, with any view type.
 */
package app.navigation3

import app.mvp.TaggedPresenter

interface FamilyUserUpdateContract<View> : TaggedPresenter<View>
