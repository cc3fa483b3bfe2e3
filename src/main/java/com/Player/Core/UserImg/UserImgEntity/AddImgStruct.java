package com.Player.Core.UserImg.UserImgEntity;

/**
 * Handed to the NativeAddUserImg natives; no field is used in Java.
 */
public class AddImgStruct {
}
