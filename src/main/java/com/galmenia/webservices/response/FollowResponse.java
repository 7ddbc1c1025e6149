/*
 * Wraps the envelope whose data is a list of full UserBean objects, not bare ids.
 */
package com.galmenia.webservices.response;

import com.galmenia.webservices.bean.UserBean;

import java.util.List;

/**
 * A user's followers or followings.
 */
public class FollowResponse extends CommonResponse {

    private List<UserBean> data;

    public List<UserBean> getData() {
        return data;
    }
}
