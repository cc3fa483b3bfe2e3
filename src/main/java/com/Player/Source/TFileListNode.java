/*
 * Describes one tree node by its own id and its parent's id, so a flat list of nodes can be linked
 * into a hierarchy; device nodes also carry a connection mode and a permission table.
 */
package com.Player.Source;

/**
 * One node of the client's device tree: a folder (iNodeType 0 or 1) or a device (2).
 */
public class TFileListNode
{
    public String dwNodeId;
    public String dwParentNodeId;
    public String sNodeName;
    public int iNodeType;
    public int iConnMode;
    /**
     * Count of valid entries in ucDevPopTable, the device permission ids.
     */
    public int iDevPopNum;
    public int[] ucDevPopTable;

    /**
     * Leaves out ucDevPopTable, so logged output shows only the permission count, not the ids
     * themselves.
     */
    @Override
    public String toString()
    {
        return "TFileListNode [dwNodeId=" + dwNodeId + ", dwParentNodeId=" + dwParentNodeId + ", sNodeName=" + sNodeName + ", iNodeType=" + iNodeType + ", iConnMode=" + iConnMode
                + ", iDevPopNum=" + iDevPopNum + "]";
    }
}
