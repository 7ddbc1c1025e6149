package com.galmenia.webservices.response;

import com.galmenia.webservices.bean.PostBean;

/**
 * The clapped post, with its claps.
 */
public class ClapResponse extends CommonResponse {

    private PostBean data;

    public PostBean getData() {
        return data;
    }
}
