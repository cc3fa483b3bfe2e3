package com.Player.Core.UserImg.UserImgEntity;

/**
 * Returned by the NativeChangeSnapImg natives; no field is used in Java.
 */
public class UserImgSnapImgInfo {
}
