/*
 * Information reply whose body is the shared ResponseContentListBody item list.
 */
package com.Player.web.response;

public class ResponseGetInfomation extends ResponseCommon {
    public ResponseContentListBody b;
}
