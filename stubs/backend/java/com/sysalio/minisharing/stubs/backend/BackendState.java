package com.sysalio.minisharing.stubs.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.security.SecureRandom;
import java.time.Instant;
import java.time.LocalDate;
import java.time.OffsetDateTime;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.regex.Pattern;

/**
 * The in-memory data and the rules of the stand-in backend: users and their credentials, sessions with
 * access/refresh tokens, e-mailed verification codes (kept in an outbox instead of being sent), market
 * policies, devices and push registrations, vehicles with pairing codes, their drivers and invitations, and
 * bookings with their transitions. Every answer is computed from this state; methods named after an
 * endpoint take the parsed request body and return the response body (null for 204) or throw ApiError.
 * All public methods lock the whole state.
 */
public final class BackendState {
    static final DateTimeFormatter TIMESTAMP = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'").withZone(ZoneOffset.UTC);
    private static final Pattern EMAIL = Pattern.compile("[^@\\s]+@[^@\\s]+\\.[^@\\s]+");
    /** A booking may be started this long before its start time; the ending reminder comes as long before its end. */
    private static final long START_WINDOW_MINUTES = 15;
    private static final int MAX_PAGE_LIMIT = 100;

    private final SecureRandom random = new SecureRandom();
    private final Map<String, User> users = new LinkedHashMap<>();
    private final Map<String, Session> sessionsByAccess = new LinkedHashMap<>();
    private final Map<String, Session> sessionsByRefresh = new LinkedHashMap<>();
    private final Map<String, ResetCode> resetCodes = new LinkedHashMap<>();
    private final List<Mail> outbox = new ArrayList<>();
    private final Map<String, Market> markets = new LinkedHashMap<>();
    private final Map<String, Vehicle> vehicles = new LinkedHashMap<>();
    private final Map<String, Booking> bookings = new LinkedHashMap<>();
    private final Map<String, Image> images = new LinkedHashMap<>();
    private int nextId = 1;

    private String baseUrl = "http://127.0.0.1/";
    private long accessTokenTtlSeconds = 3600;
    private long clockOffsetSeconds;
    private boolean maintenance;
    private String minClientVersion;
    private boolean activationRequired;
    private String supportPhone = "+49 89 1234 5678";
    private String supportEmail = "support@minisharing.example";

    public BackendState() {
        addDefaultMarkets();
    }

    // region people and their credentials

    static final class User {
        String id;
        String email;
        String password;
        boolean verified;
        String pendingEmail;
        String emailCode;
        Instant emailCodeExpiresAt;
        String firstName;
        String lastName;
        String birthday;
        String phoneNumber;
        String city;
        String country;
        String postalCode;
        String street;
        String imageUrl;
        String paypalUrl;
        String marketId;
        String acceptedPolicyVersion;
        String verifiedDeviceId;
        String pendingDeviceId;
        String deviceCode;
        JsonElement optIns = JsonNull.INSTANCE;
        final Map<String, JsonObject> devices = new LinkedHashMap<>();
        final Map<String, JsonObject> pushRegistrations = new LinkedHashMap<>();
    }

    /** An image uploaded through POST images. */
    static final class Image {
        String id;
        String ownerId;
        String contentType;
        String filename;
        byte[] bytes;
    }

    static final class Session {
        String userId;
        String accessToken;
        Instant accessExpiresAt;
        String refreshToken;
        Instant refreshExpiresAt;
        boolean stayLoggedIn;
    }

    static final class ResetCode {
        String userId;
        Instant expiresAt;
    }

    static final class Mail {
        String to;
        String kind;
        String code;
        Instant sentAt;
        String text;
    }

    static final class Market {
        String id;
        String version;
        List<String> languages;
    }

    // endregion

    // region vehicles and bookings

    static final class Vehicle {
        String vin;
        String pairingCode;
        boolean prepared = true;
        String ownerId;
        String make = "MINI";
        String model;
        String licensePlate;
        String imageUrl;
        String fuelType = "fossil";
        Integer fuelLevel;
        Double tankLiters;
        Integer mileageTotal;
        Integer mileageRemaining;
        int numberOfPeersAllowed = 5;
        String detailedParkingLot;
        String vehicleDescription;
        String usageRules;
        String endBookingMessage;
        String parkingInfo;
        String parkingStreet;
        String parkingPostalCode;
        String parkingCity;
        String parkingCountry;
        Double parkingLat;
        Double parkingLng;
        Double parkingRadius;
        Double lat;
        Double lng;
        Boolean doorLocked = true;
        Boolean engineOn = false;
        Boolean windowsClosed = true;
        Boolean charging;
        Boolean pluggedIn;
        final Map<String, Driver> drivers = new LinkedHashMap<>();
    }

    static final class Driver {
        String email;
        String firstName;
        String lastName;
        boolean vip;
    }

    static final class Booking {
        String id;
        String vin;
        String customerId;
        String status;
        Instant startsAt;
        Instant endsAt;
        Instant changedEndsAt;
        Instant createdAt;
        Instant updatedAt;
        Instant startedAt;
        Instant endedAt;
        String endBookingMessage;
        JsonObject onStart;
        JsonObject onEnd;
        String pok;
    }

    // endregion

    // region settings, clock, gate

    public synchronized void setBaseUrl(String baseUrl) {
        this.baseUrl = baseUrl.endsWith("/") ? baseUrl : baseUrl + "/";
    }

    public synchronized Instant now() {
        return Instant.now().plusSeconds(clockOffsetSeconds);
    }

    /** Moves the server's clock forward, e.g. to let bookings expire or access tokens run out. */
    public synchronized void advanceClock(long seconds) {
        clockOffsetSeconds += seconds;
    }

    public synchronized JsonObject settings(JsonObject changes) {
        if (changes.has("maintenance")) {
            maintenance = changes.get("maintenance").getAsBoolean();
        }
        if (changes.has("min_client_version")) {
            minClientVersion = Json.str(changes, "min_client_version");
        }
        if (changes.has("activation_required")) {
            activationRequired = changes.get("activation_required").getAsBoolean();
        }
        if (changes.has("access_token_ttl_seconds")) {
            accessTokenTtlSeconds = changes.get("access_token_ttl_seconds").getAsLong();
        }
        if (changes.has("support_phone")) {
            supportPhone = Json.str(changes, "support_phone");
        }
        if (changes.has("support_email")) {
            supportEmail = Json.str(changes, "support_email");
        }
        return Json.obj("maintenance", maintenance, "min_client_version", minClientVersion,
                "activation_required", activationRequired, "access_token_ttl_seconds", accessTokenTtlSeconds,
                "support_phone", supportPhone, "support_email", supportEmail,
                "clock_offset_seconds", clockOffsetSeconds, "now", ts(now()));
    }

    /**
     * Applied to every app request before routing: 503 while in maintenance, 410 when the
     * X-Client-Version header ("name/1.2.3") is older than the configured minimum.
     */
    public synchronized void checkGate(String clientVersionHeader) {
        if (maintenance) {
            throw new ApiError(503, "service_maintenance", "The service is under maintenance");
        }
        if (minClientVersion != null && clientVersionHeader != null) {
            String version = clientVersionHeader.substring(clientVersionHeader.lastIndexOf('/') + 1);
            if (compareVersions(version, minClientVersion) < 0) {
                throw new ApiError(410, "outdated_client", "Client version " + version + " is older than " + minClientVersion);
            }
        }
    }

    private static int compareVersions(String a, String b) {
        String[] left = a.split("[.\\-]");
        String[] right = b.split("[.\\-]");
        for (int i = 0; i < Math.max(left.length, right.length); i++) {
            int l = i < left.length ? leadingNumber(left[i]) : 0;
            int r = i < right.length ? leadingNumber(right[i]) : 0;
            if (l != r) {
                return Integer.compare(l, r);
            }
        }
        return 0;
    }

    private static int leadingNumber(String part) {
        int end = 0;
        while (end < part.length() && Character.isDigit(part.charAt(end))) {
            end++;
        }
        return end == 0 ? 0 : Integer.parseInt(part.substring(0, Math.min(end, 9)));
    }

    // endregion

    // region sessions

    /** The user a protected request acts for; 401 (so the app's TokenAuthenticator refreshes) when the token is missing, unknown or expired. */
    public synchronized User authenticate(String accessToken) {
        if (accessToken == null || accessToken.isEmpty()) {
            throw ApiError.unauthorized("Missing access token");
        }
        Session session = sessionsByAccess.get(accessToken);
        if (session == null) {
            throw ApiError.unauthorized("Unknown access token");
        }
        if (!now().isBefore(session.accessExpiresAt)) {
            throw ApiError.unauthorized("Access token expired");
        }
        User user = users.get(session.userId);
        if (user == null) {
            throw ApiError.unauthorized("Account no longer exists");
        }
        return user;
    }

    private JsonObject openSession(User user, boolean stayLoggedIn) {
        Session session = new Session();
        session.userId = user.id;
        session.stayLoggedIn = stayLoggedIn;
        session.refreshToken = token();
        session.refreshExpiresAt = now().plus(stayLoggedIn ? 90 : 1, ChronoUnit.DAYS);
        sessionsByRefresh.put(session.refreshToken, session);
        return issueAccessToken(session);
    }

    private JsonObject issueAccessToken(Session session) {
        if (session.accessToken != null) {
            sessionsByAccess.remove(session.accessToken);
        }
        session.accessToken = token();
        session.accessExpiresAt = now().plusSeconds(accessTokenTtlSeconds);
        sessionsByAccess.put(session.accessToken, session);
        return Json.obj("access_token", session.accessToken, "refresh_token", session.refreshToken, "expires_in", accessTokenTtlSeconds);
    }

    private void closeSession(Session session) {
        sessionsByAccess.remove(session.accessToken);
        sessionsByRefresh.remove(session.refreshToken);
    }

    /** POST refresh_token: a live refresh token is exchanged for a new access token and a new refresh token. */
    public synchronized JsonObject refreshToken(JsonObject body) {
        String refreshToken = Json.str(body, "refresh_token");
        Session session = refreshToken == null ? null : sessionsByRefresh.get(refreshToken);
        if (session == null || !now().isBefore(session.refreshExpiresAt) || !users.containsKey(session.userId)) {
            throw ApiError.unauthorized("Unknown or expired refresh token");
        }
        sessionsByRefresh.remove(session.refreshToken);
        session.refreshToken = token();
        session.refreshExpiresAt = now().plus(session.stayLoggedIn ? 90 : 1, ChronoUnit.DAYS);
        sessionsByRefresh.put(session.refreshToken, session);
        return issueAccessToken(session);
    }

    /** Lets the access tokens of one user (or of everybody, email null) run out now. */
    public synchronized int expireAccessTokens(String email) {
        User user = email == null ? null : userByEmail(email);
        if (email != null && user == null) {
            throw ApiError.notFound("Unknown user " + email);
        }
        int count = 0;
        for (Session session : sessionsByAccess.values()) {
            if (user == null || session.userId.equals(user.id)) {
                session.accessExpiresAt = now();
                count++;
            }
        }
        return count;
    }

    // endregion

    // region account endpoints (UserSdkService)

    /** POST sign_up: a new unverified account, a verification code e-mailed, and a session (or 202 when activation is required). */
    public synchronized SignUpResult signUp(JsonObject body) {
        JsonObject user = Json.object(body, "user");
        String email = Json.str(user, "email");
        String password = Json.str(user, "password");
        requireEmail(email, "email");
        if (password == null || password.isEmpty()) {
            throw ApiError.invalidField("missing_parameter", "password", "The password is missing");
        }
        if (userByEmail(email) != null) {
            throw ApiError.invalidField("validation_failed", "email", "An account with this e-mail address exists already");
        }
        checkPasswordFormat(password);
        User created = createUser(email, password);
        created.optIns = user.has("opt_ins") ? user.get("opt_ins") : JsonNull.INSTANCE;
        sendEmailCode(created, created.email, "email_verification");
        if (activationRequired) {
            return new SignUpResult(202, Json.obj("status", "activation_required", "email", created.email));
        }
        return new SignUpResult(201, openSession(created, true));
    }

    /** The status and body of a sign-up answer. */
    public static final class SignUpResult {
        public final int status;
        public final JsonObject body;

        SignUpResult(int status, JsonObject body) {
            this.status = status;
            this.body = body;
        }
    }

    /** POST sign_in: 401 for an unknown e-mail or a wrong password. */
    public synchronized JsonObject signIn(JsonObject body, boolean stayLoggedIn) {
        JsonObject credentials = Json.object(body, "user");
        String email = Json.str(credentials, "email");
        String password = Json.str(credentials, "password");
        if (email == null || email.isEmpty() || password == null || password.isEmpty()) {
            throw ApiError.invalid("missing_parameter", "E-mail and password are required");
        }
        User user = userByEmail(email);
        if (user == null || !user.password.equals(password)) {
            throw ApiError.unauthorized("E-mail or password is wrong");
        }
        return openSession(user, stayLoggedIn);
    }

    /**
     * POST sign_out: ends the session the access token belongs to. Its refresh token stops working at once; the access
     * token, like any bearer token, only when it runs out (the app deletes its push registration alongside sign_out).
     */
    public synchronized void signOut(String accessToken) {
        authenticate(accessToken);
        sessionsByRefresh.remove(sessionsByAccess.get(accessToken).refreshToken);
    }

    /** POST password/reset: e-mails a reset code to a known address. */
    public synchronized void triggerResetPassword(JsonObject body) {
        String email = Json.str(Json.object(body, "user"), "email");
        if (email == null || email.isEmpty()) {
            throw ApiError.invalidField("missing_parameter", "email", "The e-mail address is missing");
        }
        User user = userByEmail(email);
        if (user == null) {
            throw ApiError.invalid("account_not_found_or_verification_code_is_wrong", "No account with this e-mail address");
        }
        String code = uniqueCode(resetCodes.keySet());
        ResetCode reset = new ResetCode();
        reset.userId = user.id;
        reset.expiresAt = now().plus(1, ChronoUnit.HOURS);
        resetCodes.put(code, reset);
        mail(user.email, "password_reset", code, "Your code to set a new password: " + code);
    }

    /** PUT password: sets a new password with a reset code from the e-mail. */
    public synchronized void changePassword(JsonObject body) {
        JsonObject data = Json.object(body, "new_password");
        String password = Json.str(data, "password");
        String repeat = Json.str(data, "password_repeat");
        String code = Json.str(data, "token");
        if (isBlank(password) || isBlank(repeat) || isBlank(code)) {
            throw ApiError.invalid("missing_parameter", "Password, repeated password and code are required");
        }
        ResetCode reset = resetCodes.get(code.trim());
        if (reset == null || !now().isBefore(reset.expiresAt) || !users.containsKey(reset.userId)) {
            throw ApiError.invalidField("account_not_found_or_verification_code_is_wrong", "token", "The code is wrong or has expired");
        }
        if (!password.equals(repeat)) {
            throw ApiError.invalidField("validation_failed", "password_repeat", "The passwords do not match");
        }
        checkPasswordFormat(password);
        User user = users.get(reset.userId);
        if (user.password.equals(password)) {
            throw ApiError.invalidField("password_already_used", "password", "The new password must differ from the current one");
        }
        user.password = password;
        resetCodes.remove(code.trim());
    }

    /** POST user/verification_email: e-mails a new code for the address waiting to be confirmed. */
    public synchronized void requestVerificationEmail(User user) {
        String to = user.pendingEmail != null ? user.pendingEmail : user.email;
        sendEmailCode(user, to, user.pendingEmail != null ? "email_change" : "email_verification");
    }

    /** POST user/email_verification: confirms the e-mail address (or the pending new address) with its code. */
    public synchronized void submitVerificationCode(User user, JsonObject body) {
        String code = Json.str(body, "verification_code");
        if (isBlank(code)) {
            throw ApiError.invalidField("missing_parameter", "verification_code", "The code is missing");
        }
        if (user.emailCode == null || !user.emailCode.equals(code.trim()) || !now().isBefore(user.emailCodeExpiresAt)) {
            throw ApiError.invalidField("incorrect_verification_code", "verification_code", "The code is wrong or has expired");
        }
        if (user.pendingEmail != null) {
            user.email = user.pendingEmail;
            user.pendingEmail = null;
        }
        user.verified = true;
        user.emailCode = null;
    }

    /** PUT user/email: the new address gets a code; it replaces the old one once the code comes back. */
    public synchronized void changeEmail(User user, JsonObject body) {
        String newEmail = Json.str(body, "new_email");
        String oldEmail = Json.str(body, "old_email");
        String password = Json.str(body, "password");
        if (isBlank(newEmail) || isBlank(oldEmail) || isBlank(password)) {
            throw ApiError.invalid("missing_parameter", "Old e-mail, new e-mail and password are required");
        }
        if (!user.email.equalsIgnoreCase(oldEmail.trim())) {
            throw ApiError.invalidField("validation_failed", "old_email", "The current e-mail address does not match");
        }
        if (!user.password.equals(password)) {
            // 403, not 401: a wrong password here must not look like an expired session.
            throw ApiError.forbidden("The password is wrong");
        }
        requireEmail(newEmail, "new_email");
        User holder = userByEmail(newEmail);
        if (holder != null) {
            throw ApiError.invalidField("validation_failed", "new_email", "This e-mail address is taken");
        }
        user.pendingEmail = newEmail.trim();
        sendEmailCode(user, user.pendingEmail, "email_change");
    }

    /** GET user */
    public synchronized JsonObject userAccountDetails(User user) {
        boolean onboardingComplete = true;
        for (JsonElement feature : accountFeatureList(user)) {
            JsonObject f = feature.getAsJsonObject();
            if (f.get("onboarding").getAsBoolean() && !f.get("skippable").getAsBoolean() && !f.get("completed").getAsBoolean()) {
                onboardingComplete = false;
            }
        }
        JsonElement policies = user.marketId == null ? JsonNull.INSTANCE : marketPolicies(markets.get(user.marketId));
        return Json.obj("user", Json.obj("id", user.id, "email", user.email, "role", "customer",
                "onboarding_complete", onboardingComplete, "verified", user.verified, "user_policies", policies,
                "support_info", Json.obj("phone", supportPhone, "email", supportEmail)));
    }

    /** GET user/account_features: e-mail verification, market policies and profile, each completed or not. */
    public synchronized JsonObject accountFeatures(User user) {
        return Json.obj("account_features", accountFeatureList(user));
    }

    private JsonArray accountFeatureList(User user) {
        JsonArray features = new JsonArray();
        features.add(Json.obj("name", "email_verification", "completed", user.verified && user.pendingEmail == null,
                "skippable", false, "onboarding", true, "editable", false, "fields", new JsonArray()));
        features.add(Json.obj("name", "policies", "completed", policiesAccepted(user),
                "skippable", false, "onboarding", true, "editable", true, "fields", new JsonArray()));
        features.add(Json.obj("name", "profile", "completed", !isBlank(user.firstName) && !isBlank(user.lastName),
                "skippable", true, "onboarding", true, "editable", true,
                "fields", Json.array("first_name", "last_name", "phone_number", "home_address", "birthday")));
        return features;
    }

    /** GET user/profile */
    public synchronized JsonObject userProfile(User user) {
        return Json.obj("profile", profile(user));
    }

    /** PUT user/profile: first and last name are required, the birthday is a date (yyyy-MM-dd). */
    public synchronized JsonObject submitUserProfile(User user, JsonObject body) {
        JsonObject profile = Json.object(body, "profile");
        String firstName = Json.str(profile, "first_name");
        String lastName = Json.str(profile, "last_name");
        if (isBlank(firstName)) {
            throw ApiError.invalidField("missing_parameter", "first_name", "The first name is missing");
        }
        if (isBlank(lastName)) {
            throw ApiError.invalidField("missing_parameter", "last_name", "The last name is missing");
        }
        String birthday = Json.str(profile, "birthday");
        if (birthday != null) {
            try {
                if (LocalDate.parse(birthday).isAfter(LocalDate.ofInstant(now(), ZoneOffset.UTC))) {
                    throw ApiError.invalidField("validation_failed", "birthday", "The birthday lies in the future");
                }
            } catch (DateTimeParseException e) {
                throw ApiError.invalidField("validation_failed", "birthday", "The birthday is not a date (yyyy-MM-dd)");
            }
        }
        user.firstName = firstName.trim();
        user.lastName = lastName.trim();
        user.birthday = birthday;
        user.phoneNumber = Json.str(profile, "phone_number");
        user.city = Json.str(profile, "city");
        user.country = Json.str(profile, "country");
        user.postalCode = Json.str(profile, "postal_code");
        user.street = Json.str(profile, "street");
        if (profile.has("paypal_url")) {
            user.paypalUrl = Json.str(profile, "paypal_url");
        }
        return Json.obj("profile", profile(user));
    }

    /** POST images: stores the uploaded image and answers its id. */
    public synchronized JsonObject storeImage(User user, String contentType, String filename, byte[] bytes) {
        if (bytes.length == 0) {
            throw ApiError.invalidField("missing_parameter", "image", "The image is empty");
        }
        Image image = new Image();
        image.id = "img" + (nextId++);
        image.ownerId = user.id;
        image.contentType = contentType;
        image.filename = filename;
        image.bytes = bytes;
        images.put(image.id, image);
        return Json.obj("id", image.id, "content_type", contentType, "filename", filename, "size", bytes.length);
    }

    /** GET images/{id}: the stored image; default_avatar is a plain placeholder (48x48 PNG of one grey). */
    public synchronized Image image(String id) {
        Image image = images.get(id);
        if (image == null && id.equals("default_avatar")) {
            image = new Image();
            image.contentType = "image/png";
            image.bytes = Base64.getDecoder().decode("iVBORw0KGgoAAAANSUhEUgAAADAAAAAwCAAAAAByaaZbAAAAIElEQVR42mPYSyJgGNUwqmFUw6iGUQ2jGkY1jGoYWRoAyxmlW1Hj164AAAAASUVORK5CYII=");
        }
        if (image == null) {
            throw ApiError.notFound("No image " + id);
        }
        return image;
    }

    /** POST user/profile/image */
    public synchronized JsonObject addProfileImage(User user, JsonObject body) {
        String imageId = Json.str(body, "image_id");
        if (isBlank(imageId)) {
            throw ApiError.invalidField("missing_parameter", "image_id", "The image id is missing");
        }
        Image image = images.get(imageId.trim());
        if (image == null || !image.ownerId.equals(user.id)) {
            throw ApiError.invalidField("validation_failed", "image_id", "No image of yours has this id");
        }
        user.imageUrl = baseUrl + "images/" + imageId.trim();
        return Json.obj("profile", profile(user));
    }

    /** DELETE user/profile/image */
    public synchronized JsonObject removeProfileImage(User user) {
        user.imageUrl = null;
        return Json.obj("profile", profile(user));
    }

    /** GET policies: the policies of every market. */
    public synchronized JsonObject policies() {
        JsonArray list = new JsonArray();
        for (Market market : markets.values()) {
            list.add(marketPolicies(market));
        }
        return Json.obj("country_policies", list);
    }

    /** POST user/policies: accepts the current policies of one market. */
    public synchronized void acceptPolicies(User user, JsonObject body) {
        String marketId = Json.str(body, "market_id");
        if (isBlank(marketId)) {
            throw ApiError.invalidField("missing_parameter", "market_id", "The market is missing");
        }
        Market market = markets.get(marketId.trim().toUpperCase(Locale.ROOT));
        if (market == null) {
            throw ApiError.invalidField("validation_failed", "market_id", "Unknown market " + marketId);
        }
        user.marketId = market.id;
        user.acceptedPolicyVersion = market.version;
    }

    /** GET policies/{market}/{file}: the text behind a policy URL. */
    public synchronized String policyText(String marketId, String file) {
        Market market = markets.get(marketId.toUpperCase(Locale.ROOT));
        if (market == null) {
            throw ApiError.notFound("Unknown market " + marketId);
        }
        return "<html><body><h1>" + file.replace(".html", "").replace('_', ' ') + " (" + market.id + ", version "
                + market.version + ")</h1></body></html>";
    }

    /** Car-sharing endpoints answer 403 policy_not_accepted until the current policies of the user's market are accepted. */
    public synchronized void requirePolicies(User user) {
        if (!policiesAccepted(user)) {
            throw new ApiError(403, "policy_not_accepted", "The current policies of your market have not been accepted");
        }
    }

    private boolean policiesAccepted(User user) {
        Market market = user.marketId == null ? null : markets.get(user.marketId);
        return market != null && market.version.equals(user.acceptedPolicyVersion);
    }

    private JsonObject marketPolicies(Market market) {
        JsonArray policies = new JsonArray();
        for (String language : market.languages) {
            String prefix = baseUrl + "policies/" + market.id.toLowerCase(Locale.ROOT) + "/";
            policies.add(Json.obj("language", language, "policy_name", "MINI_SHARING_PRIVACY_POLICY",
                    "policy_version", market.version, "url", prefix + "privacy_policy_" + language + ".html", "opt_in", false));
            policies.add(Json.obj("language", language, "policy_name", "MINI_SHARING_LEGAL_POLICY",
                    "policy_version", market.version, "url", prefix + "legal_policy_" + language + ".html", "opt_in", false));
        }
        return Json.obj("market_id", market.id, "policies", policies);
    }

    /** Adds a market or gives it a new policy version, which users then have to accept again. */
    public synchronized void putMarket(String id, String version, List<String> languages) {
        Market market = markets.computeIfAbsent(id.toUpperCase(Locale.ROOT), key -> new Market());
        market.id = id.toUpperCase(Locale.ROOT);
        market.version = version != null ? version : (market.version != null ? market.version : "1.0");
        if (languages != null && !languages.isEmpty()) {
            market.languages = new ArrayList<>(languages);
        } else if (market.languages == null) {
            market.languages = List.of("en");
        }
    }

    private void addDefaultMarkets() {
        putMarket("DE", "1.0", List.of("de", "en"));
        putMarket("AT", "1.0", List.of("de", "en"));
        putMarket("NL", "1.0", List.of("nl", "en"));
        putMarket("GB", "1.0", List.of("en"));
    }

    // endregion

    // region devices and push registrations

    /** POST devices: the first device is taken as the user's device; another one needs the code e-mailed now (400). */
    public synchronized void registerDevice(User user, JsonObject body) {
        String deviceId = Json.str(body, "device_id");
        if (isBlank(deviceId)) {
            throw ApiError.invalidField("missing_parameter", "device_id", "The device id is missing");
        }
        user.devices.put(deviceId, Json.obj("device_id", deviceId, "app_id", Json.str(body, "app_id"),
                "os_version", body.get("os_version"), "registered_at", ts(now())));
        if (user.verifiedDeviceId == null || user.verifiedDeviceId.equals(deviceId)) {
            user.verifiedDeviceId = deviceId;
            user.pendingDeviceId = null;
            user.deviceCode = null;
            return;
        }
        user.pendingDeviceId = deviceId;
        user.deviceCode = code();
        mail(user.email, "device_verification", user.deviceCode, "Your code to use the app on a new device: " + user.deviceCode);
        // 400 is what CoreErrorMapper turns into DEVICE_CHANGE_VERIFICATION_REQUIRED.
        throw new ApiError(400, "DEVICE_CHANGE_VERIFICATION_REQUIRED", "This account is used on another device; enter the code from the e-mail");
    }

    /** POST devices/verification: the e-mailed code makes the new device the user's device. */
    public synchronized void verifyDevice(User user, JsonObject body) {
        String code = Json.str(body, "verification_code");
        if (isBlank(code)) {
            throw ApiError.invalidField("missing_parameter", "verification_code", "The code is missing");
        }
        if (user.pendingDeviceId == null) {
            throw ApiError.invalid("validation_failed", "No device is waiting for verification");
        }
        if (!code.trim().equals(user.deviceCode)) {
            throw ApiError.invalidField("incorrect_verification_code", "verification_code", "The code is wrong");
        }
        user.verifiedDeviceId = user.pendingDeviceId;
        user.pendingDeviceId = null;
        user.deviceCode = null;
    }

    /** POST push_notifications */
    public synchronized void registerPush(User user, JsonObject body) {
        String token = Json.str(body, "token");
        if (isBlank(token)) {
            throw ApiError.invalidField("missing_parameter", "token", "The push token is missing");
        }
        user.pushRegistrations.put(token, Json.obj("token", token, "app_id", Json.str(body, "app_id"),
                "os_version", body.get("os_version"), "registered_at", ts(now())));
    }

    /** DELETE push_notifications */
    public synchronized void deletePushRegistrations(User user) {
        user.pushRegistrations.clear();
    }

    // endregion

    // region vehicles and drivers (MiniSharingService)

    /** GET vehicles: the vehicles the user owns and those the user was invited to drive. */
    public synchronized JsonObject vehicles(User user, int page, int limit) {
        List<Vehicle> mine = new ArrayList<>();
        List<Vehicle> others = new ArrayList<>();
        for (Vehicle vehicle : vehicles.values()) {
            if (user.id.equals(vehicle.ownerId)) {
                mine.add(vehicle);
            } else if (vehicle.ownerId != null && vehicle.drivers.containsKey(key(user.email))) {
                others.add(vehicle);
            }
        }
        return Json.obj("my_vehicles", vehicleArray(page(mine, page, limit), user),
                "others_vehicles", vehicleArray(page(others, page, limit), user));
    }

    /** GET vehicles/{id} */
    public synchronized JsonObject vehicle(User user, String vin) {
        return Json.obj("vehicle", vehicleJson(visibleVehicle(user, vin), user));
    }

    /** POST vehicles: couples the vehicle behind a pairing code (or VIN, the 17 characters the app's code entry takes) with the user. */
    public synchronized JsonObject pairVehicle(User user, JsonObject body) {
        String code = Json.str(Json.object(body, "vehicle"), "vehicle_id");
        if (isBlank(code)) {
            throw ApiError.invalidField("missing_parameter", "vehicle_id", "The pairing code is missing");
        }
        Vehicle vehicle = vehicleByPairingCode(code);
        if (vehicle == null) {
            vehicle = vehicles.get(code.trim().toUpperCase(Locale.ROOT));
        }
        if (vehicle == null) {
            throw ApiError.invalid("matching_vin_invalid", "No vehicle has the pairing code " + code.trim());
        }
        if (vehicle.ownerId != null) {
            throw ApiError.invalid("matching_already_coupled", "This vehicle is coupled with an account already");
        }
        if (!vehicle.prepared) {
            throw ApiError.invalid("matching_not_part_of_operational_fleet", "This vehicle has to be prepared for sharing first");
        }
        vehicle.ownerId = user.id;
        return Json.obj("vehicle", vehicleJson(vehicle, user));
    }

    /** POST vehicles/preparation: readies a vehicle (by pairing code or VIN) for coupling. */
    public synchronized void prepareVehicle(User user, JsonObject body) {
        String id = Json.str(Json.object(body, "vehicle"), "vehicle_id");
        if (isBlank(id)) {
            throw ApiError.invalidField("missing_parameter", "vehicle_id", "The vehicle is missing");
        }
        Vehicle vehicle = vehicleByPairingCode(id);
        if (vehicle == null) {
            vehicle = vehicles.get(id.trim().toUpperCase(Locale.ROOT));
        }
        if (vehicle == null) {
            throw ApiError.invalid("matching_vin_invalid", "Unknown vehicle " + id.trim());
        }
        if (vehicle.ownerId != null && !vehicle.ownerId.equals(user.id)) {
            throw ApiError.invalid("matching_already_coupled", "This vehicle is coupled with another account");
        }
        vehicle.prepared = true;
    }

    /** PUT vehicles/{id}: the owner edits the descriptive fields that are present in the body. */
    public synchronized JsonObject updateVehicle(User user, String vin, JsonObject body) {
        Vehicle vehicle = ownedVehicle(user, vin);
        JsonObject details = Json.object(body, "vehicle");
        if (details.has("detailed_parking_lot")) {
            vehicle.detailedParkingLot = Json.str(details, "detailed_parking_lot");
        }
        if (details.has("licence_plate")) {
            vehicle.licensePlate = Json.str(details, "licence_plate");
        }
        if (details.has("usage_rules")) {
            vehicle.usageRules = Json.str(details, "usage_rules");
        }
        if (details.has("vehicle_description")) {
            vehicle.vehicleDescription = Json.str(details, "vehicle_description");
        }
        return Json.obj("vehicle", vehicleJson(vehicle, user));
    }

    /** DELETE vehicles/{id}: decouples the vehicle; open bookings are cancelled and the drivers removed. */
    public synchronized void removeVehicle(User user, String vin) {
        Vehicle vehicle = ownedVehicle(user, vin);
        expireBookings();
        for (Booking booking : bookings.values()) {
            if (booking.vin.equals(vehicle.vin) && isRunning(booking)) {
                throw ApiError.invalid("dematching_failed_active_trip_exists", "The vehicle is in use by a running booking");
            }
        }
        for (Booking booking : bookings.values()) {
            if (booking.vin.equals(vehicle.vin) && isOpen(booking)) {
                setStatus(booking, "cancelled");
            }
        }
        vehicle.drivers.clear();
        vehicle.ownerId = null;
    }

    /** POST drivers: the owner invites a driver by e-mail; unknown addresses stay invitations until they sign up. */
    public synchronized void addDriver(User user, JsonObject body) {
        JsonObject peer = Json.object(body, "peer");
        Vehicle vehicle = ownedVehicle(user, Json.str(peer, "vin"));
        String email = Json.str(peer, "email");
        if (isBlank(email)) {
            throw ApiError.invalidField("missing_parameter", "email", "The driver's e-mail address is missing");
        }
        requireEmail(email, "email");
        if (key(email).equals(key(user.email))) {
            throw ApiError.invalidField("validation_failed", "email", "The owner cannot be invited as driver");
        }
        if (vehicle.drivers.containsKey(key(email))) {
            throw ApiError.invalidField("validation_failed", "email", "This driver is invited already");
        }
        User invitee = userByEmail(email);
        if (invitee != null && invitee.marketId != null && user.marketId != null && !invitee.marketId.equals(user.marketId)) {
            throw ApiError.invalid("peer_from_different_market", "The driver belongs to another market");
        }
        if (vehicle.drivers.size() >= vehicle.numberOfPeersAllowed) {
            throw ApiError.invalid("validation_failed", "No more than " + vehicle.numberOfPeersAllowed + " drivers can be invited");
        }
        Driver driver = new Driver();
        driver.email = email.trim();
        driver.firstName = Json.str(peer, "first_name");
        driver.lastName = Json.str(peer, "last_name");
        driver.vip = Json.bool(peer, "vip");
        vehicle.drivers.put(key(email), driver);
        mail(driver.email, "driver_invitation", null, name(user) + " invited you to drive " + vehicle.make + " " + vehicle.licensePlate);
    }

    /** PUT drivers: the owner sets whether a driver may book without confirmation (vip). */
    public synchronized JsonObject updateDriver(User user, JsonObject body) {
        JsonObject peer = Json.object(body, "peer");
        Vehicle vehicle = ownedVehicle(user, Json.str(peer, "vin"));
        Driver driver = driver(vehicle, Json.str(peer, "email"));
        driver.vip = Json.bool(peer, "vip");
        User driverUser = userByEmail(driver.email);
        String phone = driverUser != null ? driverUser.phoneNumber : null;
        String image = driverUser != null ? driverUser.imageUrl : null;
        return Json.obj("peer", Json.obj("id", driverUser != null ? driverUser.id : null, "email", driver.email,
                "first_name", firstName(driver, driverUser), "last_name", lastName(driver, driverUser),
                "phone", phone, "phone_number", phone, "image_url", image, "profile_image_url", image,
                "status", driverUser != null ? "active" : "created", "vin", vehicle.vin,
                "vip", driver.vip, "can_book", driver.vip));
    }

    /** DELETE vehicles/{id}/drivers/{email}: not while the driver has a running booking; open ones are cancelled. */
    public synchronized void removeDriver(User user, String vin, String email) {
        Vehicle vehicle = ownedVehicle(user, vin);
        Driver driver = driver(vehicle, email);
        User driverUser = userByEmail(driver.email);
        expireBookings();
        if (driverUser != null) {
            for (Booking booking : bookings.values()) {
                if (booking.vin.equals(vehicle.vin) && booking.customerId.equals(driverUser.id) && isRunning(booking)) {
                    throw ApiError.invalid("active_trip_exists", "The driver has a running booking on this vehicle");
                }
            }
            for (Booking booking : bookings.values()) {
                if (booking.vin.equals(vehicle.vin) && booking.customerId.equals(driverUser.id) && isOpen(booking)) {
                    setStatus(booking, "cancelled");
                }
            }
        }
        vehicle.drivers.remove(key(driver.email));
    }

    /** GET vehicles/{id}/intervals: the times that are taken, from now on. */
    public synchronized JsonArray vehicleIntervals(User user, String vin) {
        Vehicle vehicle = visibleVehicle(user, vin);
        expireBookings();
        List<Booking> taken = new ArrayList<>();
        for (Booking booking : bookings.values()) {
            if (booking.vin.equals(vehicle.vin) && isBlocking(booking) && blockedUntil(booking).isAfter(now())) {
                taken.add(booking);
            }
        }
        taken.sort(Comparator.comparing(b -> b.startsAt));
        JsonArray intervals = new JsonArray();
        for (Booking booking : taken) {
            intervals.add(Json.obj("booking_id", booking.id, "starts_at", ts(booking.startsAt), "ends_at", ts(blockedUntil(booking))));
        }
        return intervals;
    }

    private Vehicle visibleVehicle(User user, String vin) {
        Vehicle vehicle = vin == null ? null : vehicles.get(vin.trim().toUpperCase(Locale.ROOT));
        if (vehicle == null || vehicle.ownerId == null
                || !(user.id.equals(vehicle.ownerId) || vehicle.drivers.containsKey(key(user.email)))) {
            throw ApiError.notFound("Unknown vehicle " + vin);
        }
        return vehicle;
    }

    private Vehicle ownedVehicle(User user, String vin) {
        Vehicle vehicle = visibleVehicle(user, vin);
        if (!user.id.equals(vehicle.ownerId)) {
            throw ApiError.forbidden("Only the owner can do this");
        }
        return vehicle;
    }

    private Driver driver(Vehicle vehicle, String email) {
        Driver driver = email == null ? null : vehicle.drivers.get(key(email));
        if (driver == null) {
            throw ApiError.notFound("No driver " + email + " on this vehicle");
        }
        return driver;
    }

    private Vehicle vehicleByPairingCode(String code) {
        for (Vehicle vehicle : vehicles.values()) {
            if (vehicle.pairingCode != null && vehicle.pairingCode.equalsIgnoreCase(code.trim())) {
                return vehicle;
            }
        }
        return null;
    }

    // endregion

    // region bookings

    /** GET bookings: bookings the user made or that were made for the user's vehicles, in the given statuses. */
    public synchronized JsonObject bookings(User user, List<String> statuses, int page, int limit) {
        expireBookings();
        Set<String> wanted = new LinkedHashSet<>();
        for (String status : statuses) {
            for (String part : status.split(",")) {
                if (!part.isBlank()) {
                    wanted.add(part.trim().toLowerCase(Locale.ROOT));
                }
            }
        }
        List<Booking> list = new ArrayList<>();
        for (Booking booking : bookings.values()) {
            if ((wanted.isEmpty() || wanted.contains(booking.status)) && canSee(user, booking)) {
                list.add(booking);
            }
        }
        list.sort(Comparator.comparing(b -> b.startsAt));
        int currentLimit = Math.max(1, Math.min(limit, MAX_PAGE_LIMIT));
        int currentPage = Math.max(1, page);
        JsonArray results = new JsonArray();
        for (Booking booking : page(list, currentPage, currentLimit)) {
            results.add(bookingJson(booking, user));
        }
        int totalPages = (list.size() + currentLimit - 1) / currentLimit;
        return Json.obj("meta", Json.obj("pagination", Json.obj("current_limit", currentLimit, "current_page", currentPage,
                "max_limit", MAX_PAGE_LIMIT, "total_pages", totalPages, "total_results", list.size())), "results", results);
    }

    /** GET bookings/{id} */
    public synchronized JsonObject booking(User user, String id) {
        expireBookings();
        return Json.obj("booking", bookingJson(visibleBooking(user, id), user));
    }

    /**
     * POST bookings: the owner's and vip drivers' bookings are scheduled at once, other drivers' are
     * requested for the owner to confirm; a booking may not overlap another one of the vehicle.
     */
    public synchronized JsonObject createBooking(User user, JsonObject body) {
        JsonObject data = Json.object(body, "booking");
        Vehicle vehicle = visibleVehicle(user, Json.str(data, "vehicle_id"));
        Instant startsAt = time(data, "starts_at");
        Instant endsAt = time(data, "ends_at");
        checkInterval(startsAt, endsAt);
        if (startsAt.isBefore(now().minus(START_WINDOW_MINUTES, ChronoUnit.MINUTES))) {
            throw ApiError.invalidField("validation_failed", "starts_at", "The booking cannot start in the past");
        }
        expireBookings();
        checkOverlap(vehicle, null, startsAt, endsAt);
        Booking booking = new Booking();
        booking.id = "b" + (nextId++);
        booking.vin = vehicle.vin;
        booking.customerId = user.id;
        booking.startsAt = startsAt;
        booking.endsAt = endsAt;
        booking.createdAt = now();
        booking.status = bookWithoutConfirmation(user, vehicle) ? "scheduled" : "requested";
        booking.updatedAt = booking.createdAt;
        bookings.put(booking.id, booking);
        if ("requested".equals(booking.status)) {
            mail(users.get(vehicle.ownerId).email, "booking_requested", null, name(user) + " asks to book " + vehicle.licensePlate);
        }
        return Json.obj("booking", bookingJson(booking, user));
    }

    /** PUT bookings/{id}: new times for a booking that has not started; a non-vip driver's booking needs confirming again. */
    public synchronized JsonObject updateBooking(User user, String id, JsonObject body) {
        expireBookings();
        Booking booking = visibleBooking(user, id);
        Vehicle vehicle = vehicles.get(booking.vin);
        if (!booking.customerId.equals(user.id) && !user.id.equals(vehicle.ownerId)) {
            throw ApiError.forbidden("Only the customer or the owner can change this booking");
        }
        if (!"requested".equals(booking.status) && !"scheduled".equals(booking.status)) {
            throw ApiError.invalid("validation_failed", "A booking in status " + booking.status + " cannot be changed");
        }
        JsonObject data = Json.object(body, "booking");
        Instant startsAt = time(data, "starts_at");
        Instant endsAt = time(data, "ends_at");
        checkInterval(startsAt, endsAt);
        checkOverlap(vehicle, booking, startsAt, endsAt);
        booking.startsAt = startsAt;
        booking.endsAt = endsAt;
        if ("scheduled".equals(booking.status) && !bookWithoutConfirmation(users.get(booking.customerId), vehicle)) {
            booking.status = "requested";
        }
        booking.updatedAt = now();
        return Json.obj("booking", bookingJson(booking, user));
    }

    /** POST bookings/{id}/extension: a later end for a running booking; non-vip drivers ask the owner first. */
    public synchronized JsonObject extendBooking(User user, String id, JsonObject body) {
        expireBookings();
        Booking booking = visibleBooking(user, id);
        Vehicle vehicle = vehicles.get(booking.vin);
        if (!booking.customerId.equals(user.id)) {
            throw ApiError.forbidden("Only the customer can extend this booking");
        }
        if (!"started".equals(booking.status) && !"extension_rejected".equals(booking.status)) {
            throw ApiError.invalid("validation_failed", "A booking in status " + booking.status + " cannot be extended");
        }
        Instant endsAt = time(Json.object(body, "booking"), "ends_at");
        if (!endsAt.isAfter(booking.endsAt)) {
            throw ApiError.invalidField("validation_failed", "ends_at", "The new end must be later than the current end");
        }
        checkOverlap(vehicle, booking, booking.startsAt, endsAt);
        if (bookWithoutConfirmation(user, vehicle)) {
            booking.endsAt = endsAt;
            booking.status = "started";
        } else {
            booking.changedEndsAt = endsAt;
            booking.status = "extension_requested";
            mail(users.get(vehicle.ownerId).email, "extension_requested", null, name(user) + " asks to keep " + vehicle.licensePlate + " longer");
        }
        booking.updatedAt = now();
        return Json.obj("booking", bookingJson(booking, user));
    }

    /** POST bookings/{id}/transitions: applies one transition allowed for the booking's status and the user's role. */
    public synchronized JsonObject transitionBooking(User user, String id, JsonObject body) {
        expireBookings();
        Booking booking = visibleBooking(user, id);
        Vehicle vehicle = vehicles.get(booking.vin);
        JsonObject event = Json.object(body, "event");
        String name = Json.str(event, "name");
        if (isBlank(name)) {
            throw ApiError.invalidField("missing_parameter", "name", "The transition is missing");
        }
        if (!availableTransitions(booking, user).contains(name)) {
            throw ApiError.invalid("validation_failed", "Transition " + name + " is not allowed for a booking in status " + booking.status);
        }
        String comment = Json.str(event, "end_booking_message");
        Instant now = now();
        switch (name) {
            case "confirm":
                checkOverlap(vehicle, booking, booking.startsAt, booking.endsAt);
                setStatus(booking, "scheduled");
                break;
            case "reject":
                booking.endBookingMessage = comment;
                setStatus(booking, "rejected");
                break;
            case "cancel":
                setStatus(booking, "cancelled");
                break;
            case "start":
                if (now.isBefore(startableAt(booking))) {
                    throw ApiError.invalid("validation_failed", "The booking can be started from " + ts(startableAt(booking)));
                }
                for (Booking other : bookings.values()) {
                    if (other != booking && isRunning(other) && (other.vin.equals(booking.vin) || other.customerId.equals(booking.customerId))) {
                        throw ApiError.invalid("start_forbidden_due_to_other_trip", "Another booking is running");
                    }
                }
                booking.startedAt = now;
                booking.onStart = stat(vehicle);
                booking.pok = pok();
                setStatus(booking, "started");
                break;
            case "complete":
                // The vehicle's hard checks must hold: the open one is named in "errors", as the check screen reads it.
                if (vehicle.engineOn) {
                    throw ApiError.invalidField("validation_failed", "engine", "The engine is still running");
                }
                if (!vehicle.windowsClosed) {
                    throw ApiError.invalidField("validation_failed", "windows", "A window is open");
                }
                booking.endedAt = now;
                booking.onEnd = stat(vehicle);
                booking.endBookingMessage = comment;
                vehicle.endBookingMessage = comment;
                booking.changedEndsAt = null;
                vehicle.doorLocked = true;
                vehicle.engineOn = false;
                setStatus(booking, "done");
                break;
            case "confirm_extension":
                booking.endsAt = booking.changedEndsAt;
                booking.changedEndsAt = null;
                setStatus(booking, "started");
                break;
            case "reject_extension":
                booking.changedEndsAt = null;
                booking.endBookingMessage = comment;
                setStatus(booking, "extension_rejected");
                break;
            default:
                throw ApiError.invalid("validation_failed", "Unknown transition " + name);
        }
        return Json.obj("booking", bookingJson(booking, user));
    }

    /** What the car reports about itself ({"engine_on", "windows_closed", "door_locked"}, each optional). */
    public synchronized JsonObject reportVehicleState(String vin, JsonObject report) {
        Vehicle vehicle = vehicles.get(vin);
        if (vehicle == null) {
            throw ApiError.notFound("Unknown vehicle " + vin);
        }
        if (report.has("engine_on")) {
            vehicle.engineOn = Json.bool(report, "engine_on");
        }
        if (report.has("windows_closed")) {
            vehicle.windowsClosed = Json.bool(report, "windows_closed");
        }
        if (report.has("door_locked")) {
            vehicle.doorLocked = Json.bool(report, "door_locked");
        }
        return adminVehicle(vehicle);
    }

    /** GET bookings/{id}/access_info: the digital key of a running booking, for its customer only. */
    public synchronized JsonObject bookingAccessInfo(User user, String id) {
        expireBookings();
        Booking booking = visibleBooking(user, id);
        if (!booking.customerId.equals(user.id) || !isRunning(booking)) {
            throw ApiError.notFound("No access info: the booking is not running for you");
        }
        return Json.obj("access_info", accessInfo(booking));
    }

    /** What the TechOnly backend stand-in reads for a proof of knowledge: the car and the window of its running booking. */
    public static final class Access {
        public final String vin;
        public final Instant validFrom;
        public final Instant validUntil;

        Access(String vin, Instant validFrom, Instant validUntil) {
            this.vin = vin;
            this.validFrom = validFrom;
            this.validUntil = validUntil;
        }
    }

    /** The running booking with this pok, or null. */
    public synchronized Access accessByPok(String pok) {
        expireBookings();
        for (Booking booking : bookings.values()) {
            if (pok.equals(booking.pok) && isRunning(booking)) {
                return new Access(booking.vin, booking.startedAt.truncatedTo(ChronoUnit.MILLIS),
                        blockedUntil(booking).truncatedTo(ChronoUnit.MILLIS));
            }
        }
        return null;
    }

    private JsonObject accessInfo(Booking booking) {
        return Json.obj("provider", "techonly", "payload", Json.obj("pok", booking.pok,
                "valid_from", ts(booking.startedAt), "valid_until", ts(blockedUntil(booking))));
    }

    private List<String> availableTransitions(Booking booking, User viewer) {
        Vehicle vehicle = vehicles.get(booking.vin);
        boolean owner = viewer.id.equals(vehicle.ownerId);
        boolean customer = viewer.id.equals(booking.customerId);
        List<String> transitions = new ArrayList<>();
        switch (booking.status) {
            case "requested":
                if (owner && !customer) {
                    transitions.add("confirm");
                    transitions.add("reject");
                }
                transitions.add("cancel");
                break;
            case "scheduled":
                if (customer) {
                    transitions.add("start");
                }
                transitions.add("cancel");
                break;
            case "extension_requested":
                if (owner && !customer) {
                    transitions.add("confirm_extension");
                    transitions.add("reject_extension");
                }
                if (customer) {
                    transitions.add("complete");
                }
                break;
            case "started":
            case "extension_rejected":
                if (customer) {
                    transitions.add("complete");
                }
                break;
            default:
                break;
        }
        return transitions;
    }

    /** Requested bookings whose start and scheduled bookings whose end has passed are expired. */
    private void expireBookings() {
        Instant now = now();
        for (Booking booking : bookings.values()) {
            if (("requested".equals(booking.status) && !now.isBefore(booking.startsAt))
                    || ("scheduled".equals(booking.status) && !now.isBefore(booking.endsAt))) {
                setStatus(booking, "expired");
            }
        }
    }

    private void setStatus(Booking booking, String status) {
        booking.status = status;
        booking.updatedAt = now();
    }

    private boolean bookWithoutConfirmation(User user, Vehicle vehicle) {
        if (user.id.equals(vehicle.ownerId)) {
            return true;
        }
        Driver driver = vehicle.drivers.get(key(user.email));
        return driver != null && driver.vip;
    }

    private void checkInterval(Instant startsAt, Instant endsAt) {
        if (!endsAt.isAfter(startsAt)) {
            throw ApiError.invalidField("validation_failed", "ends_at", "The end must be later than the start");
        }
        if (!endsAt.isAfter(now())) {
            throw ApiError.invalidField("validation_failed", "ends_at", "The end lies in the past");
        }
    }

    private void checkOverlap(Vehicle vehicle, Booking except, Instant startsAt, Instant endsAt) {
        for (Booking other : bookings.values()) {
            if (other != except && other.vin.equals(vehicle.vin) && isBlocking(other)
                    && other.startsAt.isBefore(endsAt) && startsAt.isBefore(blockedUntil(other))) {
                throw ApiError.invalid("trip_create_overlapping_forbidden", "The vehicle is booked from "
                        + ts(other.startsAt) + " to " + ts(blockedUntil(other)));
            }
        }
    }

    private static boolean isBlocking(Booking booking) {
        return isOpen(booking) || isRunning(booking);
    }

    private static boolean isOpen(Booking booking) {
        return "requested".equals(booking.status) || "scheduled".equals(booking.status);
    }

    private static boolean isRunning(Booking booking) {
        return "started".equals(booking.status) || "extension_requested".equals(booking.status) || "extension_rejected".equals(booking.status);
    }

    private static Instant blockedUntil(Booking booking) {
        return booking.changedEndsAt != null && booking.changedEndsAt.isAfter(booking.endsAt) ? booking.changedEndsAt : booking.endsAt;
    }

    private static Instant startableAt(Booking booking) {
        return booking.startsAt.minus(START_WINDOW_MINUTES, ChronoUnit.MINUTES);
    }

    private boolean canSee(User user, Booking booking) {
        Vehicle vehicle = vehicles.get(booking.vin);
        return booking.customerId.equals(user.id) || (vehicle != null && user.id.equals(vehicle.ownerId));
    }

    private Booking visibleBooking(User user, String id) {
        Booking booking = id == null ? null : bookings.get(id);
        if (booking == null || !canSee(user, booking)) {
            throw ApiError.notFound("Unknown booking " + id);
        }
        return booking;
    }

    private Instant time(JsonObject data, String field) {
        String value = Json.str(data, field);
        if (isBlank(value)) {
            throw ApiError.invalidField("missing_parameter", field, field + " is missing");
        }
        try {
            return OffsetDateTime.parse(value.trim()).toInstant();
        } catch (DateTimeParseException e) {
            try {
                return OffsetDateTime.parse(value.trim(), DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss[.SSS]XX")).toInstant();
            } catch (DateTimeParseException again) {
                throw ApiError.invalidField("validation_failed", field, field + " is not a date-time: " + value);
            }
        }
    }

    private static JsonObject stat(Vehicle vehicle) {
        Double liters = vehicle.fuelLevel == null || vehicle.tankLiters == null ? null : vehicle.fuelLevel * vehicle.tankLiters / 100;
        return Json.obj("fuel_level", vehicle.fuelLevel, "fuel_level_liters", liters, "mileage_total", vehicle.mileageTotal);
    }

    // endregion

    // region JSON views

    private JsonObject profile(User user) {
        return Json.obj("first_name", user.firstName, "last_name", user.lastName, "birthday", user.birthday,
                "phone_number", user.phoneNumber, "city", user.city, "country", user.country, "postal_code", user.postalCode,
                "street", user.street, "email", user.email, "image_url", user.imageUrl, "paypal_url", user.paypalUrl);
    }

    private JsonObject userJson(User user) {
        return Json.obj("birthday", user.birthday, "email", user.email, "first_name", user.firstName,
                "home_address", homeAddress(user), "id", user.id, "image_url", user.imageUrl, "last_name", user.lastName,
                "paypal_url", user.paypalUrl, "phone_number", user.phoneNumber, "status", "active");
    }

    private static String homeAddress(User user) {
        List<String> parts = new ArrayList<>();
        for (String part : new String[]{user.street, join(user.postalCode, user.city), user.country}) {
            if (!isBlank(part)) {
                parts.add(part);
            }
        }
        return parts.isEmpty() ? null : String.join(", ", parts);
    }

    private static String join(String a, String b) {
        return ((a == null ? "" : a) + " " + (b == null ? "" : b)).trim();
    }

    /** A driver as the owner sees it; a driver without a picture gets the default avatar (the drivers list needs one). */
    private JsonObject driverUserJson(Driver driver) {
        User user = userByEmail(driver.email);
        JsonObject json = user == null
                ? Json.obj("email", driver.email, "first_name", driver.firstName, "last_name", driver.lastName, "status", "created")
                : userJson(user);
        json.addProperty("first_name", firstName(driver, user));
        json.addProperty("last_name", lastName(driver, user));
        json.addProperty("image_url", user != null && user.imageUrl != null ? user.imageUrl : baseUrl + "images/default_avatar");
        return json;
    }

    private static String firstName(Driver driver, User user) {
        return user != null && !isBlank(user.firstName) ? user.firstName : driver.firstName;
    }

    private static String lastName(Driver driver, User user) {
        return user != null && !isBlank(user.lastName) ? user.lastName : driver.lastName;
    }

    private JsonArray vehicleArray(List<Vehicle> list, User viewer) {
        JsonArray array = new JsonArray();
        for (Vehicle vehicle : list) {
            array.add(vehicleJson(vehicle, viewer));
        }
        return array;
    }

    private JsonObject vehicleJson(Vehicle vehicle, User viewer) {
        expireBookings();
        boolean owner = viewer.id.equals(vehicle.ownerId);
        JsonArray drivers = new JsonArray();
        if (owner) {
            for (Driver driver : vehicle.drivers.values()) {
                drivers.add(Json.obj("user", driverUserJson(driver), "is_vip", driver.vip));
            }
        }
        Booking running = null;
        for (Booking booking : bookings.values()) {
            if (booking.vin.equals(vehicle.vin) && isRunning(booking)) {
                running = booking;
            }
        }
        JsonElement currentDriver = JsonNull.INSTANCE;
        JsonElement accessInfo = JsonNull.INSTANCE;
        if (running != null) {
            User customer = users.get(running.customerId);
            currentDriver = Json.obj("driver", Json.obj("user", userJson(customer), "is_vip", bookWithoutConfirmation(customer, vehicle)),
                    "ends_at", ts(blockedUntil(running)));
            if (running.customerId.equals(viewer.id)) {
                accessInfo = accessInfo(running);
            }
        }
        User ownerUser = vehicle.ownerId == null ? null : users.get(vehicle.ownerId);
        JsonElement parking = vehicle.parkingInfo == null && vehicle.parkingStreet == null && vehicle.parkingLat == null
                ? JsonNull.INSTANCE
                : Json.obj("parking_area", vehicle.parkingLat == null ? null
                        : Json.obj("lat", vehicle.parkingLat, "lng", vehicle.parkingLng, "radius", vehicle.parkingRadius),
                "parking_info", vehicle.parkingInfo, "postal_code", vehicle.parkingPostalCode, "country", vehicle.parkingCountry,
                "city", vehicle.parkingCity, "street", vehicle.parkingStreet);
        JsonElement location = vehicle.lat == null ? JsonNull.INSTANCE : Json.obj("lat", vehicle.lat, "lng", vehicle.lng,
                "address", vehicle.parkingStreet == null ? null : Json.obj("city", vehicle.parkingCity,
                        "country_code", vehicle.parkingCountry, "number", null, "street", vehicle.parkingStreet,
                        "zip_code", vehicle.parkingPostalCode));
        return Json.obj("id", vehicle.vin, "access_info", accessInfo, "charging", vehicle.charging, "checks", checks(),
                "current_driver", currentDriver, "current_location", location, "detailed_parking_lot", vehicle.detailedParkingLot,
                "door_locked", vehicle.doorLocked, "drivers", drivers, "end_booking_message", vehicle.endBookingMessage,
                "engine_on", vehicle.engineOn, "fuel_level", vehicle.fuelLevel, "fuel_type", vehicle.fuelType,
                "image_url", vehicle.imageUrl, "license_plate", vehicle.licensePlate, "make", vehicle.make,
                "mileage_remaining", vehicle.mileageRemaining, "mileage_total", vehicle.mileageTotal,
                "number_of_peers_allowed", vehicle.numberOfPeersAllowed, "number_of_peers_invited", vehicle.drivers.size(),
                "model", vehicle.model, "owner", ownerUser == null ? null : Json.obj("user", userJson(ownerUser)),
                "parking_information", parking, "plugged_in", vehicle.pluggedIn, "usage_rules", vehicle.usageRules,
                "vehicle_description", vehicle.vehicleDescription, "windows_closed", vehicle.windowsClosed);
    }

    /** The check-out list of every vehicle: hard checks must hold to end a booking, soft ones are reminders. */
    private static JsonObject checks() {
        return Json.obj("hard", Json.arrayOf(
                Json.obj("label", "parking_zone", "description", "The car is parked inside its home zone"),
                Json.obj("label", "engine", "description", "The engine is switched off"),
                Json.obj("label", "windows", "description", "All windows are closed"),
                Json.obj("label", "doors_and_trunk", "description", "Doors and trunk are closed"),
                Json.obj("label", "roof", "description", "The roof is closed")),
                "soft", Json.arrayOf(Json.obj("label", "personal_belongings", "description", "You took all your belongings")));
    }

    private JsonObject bookingJson(Booking booking, User viewer) {
        Vehicle vehicle = vehicles.get(booking.vin);
        User customer = users.get(booking.customerId);
        JsonArray transitions = new JsonArray();
        for (String transition : availableTransitions(booking, viewer)) {
            transitions.add(transition);
        }
        return Json.obj("available_transitions", transitions, "booking_status", booking.status,
                "changed_ends_at", ts(booking.changedEndsAt), "created_at", ts(booking.createdAt),
                "customer", Json.obj("email", customer.email, "first_name", customer.firstName, "id", customer.id,
                        "is_vip", bookWithoutConfirmation(customer, vehicle), "last_name", customer.lastName,
                        "organization", null, "user", userJson(customer)),
                "end_booking_message", booking.endBookingMessage, "ended_at", ts(booking.endedAt),
                "ending_reminder_from", ts(blockedUntil(booking).minus(START_WINDOW_MINUTES, ChronoUnit.MINUTES)),
                "ends_at", ts(booking.endsAt), "id", booking.id, "own_booking", booking.customerId.equals(viewer.id),
                "payment_status", null, "startable_at", ts(startableAt(booking)), "started_at", ts(booking.startedAt),
                "starts_at", ts(booking.startsAt),
                "stats", booking.onStart == null && booking.onEnd == null ? null : Json.obj("on_start", booking.onStart, "on_end", booking.onEnd),
                "updated_at", ts(booking.updatedAt), "vehicle", vehicleJson(vehicle, viewer),
                "vehicle_changeable_until", ts(isOpen(booking) ? booking.startsAt : null));
    }

    // endregion

    // region seeding and inspection (tests, README start command)

    /** Adds an account; fields as in POST /_admin/users (see README). */
    public synchronized JsonObject seedUser(JsonObject spec) {
        String email = Json.str(spec, "email");
        requireEmail(email, "email");
        if (userByEmail(email) != null) {
            throw ApiError.invalidField("validation_failed", "email", "An account with this e-mail address exists already");
        }
        String password = Json.str(spec, "password");
        User user = createUser(email, password != null ? password : "Passw0rd");
        user.verified = !spec.has("verified") || Json.bool(spec, "verified");
        user.firstName = Json.str(spec, "first_name");
        user.lastName = Json.str(spec, "last_name");
        user.phoneNumber = Json.str(spec, "phone_number");
        user.birthday = Json.str(spec, "birthday");
        user.street = Json.str(spec, "street");
        user.postalCode = Json.str(spec, "postal_code");
        user.city = Json.str(spec, "city");
        user.country = Json.str(spec, "country");
        String market = spec.has("market_id") ? Json.str(spec, "market_id") : "DE";
        if (market != null && markets.containsKey(market.toUpperCase(Locale.ROOT))) {
            user.marketId = market.toUpperCase(Locale.ROOT);
            if (!spec.has("policies_accepted") || Json.bool(spec, "policies_accepted")) {
                user.acceptedPolicyVersion = markets.get(user.marketId).version;
            }
        }
        user.verifiedDeviceId = Json.str(spec, "device_id");
        return adminUser(user);
    }

    /** Adds a vehicle with its pairing code; fields as in POST /_admin/vehicles (see README). */
    public synchronized JsonObject seedVehicle(JsonObject spec) {
        String vin = Json.str(spec, "vin");
        if (isBlank(vin)) {
            throw ApiError.invalidField("missing_parameter", "vin", "The VIN is missing");
        }
        vin = vin.trim().toUpperCase(Locale.ROOT);
        if (vehicles.containsKey(vin)) {
            throw ApiError.invalidField("validation_failed", "vin", "A vehicle with this VIN exists already");
        }
        Vehicle vehicle = new Vehicle();
        vehicle.vin = vin;
        vehicle.pairingCode = spec.has("pairing_code") ? Json.str(spec, "pairing_code") : vin.substring(Math.max(0, vin.length() - 6));
        if (vehicle.pairingCode != null && vehicleByPairingCode(vehicle.pairingCode) != null) {
            throw ApiError.invalidField("validation_failed", "pairing_code", "Another vehicle has this pairing code");
        }
        vehicle.prepared = !spec.has("prepared") || Json.bool(spec, "prepared");
        if (spec.has("make")) {
            vehicle.make = Json.str(spec, "make");
        }
        vehicle.model = spec.has("model") ? Json.str(spec, "model") : "Cooper";
        vehicle.licensePlate = Json.str(spec, "license_plate");
        vehicle.imageUrl = Json.str(spec, "image_url");
        if (spec.has("fuel_type")) {
            vehicle.fuelType = Json.str(spec, "fuel_type");
        }
        vehicle.fuelLevel = Json.integer(spec, "fuel_level", 80);
        vehicle.tankLiters = spec.has("tank_liters") ? Double.valueOf(spec.get("tank_liters").getAsDouble())
                : "fossil".equals(vehicle.fuelType) ? 40.0 : null;
        vehicle.mileageTotal = Json.integer(spec, "mileage_total", 12000);
        vehicle.mileageRemaining = Json.integer(spec, "mileage_remaining", 400);
        vehicle.numberOfPeersAllowed = Json.integer(spec, "number_of_peers_allowed", 5);
        vehicle.vehicleDescription = Json.str(spec, "vehicle_description");
        vehicle.usageRules = Json.str(spec, "usage_rules");
        vehicle.detailedParkingLot = Json.str(spec, "detailed_parking_lot");
        vehicle.parkingInfo = Json.str(spec, "parking_info");
        vehicle.parkingStreet = Json.str(spec, "street");
        vehicle.parkingPostalCode = Json.str(spec, "postal_code");
        vehicle.parkingCity = Json.str(spec, "city");
        vehicle.parkingCountry = Json.str(spec, "country");
        if (spec.has("lat") && spec.has("lng")) {
            vehicle.lat = spec.get("lat").getAsDouble();
            vehicle.lng = spec.get("lng").getAsDouble();
            vehicle.parkingLat = vehicle.lat;
            vehicle.parkingLng = vehicle.lng;
            vehicle.parkingRadius = spec.has("radius") ? spec.get("radius").getAsDouble() : 500.0;
        }
        String ownerEmail = Json.str(spec, "owner_email");
        if (ownerEmail != null) {
            User owner = userByEmail(ownerEmail);
            if (owner == null) {
                throw ApiError.invalidField("validation_failed", "owner_email", "Unknown owner " + ownerEmail);
            }
            vehicle.ownerId = owner.id;
        }
        if (spec.has("drivers")) {
            for (JsonElement element : spec.getAsJsonArray("drivers")) {
                JsonObject d = element.getAsJsonObject();
                Driver driver = new Driver();
                driver.email = Json.str(d, "email");
                driver.firstName = Json.str(d, "first_name");
                driver.lastName = Json.str(d, "last_name");
                driver.vip = Json.bool(d, "vip");
                vehicle.drivers.put(key(driver.email), driver);
            }
        }
        vehicles.put(vin, vehicle);
        return adminVehicle(vehicle);
    }

    /** Seeds markets, users and vehicles from one document: {"markets": [...], "users": [...], "vehicles": [...]}. */
    public synchronized JsonObject seed(JsonObject document) {
        if (document.has("markets")) {
            for (JsonElement element : document.getAsJsonArray("markets")) {
                JsonObject m = element.getAsJsonObject();
                List<String> languages = new ArrayList<>();
                if (m.has("languages")) {
                    m.getAsJsonArray("languages").forEach(l -> languages.add(l.getAsString()));
                }
                putMarket(Json.str(m, "market_id"), Json.str(m, "policy_version"), languages);
            }
        }
        if (document.has("users")) {
            for (JsonElement element : document.getAsJsonArray("users")) {
                seedUser(element.getAsJsonObject());
            }
        }
        if (document.has("vehicles")) {
            for (JsonElement element : document.getAsJsonArray("vehicles")) {
                seedVehicle(element.getAsJsonObject());
            }
        }
        return state();
    }

    /** Everything the server holds, for tests and for a look at a running server. */
    public synchronized JsonObject state() {
        expireBookings();
        JsonArray userList = new JsonArray();
        users.values().forEach(u -> userList.add(adminUser(u)));
        JsonArray vehicleList = new JsonArray();
        vehicles.values().forEach(v -> vehicleList.add(adminVehicle(v)));
        JsonArray bookingList = new JsonArray();
        for (Booking b : bookings.values()) {
            bookingList.add(Json.obj("id", b.id, "vin", b.vin, "customer_email", users.get(b.customerId).email, "status", b.status,
                    "starts_at", ts(b.startsAt), "ends_at", ts(b.endsAt), "changed_ends_at", ts(b.changedEndsAt),
                    "started_at", ts(b.startedAt), "ended_at", ts(b.endedAt), "end_booking_message", b.endBookingMessage));
        }
        JsonArray marketList = new JsonArray();
        markets.values().forEach(m -> marketList.add(Json.obj("market_id", m.id, "policy_version", m.version)));
        return Json.obj("now", ts(now()), "users", userList, "vehicles", vehicleList, "bookings", bookingList,
                "markets", marketList, "sessions", sessionsByRefresh.size(), "mails", mails(null));
    }

    /** The e-mails the server "sent" (to one address, or all when email is null), oldest first. */
    public synchronized JsonArray mails(String email) {
        JsonArray list = new JsonArray();
        for (Mail mail : outbox) {
            if (email == null || mail.to.equalsIgnoreCase(email.trim())) {
                list.add(Json.obj("to", mail.to, "kind", mail.kind, "code", mail.code, "sent_at", ts(mail.sentAt), "text", mail.text));
            }
        }
        return list;
    }

    /** The code of the latest e-mail with a code sent to this address (optionally of one kind), or null. */
    public synchronized String latestCode(String email, String kind) {
        for (int i = outbox.size() - 1; i >= 0; i--) {
            Mail mail = outbox.get(i);
            if (mail.code != null && mail.to.equalsIgnoreCase(email.trim()) && (kind == null || kind.equals(mail.kind))) {
                return mail.code;
            }
        }
        return null;
    }

    public synchronized void reset() {
        users.clear();
        sessionsByAccess.clear();
        sessionsByRefresh.clear();
        resetCodes.clear();
        outbox.clear();
        markets.clear();
        vehicles.clear();
        bookings.clear();
        images.clear();
        clockOffsetSeconds = 0;
        maintenance = false;
        minClientVersion = null;
        activationRequired = false;
        accessTokenTtlSeconds = 3600;
        addDefaultMarkets();
    }

    private JsonObject adminUser(User user) {
        return Json.obj("id", user.id, "email", user.email, "password", user.password, "verified", user.verified,
                "pending_email", user.pendingEmail, "first_name", user.firstName, "last_name", user.lastName,
                "market_id", user.marketId, "accepted_policy_version", user.acceptedPolicyVersion,
                "verified_device_id", user.verifiedDeviceId, "pending_device_id", user.pendingDeviceId,
                "profile", profile(user), "devices", Json.list(user.devices.values()),
                "push_registrations", Json.list(user.pushRegistrations.values()));
    }

    private JsonObject adminVehicle(Vehicle vehicle) {
        JsonArray drivers = new JsonArray();
        for (Driver driver : vehicle.drivers.values()) {
            drivers.add(Json.obj("email", driver.email, "first_name", driver.firstName, "last_name", driver.lastName,
                    "vip", driver.vip, "status", userByEmail(driver.email) != null ? "active" : "created"));
        }
        User owner = vehicle.ownerId == null ? null : users.get(vehicle.ownerId);
        return Json.obj("vin", vehicle.vin, "pairing_code", vehicle.pairingCode, "prepared", vehicle.prepared,
                "owner_email", owner == null ? null : owner.email, "license_plate", vehicle.licensePlate, "model", vehicle.model,
                "vehicle_description", vehicle.vehicleDescription, "detailed_parking_lot", vehicle.detailedParkingLot,
                "usage_rules", vehicle.usageRules, "drivers", drivers);
    }

    // endregion

    // region helpers

    private User createUser(String email, String password) {
        User user = new User();
        user.id = "u" + (nextId++);
        user.email = email.trim();
        user.password = password;
        users.put(user.id, user);
        return user;
    }

    User userByEmail(String email) {
        if (email == null) {
            return null;
        }
        for (User user : users.values()) {
            if (user.email.equalsIgnoreCase(email.trim())) {
                return user;
            }
        }
        return null;
    }

    private void sendEmailCode(User user, String to, String kind) {
        user.emailCode = code();
        user.emailCodeExpiresAt = now().plus(1, ChronoUnit.DAYS);
        mail(to, kind, user.emailCode, "Your verification code: " + user.emailCode);
    }

    private void mail(String to, String kind, String code, String text) {
        Mail mail = new Mail();
        mail.to = to;
        mail.kind = kind;
        mail.code = code;
        mail.sentAt = now();
        mail.text = text;
        outbox.add(mail);
    }

    private String code() {
        return String.format(Locale.ROOT, "%06d", random.nextInt(1_000_000));
    }

    private String uniqueCode(Set<String> taken) {
        String code;
        do {
            code = code();
        } while (taken.contains(code));
        return code;
    }

    private String token() {
        byte[] bytes = new byte[24];
        random.nextBytes(bytes);
        return Base64.getUrlEncoder().withoutPadding().encodeToString(bytes);
    }

    private String pok() {
        byte[] bytes = new byte[32];
        random.nextBytes(bytes);
        return Base64.getEncoder().encodeToString(bytes);
    }

    /** At least 8 characters with a letter and a digit. */
    private static void checkPasswordFormat(String password) {
        if (password.length() < 8 || !password.matches(".*[A-Za-z].*") || !password.matches(".*[0-9].*")) {
            throw ApiError.invalidField("incorrect_password_format", "password", "The password needs at least 8 characters with letters and digits");
        }
    }

    private static void requireEmail(String email, String field) {
        if (isBlank(email)) {
            throw ApiError.invalidField("missing_parameter", field, "The e-mail address is missing");
        }
        if (!EMAIL.matcher(email.trim()).matches()) {
            throw ApiError.invalidField("validation_failed", field, "This is not an e-mail address");
        }
    }

    private static String name(User user) {
        return isBlank(user.firstName) ? user.email : (user.firstName + (isBlank(user.lastName) ? "" : " " + user.lastName));
    }

    private static String key(String email) {
        return email == null ? "" : email.trim().toLowerCase(Locale.ROOT);
    }

    private static boolean isBlank(String value) {
        return value == null || value.isBlank();
    }

    private static <T> List<T> page(List<T> list, int page, int limit) {
        int size = Math.max(1, Math.min(limit, MAX_PAGE_LIMIT));
        int from = (Math.max(1, page) - 1) * size;
        return from >= list.size() ? List.of() : list.subList(from, Math.min(list.size(), from + size));
    }

    static String ts(Instant instant) {
        return instant == null ? null : TIMESTAMP.format(instant);
    }

    // endregion
}
