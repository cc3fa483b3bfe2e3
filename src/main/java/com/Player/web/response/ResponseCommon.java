/*
 * Base of the reply beans: fastjson fills the public h, and subclasses that carry a body declare
 * their own b beside it.
 */
package com.Player.web.response;

import com.Player.web.websocket.Header;

import java.io.Serializable;

/**
 * A server reply: the header h (h.e is the reply code, 200 on success, h.s the session). Replies
 * with a body extend this with their own b. isLocalLogin is set by the SDK, not read from the
 * reply, when it answers for the local device list without asking the server.
 */
public class ResponseCommon implements Serializable {
    /**
     * A fixed id, so Java serialization accepts saved objects after compatible field changes.
     */
    private static final long serialVersionUID = -4546591536958424366L;

    public Header h;
    public boolean isLocalLogin;
}
