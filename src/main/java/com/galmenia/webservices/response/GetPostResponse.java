package com.galmenia.webservices.response;

import com.galmenia.webservices.bean.PostBean;

import java.util.List;

/**
 * A list of posts (feed, trending, a user's posts, or the one post of a detail call).
 */
public class GetPostResponse extends CommonResponse {

    private List<PostBean> data;

    public List<PostBean> getData() {
        return data;
    }
}
