/*
 * Stand-in for the Facebook SDK's GraphResponse (com.facebook.GraphResponse), part of a sign-in
 * service that can't be had here: the reply to a GraphRequest; its data reaches the callback as a
 * JSONObject.
 */
package com.facebook;

public class GraphResponse {

    GraphResponse() {
    }
}
