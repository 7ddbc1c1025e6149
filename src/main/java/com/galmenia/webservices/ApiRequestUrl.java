/*
 * Holds the server base address in a public static, non-final field.
 */
package com.galmenia.webservices;

public class ApiRequestUrl {

    public static String BASE_URL = "https://api.soundboard.example";

}
