/*
 * Wraps the envelope whose data is a list of Category objects, the type PrefManager.saveCategories
 * stores.
 */
package com.galmenia.webservices.response;

import com.galmenia.webservices.bean.Category;

import java.util.List;

/**
 * The categories.
 */
public class GetCategoryResponse extends CommonResponse {

    private List<Category> data;

    public List<Category> getData() {
        return data;
    }
}
