package com.Player.web.request;

import java.io.Serializable;

/**
 * No fields: the request carries an empty body object.
 */
public class RequestLogoutUserAccountBody implements Serializable {
}
