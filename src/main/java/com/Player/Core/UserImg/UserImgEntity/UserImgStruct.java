package com.Player.Core.UserImg.UserImgEntity;

/**
 * Listed by the NativeGetUserImgList natives and handed back to NativeGetUserImg; no field is used in Java.
 */
public class UserImgStruct {
}
