package com.elrivik.mavayya.models;

/**
 * Response wrapper for login; data is a single DataBean.
 */
public class PLoginUser {

    @e.g.e.a.c("data")
    public DataBean dataBean;
    @e.g.e.a.c("status")
    public String status;
    @e.g.e.a.c("message")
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
     * Inner, non-static class tied to an enclosing PLoginUser instance.
     */
    public class DataBean {
        @e.g.e.a.c("username")
        public String username;
        @e.g.e.a.c("deviceid")
        public String deviceid;
        @e.g.e.a.c("id")
        public long id;
        @e.g.e.a.c("password")
        public String password;
        /**
         * Bound to the userId key, unlike PCreateUser, which uses user_name.
         */
        @e.g.e.a.c("userId")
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
         * Despite its name, this returns userId, not username.
         */
        public String getUser_name() {
            return userId;
        }

        public String getUsername() {
            return username;
        }
    }


}
