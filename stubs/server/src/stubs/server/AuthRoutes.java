// Part of the stand-in server: a school's sign-in, session, biometric and password-reset answers.
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.SecureRandom;
import java.security.Signature;
import java.security.spec.X509EncodedKeySpec;
import java.util.Base64;
import java.util.Locale;
import java.util.UUID;

/**
 * The school hosts' sign-in: app/identifier (branding and login options), auth/login,
 * auth/current-user (by Bearer token, or by the cookie of a web sign-in that SsoRoutes signed in),
 * my/tagged-url, notification-devices, biometric/{challenge,verify,enable,disable},
 * auth/forgot-password, the e-mailed reset link, password/validate-token and password/save.
 * <p>
 * State: "accounts" (per school host: id, username, password, names, email, blocked), "sessions"
 * (Bearer tokens issued), "login_failures", "devices", "biometric_keys", "challenges",
 * "reset_tokens", "outbox" (the e-mails sent) and "auth" (rate limit, password/save's Basic
 * credentials, default password rules, and "app_version": minimum / recommended version headers,
 * sent on every school answer when above 0). A school object may carry "identifier" (fields that
 * override app/identifier's), "support_email" and "password_rules".
 * <p>
 * Refusals answer {"type": TYPE, "messages": [{"type", "text", "info"}]} with the info fields
 * also at the top level (the login screen reads them there).
 */
final class AuthRoutes {
    private static final SecureRandom RANDOM = new SecureRandom();
    private static final String API = "/api/v2/";

    private AuthRoutes() {
    }

    static void register(Router router) {
        router.add("GET", API + "app/identifier", AuthRoutes::appIdentifier);
        router.add("POST", API + "auth/login", AuthRoutes::login);
        router.add("GET", API + "auth/current-user", AuthRoutes::currentUser);
        router.add("GET", API + "my/tagged-url", AuthRoutes::taggedUrl);
        router.add("POST", API + "notification-devices", AuthRoutes::registerDevice);
        router.add("DELETE", API + "auth/logout", AuthRoutes::logout);
        router.add("POST", API + "my/account/delete-request", AuthRoutes::deleteRequest);
        router.add("POST", API + "biometric/challenge", AuthRoutes::challenge);
        router.add("POST", API + "biometric/verify", AuthRoutes::verify);
        router.add("POST", API + "biometric/enable", AuthRoutes::enableBiometric);
        router.add("DELETE", API + "biometric/disable", AuthRoutes::disableBiometric);
        router.add("POST", API + "auth/forgot-password", AuthRoutes::forgotPassword);
        router.add("GET", "/forgot-password", AuthRoutes::resetLink);
        router.add("POST", API + "password/validate-token", AuthRoutes::validateToken);
        router.add("POST", API + "password/save", AuthRoutes::savePassword);
    }

    /** Adds the minimum-version / recommended-version headers that the state's "auth.app_version" sets. */
    static Response versionHeaders(Request request, Response response) {
        if (request.school() == null) {
            return response;
        }
        JsonObject version = config(request).has("app_version") ? config(request).getAsJsonObject("app_version") : new JsonObject();
        if (number(version, "minimum") > 0) {
            response.header("minimum-version", String.valueOf(number(version, "minimum")));
        }
        if (number(version, "recommended") > 0) {
            response.header("recommended-version", String.valueOf(number(version, "recommended")));
        }
        return response;
    }

    static Response appIdentifier(Request request) {
        JsonObject school = request.school();
        if (school == null) {
            return Response.error(404, "unknown school");
        }
        JsonObject body = new JsonObject();
        body.addProperty("school_name", text(school, "name"));
        body.addProperty("system_title", text(school, "name"));
        body.addProperty("primary_color", text(school, "primary_color"));
        body.addProperty("accent_color", text(school, "primary_color"));
        body.addProperty("branding_image", text(school, "logo_url"));
        body.addProperty("school_timezone", "");
        body.addProperty("unique_identifier", "Username");
        body.addProperty("usernameInstructions", "");
        body.addProperty("can_recover_password", true);
        body.addProperty("can_signup", false);
        body.addProperty("registration_link", "");
        body.addProperty("has_login_redirect", false);
        body.addProperty("redirect_url", "-1");
        body.addProperty("default_lang", "en");
        body.addProperty("country", "");
        body.addProperty("schoolType", "");
        JsonObject ldap = new JsonObject();
        ldap.addProperty("ldap_identifier", "");
        ldap.addProperty("ldap_hint", "");
        body.add("ldap_identifier_info", ldap);
        JsonObject texts = new JsonObject();
        texts.addProperty("current_student", "");
        texts.addProperty("others", "");
        body.add("intermediate_view_text_info", texts);
        JsonObject firstDay = new JsonObject();
        firstDay.addProperty("selected", 0);
        body.add("firstDayOfWeekOptions", firstDay);
        if (school.has("identifier")) {
            for (var entry : school.getAsJsonObject("identifier").entrySet()) {
                body.add(entry.getKey(), entry.getValue().deepCopy());
            }
        }
        return Response.ok(body);
    }

    /** POST auth/login {username, password}: the user and a new Bearer token, or a refusal. */
    static Response login(Request request) {
        JsonObject school = request.school();
        if (school == null) {
            return Response.error(404, "unknown school");
        }
        JsonObject in = request.bodyJson();
        String username = text(in, "username").trim();
        String password = text(in, "password");
        String failureKey = request.host + "|" + username.toLowerCase(Locale.ROOT);
        JsonObject failures = request.state.has("login_failures") ? request.state.getAsJsonObject("login_failures") : new JsonObject();
        request.state.add("login_failures", failures);
        int failed = failures.has(failureKey) ? failures.get(failureKey).getAsInt() : 0;
        if (failed >= number(config(request), "rate_limit")) {
            return refusal(429, "RATE_LIMIT_EXCEEDED", "Too many failed sign-in attempts. Try again later.", new JsonObject());
        }
        JsonObject account = accountByUsername(request, request.host, username);
        if (account == null) {
            JsonArray affiliated = new JsonArray();
            for (JsonElement e : request.array("schools")) {
                JsonObject other = e.getAsJsonObject();
                if (!request.host.equalsIgnoreCase(text(other, "url")) && accountByUsername(request, text(other, "url"), username) != null) {
                    JsonObject instance = new JsonObject();
                    instance.addProperty("name", text(other, "name"));
                    instance.addProperty("url", text(other, "url"));
                    affiliated.add(instance);
                }
            }
            if (affiliated.size() > 0) {
                JsonObject info = new JsonObject();
                info.add("affiliatedInstances", affiliated);
                return refusal(400, "NOT_AFFILIATED", "This account belongs to another school.", info);
            }
        }
        if (account == null || !text(account, "password").equals(password)) {
            failures.addProperty(failureKey, failed + 1);
            return refusal(400, "INVALID_CREDENTIALS", "The username or password is not correct.", new JsonObject());
        }
        failures.remove(failureKey);
        if (account.has("blocked") && account.get("blocked").getAsBoolean()) {
            JsonObject info = new JsonObject();
            info.addProperty("email", text(school, "support_email"));
            return refusal(400, "ACCOUNT_BLOCKED", "This account is blocked.", info);
        }
        return Response.ok(signIn(request, account));
    }

    /** GET auth/current-user: the signed-in user; a web session's user also gets a Bearer token. */
    static Response currentUser(Request request) {
        JsonObject account = authenticated(request);
        if (account != null) {
            JsonObject user = user(account);
            user.addProperty("token", bearer(request));
            return Response.ok(user);
        }
        JsonObject session = SsoRoutes.session(request);
        if (session != null && session.get("username") != null && !session.get("username").isJsonNull()) {
            JsonObject signedIn = accountByUsername(request, request.host, session.get("username").getAsString());
            if (signedIn != null) {
                return Response.ok(signIn(request, signedIn));
            }
        }
        return unauthorized();
    }

    static Response taggedUrl(Request request) {
        JsonObject account = authenticated(request);
        if (account == null) {
            return unauthorized();
        }
        JsonObject body = new JsonObject();
        body.addProperty("tagged_url", text(account, "tagged_url"));
        return Response.ok(body);
    }

    /** POST notification-devices {device_id, udid, os}: registers the device for the user's pushes. */
    static Response registerDevice(Request request) {
        JsonObject account = authenticated(request);
        if (account == null) {
            return unauthorized();
        }
        JsonObject in = request.bodyJson();
        JsonArray devices = request.array("devices");
        for (int i = devices.size() - 1; i >= 0; i--) {
            JsonObject device = devices.get(i).getAsJsonObject();
            if (request.host.equals(text(device, "school")) && text(in, "udid").equals(text(device, "udid"))) {
                devices.remove(i);
            }
        }
        JsonObject device = new JsonObject();
        device.addProperty("school", request.host);
        device.addProperty("account", text(account, "id"));
        device.addProperty("device_id", text(in, "device_id"));
        device.addProperty("udid", text(in, "udid"));
        device.addProperty("os", text(in, "os"));
        devices.add(device);
        return Response.ok(success());
    }

    /**
     * DELETE auth/logout?device_id=TOKEN: ends the Bearer token's session and drops the device's
     * push registration at this school.
     */
    static Response logout(Request request) {
        JsonObject account = authenticated(request);
        if (account == null) {
            return unauthorized();
        }
        String token = bearer(request);
        JsonArray sessions = request.array("sessions");
        for (int i = sessions.size() - 1; i >= 0; i--) {
            if (token.equals(text(sessions.get(i).getAsJsonObject(), "token"))) {
                sessions.remove(i);
            }
        }
        String device = request.query("device_id") != null ? request.query("device_id") : text(request.bodyJson(), "device_id");
        JsonArray devices = request.array("devices");
        for (int i = devices.size() - 1; i >= 0; i--) {
            JsonObject registered = devices.get(i).getAsJsonObject();
            if (request.host.equals(text(registered, "school")) && device.equals(text(registered, "device_id"))) {
                devices.remove(i);
            }
        }
        return Response.ok(success());
    }

    /**
     * POST my/account/delete-request {student_id, email}: the signed-in student asks for the account
     * to be deleted; kept in "delete_requests" (403 for another student's id).
     */
    static Response deleteRequest(Request request) {
        JsonObject account = authenticated(request);
        if (account == null) {
            return unauthorized();
        }
        JsonObject in = request.bodyJson();
        if (!text(account, "id").equals(text(in, "student_id"))) {
            return refusal(403, "ACCESS_DENIED", "Only your own account can be deleted.", new JsonObject());
        }
        JsonObject stored = new JsonObject();
        stored.addProperty("school", request.host);
        stored.addProperty("account", text(account, "id"));
        stored.addProperty("email", text(in, "email"));
        request.array("delete_requests").add(stored);
        return Response.ok(success());
    }

    /** POST biometric/challenge {student_id, device_uuid}: a challenge for an enrolled device. */
    static Response challenge(Request request) {
        JsonObject in = request.bodyJson();
        String studentId = text(in, "student_id");
        String device = text(in, "device_uuid");
        if (biometricKey(request, studentId, device) == null) {
            return refusal(404, "NOT_FOUND", "Biometric sign-in is not set up on this device.", new JsonObject());
        }
        byte[] bytes = new byte[32];
        RANDOM.nextBytes(bytes);
        String challenge = Base64.getUrlEncoder().withoutPadding().encodeToString(bytes);
        JsonArray challenges = request.array("challenges");
        for (int i = challenges.size() - 1; i >= 0; i--) {
            JsonObject c = challenges.get(i).getAsJsonObject();
            if (request.host.equals(text(c, "school")) && studentId.equals(text(c, "student_id")) && device.equals(text(c, "device_uuid"))) {
                challenges.remove(i);
            }
        }
        JsonObject stored = new JsonObject();
        stored.addProperty("school", request.host);
        stored.addProperty("student_id", studentId);
        stored.addProperty("device_uuid", device);
        stored.addProperty("challenge", challenge);
        challenges.add(stored);
        JsonObject body = new JsonObject();
        body.addProperty("challenge", challenge);
        return Response.ok(body);
    }

    /**
     * POST biometric/verify {key, student_id, device_uuid}: key is the Base64 SHA512withECDSA
     * signature of the challenge's UTF-8 bytes, checked with the enrolled public key. Answers the
     * user and a new Bearer token. A challenge is good for one try.
     */
    static Response verify(Request request) throws Exception {
        JsonObject in = request.bodyJson();
        String studentId = text(in, "student_id");
        String device = text(in, "device_uuid");
        JsonObject key = biometricKey(request, studentId, device);
        JsonObject pending = null;
        JsonArray challenges = request.array("challenges");
        for (int i = challenges.size() - 1; i >= 0; i--) {
            JsonObject c = challenges.get(i).getAsJsonObject();
            if (request.host.equals(text(c, "school")) && studentId.equals(text(c, "student_id")) && device.equals(text(c, "device_uuid"))) {
                pending = c;
                challenges.remove(i);
            }
        }
        JsonObject account = accountById(request, request.host, studentId);
        if (key == null || pending == null || account == null) {
            return refusal(400, "INVALID_CREDENTIALS", "Biometric sign-in failed.", new JsonObject());
        }
        PublicKey publicKey = KeyFactory.getInstance("EC").generatePublic(
                new X509EncodedKeySpec(Base64.getMimeDecoder().decode(text(key, "public_key"))));
        Signature verifier = Signature.getInstance("SHA512withECDSA");
        verifier.initVerify(publicKey);
        verifier.update(text(pending, "challenge").getBytes(StandardCharsets.UTF_8));
        boolean good;
        try {
            good = verifier.verify(Base64.getMimeDecoder().decode(text(in, "key")));
        } catch (java.security.SignatureException | IllegalArgumentException e) {
            good = false;
        }
        if (!good) {
            return refusal(400, "INVALID_CREDENTIALS", "Biometric sign-in failed.", new JsonObject());
        }
        return Response.ok(signIn(request, account));
    }

    /** POST biometric/enable {device_uuid, public_key}: enrols the device's key for the signed-in user. */
    static Response enableBiometric(Request request) throws Exception {
        JsonObject account = authenticated(request);
        if (account == null) {
            return unauthorized();
        }
        JsonObject in = request.bodyJson();
        try {
            KeyFactory.getInstance("EC").generatePublic(new X509EncodedKeySpec(Base64.getMimeDecoder().decode(text(in, "public_key"))));
        } catch (java.security.GeneralSecurityException | IllegalArgumentException e) {
            return refusal(400, "UNKNOWN", "Not an EC public key.", new JsonObject());
        }
        removeKeys(request, text(in, "device_uuid"), null);
        JsonObject stored = new JsonObject();
        stored.addProperty("school", request.host);
        stored.addProperty("student_id", text(account, "id"));
        stored.addProperty("device_uuid", text(in, "device_uuid"));
        stored.addProperty("public_key", text(in, "public_key"));
        request.array("biometric_keys").add(stored);
        return Response.ok(success());
    }

    /** DELETE biometric/disable?device_uuid=ID: the device's keys at this school (only the user's when signed in). */
    static Response disableBiometric(Request request) {
        JsonObject account = authenticated(request);
        removeKeys(request, String.valueOf(request.query("device_uuid")), account == null ? null : text(account, "id"));
        return Response.ok(success());
    }

    /** POST auth/forgot-password {username}: e-mails the user a reset link (kept in "outbox"). */
    static Response forgotPassword(Request request) {
        JsonObject school = request.school();
        if (school == null) {
            return Response.error(404, "unknown school");
        }
        String username = text(request.bodyJson(), "username").trim();
        JsonObject account = accountByUsername(request, request.host, username);
        if (account == null) {
            return refusal(404, "NOT_FOUND", "No account has this username.", new JsonObject());
        }
        String token = UUID.randomUUID().toString().replace("-", "");
        JsonObject reset = new JsonObject();
        reset.addProperty("school", request.host);
        reset.addProperty("account", text(account, "id"));
        reset.addProperty("token", token);
        reset.addProperty("used", false);
        request.array("reset_tokens").add(reset);
        JsonObject mail = new JsonObject();
        mail.addProperty("to", text(account, "email"));
        mail.addProperty("subject", "Reset your password");
        mail.addProperty("link", "https://" + request.host + "/forgot-password?token=" + token);
        request.array("outbox").add(mail);
        JsonObject message = new JsonObject();
        message.addProperty("type", "SUCCESS");
        message.addProperty("text", "We sent an e-mail with a link to reset your password to " + text(account, "email") + ".");
        JsonArray messages = new JsonArray();
        messages.add(message);
        JsonObject body = new JsonObject();
        body.add("messages", messages);
        return Response.ok(body);
    }

    /** GET /forgot-password?token=T, the e-mailed link, asked for as JSON: where it leads (host and query). */
    static Response resetLink(Request request) {
        if (request.school() == null) {
            return Response.error(404, "unknown school");
        }
        StringBuilder query = new StringBuilder();
        for (var entry : request.query.entrySet()) {
            if (query.length() > 0) {
                query.append('&');
            }
            query.append(URLEncoder.encode(entry.getKey(), StandardCharsets.UTF_8)).append('=')
                    .append(URLEncoder.encode(entry.getValue(), StandardCharsets.UTF_8));
        }
        JsonObject body = new JsonObject();
        body.addProperty("host", request.host);
        body.addProperty("query", query.toString());
        return Response.ok(body);
    }

    /** POST password/validate-token {token}: the school's password rules for a usable reset token. */
    static Response validateToken(Request request) {
        JsonObject reset = resetToken(request, text(request.bodyJson(), "token"));
        JsonObject body = new JsonObject();
        body.addProperty("token-valid", reset != null);
        if (reset == null) {
            return Response.ok(body);
        }
        JsonObject rules = passwordRules(request);
        body.addProperty("token", text(reset, "token"));
        body.addProperty("enable_password_restrictions", rules.has("enabled") && rules.get("enabled").getAsBoolean());
        body.addProperty("password_expiration_cycle", number(rules, "expiration_cycle"));
        JsonObject requirements = new JsonObject();
        for (String rule : new String[] {"minimum-length", "minimum-lowercase", "minimum-uppercase", "minimum-numbers", "minimum-special-characters"}) {
            requirements.addProperty(rule, number(rules, rule));
        }
        body.add("password_requirements", requirements);
        return Response.ok(body);
    }

    /**
     * POST password/save {token, password} with Basic authorization (the school's instance name
     * plus the state's suffix, and the state's password): sets the new password when it keeps the
     * school's rules, and answers the username to sign in with.
     */
    static Response savePassword(Request request) {
        JsonObject auth = config(request);
        String instance = request.host.contains(".") ? request.host.substring(0, request.host.indexOf('.')) : request.host;
        String credentials = instance + text(auth, "basic_username_suffix") + ":" + text(auth, "basic_password");
        String expected = "Basic " + Base64.getEncoder().encodeToString(credentials.getBytes(StandardCharsets.UTF_8));
        if (!expected.equals(request.header("Authorization"))) {
            return Response.error(401, "unauthorized").header("WWW-Authenticate", "Basic realm=\"password\"");
        }
        JsonObject in = request.bodyJson();
        JsonObject reset = resetToken(request, text(in, "token"));
        if (reset == null) {
            return refusal(400, "INVALID_CREDENTIALS", "This reset link has expired.", new JsonObject());
        }
        String password = text(in, "password");
        if (!keepsRules(password, passwordRules(request))) {
            return refusal(400, "UNKNOWN", "The password does not meet the school's rules.", new JsonObject());
        }
        JsonObject account = accountById(request, request.host, text(reset, "account"));
        account.addProperty("password", password);
        reset.addProperty("used", true);
        if (request.state.has("login_failures")) {
            request.state.getAsJsonObject("login_failures").remove(request.host + "|" + text(account, "username").toLowerCase(Locale.ROOT));
        }
        JsonObject body = new JsonObject();
        body.addProperty("username", text(account, "username"));
        return Response.ok(body);
    }

    private static boolean keepsRules(String password, JsonObject rules) {
        if (password.length() < number(rules, "minimum-length")) {
            return false;
        }
        if (!rules.has("enabled") || !rules.get("enabled").getAsBoolean()) {
            return true;
        }
        int lower = 0;
        int upper = 0;
        int digits = 0;
        int special = 0;
        for (char c : password.toCharArray()) {
            if (Character.isUpperCase(c)) {
                upper++;
            } else if (Character.isLowerCase(c)) {
                lower++;
            } else if (Character.isDigit(c)) {
                digits++;
            } else {
                special++;
            }
        }
        return lower >= number(rules, "minimum-lowercase") && upper >= number(rules, "minimum-uppercase")
                && digits >= number(rules, "minimum-numbers") && special >= number(rules, "minimum-special-characters");
    }

    /** The user as the app reads it, with a new Bearer token. */
    private static JsonObject signIn(Request request, JsonObject account) {
        String token = UUID.randomUUID().toString();
        JsonObject session = new JsonObject();
        session.addProperty("token", token);
        session.addProperty("school", request.host);
        session.addProperty("account", text(account, "id"));
        request.array("sessions").add(session);
        JsonObject user = user(account);
        user.addProperty("token", token);
        return user;
    }

    static JsonObject user(JsonObject account) {
        JsonObject user = new JsonObject();
        for (String field : new String[] {"id", "student_id", "email", "first_name", "last_name", "preferred_name", "country"}) {
            user.addProperty(field, text(account, field));
        }
        user.addProperty("full_name", (text(account, "first_name") + " " + text(account, "last_name")).trim());
        return user;
    }

    /** The account of the request's Bearer token at this school, or null. */
    static JsonObject authenticated(Request request) {
        String token = bearer(request);
        if (token.isEmpty()) {
            return null;
        }
        for (JsonElement e : request.array("sessions")) {
            JsonObject session = e.getAsJsonObject();
            if (token.equals(text(session, "token")) && request.host.equals(text(session, "school"))) {
                return accountById(request, request.host, text(session, "account"));
            }
        }
        return null;
    }

    private static String bearer(Request request) {
        String header = request.header("Authorization");
        return header != null && header.startsWith("Bearer ") ? header.substring(7).trim() : "";
    }

    private static JsonObject accountByUsername(Request request, String host, String username) {
        for (JsonElement e : request.array("accounts")) {
            JsonObject account = e.getAsJsonObject();
            if (host.equalsIgnoreCase(text(account, "school")) && username.equalsIgnoreCase(text(account, "username"))) {
                return account;
            }
        }
        return null;
    }

    private static JsonObject accountById(Request request, String host, String id) {
        for (JsonElement e : request.array("accounts")) {
            JsonObject account = e.getAsJsonObject();
            if (host.equalsIgnoreCase(text(account, "school")) && id.equals(text(account, "id"))) {
                return account;
            }
        }
        return null;
    }

    private static JsonObject biometricKey(Request request, String studentId, String device) {
        for (JsonElement e : request.array("biometric_keys")) {
            JsonObject key = e.getAsJsonObject();
            if (request.host.equals(text(key, "school")) && studentId.equals(text(key, "student_id")) && device.equals(text(key, "device_uuid"))) {
                return key;
            }
        }
        return null;
    }

    private static void removeKeys(Request request, String device, String studentId) {
        JsonArray keys = request.array("biometric_keys");
        for (int i = keys.size() - 1; i >= 0; i--) {
            JsonObject key = keys.get(i).getAsJsonObject();
            if (request.host.equals(text(key, "school")) && device.equals(text(key, "device_uuid"))
                    && (studentId == null || studentId.equals(text(key, "student_id")))) {
                keys.remove(i);
            }
        }
    }

    private static JsonObject resetToken(Request request, String token) {
        for (JsonElement e : request.array("reset_tokens")) {
            JsonObject reset = e.getAsJsonObject();
            if (request.host.equals(text(reset, "school")) && token.equals(text(reset, "token"))
                    && !(reset.has("used") && reset.get("used").getAsBoolean())) {
                return reset;
            }
        }
        return null;
    }

    private static JsonObject passwordRules(Request request) {
        JsonObject school = request.school();
        if (school != null && school.has("password_rules")) {
            return school.getAsJsonObject("password_rules");
        }
        return config(request).has("password_rules") ? config(request).getAsJsonObject("password_rules") : new JsonObject();
    }

    private static JsonObject config(Request request) {
        return request.state.has("auth") ? request.state.getAsJsonObject("auth") : new JsonObject();
    }

    static Response refusal(int status, String type, String text, JsonObject info) {
        JsonObject message = new JsonObject();
        message.addProperty("type", type);
        message.addProperty("text", text);
        message.add("info", info);
        JsonArray messages = new JsonArray();
        messages.add(message);
        JsonObject body = info.deepCopy();
        body.addProperty("type", type);
        body.add("messages", messages);
        return new Response(status, body);
    }

    static Response unauthorized() {
        return refusal(401, "ACCESS_DENIED", "Sign in first.", new JsonObject());
    }

    private static JsonObject success() {
        JsonObject body = new JsonObject();
        body.addProperty("success", true);
        return body;
    }

    static String text(JsonObject object, String name) {
        return object.has(name) && !object.get(name).isJsonNull() ? object.get(name).getAsString() : "";
    }

    private static int number(JsonObject object, String name) {
        return object.has(name) && !object.get(name).isJsonNull() ? object.get(name).getAsInt() : 0;
    }
}
