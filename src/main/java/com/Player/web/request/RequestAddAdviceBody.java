/*
 * Serializable request body carrying a feedback message and the sender's contact detail.
 */
package com.Player.web.request;

import java.io.Serializable;

public class RequestAddAdviceBody implements Serializable {
    public String content;
    public String contact;
}
