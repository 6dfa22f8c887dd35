# Area D (clinics): what a clinic's profile shows beyond server.py's clinic (its price list, its reviews) and the routes it calls.

_d_clinic_json = State.clinic_json


def _d_clinic_json_more(self, c, pid=None):
    j = _d_clinic_json(self, c, pid)
    # The profile offers the price list when the clinic has priced services, and its reviews when there are any.
    j["isShowPricelist"] = any(x["clinicId"] == c["id"] for x in self.services.values())
    j["reviewsCount"] = sum(1 for r in self.reviews if r["kind"] == "clinic" and r.get("clinicId") == c["id"])
    return j


State.clinic_json = _d_clinic_json_more
