/*
 * Keeps the local user table in step with the user server. It wraps the remote user API as RxJava
 * Observables and, for some replies, writes the returned users into the greenDAO user table. Rows
 * are told apart by user type and account type. User type 0 is the owner as findOwnerUser reads
 * it; 1 and 2 are members from the local_users and remote_users lists. Many local reads choose
 * account type 0 or 1 depending on whether an owner row with account type 0 exists. Network calls
 * run only when the returned Observable is subscribed, and store steps sit in map or doOnNext, so
 * they run after a reply arrives and any exception they throw reaches the subscriber as an error.
 */
package com.torravel.foreign.domain.user.repositoryImpl;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.torravel.foreign.domain.base.http.RequestParams;
import com.torravel.foreign.domain.user.bean.UserGoalBean;
import com.torravel.foreign.domain.user.dao.UserDao;
import com.torravel.foreign.domain.user.net.impl.UserApiImpl;

import de.greenrobot.dao.query.DeleteQuery;
import de.greenrobot.dao.query.Query;
import de.greenrobot.dao.query.QueryBuilder;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import api.UserApi;

import functions.ResultConsumer;

import mapper.UserMapper;

import model.User;

public class UserRepositoryImpl {
    private UserDao userDao;
    private UserMapper userConverter = new UserMapper();
    private DeleteQuery<User> deleteQuery;
    private Query<User> userQuery;
    /**
     * Forwards to the static checkStatus. It is attached with doOnNext in requestUserUpdate, so
     * the check runs on each reply before the subscriber sees it.
     */
    private ResultConsumer<JsonObject> checkStatusConsumer = new ResultConsumer<JsonObject>() {
        @Override
        public void accept(JsonObject json) throws Exception {
            checkStatus(json);
        }
    };
    /**
     * Built in the constructor and attached with doOnNext to requestUserSync, requestUserRegister,
     * loginByOpenId and the four loginWith methods, so each of their replies rewrites the stored
     * owner and session before it reaches the subscriber.
     */
    private ResultConsumer<JsonObject> syncSessionConsumer;
    private UserApi apiClient;

    /**
     * The consumer is created before userDao is assigned. This works because it reads userDao only
     * when a reply arrives, not at construction.
     */
    public UserRepositoryImpl() {
        // Stores the logged-in user and the session data of a login response
        syncSessionConsumer = new ResultConsumer<JsonObject>() {
            @Override
            public void accept(JsonObject json) throws Exception {
                // An open_flag of -1 skips all storage: no user is saved, and the session key and
                // settings stay as they were.
                if (json.has("open_flag") && json.get("open_flag").getAsInt() == -1) {
                    return;
                }
                User user = userConverter.fromJson(json);
                user.setUserType(0);
                // Order matters here. Rows with no last sync time are first set to account type 0,
                // so the delete that follows removes them together with every other account-type-0
                // row, while account-type-1 rows survive. The reply's user is then inserted as
                // user type 0.
                resetNullSyncStatus();
                deleteLocalUsers();
                userDao.insert(user);
                // Terms agreement defaults to true and becomes false only for an agree_flag of 0.
                // When the key is absent, updateUserTerms is not called at all. Example:
                // agree_flag 3 records agreement, agree_flag 0 records refusal.
                boolean isUserAgreeTermsFlag = true;
                if (json.has("agree_flag")) {
                    if (json.get("agree_flag").getAsInt() == 0) {
                        isUserAgreeTermsFlag = false;
                    }
                    UserTermsRepository.INSTANCE.updateUserTerms(user.getId(), isUserAgreeTermsFlag);
                }
                // The stored name is the nickname unless it is blank, in which case the e-mail is
                // used.
                String userName = ixnoRia.StringUtils.isBlank(user.getNickName()) ? user.getEmail() : user.getNickName();
                com.torravel.foreign.domain.other.config.ConfigStore config = com.torravel.foreign.domain.other.config.ConfigStore.INSTANCE;
                config.put("username", userName, 0L, 1);
                // terminal_user_session_key must be in the reply. It is read after the insert, so
                // a reply without it ends the stream in an error with the new user already stored.
                String key = json.get("terminal_user_session_key").getAsString();
                if (json.has("method")) {
                    config.put("measure_method", json.get("method").getAsInt(), 0L, 0);
                }
                // areaCode is written to config only when the reply carries area_code, but
                // setDebugEnabled receives areaCode either way.
                String areaCode = "";
                if (json.has("area_code")) {
                    areaCode = json.get("area_code").getAsString();
                    config.put("sp_key_area_code", areaCode, 0L, 0);
                }
                config.put("session_key", key, 0L, 0);
                com.torravel.foreign.domain.base.http.HttpConfig.setDebugEnabled(key, areaCode);
            }
        };
        this.apiClient = new UserApiImpl(com.torravel.foreign.domain.base.http.ApiClient.getInstance());
        this.userDao = com.torravel.foreign.domain.base.dao.DaoManager.INSTANCE.getUserDao();
        // deleteQuery covers every row whose user type is not 0. userQuery lists user types 0, 2
        // and 1, owner first, by ascending type. Both are built once, when the repository is
        // created.
        this.deleteQuery = userDao.queryBuilder().where(UserDao.Properties.UserType.notEq(Integer.valueOf(0))).buildDelete();
        this.userQuery = userDao.queryBuilder().where(UserDao.Properties.UserType.in(Integer.valueOf(0), Integer.valueOf(2), Integer.valueOf(1))).orderAsc(UserDao.Properties.UserType).build();
    }

    public Observable requestUserByToken(String macComp) {
        return apiClient.getOptionalById(macComp);
    }

    public Observable requestSessionUser(String s) {
        return apiClient.getSessionUser(s);
    }

    public Observable<JsonObject> requestUserByName(String s) {
        return apiClient.getUserByName(s);
    }

    /**
     * Each row is updated with its own write rather than in one transaction. Rows that have a last
     * sync time are left unchanged.
     */
    public void resetNullSyncStatus() {
        List<User> users = userDao.loadAll();
        for (User user : users) {
            if (user.getLastSyncTime() == null) {
                user.setAccountType(0);
                userDao.update(user);
            }
        }
    }

    public User getUserById(long userId) {
        return userDao.load(userId);
    }

    public void insertUser(User existed) {
        userDao.insert(existed);
    }

    /**
     * limit(1) keeps unique() from failing when several rows share a server id. No order is set,
     * so which of them comes back is not fixed; the result is null when none matches.
     */
    public User findUserByServerId(long userServerId) {
        return userDao.queryBuilder().where(UserDao.Properties.ServerId.eq(userServerId)).limit(1).build().unique();
    }

    /**
     * Writes the account type of every row with this server id.
     */
    public void setAccountTypeByServerId(Long userServerId, int accountType) {
        for (User userEntity : userDao.queryBuilder().where(UserDao.Properties.ServerId.eq(userServerId)).list()) {
            userEntity.setAccountType(accountType);
            userDao.update(userEntity);
        }
    }

    public void updateUser(User user) {
        userDao.update(user);
    }

    /**
     * The account type is chosen per case. isOwner true with an owner row (user type 0, account
     * type 0) present gives account type 0; isOwner true without one gives 1; isOwner false always
     * gives 0. The results come owner first, then type 1, then type 2, because of orderAsc.
     */
    public List<User> getUsers(boolean isOwner) {
        Query<User> query;
        if (isOwner) {
            if (getOwnerUserAsCurrentThread()) {
                query = this.userDao.queryBuilder().where(UserDao.Properties.UserType.in(0, 2, 1), UserDao.Properties.AccountType.eq(0)).orderAsc(UserDao.Properties.UserType).build();
            } else {
                query = this.userDao.queryBuilder().where(UserDao.Properties.UserType.in(0, 2, 1), UserDao.Properties.AccountType.eq(1)).orderAsc(UserDao.Properties.UserType).build();
            }
        } else {
            query = this.userDao.queryBuilder().where(UserDao.Properties.UserType.in(0, 2, 1), UserDao.Properties.AccountType.eq(0)).orderAsc(UserDao.Properties.UserType).build();
        }
        return query.forCurrentThread().list();
    }

    /**
     * Keeps rows whose user type is not 2 and whose category type is not 1, so a type-0 owner row
     * is among the results. Account type 0 is used when an owner row exists, else 1.
     */
    public List<User> getNonOwnerUsers() {
        if (getOwnerUserAsCurrentThread()) {
            return userDao.queryBuilder().where(UserDao.Properties.UserType.notIn(2), UserDao.Properties.CategoryType.notEq(1), UserDao.Properties.AccountType.eq(0)).build().forCurrentThread().list();
        }
        return userDao.queryBuilder().where(UserDao.Properties.UserType.notIn(2), UserDao.Properties.CategoryType.notEq(1), UserDao.Properties.AccountType.eq(1)).build().forCurrentThread().list();
    }

    public User loadUserById(long l) {
        return userDao.load(l);
    }

    /**
     * Rows of user type 2 are left out even when their server id is listed. No order is set.
     */
    public List<User> findUsersByServerIds(List<Long> list) {
        return this.userDao.queryBuilder().where(UserDao.Properties.ServerId.in(list), UserDao.Properties.UserType.notIn(Integer.valueOf(2))).list();
    }

    public void deleteAllUsers() {
        this.userDao.deleteAll();
    }

    public Observable<User> syncUserGoal(UserGoalBean userGoalBean) {
        // With an account type 0 owner, the goal is saved to the server first and the local row is
        // updated only after the response arrives. Otherwise the row is updated locally only.
        // bean.timestamp is the member's server id; its local row must exist.
        if (getOwnerUserAsCurrentThread()) {
            // The reply json is not read; the server call only gates the local update. An error
            // reply leaves the row unchanged.
            return apiClient.saveUserGoal(userGoalBean).map(json -> updateUserGoal(userGoalBean, json));
        }
        // Observable.create defers the local update until subscription, and an exception thrown by
        // the update reaches the subscriber as an error.
        return Observable.create(emitter -> updateUserGoalAndNotify(userGoalBean, emitter));
    }

    public Observable<JsonObject> syncUsersFromServer() {
        // The reply is stored by saveUserList and then passed on unchanged.
        return apiClient.getAllUsers().map(json -> saveUserList(json));
    }

    public Observable<User> uploadUserWithType(RequestParams params, final int userType) {
        // A userType of -1 makes saveUserWithType insert a new row; any other value updates the
        // existing one.
        return apiClient.uploadUserWithTypeRemote(params, userType).map(json -> saveUserWithType(userType, json));
    }

    public Observable<User> uploadUser(RequestParams params, final int i2) {
        // A type of -1 inserts a new row whose user type depends on the nickname; any other value
        // updates the existing row (see saveUserWithFlag).
        return apiClient.uploadUserRemote(params, i2).map(json -> saveUserWithFlag(i2, json));
    }

    public Observable<JsonObject> fetchUserToken(String u1, String username, String password) {
        return apiClient.fetchUserTokenRemote(u1, username, password);
    }

    public Observable<JsonObject> requestUserDetail(long j) {
        return apiClient.getUserDetail(j);
    }

    public Observable<JsonObject> requestUserStatus(long p0, int p2) {
        return apiClient.getUserStatus(p0, p2);
    }

    public Observable<User> fetchUserEntity(long j) {
        // The reply is parsed into a User without being stored.
        return this.apiClient.getUserById(j).map(json -> parseUser(json));
    }

    public Observable<JsonObject> requestUserList() {
        return apiClient.getUserList();
    }

    public Observable<JsonObject> requestUserInfo(String s, String token, String unicode) {
        return this.apiClient.getUserInfo(s, token, unicode);
    }

    public Observable<JsonObject> requestUserVerify(String mac, String user) {
        return this.apiClient.verifyEmail(mac, user);
    }

    public Observable<JsonObject> requestUserPassword(String method, String methodUser) {
        return this.apiClient.getUserByMacAndUser(method, methodUser);
    }

    public Observable<User> saveAndRequestUser(RequestParams params) {
        // The returned user is stored as user type 2, replacing any row with the same key.
        return this.apiClient.getUserByLogin(params).map(json -> saveRemoteUser(json));
    }

    public Observable<JsonObject> requestUserUpdate(String userId) {
        // checkStatus runs on each reply before it is emitted.
        return this.apiClient.getByIds(userId).doOnNext(this.checkStatusConsumer);
    }

    public Observable<JsonObject> requestUserCount(final int i2) {
        return this.apiClient.setNotificationFlag(i2);
    }

    public Observable<JsonObject> requestUserLastMeasure(String mac) {
        return this.apiClient.getManageScaleUser(mac);
    }

    public Observable<JsonObject> requestUserAvatar(String url) {
        return this.apiClient.getByIndexExtension(url);
    }

    public Observable requestUserEmail(String methodUser) {
        return this.apiClient.getByOptionalIds(methodUser);
    }

    public Observable<JsonObject> requestUserSettings(RequestParams params) {
        return this.apiClient.getPrivacyPolicy(params);
    }

    public Observable<JsonObject> requestUserSync(RequestParams params, boolean isMetric, boolean isRemote) {
        return this.apiClient.syncUsers(params, isMetric, isRemote).doOnNext(this.syncSessionConsumer);
    }

    public Observable<JsonObject> requestUserLogout(String phone) {
        return this.apiClient.getUsersByCategory(phone);
    }

    /**
     * Applies the same account-type choice as getUsers, but over rows of category type 1 and with
     * no ordering. Example: isOwner true and no owner row selects category 1, account type 1.
     */
    public List<User> getUsersByCategory(boolean isOwner) {
        Query<User> query;
        if (isOwner) {
            if (getOwnerUserAsCurrentThread()) {
                query = this.userDao.queryBuilder().where(UserDao.Properties.CategoryType.eq(1), UserDao.Properties.AccountType.eq(0)).build();
            } else {
                query = this.userDao.queryBuilder().where(UserDao.Properties.CategoryType.eq(1), UserDao.Properties.AccountType.eq(1)).build();
            }
        } else {
            query = this.userDao.queryBuilder().where(UserDao.Properties.CategoryType.eq(1), UserDao.Properties.AccountType.eq(0)).build();
        }
        return query.forCurrentThread().list();
    }

    public Observable<JsonObject> requestUserConfig() {
        return this.apiClient.getSettings();
    }

    public void deleteLocalUsers() {
        // Rows are removed only from the database. User objects already loaded stay attached to
        // the DAO's identity scope, because this greenDAO delete does not detach them.
        this.userDao.queryBuilder().where(UserDao.Properties.AccountType.eq(0)).buildDelete().forCurrentThread().executeDeleteWithoutDetachingEntities();
    }

    public User findOwnerUser() {
        // This is the same query as getOwnerUserAsCurrentThread and the first step of
        // findCurrentUser. It returns null when no owner row exists.
        return this.userDao.queryBuilder().where(UserDao.Properties.UserType.eq(0), UserDao.Properties.AccountType.eq(Integer.valueOf(0))).limit(1).unique();
    }

    /** True when the owner (user type 0, account type 0) is stored, as findOwnerUser finds it. */
    public boolean hasOwnerUser() {
        return findOwnerUser() != null;
    }

    public Observable<JsonObject> requestUserDelete(String monitorInfo) {
        return this.apiClient.removeScaleUsers(monitorInfo);
    }

    public Observable<JsonObject> requestUserByUser(String variate) {
        return apiClient.verifyUser(variate);
    }

    /**
     * The account-type-0 owner takes priority. Example: with only a user type 0, account type 1
     * row stored, that row is returned; with neither row, the result is null.
     */
    public User findCurrentUser() {
        com.torravel.foreign.domain.base.dao.DaoManager.INSTANCE.getDaoSession();
        User user = this.userDao.queryBuilder().where(UserDao.Properties.UserType.eq(0), UserDao.Properties.AccountType.eq(0)).limit(1).unique();
        if (user != null) {
            return user;
        }
        return this.userDao.queryBuilder().where(UserDao.Properties.UserType.eq(0), UserDao.Properties.AccountType.eq(1)).limit(1).unique();
    }

    public float getWeightByEmail(String email) {
        // Among rows with this e-mail, the one with the latest MeasureTime wins. The 0.0f returned
        // when none matches cannot be told apart from a stored weight of 0.
        User userEntity = this.userDao.queryBuilder().where(UserDao.Properties.Email.eq(email)).orderDesc(UserDao.Properties.MeasureTime).limit(1).build().unique();
        if (userEntity != null) {
            return userEntity.getWeight();
        }
        return 0.0f;
    }

    private static void checkStatus(JsonObject result) throws Exception {
        // status_code must be present, or the null from get makes this throw and the stream fails.
        // Only a value equal to "20000", ignoring case, marks the terms as uploaded.
        if (result.get("status_code").getAsString().equalsIgnoreCase("20000")) {
            UserTermsRepository.INSTANCE.markTermsUploaded();
        }
    }

    private JsonObject saveUserList(JsonObject json) throws Exception {
        List<User> users = new ArrayList<>();
        // When password_present_flag is present, a current user must exist, because the result of
        // findCurrentUser is used without a null check.
        if (json.has("password_present_flag")) {
            User ownerUser = findCurrentUser();
            ownerUser.setPasswordPresentFlag(json.get("password_present_flag").getAsInt());
            userDao.insertOrReplaceInTx(ownerUser);
        }
        // The reply must carry both local_users and remote_users as arrays. Members from the first
        // become user type 1, members from the second user type 2.
        JsonArray localUsers = json.get("local_users").getAsJsonArray();
        if (localUsers != null && localUsers.size() > 0) {
            for (JsonElement e : localUsers) {
                User user = userConverter.fromJson(e.getAsJsonObject());
                user.setUserType(1);
                users.add(user);
            }
        }
        JsonArray remoteUsers = json.get("remote_users").getAsJsonArray();
        if (remoteUsers != null && remoteUsers.size() > 0) {
            for (JsonElement e2 : remoteUsers) {
                User user = userConverter.fromJson(e2.getAsJsonObject());
                user.setUserType(2);
                users.add(user);
            }
        }
        // Old account-type-0 member rows are removed only after both arrays are parsed, so a parse
        // failure leaves them in place. The new rows then go in as one transaction through
        // insertOrReplaceInTx.
        deleteNonOwnerUsers();
        if (!users.isEmpty()) {
            userDao.insertOrReplaceInTx(users);
        }
        return json;
    }

    /**
     * A type of -1 marks a new member, which is inserted as user type 1. Any other value updates
     * the existing row by key, with that value as its user type. Example: 2 updates the row as
     * type 2.
     */
    private User saveUserWithType(int i2, JsonObject json) throws Exception {
        User user = userConverter.fromJson(json);
        user.setUserType(i2);
        if (i2 == -1) {
            user.setUserType(1);
            userDao.insert(user);
        } else {
            userDao.update(user);
        }
        return user;
    }

    /**
     * Keeps the owner (user type 0) and every account-type-1 row.
     */
    private void deleteNonOwnerUsers() {
        QueryBuilder<User> deleteBulder = userDao.queryBuilder();
        deleteBulder.where(UserDao.Properties.UserType.notEq(Integer.valueOf(0))
                , UserDao.Properties.AccountType.eq(0)).buildDelete().forCurrentThread().executeDeleteWithoutDetachingEntities();
    }

    /**
     * For -1 the user type comes from the nickname: a blank one gives 1, anything else gives 2,
     * and the row is inserted. Example: nickname "Ann" gives type 2. Any other value updates the
     * row, as in saveUserWithType.
     */
    private User saveUserWithFlag(int i2, JsonObject json) throws Exception {
        User user = userConverter.fromJson(json);
        user.setUserType(i2);
        if (i2 == -1) {
            if (ixnoRia.StringUtils.isBlank(user.getNickName())) {
                user.setUserType(1);
            } else {
                user.setUserType(2);
            }
            userDao.insert(user);
        } else {
            userDao.update(user);
        }
        return user;
    }

    /**
     * The reply is not read. The local row is deleted by the same id that was sent to the server.
     */
    private void deleteUserByKey(long id, JsonObject json) throws Exception {
        this.userDao.deleteByKey(id);
    }

    private User saveRemoteUser(JsonObject json) throws Exception {
        User user = userConverter.fromJson(json);
        user.setUserType(2);
        // insertOrReplace writes over the row with the same primary key, or inserts a new one.
        userDao.insertOrReplace(user);
        return user;
    }

    private User parseUser(JsonObject json) throws Exception {
        return userConverter.fromJson(json);
    }

    private User updateMeasureTime(long id, Date date, JsonObject jsonObject) throws Exception {
        // The row must exist locally, since load returns null otherwise and the following call
        // fails. Only the birthday field is changed.
        User user = this.userDao.load(id);
        user.setBirthday(date);
        this.userDao.update(user);
        return user;
    }

    private User updateUserGoal(UserGoalBean bean, JsonObject json) throws Exception {
        // The row is looked up by the server id held in bean.timestamp and must exist. fatGoal is
        // stored as its string form, while the other values are copied as they are.
        User user = findUserByServerId(bean.timestamp);
        user.setWeightGoal(bean.weightGoal);
        user.setBodyfatGoal(String.valueOf(bean.fatGoal));
        user.setWaterGoal(bean.waterGoal);
        user.setInitialBodyfat(bean.muscleGoal);
        user.setReachGoalWeightFlag(bean.type);
        user.setReachGoalBodyfatFlag(bean.level);
        this.userDao.update(user);
        return user;
    }

    /**
     * Performs the same writes as updateUserGoal, then emits the row once and completes. If the
     * lookup finds no row, the exception goes to the subscriber instead.
     */
    private void updateUserGoalAndNotify(UserGoalBean bean, ObservableEmitter<User> emitter) throws Exception {
        User user = findUserByServerId(bean.timestamp);
        user.setWeightGoal(bean.weightGoal);
        user.setBodyfatGoal(String.valueOf(bean.fatGoal));
        user.setWaterGoal(bean.waterGoal);
        user.setInitialBodyfat(bean.muscleGoal);
        user.setReachGoalWeightFlag(bean.type);
        user.setReachGoalBodyfatFlag(bean.level);
        this.userDao.update(user);
        emitter.onNext(user);
        emitter.onComplete();
    }

    /**
     * Stores the parsed reply the same way as saveRemoteUser, as a user type 2 row.
     */
    private User insertOrReplaceUser(JsonObject json) throws Exception {
        User user = userConverter.fromJson(json);
        user.setUserType(2);
        this.userDao.insertOrReplace(user);
        return user;
    }

    /**
     * Returns the user type 0 row with account type 1, or null.
     */
    public User findLocalUser() {
        return this.userDao.queryBuilder().where(UserDao.Properties.UserType.eq(0), UserDao.Properties.AccountType.eq(1)).limit(1).unique();
    }

    /**
     * True when an owner row (user type 0, account type 0) exists. This test picks the account
     * type in getUsers, getNonOwnerUsers and getUsersByCategory, and the path taken in
     * syncUserGoal.
     */
    public boolean getOwnerUserAsCurrentThread() {
        return this.userDao.queryBuilder().where(UserDao.Properties.UserType.eq(0), UserDao.Properties.AccountType.eq(0)).limit(1).unique() != null;
    }

    /**
     * For accountType 2 the raw reply is emitted. For any other value the reply is stored as a
     * user type 2 row and the User is emitted, so subscribers see different item types.
     */
    public Observable requestLogin(String token, int accountType) {
        if (accountType == 2) {
            return this.apiClient.updateStatusById(token, accountType);
        }
        return this.apiClient.updateStatusById(token, accountType).map(jsonObject -> insertOrReplaceUser(jsonObject));
    }

    public Observable<JsonObject> updateUserProfile(RequestParams params) {
        return this.apiClient.updateUserProfile(params);
    }

    public Observable<JsonObject> updateUserSettings(RequestParams params) {
        return this.apiClient.updateUserSettings(params);
    }

    public Observable<JsonObject> uploadUserParams(RequestParams params) {
        return this.apiClient.uploadUserParams(params);
    }

    public Observable<JsonObject> requestUserProfile() {
        return this.apiClient.getUserProfile();
    }

    public Observable<JsonObject> requestAccountInfo() {
        return this.apiClient.getAccountInfo();
    }

    public Observable<JsonObject> requestUserRecord(long id) {
        return this.apiClient.getUserRecord(id);
    }

    public Observable<JsonObject> deleteRemoteUser(long id) {
        // The local delete runs after each reply and before it is emitted; an error reply skips
        // it.
        return this.apiClient.deleteUser(id).doOnNext(json -> deleteUserByKey(id, json));
    }

    public Observable<JsonObject> updateUserValue(String s, long id, int i) {
        return this.apiClient.updateUserValue(s, id, i);
    }

    public Observable<JsonObject> requestUserBinding(String s, String s1) {
        return this.apiClient.getUserBinding(s, s1);
    }

    public Observable<JsonObject> requestUsersByType(int i) {
        return this.apiClient.getUsersByType(i);
    }

    private Observable<JsonObject> postUserPath(String url, RequestParams params) {
        // fromCallable makes the POST happen at subscription, once for each subscriber. An
        // exception thrown by post reaches the subscriber as an error.
        return Observable.fromCallable(() -> com.torravel.foreign.domain.base.http.ApiClient.getInstance().post(url, params));
    }

    /** Stores the reply's user over the row with its id (or as a new row). */
    private User storeReplyUser(JsonObject json) throws Exception {
        User user = userConverter.fromJson(json);
        // The reply must carry a server id, because it is unboxed into the long that
        // findUserByServerId takes. Example: an existing row of type 2 keeps type 2, while no
        // existing row gives type 1.
        User existing = findUserByServerId(user.getServerId());
        user.setUserType(existing == null ? Integer.valueOf(1) : existing.getUserType());
        userDao.insertOrReplace(user);
        return user;
    }

    /** Makes a local member a full account (sign-up; b_user_id names the member). */
    public Observable<User> registerRemote(RequestParams params) {
        // The reply is stored by storeReplyUser, keeping the member's existing user type.
        return postUserPath(UserApi.URL_REGISTER, params).map(json -> storeReplyUser(json));
    }

    public Observable<User> editorUser(RequestParams params, long id) {
        // The reply replaces the member's row through storeReplyUser.
        return postUserPath(UserApi.URL_UPDATE_ENTRY, params).map(json -> storeReplyUser(json));
    }

    public Observable<User> editorBaby(RequestParams params, long id) {
        return postUserPath(UserApi.URL_UPDATE_ENTRY, params).map(json -> storeReplyUser(json));
    }

    public Observable<JsonObject> modifyPwd(String oldPwd, String newPwd) {
        RequestParams params = new RequestParams();
        helper.ParamsHelper.putPassword(params, oldPwd, "old_password");
        helper.ParamsHelper.putPassword(params, newPwd, null);
        return postUserPath(com.torravel.foreign.domain.base.http.ApiConfig.userUrl + "users/update_password.json", params);
    }

    /** Answers a family request: the member's id and 1 to accept, else refuse. */
    public Observable<JsonObject> acceptOrReject(String message, long serverId, int select) {
        return apiClient.updateBindStatus(message, serverId, select);
    }

    public Observable<User> setGoalDate(long id, Date date) {
        return apiClient.updateGoalDate(id, date).map(json -> storeReplyUser(json));
    }

    /** Asks to add the account with this name or code as a remote family member. */
    public Observable<JsonObject> doAdd(String name) {
        RequestParams params = new RequestParams();
        params.putString("account_name", name);
        return postUserPath(com.torravel.foreign.domain.base.http.ApiConfig.userUrl + "users/add_remote_member.json", params);
    }

    /** One step of the account recovery wizard. */
    public Observable<JsonObject> doRetrieve(RequestParams params) {
        return postUserPath(com.torravel.foreign.domain.base.http.ApiConfig.userUrl + "users/retrieve.json", params);
    }

    public Observable<JsonObject> requestUserPhone(String regionCode, String phone) {
        RequestParams params = new RequestParams();
        params.putString("region_code", regionCode);
        params.putString("phone", phone);
        return postUserPath(com.torravel.foreign.domain.base.http.ApiConfig.userUrl + "users/update_phone.json", params);
    }

    public Observable<JsonObject> requestUserType(String id, int type) {
        return apiClient.updateStatus(id, type);
    }

    public Observable<JsonObject> requestUserSave(String userId, String latestWeight, String profile) {
        RequestParams params = new RequestParams();
        params.putString("user_id", userId);
        params.putString("weight", latestWeight);
        params.putString("profile", profile);
        return postUserPath(com.torravel.foreign.domain.base.http.ApiConfig.userUrl + "users/save.json", params);
    }

    public Observable<JsonObject> requestUserRegister(RequestParams params) {
        // Unlike registerRemote, the reply goes through syncSessionConsumer, which replaces the
        // stored owner and session.
        return postUserPath(UserApi.URL_REGISTER, params).doOnNext(this.syncSessionConsumer);
    }

    public Observable<JsonObject> requestUserLogout(RequestParams params) {
        return postUserPath(UserApi.URL_LOGOUT, params);
    }

    /** A page of the message centre: messages older than lastId (0: the newest). */
    public Observable<JsonObject> requestMessages(long lastId) {
        RequestParams params = new RequestParams();
        params.putLong("last_id", lastId);
        return postUserPath(com.torravel.foreign.domain.base.http.ApiConfig.userUrl + "messages/list.json", params);
    }

    /** Deletes the messages with these comma-separated ids. */
    public Observable<JsonObject> requestDeleteMessages(String ids) {
        RequestParams params = new RequestParams();
        params.putString("ids", ids);
        return postUserPath(com.torravel.foreign.domain.base.http.ApiConfig.userUrl + "messages/delete.json", params);
    }

    /** The account that sent this friend request message. */
    public Observable<JsonObject> requestMessageDetail(String msgId) {
        RequestParams params = new RequestParams();
        params.putString("id", msgId);
        return postUserPath(com.torravel.foreign.domain.base.http.ApiConfig.userUrl + "messages/detail.json", params);
    }

    /** Answers the friend request of this message: 1 accepts, 2 refuses. */
    public Observable<JsonObject> requestBindStatus(String msgId, int status) {
        RequestParams params = new RequestParams();
        params.putString("msg_id", msgId);
        params.putInt("status", status);
        return postUserPath(UserApi.URL_BIND_STATUS, params);
    }

    /** Marks the messages with these comma-separated ids as read. */
    public Observable<JsonObject> requestMarkRead(String ids) {
        RequestParams params = new RequestParams();
        params.putString("ids", ids);
        return postUserPath(com.torravel.foreign.domain.base.http.ApiConfig.userUrl + "messages/mark_read.json", params);
    }

    /** The user info of the session with this key. */
    public Observable<JsonObject> requestUserInfoLocal(String token) {
        RequestParams params = new RequestParams();
        params.putString("terminal_user_session_key", token);
        // Sends a GET rather than a POST, with the key passed as a parameter; fromCallable defers
        // it to subscription.
        return Observable.fromCallable(() -> com.torravel.foreign.domain.base.http.ApiClient.getInstance().get(UserApi.URL_USER_INFO, params));
    }

    /** Looks the account up by its (area code +) e-mail or phone. */
    public Observable<JsonObject> requestUserByAccount(String account) {
        return apiClient.checkLoginAccount(account);
    }

    /** The account's users from the server, not stored. */
    public Observable<JsonObject> requestAllUsers() {
        return apiClient.getAllUsers();
    }

    public Observable<JsonObject> requestUserInfo(long userServerId) {
        return apiClient.requestUserForUserId(userServerId);
    }

    /** The devices bound to this user. */
    public Observable<JsonObject> requestUserDevices(long userServerId) {
        RequestParams params = new RequestParams();
        params.putLong("user_id", userServerId);
        return Observable.fromCallable(() -> com.torravel.foreign.domain.base.http.ApiClient.getInstance().get(com.torravel.foreign.domain.base.http.ApiConfig.userUrl + "users/devices.json", params));
    }

    public Observable<JsonObject> requestUserById(int userId) {
        return apiClient.requestUserById(userId);
    }

    public Observable<JsonObject> requestUserCheck(String countryCode, String account) {
        return apiClient.checkLoginAccount(account);
    }

    /** Sets a new password for the account (after the e-mailed code was validated). */
    public Observable<JsonObject> requestUserPasswordUpdate(String countryCode, String account, String password, int userType) {
        RequestParams params = new RequestParams();
        params.putString("area_code", countryCode);
        params.putString("email", account);
        helper.ParamsHelper.putPassword(params, password, null);
        params.putInt("user_type", userType);
        return postUserPath(com.torravel.foreign.domain.base.http.ApiConfig.userUrl + "users/reset_password.json", params);
    }

    public Observable<JsonObject> requestCurrentUser() {
        // The same GET as requestUserInfoLocal, but with no parameters.
        return Observable.fromCallable(() -> com.torravel.foreign.domain.base.http.ApiClient.getInstance().get(UserApi.URL_USER_INFO, new RequestParams()));
    }

    /** Third-party sign-in; a successful reply replaces the stored user and session. */
    public Observable<JsonObject> loginByOpenId(String thirdParty, String openId) {
        return this.apiClient.checkLoginByOpenId(thirdParty, openId).doOnNext(this.syncSessionConsumer);
    }

    public Observable<JsonObject> loginWithAccount(String s, String s1, String s2) {
        return this.apiClient.loginWithAccount(s, s1, s2).doOnNext(this.syncSessionConsumer);
    }

    public Observable<JsonObject> loginWithCode(String s, String s1) {
        return this.apiClient.loginWithCode(s, s1).doOnNext(this.syncSessionConsumer);
    }

    public Observable<JsonObject> loginWithToken(String s, int i) {
        return this.apiClient.loginWithToken(s, i).doOnNext(this.syncSessionConsumer);
    }

    public Observable<JsonObject> loginWithAccountType(String s, String s1, String s2, int i) {
        return this.apiClient.loginWithAccountType(s, s1, s2, i).doOnNext(this.syncSessionConsumer);
    }

    public Observable<User> uploadBirthday(long id, Date date) {
        // After the reply, the local row with this id gets the date as its birthday; the reply
        // itself is not read.
        return this.apiClient.updateBirthday(id, date).map(json -> updateMeasureTime(id, date, json));
    }

    public void deleteUserById(long id) {
        this.userDao.deleteByKey(id);
    }

    /** The current user's last sync time in milliseconds, 0 when there is none. */
    public long getUserUpdateTime() {
        User user = findCurrentUser();
        // Example: a last sync time 1000 ms after the epoch yields 1000.
        return user == null || user.getLastSyncTime() == null ? 0L : user.getLastSyncTime().getTime();
    }

    /** Whether the current user has an account on the server. */
    public boolean isOnlineUser() {
        User user = findCurrentUser();
        // Having no current user, or a null or non-positive server id, counts as not online.
        return user != null && user.getServerId() != null && user.getServerId() > 0;
    }
}
