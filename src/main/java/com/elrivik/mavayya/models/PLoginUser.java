/*
 * Maps a Gson reply whose data key holds one object with a username, a device id, a numeric id, a
 * password and a userId string. Status and message strings sit alongside it.
 */
package com.elrivik.mavayya.models;

import com.google.gson.annotations.SerializedName;

public class PLoginUser {

    @SerializedName("data")
    public DataBean dataBean;
    @SerializedName("status")
    public String status;
    @SerializedName("message")
    public String message;

    public PLoginUser(DataBean dataBean, String status, String message) {

        this.dataBean = dataBean;
        this.status = status;
        this.message = message;
    }

    public String getMessage() {
        return message;
    }

    public String getStatus() {
        return status;
    }

    public DataBean getDataBean() {
        return dataBean;
    }

    /**
     * Non-static inner class, so direct construction needs an enclosing PLoginUser, as in
     * outer.new DataBean(...).
     */
    public class DataBean {
        @SerializedName("username")
        public String username;
        @SerializedName("deviceid")
        public String deviceid;
        @SerializedName("id")
        public long id;
        @SerializedName("password")
        public String password;
        /**
         * userId is a string from the JSON key userId and is separate from the numeric id field
         * above, which defaults to 0 when missing.
         */
        @SerializedName("userId")
        public String userId;

        public DataBean(String username, String deviceid, long id, String password, String userId) {
            this.username = username;
            this.deviceid = deviceid;
            this.id = id;
            this.password = password;
            this.userId = userId;
        }

        public String getDeviceid() {
            return deviceid;
        }

        public long getId() {
            return id;
        }

        public String getPassword() {
            return password;
        }

        /**
         * Returns the userId field, not username. getUsername below reads the username field.
         */
        public String getUser_name() {
            return userId;
        }

        public String getUsername() {
            return username;
        }
    }


}
