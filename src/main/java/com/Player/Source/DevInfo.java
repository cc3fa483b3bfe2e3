/*
 * A single public int, filled elsewhere and read directly; there are no accessors.
 */
package com.Player.Source;

public class DevInfo
{
    public int usDevVerNo; // 设备版本号
}
