package com.Player.Core.UserImg.UserImgEntity;

/**
 * Handed to the NativeDelUserImg natives; no field is used in Java.
 */
public class DelImgStruct {
}
