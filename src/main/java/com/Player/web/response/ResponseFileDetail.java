/*
 * Single-file reply in which b is one CloudFile itself, not a wrapper body.
 */
package com.Player.web.response;

public class ResponseFileDetail extends ResponseCommon {
    public ResponseFileList.CloudFile b;
}
