/*
 * Maps a Gson reply whose data array holds entries, each with two numeric ids, a message text, a
 * device id, a question text and five integer fields. Status and message strings sit beside the
 * array. DataBean is static and Serializable, so an entry can be built or passed on without a
 * PMessages around it. The outer message and each entry's message come from different levels of
 * the JSON: one belongs to the reply and the other to the entry.
 */
package com.elrivik.mavayya.models;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.ArrayList;

public class PMessages {

    @SerializedName("data")
    public ArrayList<DataBean> dataBean;
    @SerializedName("status")
    public String status;
    @SerializedName("message")
    public String message;

    public PMessages(ArrayList<DataBean> dataBean, String status, String message) {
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

    public ArrayList<DataBean> getDataBean() {
        return dataBean;
    }

    /**
     * Static nested class, so a DataBean needs no enclosing PMessages and serializes on its own.
     */
    public static class DataBean implements Serializable{

        /**
         * id and userid are primitive longs, so a missing or null JSON value leaves 0, which looks
         * the same as a real 0.
         */
        @SerializedName("id")
        public long id;
        @SerializedName("userid")
        public long userid;
        @SerializedName("message")
        public String message;
        @SerializedName("deviceid")
        public String deviceid;
        /**
         * status, is_read, is_reply, report_type and report_status are primitive ints, each read
         * from its own JSON key, and any missing one reads as 0.
         */
        @SerializedName("status")
        public int status;
        @SerializedName("is_read")
        public int is_read;
        @SerializedName("is_reply")
        public int is_reply;
        @SerializedName("report_type")
        public int report_type;
        @SerializedName("report_status")
        public int report_status;
        @SerializedName("question")
        public String question;

        /**
         * Arguments follow field order. Because the five int parameters sit next to each other,
         * swapping two of them still compiles and silently misassigns them.
         */
        public DataBean(long id, long userid, String message, String deviceid, int status, int is_read, int is_reply, int report_type, int report_status, String question) {
            this.id = id;
            this.userid = userid;
            this.message = message;
            this.deviceid = deviceid;
            this.status = status;
            this.is_read = is_read;
            this.is_reply = is_reply;
            this.report_type = report_type;
            this.report_status = report_status;
            this.question = question;
        }

        public String getDeviceid() {
            return deviceid;
        }

        public long getId() {
            return id;
        }

        public int getIs_read() {
            return is_read;
        }

        public int getIs_reply() {
            return is_reply;
        }

        public String getMessage() {
            return message;
        }

        public int getStatus() {
            return status;
        }

        public long getUserid() {
            return userid;
        }

        public String getQuestion() {
            return question;
        }

        public int getReport_status() {
            return report_status;
        }

        public int getReport_type() {
            return report_type;
        }
    }
}
