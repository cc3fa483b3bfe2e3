/*
 * Two callbacks with no return value; a size change passes the new width and height.
 */
package com.video.h264;

/**
 * Told by DisplayHandler when the first picture of a play is shown and when the shown picture
 * changes size.
 */
public interface OnFrameChangeListener {
	void onFirstFrameArrived();

	void onFrameSizeChanged(int width, int height);
}
