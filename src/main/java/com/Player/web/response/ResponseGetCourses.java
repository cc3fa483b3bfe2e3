/*
 * Courses reply using the shared ResponseContentListBody list as its body.
 */
package com.Player.web.response;

public class ResponseGetCourses extends ResponseCommon {
    public ResponseContentListBody b;
}
