/*
 * Java's signed types are used: month to second fit in a byte (up to 127), and year and minsecond
 * in a short (up to 32767).
 */
package com.Player.Source;

/**
 * Search range and seek time handed to the parser natives.
 */
public class Date_Time
{
    public short year;
    public byte month;
    public byte day;
    public byte hour;
    public byte minute;
    public byte second;
    public short minsecond; // 毫秒
}
