/*
 * Reply whose body b carries the node_id of an add-node request.
 */
package com.Player.web.response;

public class ResponseAddNode extends ResponseCommon {
    public ResponseAddNodeBody b;
}
