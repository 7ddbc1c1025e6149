/*
 * Wraps the envelope whose data is an object holding a posts list, so callers go through
 * getData().getPosts().
 */
package com.galmenia.webservices.response;

import com.galmenia.webservices.bean.PostBean;

import java.util.List;

/**
 * A page of search results: data {posts}.
 */
public class SearchResponse extends CommonResponse {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private List<PostBean> posts;

        public List<PostBean> getPosts() {
            return posts;
        }
    }
}
