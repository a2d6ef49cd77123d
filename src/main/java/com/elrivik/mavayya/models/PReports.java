/*
 * Maps a Gson reply whose data array lists entries, each with a numeric id, an int status and a
 * report_name string. Status and message strings sit beside the array.
 */
package com.elrivik.mavayya.models;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.ArrayList;

public class PReports {
    @SerializedName("data")
    public ArrayList<DataBean> dataBean;
    @SerializedName("status")
    public String status;
    @SerializedName("message")
    public String message;

    public PReports(ArrayList<DataBean> dataBean, String status, String message) {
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
     * Non-static inner class, so direct construction needs an enclosing PReports, as in outer.new
     * DataBean(...).
     */
    public class DataBean implements Serializable{

        @SerializedName("id")
        public long id;
        /**
         * This status is an int for each entry, unlike the outer status string, and a missing
         * value reads as 0.
         */
        @SerializedName("status")
        public int status;
        @SerializedName("report_name")
        public String report_name;

        public DataBean(long id, int status, String report_name) {
            this.id = id;
            this.status = status;
            this.report_name = report_name;
        }

        public long getId() {
            return id;
        }

        public String getReport_name() {
            return report_name;
        }

        public int getStatus() {
            return status;
        }
    }
}
