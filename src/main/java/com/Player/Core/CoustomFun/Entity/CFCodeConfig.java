/*
 * Has no fields, so fastjson writes it as an empty JSON object.
 */
package com.Player.Core.CoustomFun.Entity;

public class CFCodeConfig {
}
