/*
 * Draws a single DisplayView in an OpenGL ES 2.0 surface that renders only on request, and lets
 * the user pan and pinch-zoom it by touch. displayView hands a frame to the display and requests a
 * render. The nested Renderer then forwards each GL surface callback first to DisplayView's static
 * hooks and then to the current display. Touch events go to a GestureDetector and, in exclusive
 * mode, to handleVideoScaleAndMove, which pans with one finger and zooms with two. Between events
 * this view keeps only the previous touch point, focal point and finger distance; the viewport
 * itself lives in the DisplayView.
 */
package com.valvilin.glDisplay;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.PointF;
import android.graphics.Rect;
import android.opengl.GLSurfaceView;
import android.util.AttributeSet;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

@SuppressLint("NewApi")
public class GlDisplayView extends GLSurfaceView {
	/**
	 * Passed unchanged to displayVideo with every frame; because it is static, one value is shared
	 * by every instance.
	 */
	public static int ORITATION = 0;
	private class Renderer implements GLSurfaceView.Renderer {
		boolean isInit = false;
		private static final String TAG = "GLSurfaceView.Renderer";
		/**
		 * Runs on the GL thread each time an EGL context is created, so the display's init runs
		 * again after the context is recreated.
		 */
		public void onSurfaceCreated(GL10 gl, EGLConfig config) {
			Log.e(TAG, "onSurfaceCreated");
			DisplayView.onSurfaceCreated();
			_currentDisplay.init();
		}

		/**
		 * The area is rebuilt from the view bounds here, which is the first point where they are
		 * known for sure.
		 */
		public void onSurfaceChanged(GL10 gl, int width, int height) {
			Log.e(TAG, "onSurfaceChanged");
			DisplayView.onSurfaceChanged(width, height);
	        updateDisplayArea();
		}

		/**
		 * With RENDERMODE_WHEN_DIRTY this runs only after requestRender or a surface change. The
		 * static hook runs on every frame, even when the display is hidden.
		 */
		public void onDrawFrame(GL10 gl) {
	        DisplayView.onDrawFrame();
			if(_currentDisplay.isVisible())
				_currentDisplay.display();
		}
		
	}

	public GlDisplayView(Context context) {
		super(context);
		init();
	}
	
	public GlDisplayView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	
	}
	
	/**
	 * May stay unset; onDown checks for null before calling it.
	 */
	public void setOnDisplayManagerViewListener(OnDisplayManagerViewListener onDisplayManagerViewListener){
		_onDisplayManagerViewListener = onDisplayManagerViewListener;
	}

	public interface OnDisplayManagerViewListener {
		public void onTouchStart();
		public void onSwipeOnDisplay(DisplayView video, int pos);
		public void onSelectionChangedFromDisplay(DisplayView from, DisplayView to);
		public void onCenterButtonClick(DisplayView video);
	}
	
	public DisplayView currentDisplay(){
		return _currentDisplay;
	}

	/**
	 * Does nothing when the mode is unchanged. Entering exclusive mode deselects the display, and
	 * leaving it selects the display again.
	 */
	public void setExclusive(boolean isExclusive) {
		if((isExclusive && _isExclusive) || (!isExclusive && !_isExclusive))
			return;
		
		_currentDisplay.setSelected(!isExclusive);
		_isExclusive = isExclusive;
		updateDisplays();
	}

	@SuppressLint("ClickableViewAccessibility")
	public boolean onTouchEvent(MotionEvent motionEvent) {
		// The scroll flag is cleared before the detector sees the end of the gesture, so a new
		// touch starts unscrolled.
		if(_isScrolling && (motionEvent.getAction() == MotionEvent.ACTION_UP || motionEvent.getAction() == MotionEvent.ACTION_CANCEL)) {
			Log.v(TAG, "onTouchEvent, up/cancel");
			_isScrolling = false;
		}
		_gestureDetector.onTouchEvent(motionEvent);
		if(_isExclusive) {
			handleVideoScaleAndMove(motionEvent);
		}
		// Returns true, so the view keeps receiving the event stream after ACTION_DOWN.
		return true;
	}

	
	/**
	 * Runs at garbage-collection time on the finalizer thread, not on the GL thread.
	 */
	@Override
	protected void finalize () {
		Log.e(TAG, "finalize.");
		_currentDisplay.destroy();
		_currentDisplay = null;
	}

	/////////////////////////////////////////////////////////////////////////////////////////
	//private
	/////////////////////////////////////////////////////////////////////////////////////////
	public DisplayView _currentDisplay;
	/**
	 * Starts true, so pan and zoom work from the first touch.
	 */
	private boolean _isExclusive = true;
	private GestureDetector _gestureDetector;
	private OnDisplayManagerViewListener _onDisplayManagerViewListener;
	private boolean _isScrolling = false;
	private boolean _isScale = false;
	/**
	 * Finger separation at the last scale step; each step divides by it.
	 */
	private float _prevDistance;
	/**
	 * Midpoint of the two fingers at the last scale step.
	 */
	private PointF _prevFocalPoint = new PointF();
	/**
	 * Position of the single panning finger at the last move.
	 */
	private PointF _prevPoint = new PointF();
	/**
	 * Called from init during construction, when getWidth and getHeight are still 0. The area is
	 * therefore empty until onSurfaceChanged supplies the real size.
	 */
	private void updateDisplays(){
        _currentDisplay.setArea(new Rect(0, 0, getWidth(), getHeight()));
        requestRender();
	}

	private void updateDisplayArea() { // display rect
		updateDisplays();
	}

	private void updateCurrentSelection() {
		if(!_isExclusive) {
			_currentDisplay.setSelected(true);
		}
	}

	private void allocDisplayArea() {
		_currentDisplay = new DisplayView();
        _currentDisplay.setDrawBorder(false);
	}

	public void init() {
		allocDisplayArea();
        _currentDisplay.setSelected(true);
		MyOnGestureListener onGestureListener = new MyOnGestureListener();
		_gestureDetector = new GestureDetector(getContext(), onGestureListener);

		_gestureDetector.setOnDoubleTapListener(onGestureListener);

        // GLSurfaceView requires the client version to be set before setRenderer, and
        // setRenderMode to be called after it.
        setEGLContextClientVersion(2);
        setRenderer(new Renderer());
        setRenderMode(GLSurfaceView.RENDERMODE_WHEN_DIRTY);
        updateDisplayArea();
        _currentDisplay.restoreViewPort();

		setZOrderOnTop(false);
		setZOrderMediaOverlay(false);
	}

    /**
     * Because the render mode is when-dirty, requestRender is needed here or the new frame would
     * not be drawn.
     */
    public void displayView(byte[] bytesYVU, int width, int height) {
    	_currentDisplay.displayVideo(bytesYVU, width, height, ORITATION);
        requestRender();
    }
	
	private class MyOnGestureListener extends GestureDetector.SimpleOnGestureListener {
				
		private static final String TAG = "MyOnGestureListener";
		
		@Override
		public boolean onDoubleTapEvent(MotionEvent e) {
			Log.v(TAG, "onDoubleTapEvent");
			// ACTION_UP has the value 1. The viewport is reset only when the second tap is
			// released; the down and move events of that tap are consumed without effect.
			if (1 == (MotionEvent.ACTION_MASK & e.getAction())) {
				Log.v(TAG, "onDoubleTapEvent: MotionEvent.ACTION_UP");
				_currentDisplay.restoreViewPort();
				return true;
			}
			return true;
		}
		
		@Override
		public boolean onDoubleTap(MotionEvent e) {
			Log.v(TAG, "onDoubleTap");
			return true;
		}
		
		@Override
		public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
			Log.v(TAG, "onFling");
			return true;
		}
		
		@Override
		public boolean onDown(MotionEvent e) {
			Log.v(TAG, "onDown");
			if(null != GlDisplayView.this._onDisplayManagerViewListener){
				GlDisplayView.this._onDisplayManagerViewListener.onTouchStart();
			}
	        // Outside exclusive mode, touching the view marks the display as selected.
	        if(!_isExclusive) {
	            updateCurrentSelection();
	        }
			return true;
		}
		
		@Override
		public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
			if(!_isExclusive) {
				_isScrolling = true;
			}
			return true;
		}
	};
	
	
	public void handleVideoScaleAndMove(MotionEvent motionEvent) {
        // Extracts the pointer index from the action bits. For ACTION_DOWN and ACTION_MOVE it is
        // 0.
        int actionIndex = (motionEvent.getAction() & MotionEvent.ACTION_POINTER_INDEX_MASK) >> MotionEvent.ACTION_POINTER_INDEX_SHIFT;
        int pointId = motionEvent.getPointerId(actionIndex);

		switch (motionEvent.getAction()&MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                _prevPoint.set(motionEvent.getX(actionIndex), motionEvent.getY(actionIndex));
                break;
            case MotionEvent.ACTION_MOVE:
                // While scaling, the shift of the fingers' midpoint since the last step is passed
                // on as a pan along with the zoom.
                if (_isScale) {
                    PointF focalPoint = new PointF();
                    midPoint(motionEvent, focalPoint);
                    float focalX = focalPoint.x - _prevFocalPoint.x;
                    float focalY = focalPoint.y - _prevFocalPoint.y;
                    doScale(motionEvent, focalX, focalY);
                } else {
                    // Pans by the delta from the last position. For example, going from (100,200)
                    // to (110,190) gives moveViewPort(10,-10); the stored point then advances so
                    // the next move is also incremental.
                    float moveX = motionEvent.getX(actionIndex) - _prevPoint.x;
                    float moveY = motionEvent.getY(actionIndex) - _prevPoint.y;
                    _currentDisplay.moveViewPort(moveX, moveY);
                    _prevPoint.set(motionEvent.getX(actionIndex), motionEvent.getY(actionIndex));
                }
                break;
            case MotionEvent.ACTION_UP:
                Log.v(TAG, "action up");
                break;
            case MotionEvent.ACTION_CANCEL:
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                Log.v(TAG, "pointer down: " + motionEvent.getPointerCount());
                // On ACTION_POINTER_DOWN the count already includes the new finger, so scaling
                // starts when the second finger lands, and a third finger does not reset it.
                if (2 == motionEvent.getPointerCount()) {
                    _isScale = true;
                    _prevDistance = distance(motionEvent);
                    midPoint(motionEvent, _prevFocalPoint);
                }
                break;
            case MotionEvent.ACTION_POINTER_UP:
                Log.v(TAG, "pointer up: " + motionEvent.getPointerCount());
                // On ACTION_POINTER_UP the count still includes the lifting finger. With 2
                // fingers, the remaining one is the other index (lifting index 0 leaves index 1),
                // and it seeds _prevPoint so the pan resumes without a jump.
                if (2 == motionEvent.getPointerCount()) {
                    _isScale = false;
                    Log.v(TAG, "pointerIndex: " + actionIndex + ", pointerId: " + pointId);
                    _prevPoint.set(motionEvent.getX(0 == actionIndex ? 1 : 0), motionEvent.getY(0 == actionIndex ? 1 : 0));
                }
                break;
		}
		
	}

    /**
     * The factor is the relative change in finger distance. For example, going from 200 to 250
     * gives 0.25, which is doubled to 0.5 before it reaches the display. The focal point and
     * distance are then updated so each step is measured from the previous one.
     */
    private void doScale(MotionEvent motionEvent, float xInc, float yInc) {
    	float factor = 0.0f;
    	
    	float newDistance = distance(motionEvent);
    	factor = newDistance / _prevDistance - 1.0f;
    	
    	Log.v(TAG, "doScale, scaleInc: " + factor);
    	_currentDisplay.scaleAndMoveViewPort(2.0f * factor, _prevFocalPoint, xInc, yInc);
    	midPoint(motionEvent, _prevFocalPoint);
        _prevDistance = newDistance;
    }
    

    /**
     * Reads pointers 0 and 1 only, so it relies on at least two fingers being down, as they are in
     * scale mode.
     */
    private void midPoint(MotionEvent motionEvent, PointF focalPoint) {
        float midX = (motionEvent.getX(0) + motionEvent.getX(1)) / 2.0f;
        float midY = (motionEvent.getY(0) + motionEvent.getY(1)) / 2.0f;
        focalPoint.set(midX, midY);
    }
    
    /**
     * Straight-line distance between pointers 0 and 1; for example, (0,0) and (30,40) give 50.
     */
    private float distance(MotionEvent motionEvent) {
    	float diffX = motionEvent.getX(1) - motionEvent.getX(0);
        float diffY = motionEvent.getY(1) - motionEvent.getY(0);
        return (float)Math.sqrt(diffX * diffX + diffY * diffY);
    }

    private static final String TAG = "DisplayManagerView";
}
