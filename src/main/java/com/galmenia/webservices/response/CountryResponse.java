/*
 * Wraps the envelope whose data is a plain list of country name strings.
 */
package com.galmenia.webservices.response;

import java.util.List;

/**
 * The country names.
 */
public class CountryResponse extends CommonResponse {

    private List<String> data;

    public List<String> getData() {
        return data;
    }
}
