/*
 * Serializes login state for the bridges from a UserInfoBuilder that each subclass supplies.
 * getLoginUserInfo asks for a builder once per call and writes isLogin. It adds a nested userInfo
 * object only when logged in, and copies a non-empty extraData map into its own object. A
 * JSONException is printed, and the result built so far is still returned.
 */
package com.dranotec.heracles.hybrid.provider;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 用户登录信息提供器
 */
public abstract class LoginUserInfoProvider {

    /**
     * 获取用户登录信息
     */
    @NonNull
    public final JSONObject getLoginUserInfo() {
        JSONObject result = new JSONObject();
        UserInfoBuilder builder = getLoginUserInfoBuilder();
        try {
            result.put("isLogin", builder.isLoggedIn());
            // A logged-out builder yields only isLogin plus any extraData; no userInfo key is
            // written.
            if (builder.isLoggedIn()) {
                JSONObject userInfo = new JSONObject();
                // JSONObject.put with a null value removes the key, so fields that were never set
                // are absent from userInfo rather than null.
                userInfo.put("nickname", builder.getNickname());
                userInfo.put("userId", builder.getUserId());
                userInfo.put("avatar", builder.getAvatar());
                userInfo.put("token", builder.getToken());
                result.put("userInfo", userInfo);
            }
            // Handled regardless of login state; a null or empty map leaves no extraData key. For
            // example, a map {level=3} becomes "extraData":{"level":3}.
            if (builder.getExtraData() != null && builder.getExtraData().size() > 0) {
                JSONObject extraData = new JSONObject();
                Set<String> keySet = builder.getExtraData().keySet();
                Iterator<String> iterator = keySet.iterator();
                while (iterator.hasNext()){
                    String key = iterator.next();
                    extraData.put(key, builder.getExtraData().get(key));
                }
                result.put("extraData", extraData);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return result;
    }

    @NonNull
    public abstract UserInfoBuilder getLoginUserInfoBuilder();

    /**
     * Mutable holder whose login flag is fixed at construction; each setter returns this so calls
     * can be chained.
     */
    public static class UserInfoBuilder {
        private String nickname;
        private String userId;
        private String avatar;
        private String token;
        private final boolean loggedIn;
        @Nullable
        private Map<String, Object> extraData;

        public UserInfoBuilder(boolean loggedIn) {
            this.loggedIn = loggedIn;
        }

        public String getAvatar() {
            return avatar;
        }

        @Nullable
        public Map<String, Object> getExtraData() {
            return extraData;
        }

        public String getNickname() {
            return nickname;
        }

        public String getToken() {
            return token;
        }

        public String getUserId() {
            return userId;
        }

        public boolean isLoggedIn() {
            return loggedIn;
        }

        public UserInfoBuilder setAvatar(String avatar) {
            this.avatar = avatar;
            return this;
        }

        /**
         * The map is kept as given and only read when getLoginUserInfo runs, so changes made to it
         * after this call still appear in the output.
         */
        public UserInfoBuilder setExtraData(@Nullable Map<String, Object> extraData) {
            this.extraData = extraData;
            return this;
        }

        public UserInfoBuilder setNickname(String nickname) {
            this.nickname = nickname;
            return this;
        }

        public UserInfoBuilder setToken(String token) {
            this.token = token;
            return this;
        }

        public UserInfoBuilder setUserId(String userId) {
            this.userId = userId;
            return this;
        }
    }


}
