# Area ijkr (medical card, medicines, health readings, health plan): the routes these screens call that server.py lacks.


def h_medicament_instruction(s, pid, b, q, m):
    # A medicament's leaflet, kept with the drug reference (the instruction's id is the medicament's).
    med = _get(s.medicaments, m.group(1), "medicament")
    if not med.get("instruction"):
        raise ApiError(404, "instruction.not_found", "This medicament has no leaflet")
    return 200, dict({k: None for k in ("activeIngredient", "interactionsInfo", "indicationsInfo", "contraindicationsInfo",
                                         "sideEffectsInfo", "receptionInfo", "specialInfo")},
                     name=med["title"], isHomeopathy=bool(med.get("isHomeopathy")), **med["instruction"])


def h_record_access(s, pid, b, q, m):
    # What the patient may do with a record of the card or a medicine (a medicine's record id is its own id).
    key = int(m.group(1))
    x = s.records.get(key) if key in s.records and s.records[key]["patientId"] == pid else s.medicines.get(key)
    if x is None or x["patientId"] != pid:
        raise ApiError(404, "record.not_found", "No such record")
    return 200, _access(x, pid)


def h_medications_of_day(s, pid, b, q, m):
    # A medicine's receptions on one day (today when none is given): the course's times on an intake day and
    # the one-off ones of that day, each with what the patient did (taken, missed) or whether it still waits.
    x = _medicine(s, pid, m)
    tz = _patient_tz(s, pid)
    day = _day(q["date"][0], "date") if q.get("date") else datetime.datetime.now(tz).date()
    slots = [t for t in x.get("times", []) if x.get("isStarted") and not x.get("stopped") and _intake_day(x, day)]
    slots += [t for t in x.get("extra", []) if t["date"] == day.isoformat()]
    out = []
    for t in slots:
        done = x.get("done", {}).get("%s/%d" % (day, t["id"]), {})
        at = datetime.datetime.combine(day, datetime.time(t["hours"], t["minutes"]), tz).timestamp() + done.get("postponed", 0)
        out.append({"id": t["id"], "dose": t["dose"], "receptionAt": iso(at),
                    "status": done.get("status") or ("waits" if at > time.time() else "missed")})
    return 200, sorted(out, key=lambda r: r["receptionAt"])


def h_record_connections(s, pid, b, q, m):
    # The records of the card that the patient linked to this one, as the card's list shows them.
    x = s.records.get(int(m.group(1)))
    if x is None or x["patientId"] != pid:
        raise ApiError(404, "record.not_found", "No such record")
    ids = set(x.get("connections", []))
    return 200, [y for y in h_records(s, pid, b, {"limit": [str(len(s.records) + 1)]}, m)[1] if y["id"] in ids]


def h_record_connections_put(s, pid, b, q, m):
    # Links records of the patient's own card to this one (the given list replaces the links).
    x = s.records.get(int(m.group(1)))
    if x is None or x["patientId"] != pid:
        raise ApiError(404, "record.not_found", "No such record")
    ids = [int(i) for i in b.get("connections[]", []) if str(i).isdigit()]
    if any(i not in s.records or s.records[i]["patientId"] != pid or i == x["id"] for i in ids):
        raise ApiError(400, "request.invalid", "No such record to link", {"connections": ["Unknown record"]})
    x["connections"] = ids
    return 200, None


def _record_hash(x):
    # What a signature covers: the record's written fields and its date.
    fields = {k: x.get(k) for k in RECORD_KINDS[x["kind"]][1] + ("madeAt", "mkbId", "doctorId", "clinicId")}
    return hashlib.sha256(json.dumps(fields, sort_keys=True, default=str).encode()).hexdigest()


def _signature(s, x):
    # A record a doctor wrote is signed by that doctor (the signature's id is the record's): the first time it is
    # asked for, the signature's document is made, holding the signer and the hash of what was signed.
    if x.get("source") != "doctor" or x.get("doctorId") not in s.doctors:
        return None
    if x.get("signatureFileId") not in s.files:
        d = s.doctors[x["doctorId"]]
        x["signedHash"] = _record_hash(x)
        text = "Signed by %s %s %s\nRecord: %s %d of %s\nSHA-256: %s\n" % (
            d["surname"], d["name"], d.get("patronymic") or "", x["kind"], x["id"], iso(x["madeAt"]), x["signedHash"])
        fid = max(s.files, default=0) + 1
        s.files[fid] = {"owner": x["patientId"], "target": "signature", "filename": "%s-%d.sig" % (x["kind"], x["id"]),
                        "type": "text/plain", "data": text.encode()}
        x["signatureFileId"] = fid
    return {"id": x["id"], "isSigned": True, "errorMessage": None, "file": s.file_json(x["signatureFileId"])}


def h_record_signature(s, pid, b, q, m):
    # A record's digital signature; the patient's own records are unsigned (no id).
    kind = RECORD_PATHS.get(m.group(1))
    if kind is None:
        raise ApiError(404, "record.not_found", "No such kind of record")
    return 200, _signature(s, _record(s, pid, kind, re.match(r"(\d+)", m.group(2)))) or {"isSigned": False}


def _signed_record(s, pid, key):
    x = s.records.get(int(key))
    if x is None or pid is not None and x["patientId"] != pid or _signature(s, x) is None:
        raise ApiError(404, "signature.not_found", "No such signature")
    return x


def h_signature_validate_url(s, pid, b, q, m):
    # Where the signature can be checked: this backend's page for it.
    return 200, {"validateUrl": "%ssignatures/%d/check" % (s.base_url, _signed_record(s, pid, m.group(1))["id"])}


def h_signature_check(s, pid, b, q, m):
    # The check page: the record as it is now against the hash that was signed.
    x = _signed_record(s, None, m.group(1))
    ok = _record_hash(x) == x["signedHash"]
    return 200, ("text/plain; charset=utf-8", (s.files[x["signatureFileId"]]["data"].decode() +
                 ("Valid: the record is as it was signed\n" if ok else "Not valid: the record changed after signing\n")).encode())


def _consultation_fields(s, pid, b):
    # A consultation the patient writes down (form fields): listed by its diagnosis, so that is required.
    need(b, "diagnosis")
    out = _record_fields(s, pid, "consultation", dict(b, files=b.get("files[]")))
    if b.get("specialization"):
        out["specializationId"] = _get(s.specializations, b["specialization"], "specialization")["id"]
    return out


def h_consultation_add(s, pid, b, q, m):
    rid = max(s.records, default=0) + 1
    s.records[rid] = dict({"madeAt": time.time()}, **_consultation_fields(s, pid, b), id=rid, patientId=pid,
                          kind="consultation", source="patient", isRead=True)
    return 200, record_json(s, s.records[rid], pid)


def h_consultation_edit(s, pid, b, q, m):
    x = _own_record(s, pid, "consultation", m)
    x.update(_consultation_fields(s, pid, b))
    return 200, record_json(s, x, pid)


ROUTES += [
    ("POST", r"api/v2/consultations", h_consultation_add, True),
    ("PUT", r"api/v2/consultations/(\d+)", h_consultation_edit, True),
    ("GET", r"api/v2/medical-data/([\w-]+)/(\d+)/signature", h_record_signature, True),
    ("GET", r"api/v2/medical-data/signatures/(\d+)/validate-url", h_signature_validate_url, True),
    ("GET", r"signatures/(\d+)/check", h_signature_check, False),
    ("GET", r"api/v2/medical-records/(\d+)/connections", h_record_connections, True),
    ("PUT", r"api/v2/medical-records/(\d+)/connections", h_record_connections_put, True),
    ("GET", r"api/v2/medical-records/(\d+)/access", h_record_access, True),
    ("GET", r"api/v2/medical-records/(\d+)/medications", h_medications_of_day, True),
    ("GET", r"api/v2/medicaments/instructions/(\d+)", h_medicament_instruction, True),
]
