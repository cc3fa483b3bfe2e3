/*
 * Holds only compile-time constants, so code that uses them gets the values copied in when it
 * compiles; changing one means rebuilding that code too.
 */
package com.Player.Core;

/**
 * Values the Core classes share: the SDK version PlayerClient logs, the vendor ids of the HZXM and
 * UMSP platforms, and the client states that count as connected.
 */
public class Constants {
    public static final String Version = "6.2";

    public static final int NPC_D_MON_VENDOR_ID_UMSP = 1009;
    public static final int NPC_D_MON_VENDOR_ID_HZXM = 2060;

    public static final int NPC_D_MPI_MON_CLIENT_CONN_STATE_CONNECT_OK = 2;
    public static final int NPC_D_MPI_MON_CLIENT_CONN_STATE_LOGIN_OK = 3;
}
