/*
 * Third-party login reply; only user_id is read from its body, as a string.
 */
package com.Player.web.response;

import java.io.Serializable;

public class ResponseLoginThirdParty extends ResponseCommon {
    public Body b;

    public static class Body implements Serializable {
        /** the account the third-party login maps to */
        public String user_id;
    }
}
