/*
 * Tagged presenter type for the active program screen.
 */
package app.program

import app.mvp.TaggedPresenter

interface ProgramTagged<View: ProgramView> : TaggedPresenter<View>
