/*
 * Wraps the envelope whose data is an object, not a list: docs holds one page of notifications and
 * pages an int page count.
 */
package com.galmenia.webservices.response;

import com.galmenia.webservices.bean.NotificationBean;

import java.util.List;

/**
 * A page of notifications: data {docs, pages}, pages counted from 1.
 */
public class NotificationResponse extends CommonResponse {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    /**
     * Static so that Gson can build it without an instance of the outer class.
     */
    public static class DataBean {

        private List<NotificationBean> docs;
        private int pages;

        public List<NotificationBean> getDocs() {
            return docs;
        }

        public int getPages() {
            return pages;
        }
    }
}
