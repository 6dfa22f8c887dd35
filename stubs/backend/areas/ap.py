# Area "ap" (sign-in, app access, family profiles): two-factor sign-in by code, the app's version check.

_h_login_password = h_login


def h_login_two_factor(s, pid, b, q, m):
    """A password login of an account with two-factor sign-in on gives no token yet: a code goes to the
    account's e-mail (printed and kept for /_test/last-code under the login) and confirm signs in."""
    status, out = _h_login_password(s, pid, b, q, m)
    p = s.patients[s.tokens.pop(out["token"])] if out["user"]["twoFactorAuth"] else None
    if p is None:
        return status, out
    s.issue_code(s.norm_login(b["login"]), "two-factor")
    return status, dict(out, user=None, token=None, is_two_factor_required=True)


def h_two_factor_confirm(s, pid, b, q, m):
    need(b, "login", "code")
    login = s.norm_login(b["login"])
    p = s.find_patient(login)
    if not p or not p.get("twoFactorAuth"):
        raise ApiError(404, "user.not_found", "No account with this login", {"login": ["Not found"]})
    s.take_code(login, b["code"], "two-factor")
    return 200, s.auth_json(p, s.new_token(p["id"]))


ROUTES[:] = [(mt, pt, h_login_two_factor if h is _h_login_password else h, u) for mt, pt, h, u in ROUTES]
ROUTES += [
    ("POST", r"api/v2/auth/two-factor/confirm", h_two_factor_confirm, False),
]


def version_tuple(text):
    return tuple(int(x) for x in re.findall(r"\d+", str(text or "")))


def app_versions(s):
    """The oldest version that still works with this backend and the oldest one it recommends (none at first)."""
    if getattr(s, "app_versions", None) is None:
        s.app_versions = {"minimum": "0", "recommended": "0"}
    return s.app_versions


def h_version_check(s, pid, b, q, m):
    have = version_tuple(m.headers.get("X-App-Version"))
    if not have:
        raise ApiError(400, "request.invalid", "No app version was sent", {"X-App-Version": ["Required"]})
    versions = app_versions(s)
    if have < version_tuple(versions["minimum"]):
        return 200, {"status": "incompatible"}
    return 200, {"status": "deprecated" if have < version_tuple(versions["recommended"]) else "compatible"}


def h_test_app_versions(s, pid, b, q, m):
    versions = app_versions(s)
    for key in ("minimum", "recommended"):
        if key in b:
            if not version_tuple(b[key]):
                raise ApiError(400, "request.invalid", "Not a version", {key: ["Not a version"]})
            versions[key] = str(b[key])
    return 200, versions


ROUTES[:] = [(mt, pt, h_version_check if h is h_version else h, u) for mt, pt, h, u in ROUTES]
ROUTES += [
    ("POST", r"_test/app-versions", h_test_app_versions, False),
]


_h_reset_confirm, _h_set_password = h_password_reset_confirm, h_set_password


def h_reset_confirm_forcing(s, pid, b, q, m):
    """A code that restores an account's forgotten password signs in and asks for a new password (an account
    without one signs in by such codes alone)."""
    p = s.find_patient(s.norm_login(b.get("login")))
    status, out = _h_reset_confirm(s, pid, b, q, m)
    if p.get("password"):
        p["forcedPasswordChange"] = True
        out["user"] = s.patient_json(p)
    return status, out


def h_set_password_forced(s, pid, b, q, m):
    status, out = _h_set_password(s, pid, b, q, m)
    s.patients[pid].pop("forcedPasswordChange", None)
    return status, out


_replaced = {_h_reset_confirm: h_reset_confirm_forcing, _h_set_password: h_set_password_forced}
ROUTES[:] = [(mt, pt, _replaced.get(h, h), u) for mt, pt, h, u in ROUTES]


def customization_of_run(s):
    """The configuration, with the flags a run names in BACKEND_FLAGS ("isTelemedRegistration=true ...") set once
    (a run's way to a mode the default seed leaves off, e.g. A8's telemedicine sign-in)."""
    if not getattr(s, "run_flags_set", False):
        s.run_flags_set = True
        for pair in os.environ.get("BACKEND_FLAGS", "").split():
            key, _, value = pair.partition("=")
            s.customization[key] = value == "true"
    return s.customization


def h_config_of_run(s, pid, b, q, m):
    return 200, customization_of_run(s)


def h_test_flags(s, pid, b, q, m):
    """A test sets configuration flags (true/false) that the seed holds, e.g. isTelemedRegistration=true."""
    flags = customization_of_run(s)
    for key, value in b.items():
        if not isinstance(flags.get(key), bool) or value not in ("true", "false"):
            raise ApiError(400, "request.invalid", "Not a flag", {key: ["Not a flag"]})
        flags[key] = value == "true"
    return 200, flags


ROUTES[:] = [(mt, pt, h_config_of_run if h is h_config else h, u) for mt, pt, h, u in ROUTES]
ROUTES += [
    ("POST", r"_test/flags", h_test_flags, False),
]
