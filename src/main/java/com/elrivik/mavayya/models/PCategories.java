/*
 * Maps a Gson reply holding status and message strings and a data array of entries, each with an
 * id string and a name string.
 */
package com.elrivik.mavayya.models;

import com.google.gson.annotations.SerializedName;
import java.util.ArrayList;

public class PCategories {

    @SerializedName("data")
    public ArrayList<DataBean> dataBean;
    @SerializedName("status")
    public String status;
    @SerializedName("message")
    public String message;

    public PCategories(ArrayList<DataBean> dataBean, String status, String message) {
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
     * Non-static inner class, so building one directly needs an enclosing instance, as in
     * outer.new DataBean(id, name).
     */
    public class DataBean {

        /**
         * The id arrives as a string from the JSON key id, and the name comes from the key
         * categories_name.
         */
        @SerializedName("id")
        public String categoryID;
        @SerializedName("categories_name")
        public String categoryName;

        public DataBean(String category_id, String category_name) {
            this.categoryID = category_id;
            this.categoryName = category_name;
        }

        public String getCategoryID() {
            return categoryID;
        }

        public String getCategoryName() {
            return categoryName;
        }
    }
}
