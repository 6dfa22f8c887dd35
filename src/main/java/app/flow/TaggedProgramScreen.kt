/*
 * Pairs the tagged presenter contract for CertificateProgramScreen with argument receiving.
 */
package app.flow

import app.doctors.program.ArgsReceiver
import app.mvp.TaggedPresenter

interface TaggedProgramScreen<View: CertificateProgramScreen>
: TaggedPresenter<View>, ArgsReceiver
