package com.galmenia.webservices.response;

/**
 * The envelope read from an error body.
 */
public class ApiErrorResponse extends CommonResponse {
}
