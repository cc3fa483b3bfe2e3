/*
 * Builds a titled message dialog with AlertDialog.Builder, shows it at once and returns it. There
 * are three variants: a single confirm button; confirm and cancel buttons where cancel only
 * closes; or listeners on both buttons.
 */
package com.Player.web.websocket;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

public class AppDialog {
	/**
	 * The negative button gets a null listener, so pressing it only dismisses the dialog.
	 */
	public static AlertDialog showDialog(Context mContext,final String mTitle,String mRationale, String mPositiveButtonText, 
		String mNegativeButtonText,DialogInterface.OnClickListener positiveListener) {
		AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
		return builder.setTitle(mTitle)
				.setMessage(mRationale)
				.setPositiveButton(mPositiveButtonText, positiveListener)
				.setNegativeButton(mNegativeButtonText, null)
				.show();
	}
	
	public static AlertDialog showDialog(Context mContext,final String mTitle,String mRationale, String mPositiveButtonText, 
		DialogInterface.OnClickListener positiveListener) {
		AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
		return builder.setTitle(mTitle)
				.setMessage(mRationale)
				.setPositiveButton(mPositiveButtonText, positiveListener)
				.show();
	}
	
	/**
	 * Callers that must react to the cancel button use this variant.
	 */
	public static AlertDialog showDialog(Context mContext,final String mTitle,String mRationale, String mPositiveButtonText,
			String mNegativeButtonText,DialogInterface.OnClickListener positiveListener,DialogInterface.OnClickListener negativeListener){
		AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
		return builder.setTitle(mTitle)
				.setMessage(mRationale)
				.setPositiveButton(mPositiveButtonText, positiveListener)
				.setNegativeButton(mNegativeButtonText, negativeListener)
				.show();
	}
}
