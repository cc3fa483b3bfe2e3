/*
 * Reply with only the common header; no body field is declared.
 */
package com.Player.web.response;

public class ResponseGetPublicAccountInfo extends ResponseCommon {
}
