/*
 * Maps a Gson reply whose data key holds one object with name, device id, image and link strings,
 * next to status and message strings.
 */
package com.elrivik.mavayya.models;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class PProfile {

    @SerializedName("data")
    public DataBean dataBean;
    @SerializedName("status")
    public String status;
    @SerializedName("message")
    public String message;

    public PProfile(DataBean dataBean, String status, String message) {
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
     * Non-static inner class: each instance keeps a reference to an enclosing PProfile, and direct
     * construction needs outer.new DataBean(...).
     */
    public class DataBean implements Serializable{

        /**
         * All four fields are strings taken as they come from the JSON, and any missing key leaves
         * its field null.
         */
        @SerializedName("name")
        public String name;
        @SerializedName("deviceid")
        public String deviceid;
        @SerializedName("image")
        public String image;
        @SerializedName("link")
        public String link;

        public DataBean(String name, String deviceid, String image, String link) {
            this.name = name;
            this.deviceid = deviceid;
            this.image = image;
            this.link = link;
        }

        public String getDeviceid() {
            return deviceid;
        }

        public String getImage() {
            return image;
        }

        public String getLink() {
            return link;
        }

        public String getName() {
            return name;
        }

    }
}
