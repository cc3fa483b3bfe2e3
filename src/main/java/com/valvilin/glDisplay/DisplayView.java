/*
 * displayVideo only copies the picture and sets a flag under the object's lock. display, on the GL
 * thread, uploads a flagged picture into three textures and then draws a quad sized and placed by
 * scale and offset. The static hooks keep a surface size shared by every instance, which display
 * needs to convert area's top-based coordinates into GL's bottom-based viewport. init must run in
 * each new GL context before display.
 */
package com.valvilin.glDisplay;

import android.graphics.PointF;
import android.graphics.Rect;
import android.opengl.GLES20;
import android.util.Log;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

/**
 * Draws planar YUV420 (I420) pictures with GLES 2.0 into an area of the GL surface: three
 * luminance textures, turned into RGB (BT.601, video range) by the fragment shader. The picture
 * fills the area and can be zoomed (1x to 8x) and panned while it still covers the area.
 * displayVideo may be called from any thread; the GL calls run in the static hooks, init and
 * display, on the renderer's thread.
 */
public class DisplayView {
	private static final String TAG = "DisplayView";
	private static final String VERTEX_SHADER = "attribute vec4 aPosition;\n"
			+ "attribute vec2 aTexCoord;\n"
			+ "varying vec2 vTexCoord;\n"
			+ "void main() {\n"
			+ "  gl_Position = aPosition;\n"
			+ "  vTexCoord = aTexCoord;\n"
			+ "}\n";
	private static final String FRAGMENT_SHADER = "precision mediump float;\n"
			+ "varying vec2 vTexCoord;\n"
			+ "uniform sampler2D texY;\n"
			+ "uniform sampler2D texU;\n"
			+ "uniform sampler2D texV;\n"
			+ "void main() {\n"
			+ "  float y = 1.164 * (texture2D(texY, vTexCoord).r - 0.0625);\n"
			+ "  float u = texture2D(texU, vTexCoord).r - 0.5;\n"
			+ "  float v = texture2D(texV, vTexCoord).r - 0.5;\n"
			+ "  gl_FragColor = vec4(y + 1.596 * v, y - 0.392 * u - 0.813 * v, y + 2.017 * u, 1.0);\n"
			+ "}\n";
	/**
	 * Texture corners in turning order for the quad corners bottom-left, bottom-right, top-right,
	 * top-left; row 0 of the picture is its top.
	 */
	private static final float[] CORNERS = { 0f, 1f, 1f, 1f, 1f, 0f, 0f, 0f };
	/**
	 * Set by onSurfaceChanged and shared by all instances; surfaceHeight turns area's top-down y
	 * into the viewport's bottom-up y.
	 */
	private static int surfaceWidth = 0;
	private static int surfaceHeight = 0;

	private int program = 0;
	private int aPosition;
	private int aTexCoord;
	private final int[] textures = new int[3];
	private final Rect area = new Rect();
	private boolean selected = false;
	private boolean drawBorder = false;
	/**
	 * Zoom factor, limited to 1 to 8 by scaleAndMoveViewPort; the quad is scale times the area's
	 * size.
	 */
	private float scale = 1f;
	/**
	 * Position of the picture's top-left corner relative to the area's top-left, in area pixels;
	 * clampViewPort keeps it at or below 0.
	 */
	private float offsetX = 0f;
	private float offsetY = 0f;
	// The last picture given, copied; newFrame until it is uploaded.
	private byte[] frame;
	private int frameWidth;
	private int frameHeight;
	private int frameOrientation;
	private boolean newFrame = false;
	/**
	 * Width of the uploaded Y texture. It is 0 while no picture has been uploaded in the current
	 * context, and display draws nothing then.
	 */
	private int textureWidth = 0;
	/**
	 * Interleaved x, y, s, t for four vertices: 16 floats in 64 bytes, allocated direct so GL can
	 * read it.
	 */
	private final FloatBuffer vertices = ByteBuffer.allocateDirect(16 * 4)
			.order(ByteOrder.nativeOrder()).asFloatBuffer();

	public static void onSurfaceCreated() {
		GLES20.glClearColor(0f, 0f, 0f, 1f);
	}

	public static void onSurfaceChanged(int width, int height) {
		surfaceWidth = width;
		surfaceHeight = height;
	}

	public static void onDrawFrame() {
		GLES20.glViewport(0, 0, surfaceWidth, surfaceHeight);
		GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
	}

	/**
	 * Builds the shader program and textures for a new GL context; a picture already given is
	 * uploaded again.
	 */
	public void init() {
		program = GLES20.glCreateProgram();
		int vertexShader = loadShader(GLES20.GL_VERTEX_SHADER, VERTEX_SHADER);
		int fragmentShader = loadShader(GLES20.GL_FRAGMENT_SHADER, FRAGMENT_SHADER);
		GLES20.glAttachShader(program, vertexShader);
		GLES20.glAttachShader(program, fragmentShader);
		GLES20.glLinkProgram(program);
		int[] linked = new int[1];
		GLES20.glGetProgramiv(program, GLES20.GL_LINK_STATUS, linked, 0);
		if (linked[0] != GLES20.GL_TRUE)
			Log.e(TAG, "program not linked: " + GLES20.glGetProgramInfoLog(program));
		aPosition = GLES20.glGetAttribLocation(program, "aPosition");
		aTexCoord = GLES20.glGetAttribLocation(program, "aTexCoord");
		GLES20.glUseProgram(program);
		// Binds samplers texY, texU and texV to units 0, 1 and 2; upload and display bind
		// textures[i] to unit i to match.
		GLES20.glUniform1i(GLES20.glGetUniformLocation(program, "texY"), 0);
		GLES20.glUniform1i(GLES20.glGetUniformLocation(program, "texU"), 1);
		GLES20.glUniform1i(GLES20.glGetUniformLocation(program, "texV"), 2);
		GLES20.glGenTextures(3, textures, 0);
		for (int i = 0; i < 3; i++) {
			GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textures[i]);
			// Linear filtering with edge clamping and no mipmaps lets GLES 2.0 sample textures
			// whose sizes are not powers of two.
			GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
			GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
			GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE);
			GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE);
		}
		// The new textures are empty, so nothing is drawn until an upload; a picture kept from an
		// earlier context is flagged to be uploaded again.
		textureWidth = 0;
		synchronized (this) {
			newFrame = frame != null;
		}
	}

	private static int loadShader(int type, String source) {
		int shader = GLES20.glCreateShader(type);
		GLES20.glShaderSource(shader, source);
		GLES20.glCompileShader(shader);
		int[] compiled = new int[1];
		GLES20.glGetShaderiv(shader, GLES20.GL_COMPILE_STATUS, compiled, 0);
		if (compiled[0] != GLES20.GL_TRUE)
			Log.e(TAG, "shader not compiled: " + GLES20.glGetShaderInfoLog(shader));
		return shader;
	}

	/**
	 * Keeps a copy of a width x height I420 picture for the next display. orientation turns it by
	 * quarter turns, given in degrees (0, 90, 180, 270).
	 */
	public synchronized void displayVideo(byte[] yuv, int width, int height, int orientation) {
		// I420 holds a full Y plane plus two quarter planes; 640x480 gives 307200 + 2 * 76800 =
		// 460800 bytes.
		int size = width * height * 3 / 2;
		if (yuv == null || width <= 0 || height <= 0 || yuv.length < size)
			return;
		// The copy buffer is reused while the size stays the same, so the caller may reuse yuv as
		// soon as this returns.
		if (frame == null || frame.length != size)
			frame = new byte[size];
		System.arraycopy(yuv, 0, frame, 0, size);
		frameWidth = width;
		frameHeight = height;
		frameOrientation = orientation;
		newFrame = true;
	}

	/**
	 * Draws the last picture into the area (renderer thread).
	 */
	public void display() {
		int turns;
		synchronized (this) {
			if (newFrame) {
				upload();
				newFrame = false;
			}
			// Converts degrees to quarter turns wrapped to 0..3: 270 gives 3, and -90 gives -1 & 3
			// = 3.
			turns = (frameOrientation / 90) & 3;
		}
		if (textureWidth == 0 || !isVisible())
			return;
		// GL's viewport origin is at the bottom-left, so the area's bottom edge, measured from the
		// top, becomes surfaceHeight - area.bottom.
		GLES20.glViewport(area.left, surfaceHeight - area.bottom, area.width(), area.height());
		GLES20.glUseProgram(program);
		// Maps the offset to clip space, where the area spans 2 units. With width 400, scale 2 and
		// offsetX -400, left = -3 and right = 1, so only the picture's right half falls inside
		// -1..1.
		float left = -1f + 2f * offsetX / area.width();
		float top = 1f - 2f * offsetY / area.height();
		float right = left + 2f * scale;
		float bottom = top - 2f * scale;
		// Triangle strip: bottom-left, bottom-right, top-left, top-right.
		float[] position = { left, bottom, right, bottom, left, top, right, top };
		int[] corner = { 0, 1, 3, 2 };
		vertices.position(0);
		for (int i = 0; i < 4; i++) {
			// Shifting the corner index by turns gives each vertex the texture coordinate of a
			// later corner, which turns the picture in quarter steps; with turns 0 each vertex
			// gets its own corner.
			int c = (corner[i] + turns) & 3;
			vertices.put(position[2 * i]).put(position[2 * i + 1]).put(CORNERS[2 * c]).put(CORNERS[2 * c + 1]);
		}
		vertices.position(0);
		// The stride is 16 bytes, or 4 floats per vertex. Position 0 starts the x, y pair and
		// position 2 the s, t pair in the same buffer.
		GLES20.glVertexAttribPointer(aPosition, 2, GLES20.GL_FLOAT, false, 16, vertices);
		GLES20.glEnableVertexAttribArray(aPosition);
		vertices.position(2);
		GLES20.glVertexAttribPointer(aTexCoord, 2, GLES20.GL_FLOAT, false, 16, vertices);
		GLES20.glEnableVertexAttribArray(aTexCoord);
		for (int i = 0; i < 3; i++) {
			GLES20.glActiveTexture(GLES20.GL_TEXTURE0 + i);
			GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textures[i]);
		}
		GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);
		if (drawBorder && selected) {
			// A 2-pixel frame along the area's edges, cleared in white through the scissor.
			int x = area.left, y = surfaceHeight - area.bottom, w = area.width(), h = area.height();
			GLES20.glEnable(GLES20.GL_SCISSOR_TEST);
			GLES20.glClearColor(1f, 1f, 1f, 1f);
			int[][] edges = { { x, y, w, 2 }, { x, y + h - 2, w, 2 }, { x, y, 2, h }, { x + w - 2, y, 2, h } };
			for (int[] e : edges) {
				GLES20.glScissor(e[0], e[1], e[2], e[3]);
				GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
			}
			// Restores the black clear colour, so the next onDrawFrame still clears to black. The
			// scissor is turned off so it does not clip later drawing.
			GLES20.glClearColor(0f, 0f, 0f, 1f);
			GLES20.glDisable(GLES20.GL_SCISSOR_TEST);
		}
	}

	/**
	 * Loads the Y, U and V planes of frame into the three textures.
	 */
	private void upload() {
		// Plane offsets in frame: U starts after w*h bytes of Y, and V after a further
		// (w/2)*(h/2). For 640x480 they are 0, 307200 and 384000.
		int w = frameWidth, h = frameHeight;
		int[] widths = { w, w / 2, w / 2 };
		int[] heights = { h, h / 2, h / 2 };
		int[] offsets = { 0, w * h, w * h + (w / 2) * (h / 2) };
		// Rows of the half-width planes need not be multiples of 4 bytes, so rows are read tightly
		// packed.
		GLES20.glPixelStorei(GLES20.GL_UNPACK_ALIGNMENT, 1);
		for (int i = 0; i < 3; i++) {
			GLES20.glActiveTexture(GLES20.GL_TEXTURE0 + i);
			GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textures[i]);
			// Each call reallocates the texture at the plane's size, so a change of picture size
			// needs no other step.
			GLES20.glTexImage2D(GLES20.GL_TEXTURE_2D, 0, GLES20.GL_LUMINANCE, widths[i], heights[i], 0,
					GLES20.GL_LUMINANCE, GLES20.GL_UNSIGNED_BYTE,
					ByteBuffer.wrap(frame, offsets[i], widths[i] * heights[i]));
		}
		textureWidth = w;
	}

	public boolean isVisible() {
		return area.width() > 0 && area.height() > 0;
	}

	public void setArea(Rect rect) {
		area.set(rect);
		clampViewPort();
	}

	public void setSelected(boolean selected) {
		this.selected = selected;
	}

	public void setDrawBorder(boolean drawBorder) {
		this.drawBorder = drawBorder;
	}

	/**
	 * Returns to 1x with the picture's corner on the area's corner, which lies inside the clamp
	 * range for any area.
	 */
	public void restoreViewPort() {
		scale = 1f;
		offsetX = 0f;
		offsetY = 0f;
	}

	/**
	 * Pans by a distance in view pixels.
	 */
	public void moveViewPort(float moveX, float moveY) {
		offsetX += moveX;
		offsetY += moveY;
		clampViewPort();
	}

	/**
	 * Adds scaleInc to the zoom, keeping the point under focalPoint (view pixels) in place, then
	 * pans by moveX, moveY.
	 */
	public void scaleAndMoveViewPort(float scaleInc, PointF focalPoint, float moveX, float moveY) {
		float newScale = Math.max(1f, Math.min(8f, scale + scaleInc));
		float focalX = focalPoint.x - area.left;
		float focalY = focalPoint.y - area.top;
		// Keeps the picture point under the focus fixed, since its distance from the picture
		// corner grows by newScale/scale. With focalX 100, offsetX 0 and a zoom from 1 to 2,
		// offsetX becomes 100 - 100 * 2 = -100; the point is then 200 into the picture and still
		// at 100 on screen.
		offsetX = focalX - (focalX - offsetX) * newScale / scale + moveX;
		offsetY = focalY - (focalY - offsetY) * newScale / scale + moveY;
		scale = newScale;
		clampViewPort();
	}

	/**
	 * The picture's top-left corner stays between (area size * (1 - scale)) and 0, so the picture
	 * always covers the area.
	 */
	private void clampViewPort() {
		// Example: an area 400 wide at scale 2 allows offsetX from -400 to 0; at scale 1 it is
		// forced to 0.
		offsetX = Math.min(0f, Math.max(area.width() * (1f - scale), offsetX));
		offsetY = Math.min(0f, Math.max(area.height() * (1f - scale), offsetY));
	}

	/**
	 * Drops the picture. It is called off the renderer thread (GlDisplayView.finalize), so the GL
	 * objects are left to go with their context.
	 */
	public void destroy() {
		synchronized (this) {
			frame = null;
			newFrame = false;
		}
		// With textureWidth 0, display draws nothing until a picture is uploaded again.
		program = 0;
		textureWidth = 0;
	}
}
