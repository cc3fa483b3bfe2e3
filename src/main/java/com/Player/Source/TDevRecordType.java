/*
 * Pairs a record type code with its name; copy builds a new instance with the same values, and
 * toString labels the name as nameString.
 */
package com.Player.Source;

public class TDevRecordType
{
    public int type;
    public String name;
    
    public static TDevRecordType copy(TDevRecordType info)
    {
        TDevRecordType info1 = new TDevRecordType();
        info1.type = info.type;
        info1.name = info.name;
        return info1;
    }

    @Override
    public String toString()
    {
        return "TDevRecordType [type=" + type + ", nameString=" + name + "]";
    }

}
