package com.galmenia.webservices.response;

import com.galmenia.webservices.bean.PostBean;

/**
 * The commented post, with its comments.
 */
public class CommentResponse extends CommonResponse {

    private PostBean data;

    public PostBean getData() {
        return data;
    }
}
