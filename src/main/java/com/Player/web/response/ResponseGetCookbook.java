/*
 * Cookbook reply using the shared ResponseContentListBody list as its body.
 */
package com.Player.web.response;

public class ResponseGetCookbook extends ResponseCommon {
    public ResponseContentListBody b;
}
