/*
 * Login reply with only the common header; no body is read.
 */
package com.Player.web.response;

public class ResponseLogin extends ResponseCommon {
}
