/*
 * Presenter contract for the program screen, which also accepts screen arguments.
 */
package clinic

import app.doctors.program.ArgsReceiver
import app.mvp.TaggedPresenter

interface ProgramContract<View : ProgramView> : TaggedPresenter<View>, ArgsReceiver
