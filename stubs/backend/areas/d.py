# Area D (clinics): what a clinic's profile shows beyond server.py's clinic (its price list, its reviews) and the routes it calls.

_d_state_init = State.__init__


def _d_state_init_more(self, seed):
    _d_state_init(self, seed)
    # clinicFields (d.json): fields of a seeded clinic by id, e.g. its moderation status ("active": open for booking and
    # reviews) and its specialities (the medical directions its profile lists).
    for key, fields in (seed.get("clinicFields") or {}).items():
        self.clinics[int(key)].update(fields)


State.__init__ = _d_state_init_more

_d_clinic_json = State.clinic_json


def _d_clinic_json_more(self, c, pid=None):
    j = _d_clinic_json(self, c, pid)
    # The profile offers the price list when the clinic has priced services, and its reviews when there are any.
    j["isShowPricelist"] = any(x["clinicId"] == c["id"] for x in self.services.values())
    j["reviewsCount"] = sum(1 for r in self.reviews if r["kind"] == "clinic" and r.get("clinicId") == c["id"])
    # The network's clinics work with the platform (a clinic record may say otherwise); the patient may review one after
    # each ended visit there (server.py's review() checks the same).
    j["isWorkWithUs"] = c.get("isWorkWithUs", True)
    if pid is not None:
        seen = sum(1 for e in self.events.values() if e["patientId"] == pid and not e.get("cancelled") and _event_ended(e)
                   and e.get("clinicId") == c["id"])
        done = sum(1 for r in self.reviews if r["patientId"] == pid and r["kind"] == "clinic" and r.get("clinicId") == c["id"])
        j["isAllowSendReview"] = seen > done
    return j


State.clinic_json = _d_clinic_json_more
