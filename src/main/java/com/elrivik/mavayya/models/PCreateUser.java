/*
 * Maps a Gson reply whose data key holds one object rather than a list. That object has a
 * username, a device id, a numeric id, a password and a second name field, user_name. Status and
 * message strings sit beside it.
 */
package com.elrivik.mavayya.models;

import com.google.gson.annotations.SerializedName;

public class PCreateUser {

    @SerializedName("data")
    public DataBean dataBean;
    @SerializedName("status")
    public String status;
    @SerializedName("message")
    public String message;

    public PCreateUser(DataBean dataBean, String status, String message) {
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
     * Non-static inner class, so direct construction needs an enclosing PCreateUser, as in
     * outer.new DataBean(...).
     */
    public class DataBean {

        /**
         * username and user_name are distinct JSON keys mapped to distinct fields, and getUsername
         * and getUser_name read them separately.
         */
        @SerializedName("username")
        public String username;
        @SerializedName("deviceid")
        public String deviceid;
        /**
         * id is a primitive long, so a missing or null JSON id leaves 0.
         */
        @SerializedName("id")
        public long id;
        @SerializedName("password")
        public String password;
        @SerializedName("user_name")
        public String user_name;

        public DataBean(String username, String deviceid, long id, String password, String user_name) {
            this.username = username;
            this.deviceid = deviceid;
            this.id = id;
            this.password = password;
            this.user_name = user_name;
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

        public String getUser_name() {
            return user_name;
        }

        public String getUsername() {
            return username;
        }
    }
}
