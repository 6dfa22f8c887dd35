# Area C, job C5 (my doctors): a doctor tells the patient whether the patient may change and remove him.

_c10_doctor_json = State.doctor_json


def _c10_doctor_json_own(self, d, pid=None):
    # Only a doctor the patient added is the patient's to edit or delete (h_doctor_edit/h_doctor_remove check the same).
    return dict(_c10_doctor_json(self, d, pid), isPatientAllowedEdit=pid is not None and d.get("ownerId") == pid)


State.doctor_json = _c10_doctor_json_own
