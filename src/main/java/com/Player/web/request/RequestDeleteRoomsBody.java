/*
 * Serializable request body listing the ids of the rooms to delete in one call.
 */
package com.Player.web.request;

import java.io.Serializable;
import java.util.List;

public class RequestDeleteRoomsBody implements Serializable {
    public List<String> ids;
}
