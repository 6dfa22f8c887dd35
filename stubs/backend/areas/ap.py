# Area "ap" (sign-in, app access, family profiles): two-factor sign-in by code, the app's version check, and a plain
# stand-in of the state services (ESIA) sign-in page with the patient panel's page it returns to (a sign-in service).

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
    """The patient panel (its pages the app opens: ESIA's return, payments' return, FAQ) is this backend, at the
    address the app reached it by, where the seed names none."""
    flags = customization_of_run(s)
    return 200, dict(flags, patientPanelUrl=flags.get("patientPanelUrl") or s.base_url)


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


# ---- A7: sign-in through the state-services account (ESIA). That sign-in service can't be had here: the backend
# serves a plain stand-in of its page (a login form; the person is the patient with that phone or e-mail, no password)
# and of the patient panel's esia-mobile-redirect page, which the sign-in returns to (the panel is this backend).
from html import escape as html_escape
from urllib.parse import urlencode, urljoin


def esia_requests(s):
    """state -> {"redirect": where the sign-in returns, "login": the person signed in there (None before)}."""
    if getattr(s, "esia_requests", None) is None:
        s.esia_requests = {}
    return s.esia_requests


def web_page(title, body="", refresh=None):
    """A plain page (the stand-ins' pages): a title, its body and, when given, the address the browser goes on to."""
    meta = '<meta http-equiv="refresh" content="0; url=%s">' % html_escape(refresh) if refresh else ""
    return "text/html; charset=utf-8", ("<html><head>%s</head><body><h3>%s</h3>%s</body></html>"
                                        % (meta, html_escape(title), body)).encode()


def with_query(url, **params):
    return url + ("&" if "?" in url else "?") + urlencode(params)


def h_esia_auth_link(s, pid, b, q, m):
    redirect = (q.get("redirectUrl") or [""])[0]
    if not redirect:
        raise ApiError(400, "request.invalid", "No redirect address", {"redirectUrl": ["Required"]})
    state = secrets.token_hex(8)
    esia_requests(s)[state] = {"redirect": urljoin(s.base_url, redirect), "login": None}
    return 200, {"url": s.base_url + "esia/sign-in?" + urlencode({"state": state})}


def h_esia_sign_in(s, pid, b, q, m):
    """The sign-in service's page (stand-in): Sign in with a login returns to the redirect with esiaState, Cancel
    returns with an error."""
    arg = lambda key: (q.get(key) or [""])[0].strip()
    state = arg("state")
    request = esia_requests(s).get(state)
    if request is None:
        return 404, web_page("Unknown sign-in request")
    if arg("go") == "cancel":
        return 200, web_page("Sign-in cancelled", refresh=with_query(request["redirect"], error="access_denied"))
    login = s.norm_login(arg("login"))
    if arg("go") == "in" and ("@" in login or 10 <= len(login) <= 15):
        request["login"] = login
        return 200, web_page("Signed in", refresh=with_query(request["redirect"], esiaState=state))
    note = "<p>Enter your phone or e-mail</p>" if arg("go") == "in" else ""
    return 200, web_page("State services sign-in (stand-in)", note +
                         '<form action="/esia/sign-in" method="get"><input type="hidden" name="state" value="%s">'
                         '<p>Phone or e-mail</p><input name="login" value="">'
                         '<button name="go" value="in">Sign in</button><button name="go" value="cancel">Cancel</button>'
                         '</form>' % html_escape(state))


def h_panel_esia_redirect(s, pid, b, q, m):
    """The patient panel's page after the sign-in: on to esia-auth-success, or esia-auth-failure when the sign-in
    was cancelled or is unknown (the app's web view ends at either)."""
    request = esia_requests(s).get((q.get("esiaState") or [""])[0])
    done = request is not None and request["login"] and "error" not in q
    return 200, web_page("Returning to the app", refresh=s.base_url + ("esia-auth-success" if done else "esia-auth-failure"))


def h_panel_esia_end(s, pid, b, q, m):
    return 200, web_page("Signed in" if m.group(1) == "success" else "Not signed in")


def h_esia_access(s, pid, b, q, m):
    """The app's sign-in with the state a finished ESIA sign-in returned (once), for the phone or e-mail the person
    signed in with there: a patient account with its own password is asked for it (no token); one without is signed
    in; a person with no account is registered, as by phone (the app then asks for the code sent to it)."""
    request = esia_requests(s).pop((q.get("state") or [""])[0], None)
    if not request or not request["login"]:
        raise ApiError(422, "esia.not_signed_in", "The state services sign-in did not finish", {"state": ["Unknown"]})
    login = request["login"]
    p = s.find_patient(login)
    if p is not None and p.get("password"):
        return 200, {"user": None, "token": None, "is_two_factor_required": False, "is_registration": False,
                     "is_password_required": True, "login": login}
    new = p is None
    if new:
        new_id = max(s.patients) + 1 if s.patients else 1
        p = s.patients[new_id] = {"id": new_id, "activated": False, "cityId": None,
                                  "phone": None if "@" in login else int(login), "email": login if "@" in login else None}
        s.issue_code(login, "activate")
    return 200, s.auth_json(p, s.new_token(p["id"]), registration=new)


ROUTES += [
    ("GET", r"api/v2/esia/auth-link", h_esia_auth_link, False),
    ("GET", r"api/v2/oauth/esia/access", h_esia_access, False),
    ("GET", r"esia/sign-in", h_esia_sign_in, False),
    ("GET", r"esia-mobile-redirect", h_panel_esia_redirect, False),
    ("GET", r"esia-auth-(success|failure)", h_panel_esia_end, False),
]
