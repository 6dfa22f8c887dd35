package app.booking.state2

/** The form fields of [EditState.Shown], named by what the field holds. */
typealias ReferralTitleState = ServiceState
typealias NameInFreeFormState = SearchTextState
typealias ExpiredDateState = DateExpiry
typealias ExpiredTimeState = TimeExpiry
typealias GoalState = Description
typealias RecommendationState = NotesTextState
typealias DiagnosisState = TitleState
typealias WhereToGoState = CheckState
typealias TargetState = DoctorSelection
typealias DeleteState = CtaVisibility
