/*
 * MedicationTimeAwareView bound to course date views, adding no members.
 */
package medication.intake

interface TaggedScheduleView<View : CourseDateView> : MedicationTimeAwareView<View>
