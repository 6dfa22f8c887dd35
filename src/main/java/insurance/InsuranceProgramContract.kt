/*
 * Presenter contract for insurance program screens that also receives the activated program id.
 */
package insurance

import me.ondoc.data.models.InsuranceActivatedProgramIdDelegate
import app.mvp.TaggedPresenter

interface InsuranceProgramContract<View : InsuranceProgramView> : TaggedPresenter<View>, InsuranceActivatedProgramIdDelegate
