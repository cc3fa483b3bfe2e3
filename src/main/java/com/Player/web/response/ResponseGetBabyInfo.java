/*
 * Baby info reply whose body is the shared ResponseContentListBody item list.
 */
package com.Player.web.response;

public class ResponseGetBabyInfo extends ResponseCommon {
    public ResponseContentListBody b;
}
