# Area lmno: the lab-analyses shop, payments and finances, insurance and loyalty (jobs L, M, N, O) — handlers.


def _lmno(s):
    """This area's seeded rows (areas/lmno.json), read once into the state as lists it then keeps."""
    if getattr(s, "lmno", None) is None:
        with open(os.path.join(HERE, "areas", "lmno.json"), encoding="utf-8") as f:
            s.lmno = json.load(f)
    return s.lmno


def h_analysis_status(s, pid, b, q, m):
    """The patient's lab analyses with whether each result is ready, newest first, filtered by status."""
    status = (q.get("status") or [""])[0]
    if status and status not in ("completed", "in_progress"):
        raise ApiError(400, "request.invalid", "Unknown status", {"status": ["Must be completed or in_progress"]})
    rows = [x for x in _lmno(s).get("analysisStatuses", []) if x["patientId"] == pid and status in ("", x["status"])]
    rows.sort(key=lambda x: x.get("date") or "9999", reverse=True)
    return 200, [{"code": x["code"], "title": x["title"], "date": x.get("date"), "status": x["status"]} for x in page(rows, q)]


ROUTES += [
    ("GET", r"api/v2/emcmos/analysis-status", h_analysis_status, True),
]
