/*
 * SCS login reply with only the common header and no body.
 */
package com.Player.web.response.scs;

import com.Player.web.response.ResponseCommon;

public class ResponseLoginSCS extends ResponseCommon {
}
