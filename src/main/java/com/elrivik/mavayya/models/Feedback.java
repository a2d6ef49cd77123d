/*
 * Models a Gson-mapped reply that holds a status string, a message string and a list of DataBean
 * entries read from the data key. Each DataBean carries a question id, a question status, a
 * question text and two grad strings. The outer getters return the stored list itself, so callers
 * share and can change the same list.
 */
package com.elrivik.mavayya.models;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.ArrayList;

public class Feedback {

    /**
     * Gson fills this from the JSON key data, and it stays null when that key is absent, so check
     * it before iterating.
     */
    @SerializedName("data")
    public ArrayList<DataBean> dataBean;
    @SerializedName("status")
    public String status;
    @SerializedName("message")
    public String message;

    public Feedback(ArrayList<DataBean> dataBean, String status, String message) {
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
     * Static nested class, so a DataBean needs no enclosing Feedback and serializes on its own.
     */
    public static class DataBean implements Serializable{

        /**
         * question_id and question_status are primitive longs, so a missing or null JSON value
         * reads as 0 and can't be told apart from a real 0.
         */
        @SerializedName("question_id")
        public long question_id;
        @SerializedName("question_status")
        public long question_status;
        @SerializedName("grad_1")
        public String grad_1;
        @SerializedName("grad_2")
        public String grad_2;
        @SerializedName("question")
        public String question;

        /**
         * Builds an entry by hand in the same shape Gson fills, with arguments in field order.
         */
        public DataBean(long question_id, long question_status, String grad_1, String grad_2, String question) {
            this.question_id = question_id;
            this.question_status = question_status;
            this.grad_1 = grad_1;
            this.grad_2 = grad_2;
            this.question = question;
        }

        public long getQuestion_status() {
            return question_status;
        }

        public long getQuestion_id() {
            return question_id;
        }

        public String getGrad_1() {
            return grad_1;
        }

        public String getGrad_2() {
            return grad_2;
        }

        public String getQuestion() {
            return question;
        }
    }
}
