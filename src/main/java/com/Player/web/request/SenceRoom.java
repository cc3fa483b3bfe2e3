/*
 * Serializable holder of a single id string, one per entry in a scene's item list.
 */
package com.Player.web.request;

import java.io.Serializable;

/**
 * One item of a scene (scene_items of RequestAddSenceBody / RequestEditSenceBody): the room it
 * takes in, by the room id the server gave.
 */
public class SenceRoom implements Serializable {
    public String id;
}
