// Stand-in for the backend's account paths (which can't be had here): accounts, sessions, family members, codes and messages kept in memory.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

/**
 * Users are JSON objects under the names the app's UserProfile reads (id, email, account_name,
 * nick_name, gender, height, birthday ...). An account is a user with a password; its family
 * members are users with owner_id set to the account's id. Sign-in and sign-up answer the account
 * user at the root with terminal_user_session_key, index_extension and agree_flag beside it.
 */
public class UserRoutes {

    public static final int WRONG_PASSWORD = 40101;
    public static final int NO_ACCOUNT = 40102;
    public static final int ACCOUNT_TAKEN = 40103;
    public static final int WRONG_CODE = 40104;

    /** The profile fields a sign-up or member save may set. */
    private static final String[] PROFILE = {"email", "account_name", "nick_name", "gender", "height", "height_unit",
            "weight_unit", "waistline", "hip", "person_type", "category_type", "birthday", "avatar", "phone",
            "region_code", "person_body_shape", "person_goal", "weighing_mode", "weight", "sell_flag", "area_code"};

    private final BackendServer backend;
    private final Map<Long, JsonObject> users = new LinkedHashMap<>();
    private final Map<Long, String> passwords = new HashMap<>();
    /** E-mail (lower case) to the last code sent to it. */
    private final Map<String, String> codes = new HashMap<>();
    /** Per user: messages {id, user_id, msg_type, title, content, relation_id, read_flag, created_at}. */
    private final Map<Long, List<JsonObject>> messages = new HashMap<>();
    /** Third-party "party:openid" to the account id it signs in. */
    private final Map<String, Long> thirdAccounts = new HashMap<>();
    private final Random random = new Random();
    /** The service status notice: 0 none, else notice is shown at the welcome and main screens. */
    private int serviceStatus;
    private String serviceNotice = "";
    private long nextUserId = 1001;
    private long nextMessageId = 1;

    private UserRoutes(BackendServer backend) {
        this.backend = backend;
    }

    private static final Map<BackendServer, UserRoutes> INSTALLED = new java.util.WeakHashMap<>();

    /** The account paths of a running backend stand-in (for tests to add accounts and read what was saved). */
    public static synchronized UserRoutes of(BackendServer b) {
        return INSTALLED.get(b);
    }

    public static synchronized void install(BackendServer b) {
        UserRoutes r = new UserRoutes(b);
        INSTALLED.put(b, r);
        b.route("users/sign_in.json", false, r::signIn);
        b.route("users/sign_up.json", false, r::signUp);
        b.route("users/sign_out.json", true, r::signOut);
        b.route("users/send_code.json", false, r::sendCode);
        b.route("users/validate_code.json", false, r::validateCode);
        b.route("users/reset_password.json", false, r::resetPassword);
        b.route("users/validate_account.json", false, r::validateAccount);
        b.route("users/update_password.json", true, r::updatePassword);
        b.route("users/create_member.json", true, r::saveMember);
        b.route("users/update_member.json", true, r::saveMember);
        b.route("users/sync.json", true, r::sync);
        b.route("users/info.json", true, r::info);
        b.route("users/show.json", true, r::info);
        b.route("users/detail.json", true, r::info);
        b.route("users/update_phone.json", true, r::updatePhone);
        b.route("users/delete_by_ids.json", true, r::deleteByIds);
        b.route("users/add_remote_member.json", true, r::addRemoteMember);
        b.route("users/update_bind_status.json", true, r::updateBindStatus);
        b.route("messages/mark_read.json", true, r::markRead);
        b.route("messages/list.json", true, r::listMessages);
        b.route("messages/delete.json", true, r::deleteMessages);
        b.route("messages/detail.json", true, r::messageDetail);
        b.route("notice.json", false, r::serviceNotice);
        b.route("users/retrieve.json", false, r::retrieve);
        b.route("third_accounts/sign_in_for_third_account", false, r::thirdSignIn);
        b.route("third_accounts/check_third_account_status", false, r::thirdStatus);
        b.route("third_accounts/check_email_present", false, r::emailPresent);
        b.route("third_accounts/bind_email", false, r::bindEmail);
        b.route("third_accounts/sign_up_for_third_account", false, r::thirdSignUp);
        b.route("third_accounts/bind_third_account", true, r::bindThird);
        b.route("third_accounts/unbind_third_account", true, r::unbindThird);
    }

    // ---------------------------------------------------------------- state for tests

    /** The account a third-party id ("facebook", "google") signs in, null when unbound. */
    public synchronized Long boundAccount(String thirdParty, String openId) {
        return thirdAccounts.get(thirdParty + ":" + openId);
    }

    /** Sets profile fields (as the app names them) on a user. */
    public synchronized void setProfile(long id, String key, Object value) {
        if (value instanceof Number) {
            users.get(id).addProperty(key, (Number) value);
        } else {
            users.get(id).addProperty(key, String.valueOf(value));
        }
    }

    /** Creates an account and returns its user id. */
    public synchronized long addAccount(String email, String password, String name) {
        JsonObject u = newUser(0);
        u.addProperty("email", email);
        u.addProperty("password_present_flag", 1);
        u.addProperty("account_name", name);
        u.addProperty("nick_name", name);
        passwords.put(u.get("id").getAsLong(), password);
        return u.get("id").getAsLong();
    }

    public synchronized JsonObject user(long id) {
        JsonObject u = users.get(id);
        return u == null ? null : u.deepCopy();
    }

    public synchronized JsonObject account(String emailOrPhone) {
        JsonObject u = findAccount(emailOrPhone);
        return u == null ? null : u.deepCopy();
    }

    public synchronized String password(long userId) {
        return passwords.get(userId);
    }

    /** The code last sent to this e-mail (null when none). */
    public synchronized String code(String email) {
        return codes.get(email.toLowerCase());
    }

    /** The members (not the account itself) of an account. */
    public synchronized List<JsonObject> members(long accountId) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject u : users.values()) {
            if (u.has("owner_id") && u.get("owner_id").getAsLong() == accountId) {
                list.add(u.deepCopy());
            }
        }
        return list;
    }

    /** Puts a message into a user's message centre; returns its id. */
    public synchronized long addMessage(long userId, int type, String title, String content, long relationId) {
        JsonObject m = new JsonObject();
        long id = nextMessageId++;
        m.addProperty("id", id);
        m.addProperty("user_id", userId);
        m.addProperty("msg_type", type);
        m.addProperty("title", title);
        m.addProperty("content", content);
        m.addProperty("relation_id", relationId);
        m.addProperty("read_flag", 0);
        m.addProperty("created_at", System.currentTimeMillis() / 1000);
        messages.computeIfAbsent(userId, k -> new ArrayList<>()).add(m);
        return id;
    }

    public synchronized List<JsonObject> messages(long userId) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject m : messages.getOrDefault(userId, new ArrayList<>())) {
            list.add(m.deepCopy());
        }
        return list;
    }

    /** Sets the service status notice (status 0: none). */
    public synchronized void setServiceNotice(int status, String notice) {
        serviceStatus = status;
        serviceNotice = notice;
    }

    // ---------------------------------------------------------------- helpers

    private JsonObject newUser(long ownerId) {
        JsonObject u = new JsonObject();
        long id = nextUserId++;
        u.addProperty("id", id);
        u.addProperty("gender", 1);
        u.addProperty("height", 170);
        u.addProperty("height_unit", 1);
        u.addProperty("weight_unit", 1);
        u.addProperty("person_type", 0);
        u.addProperty("category_type", 0);
        u.addProperty("index_extension", -1);   // never switched in Body composition
        u.addProperty("accountType", 0);
        if (ownerId != 0) {
            u.addProperty("owner_id", ownerId);
        }
        users.put(id, u);
        return u;
    }

    private JsonObject findAccount(String emailOrPhone) {
        if (emailOrPhone == null) {
            return null;
        }
        for (Map.Entry<Long, JsonObject> e : users.entrySet()) {
            JsonObject u = e.getValue();
            if (!passwords.containsKey(e.getKey())) {
                continue;
            }
            if (u.has("email") && u.get("email").getAsString().equalsIgnoreCase(emailOrPhone)) {
                return u;
            }
            if (u.has("phone") && u.get("phone").getAsString().equals(emailOrPhone)) {
                return u;
            }
        }
        return null;
    }

    private static String account(Map<String, String> p) {
        for (String k : new String[]{"email", "account", "login", "phone"}) {
            String v = p.get(k);
            if (v != null && !v.isEmpty()) {
                return v;
            }
        }
        return null;
    }

    private static void copyProfile(Map<String, String> p, JsonObject into) {
        for (String k : PROFILE) {
            String v = p.get(k);
            if (v == null) {
                continue;
            }
            if (k.equals("avatar")) {
                into.addProperty("avatar_url", v);
            } else if (v.matches("-?\\d+")) {
                into.addProperty(k, Long.parseLong(v));
            } else if (v.matches("-?\\d+\\.\\d+")) {
                into.addProperty(k, Double.parseDouble(v));
            } else {
                into.addProperty(k, v);
            }
        }
    }

    /** The account user with a fresh session, as sign-in and sign-up answer. */
    private JsonObject signedIn(JsonObject account) {
        JsonObject data = account.deepCopy();
        data.addProperty("terminal_user_session_key", backend.openSession(account.get("id").getAsLong()));
        data.addProperty("agree_flag", 1);
        if (!data.has("index_extension")) {
            data.addProperty("index_extension", -1);
        }
        return data;
    }

    private JsonObject ownUser(Map<String, String> p, BackendServer.Session s, String key) throws BackendServer.ApiError {
        long id = Long.parseLong(BackendServer.required(p, key));
        JsonObject u = users.get(id);
        if (u == null || (id != s.userId && !(u.has("owner_id") && u.get("owner_id").getAsLong() == s.userId))) {
            throw new BackendServer.ApiError(BackendServer.BAD_PARAMS, "no user " + id);
        }
        return u;
    }

    private static JsonObject empty() {
        return new JsonObject();
    }

    // ---------------------------------------------------------------- paths

    /**
     * Account recovery without the e-mail box: email and account_name must name an account; gender,
     * birthday (yyyy-MM-dd), height (cm, within 1) and weight (kg, within 1, when the account has
     * one) must match it when sent; with password the checked account gets it.
     */
    private synchronized JsonObject retrieve(Map<String, String> p, BackendServer.Session s) throws BackendServer.ApiError {
        JsonObject u = findAccount(BackendServer.required(p, "email"));
        String mismatch = "the details do not match the account";
        if (u == null || !u.has("account_name") || !u.get("account_name").getAsString().equals(p.get("account_name"))) {
            throw new BackendServer.ApiError(NO_ACCOUNT, mismatch);
        }
        if (p.containsKey("gender") && !p.get("gender").equals(u.get("gender").getAsString())) {
            throw new BackendServer.ApiError(BackendServer.BAD_PARAMS, mismatch);
        }
        if (p.containsKey("birthday") && !(u.has("birthday") && p.get("birthday").equals(u.get("birthday").getAsString()))) {
            throw new BackendServer.ApiError(BackendServer.BAD_PARAMS, mismatch);
        }
        try {
            if (p.containsKey("height") && Math.abs(Double.parseDouble(p.get("height")) - u.get("height").getAsDouble()) > 1) {
                throw new BackendServer.ApiError(BackendServer.BAD_PARAMS, mismatch);
            }
            if (p.containsKey("weight") && u.has("weight")
                    && Math.abs(Double.parseDouble(p.get("weight")) - u.get("weight").getAsDouble()) > 1) {
                throw new BackendServer.ApiError(BackendServer.BAD_PARAMS, mismatch);
            }
        } catch (NumberFormatException e) {
            throw new BackendServer.ApiError(BackendServer.BAD_PARAMS, mismatch);
        }
        if (p.containsKey("password")) {
            passwords.put(u.get("id").getAsLong(), BackendServer.required(p, "password"));
        }
        return empty();
    }

    /** Data: status, notice. */
    private synchronized JsonObject serviceNotice(Map<String, String> p, BackendServer.Session s) {
        JsonObject data = empty();
        data.addProperty("status", serviceStatus);
        data.addProperty("notice", serviceNotice);
        return data;
    }

    /** Params: email (or phone), password. */
    private synchronized JsonObject signIn(Map<String, String> p, BackendServer.Session s) throws BackendServer.ApiError {
        JsonObject account = findAccount(account(p));
        if (account == null) {
            throw new BackendServer.ApiError(NO_ACCOUNT, "this account does not exist");
        }
        if (!passwords.get(account.get("id").getAsLong()).equals(p.get("password"))) {
            throw new BackendServer.ApiError(WRONG_PASSWORD, "wrong password");
        }
        return signedIn(account);
    }

    /**
     * Params: email (or phone), password, profile fields. With b_user_id (and a session) the
     * session's local member of that id becomes the new account.
     */
    private synchronized JsonObject signUp(Map<String, String> p, BackendServer.Session s) throws BackendServer.ApiError {
        String login = account(p);
        if (login == null) {
            throw new BackendServer.ApiError(BackendServer.BAD_PARAMS, "missing parameter email");
        }
        if (findAccount(login) != null) {
            throw new BackendServer.ApiError(ACCOUNT_TAKEN, "this account is already registered");
        }
        String password = BackendServer.required(p, "password");
        JsonObject u;
        if (p.containsKey("b_user_id") && s != null) {
            u = ownUser(p, s, "b_user_id");
            u.remove("owner_id");
        } else {
            u = newUser(0);
        }
        copyProfile(p, u);
        passwords.put(u.get("id").getAsLong(), password);
        return s != null && p.containsKey("b_user_id") ? u.deepCopy() : signedIn(u);
    }

    private synchronized JsonObject signOut(Map<String, String> p, BackendServer.Session s) {
        backend.closeSession(s.key);
        return empty();
    }

    /** Params: email. Sends a 4-digit code to an existing account. */
    private synchronized JsonObject sendCode(Map<String, String> p, BackendServer.Session s) throws BackendServer.ApiError {
        String email = BackendServer.required(p, "email");
        if (findAccount(email) == null) {
            throw new BackendServer.ApiError(NO_ACCOUNT, "this account does not exist");
        }
        codes.put(email.toLowerCase(), String.format("%04d", random.nextInt(10000)));
        return empty();
    }

    /** Params: email, code. Data: id (the account's). */
    private synchronized JsonObject validateCode(Map<String, String> p, BackendServer.Session s) throws BackendServer.ApiError {
        String email = BackendServer.required(p, "email");
        String code = codes.get(email.toLowerCase());
        JsonObject account = findAccount(email);
        if (code == null || account == null || !code.equals(p.get("code"))) {
            throw new BackendServer.ApiError(WRONG_CODE, "wrong code");
        }
        JsonObject data = empty();
        data.addProperty("id", account.get("id").getAsLong());
        return data;
    }

    /** Params: email, password, and id or a validated code. The code is used up. */
    private synchronized JsonObject resetPassword(Map<String, String> p, BackendServer.Session s) throws BackendServer.ApiError {
        String email = BackendServer.required(p, "email");
        JsonObject account = findAccount(email);
        if (account == null || codes.remove(email.toLowerCase()) == null) {
            throw new BackendServer.ApiError(WRONG_CODE, "the code was not validated");
        }
        passwords.put(account.get("id").getAsLong(), BackendServer.required(p, "password"));
        return empty();
    }

    /** Params: email or login. Answers 20000 when the address is free, ACCOUNT_TAKEN when not. */
    private synchronized JsonObject validateAccount(Map<String, String> p, BackendServer.Session s) throws BackendServer.ApiError {
        if (findAccount(account(p)) != null) {
            throw new BackendServer.ApiError(ACCOUNT_TAKEN, "this account is already registered");
        }
        return empty();
    }

    /** Params: old_password, password. */
    private synchronized JsonObject updatePassword(Map<String, String> p, BackendServer.Session s) throws BackendServer.ApiError {
        if (!String.valueOf(passwords.get(s.userId)).equals(p.get("old_password"))) {
            throw new BackendServer.ApiError(WRONG_PASSWORD, "wrong password");
        }
        passwords.put(s.userId, BackendServer.required(p, "password"));
        return empty();
    }

    /** Params: id (to update; none creates a member of the session's account), profile fields. Data: the user. */
    private synchronized JsonObject saveMember(Map<String, String> p, BackendServer.Session s) throws BackendServer.ApiError {
        JsonObject u = p.containsKey("id") && !"0".equals(p.get("id")) ? ownUser(p, s, "id") : newUser(s.userId);
        copyProfile(p, u);
        return u.deepCopy();
    }

    /** Data: users (the account and its members). */
    private synchronized JsonObject sync(Map<String, String> p, BackendServer.Session s) {
        JsonArray list = new JsonArray();
        list.add(users.get(s.userId).deepCopy());
        for (JsonObject m : members(s.userId)) {
            list.add(m);
        }
        JsonObject data = empty();
        data.add("users", list);
        return data;
    }

    /** Params: id (default the session's user). Data: the user. */
    private synchronized JsonObject info(Map<String, String> p, BackendServer.Session s) throws BackendServer.ApiError {
        if (!p.containsKey("id")) {
            JsonObject own = users.get(s.userId).deepCopy();
            com.google.gson.JsonArray linked = new com.google.gson.JsonArray();
            for (Map.Entry<String, Long> e : thirdAccounts.entrySet()) {
                if (e.getValue() == s.userId) {
                    JsonObject a = new JsonObject();
                    a.addProperty("third_party", e.getKey().substring(0, e.getKey().indexOf(':')));
                    linked.add(a);
                }
            }
            own.add("third_accounts", linked);
            return own;
        }
        return ownUser(p, s, "id").deepCopy();
    }

    /** Params: region_code, phone. */
    private synchronized JsonObject updatePhone(Map<String, String> p, BackendServer.Session s) throws BackendServer.ApiError {
        JsonObject u = users.get(s.userId);
        u.addProperty("region_code", p.getOrDefault("region_code", ""));
        u.addProperty("phone", BackendServer.required(p, "phone"));
        return u.deepCopy();
    }

    /** Params: ids, comma-joined members of the session's account. */
    private synchronized JsonObject deleteByIds(Map<String, String> p, BackendServer.Session s) throws BackendServer.ApiError {
        for (String id : BackendServer.required(p, "ids").split(",")) {
            Map<String, String> one = new HashMap<>();
            one.put("id", id.trim());
            JsonObject u = ownUser(one, s, "id");
            if (u.get("id").getAsLong() != s.userId) {
                users.remove(u.get("id").getAsLong());
            }
        }
        return empty();
    }

    /** Params: account_name (the other account's e-mail, phone or id). Sends it a friend request message. */
    private synchronized JsonObject addRemoteMember(Map<String, String> p, BackendServer.Session s) throws BackendServer.ApiError {
        String name = BackendServer.required(p, "account_name");
        JsonObject other = findAccount(name);
        if (other == null && name.matches("\\d+") && passwords.containsKey(Long.parseLong(name))) {
            other = users.get(Long.parseLong(name));
        }
        if (other == null || other.get("id").getAsLong() == s.userId) {
            throw new BackendServer.ApiError(NO_ACCOUNT, "this account does not exist");
        }
        JsonObject me = users.get(s.userId);
        addMessage(other.get("id").getAsLong(), 1, "friend request",
                (me.has("account_name") ? me.get("account_name").getAsString() : "") + " wants to add you", s.userId);
        return empty();
    }

    /** Params: b_user_id (who asked) or msg_id (the request message), status (1 accept, else refuse). Answered once. */
    private synchronized JsonObject updateBindStatus(Map<String, String> p, BackendServer.Session s) throws BackendServer.ApiError {
        long asker = p.containsKey("msg_id") ? ownMessage(p.get("msg_id"), s).get("relation_id").getAsLong()
                : Long.parseLong(BackendServer.required(p, "b_user_id"));
        JsonObject request = null;
        for (JsonObject m : messages.getOrDefault(s.userId, new ArrayList<>())) {
            if (m.get("msg_type").getAsInt() == 1 && m.get("relation_id").getAsLong() == asker
                    && !m.has("bind_status")) {
                request = m;
            }
        }
        if (request == null) {
            throw new BackendServer.ApiError(BackendServer.BAD_PARAMS, "no open request from " + asker);
        }
        int status = Integer.parseInt(BackendServer.required(p, "status"));
        request.addProperty("bind_status", status);
        request.addProperty("read_flag", 1);
        if (status == 1) {
            JsonObject remote = users.get(s.userId).deepCopy();
            remote.addProperty("remote_flag", 1);
            JsonObject copy = newUser(asker);
            for (String k : remote.keySet()) {
                if (!k.equals("id") && !k.equals("owner_id")) {
                    copy.add(k, remote.get(k));
                }
            }
            copy.addProperty("remote_user_id", s.userId);
        }
        return empty();
    }

    /** A message of the session's user by its id. */
    private JsonObject ownMessage(String id, BackendServer.Session s) throws BackendServer.ApiError {
        for (JsonObject m : messages.getOrDefault(s.userId, new ArrayList<>())) {
            if (String.valueOf(m.get("id").getAsLong()).equals(id)) {
                return m;
            }
        }
        throw new BackendServer.ApiError(BackendServer.BAD_PARAMS, "no message " + id);
    }

    /**
     * Params: last_id (0: from the newest). Data: messages_ary, up to 20 messages older than
     * last_id, newest first, as the message centre reads them (a friend request links to
     * message/detail and waits for an answer); last_id, the oldest id sent.
     */
    private synchronized JsonObject listMessages(Map<String, String> p, BackendServer.Session s) {
        long lastId = Long.parseLong(p.getOrDefault("last_id", "0"));
        List<JsonObject> mine = new ArrayList<>(messages.getOrDefault(s.userId, new ArrayList<>()));
        java.util.Collections.reverse(mine);
        JsonArray page = new JsonArray();
        java.text.SimpleDateFormat format = new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss", java.util.Locale.US);
        for (JsonObject m : mine) {
            long id = m.get("id").getAsLong();
            if ((lastId != 0 && id >= lastId) || page.size() == 20) {
                continue;
            }
            boolean request = m.get("msg_type").getAsInt() == 1;
            JsonObject row = new JsonObject();
            row.addProperty("id", id);
            row.addProperty("host_name", request ? "message" : "notice");
            row.addProperty("path_name", request ? "detail" : "");
            row.addProperty("view_flag", m.get("read_flag").getAsInt());
            row.addProperty("operate_flag", request ? 1 : 0);
            row.addProperty("operate_status", m.has("bind_status") ? m.get("bind_status").getAsInt() : 0);
            row.addProperty("relation_id", m.get("relation_id").getAsLong());
            row.addProperty("content", m.get("content").getAsString());
            row.addProperty("created_at", format.format(new java.util.Date(m.get("created_at").getAsLong() * 1000)));
            page.add(row);
            lastId = id;
        }
        JsonObject data = empty();
        data.add("messages_ary", page);
        data.addProperty("last_id", lastId);
        return data;
    }

    /** Params: ids, comma-joined. */
    private synchronized JsonObject deleteMessages(Map<String, String> p, BackendServer.Session s) {
        String ids = "," + p.getOrDefault("ids", "") + ",";
        messages.getOrDefault(s.userId, new ArrayList<>()).removeIf(m -> ids.contains("," + m.get("id").getAsLong() + ","));
        return empty();
    }

    /** Params: id (a friend request message). Data: the asking account's avatar, email, account_name, gender. */
    private synchronized JsonObject messageDetail(Map<String, String> p, BackendServer.Session s) throws BackendServer.ApiError {
        JsonObject asker = users.get(ownMessage(BackendServer.required(p, "id"), s).get("relation_id").getAsLong());
        JsonObject data = empty();
        data.addProperty("avatar", asker.has("avatar_url") ? asker.get("avatar_url").getAsString() : "");
        data.addProperty("email", asker.has("email") ? asker.get("email").getAsString() : "");
        data.addProperty("account_name", asker.has("account_name") ? asker.get("account_name").getAsString() : "");
        data.addProperty("gender", asker.get("gender").getAsInt());
        return data;
    }

    /** Params: ids, comma-joined (empty: all). */
    private synchronized JsonObject markRead(Map<String, String> p, BackendServer.Session s) {
        String ids = "," + p.getOrDefault("ids", "") + ",";
        for (JsonObject m : messages.getOrDefault(s.userId, new ArrayList<>())) {
            if (ids.equals(",,") || ids.contains("," + m.get("id").getAsLong() + ",")) {
                m.addProperty("read_flag", 1);
            }
        }
        return empty();
    }

    /**
     * Params: third_party, third_openid. Signs in the account the third-party id is bound to
     * (allow_login_flag 1 beside it); an unbound id answers allow_login_flag 0 and no session.
     */
    private synchronized JsonObject thirdSignIn(Map<String, String> p, BackendServer.Session s) throws BackendServer.ApiError {
        Long id = thirdAccounts.get(BackendServer.required(p, "third_party") + ":" + BackendServer.required(p, "third_openid"));
        JsonObject data;
        if (id == null) {
            data = empty();
            data.addProperty("allow_login_flag", 0);
            data.addProperty("email_present_flag", 0);
        } else {
            data = signedIn(users.get(id));
            data.addProperty("allow_login_flag", 1);
        }
        return data;
    }

    /** Params: third_party, third_openid, email. Data: allow_login_flag (bound), email_present_flag. */
    private synchronized JsonObject thirdStatus(Map<String, String> p, BackendServer.Session s) throws BackendServer.ApiError {
        String key = BackendServer.required(p, "third_party") + ":" + BackendServer.required(p, "third_openid");
        JsonObject data = empty();
        data.addProperty("allow_login_flag", thirdAccounts.containsKey(key) ? 1 : 0);
        data.addProperty("email_present_flag", findAccount(p.get("email")) != null ? 1 : 0);
        return data;
    }

    /** Params: email. Data: email_present_flag. */
    private synchronized JsonObject emailPresent(Map<String, String> p, BackendServer.Session s) throws BackendServer.ApiError {
        JsonObject data = empty();
        data.addProperty("email_present_flag", findAccount(BackendServer.required(p, "email")) != null ? 1 : 0);
        return data;
    }

    /** Params: third_party, third_openid, email, password. Binds the third-party id to the e-mail account and signs it in. */
    private synchronized JsonObject bindEmail(Map<String, String> p, BackendServer.Session s) throws BackendServer.ApiError {
        JsonObject account = findAccount(BackendServer.required(p, "email"));
        if (account == null) {
            throw new BackendServer.ApiError(NO_ACCOUNT, "this account does not exist");
        }
        if (!passwords.get(account.get("id").getAsLong()).equals(p.get("password"))) {
            throw new BackendServer.ApiError(WRONG_PASSWORD, "wrong password");
        }
        thirdAccounts.put(BackendServer.required(p, "third_party") + ":" + BackendServer.required(p, "third_openid"),
                account.get("id").getAsLong());
        return signedIn(account);
    }

    /** Params: third_party, third_openid. Binds the third-party id to the session's account. */
    private synchronized JsonObject bindThird(Map<String, String> p, BackendServer.Session s) throws BackendServer.ApiError {
        thirdAccounts.put(BackendServer.required(p, "third_party") + ":" + BackendServer.required(p, "third_openid"), s.userId);
        return empty();
    }

    /** Params: third_party. Drops that provider's ids bound to the session's account. */
    private synchronized JsonObject unbindThird(Map<String, String> p, BackendServer.Session s) throws BackendServer.ApiError {
        String prefix = BackendServer.required(p, "third_party") + ":";
        thirdAccounts.entrySet().removeIf(e -> e.getKey().startsWith(prefix) && e.getValue() == s.userId);
        return empty();
    }

    /** Params: third_party, third_openid, email, password (optional), profile fields. A new account bound to the id. */
    private synchronized JsonObject thirdSignUp(Map<String, String> p, BackendServer.Session s) throws BackendServer.ApiError {
        String email = BackendServer.required(p, "email");
        if (findAccount(email) != null) {
            throw new BackendServer.ApiError(ACCOUNT_TAKEN, "this account is already registered");
        }
        JsonObject u = newUser(0);
        copyProfile(p, u);
        passwords.put(u.get("id").getAsLong(), p.getOrDefault("password", ""));
        thirdAccounts.put(BackendServer.required(p, "third_party") + ":" + BackendServer.required(p, "third_openid"),
                u.get("id").getAsLong());
        return signedIn(u);
    }
}
