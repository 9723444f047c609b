/*
 * Draws a touch ripple for a host view: a background circle that fades in after the tap timeout,
 * and a ripple circle that grows from the touch point toward the view's centre and fades out on
 * release. onTouchEvent drives the gesture, posting PressDelayRunnable on down and calling release
 * on up, on cancel or when a move leaves the bounds. Separate ValueAnimators with small listener
 * classes write back into the shared fields centerX, centerY, radius and the paint alphas through
 * the static accessors. setSize must run before touches arrive, because until then bounds is empty
 * and any move releases the ripple immediately. The static enabled flag is shared by every
 * instance.
 */
package ripple;

import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.animation.LinearInterpolator;

/**
 * Implementation of ripple animation.
 * Typical usage would be:
 * 
 *  1) Create new ripple with RippleView(View containerView)
 *  2) in the Views onDraw() method, call ripple.draw(Canvas canvas)
 *  3) In the Views onTouchEvent, call ripple.onTouchEvent(MotionEvent event)
 */
public class RippleView {
	
	/**
	 * Top edge of the touch bounds built in setSize; clipLeft gives the left edge.
	 */
	public float boundsTop = 0.0f;
	public float clipRight = 0.0f;
	/**
	 * Radius of the background circle, which draw centres in the view; setSize sets it.
	 */
	public float circleRadius;
	/**
	 * Top of the clip rectangle in draw. clipLeft insets the clip on both the left and the right.
	 */
	public float clipTop = 0.0f;
	public float clipLeft = 0.0f;
	public float height;
	public float width;
	public float centerX;
	public float centerY;
	/**
	 * Current ripple radius. reset zeroes it and the radius animator grows it toward maxRadius.
	 */
	public float radius;
	public float maxRadius;
	
	/**
	 * The fade-out animator runs from fadeOutFrom to fadeOutTo. The fade-in animator runs from
	 * fadeInFrom to fadeInTo, which AlphaUpdateListener writes into the background paint.
	 */
	public int fadeOutFrom = 255;
	public int fadeOutTo = 0;
	public int fadeInFrom = 70;
	public int fadeInTo = 255;
	/**
	 * ARGB colours for the two paints. initPaints still sets both alphas to 0 after applying them.
	 */
	public int backgroundColor = 0xFFE9EDF2;
	public int rippleColor = 0xFFD9E0E7;
	
	/**
	 * Durations are in milliseconds. release scales fadeOutDuration by the remaining radius
	 * progress, and uses releaseDuration when the fade-in and expansion have already ended.
	 */
	public long rippleDuration = 1200;
	public long releaseDuration = 500;
	public long fadeOutDuration = 250;
	public long fadeOutDelay = 150;
	public float cornerRadius = 0.0f;
	
	public boolean skipDelay = false;
	/**
	 * When true, releasing during a running fade-in still expands the ripple, even after a cancel
	 * or a move out of bounds.
	 */
	public boolean alwaysAnimate = true;
	/**
	 * Lets a gesture already in progress get past the static enabled check in onTouchEvent.
	 */
	public boolean touching = false;
	/**
	 * True from ACTION_DOWN until PressDelayRunnable runs.
	 */
	public boolean tapPending = false;
	/**
	 * Ensures release runs only once per gesture; reset clears it on each ACTION_DOWN.
	 */
	public boolean released = false;
	public boolean circular = true;
	
	public Runnable pressRunnable;
	
	public View.OnTouchListener touchListener;
	public View.OnClickListener clickListener;
	
	public View view = null;
	public Handler handler;
	/**
	 * Static, so it is shared by all ripples. An ACTION_DOWN clears it, and other instances then
	 * ignore new touches until it is set true again.
	 */
	public static boolean enabled = true;
	public RectF bounds = new RectF();
	public Paint backgroundPaint;
	public Paint ripplePaint;
	/**
	 * The animators are kept so that release can cancel them and read the radius progress.
	 */
	public ValueAnimator fadeOutAnimator, fadeInAnimator;
	public ValueAnimator radiusAnimator, centerXAnimator, centerYAnimator;
	
	public RippleStateListener stateListener;
	
	public RippleView(View viewContainer){
		this(viewContainer, true);
	}
	
	/**
	 * Create a new ripple; when circular, the radius is limited by the smaller side
	 * instead of the diagonal
	 */
	public RippleView(View viewContainer, boolean circular){
		// The handler is bound to the main looper, so messages sent to it by the fade listeners
		// are handled on the UI thread.
		handler = new ClickHandler(this, Looper.getMainLooper());
		
		this.view = viewContainer;
		this.circular = circular;
		
		// A single runnable is reused for every gesture, so view.removeCallbacks in cancelPress
		// can find it by identity.
		pressRunnable = new PressDelayRunnable(this);
		
		initPaints();
	}

	// Accessors used by the animation listeners
	public static boolean setEnabled(boolean value){
		enabled = value;
		return value;
	}

	public static boolean isReleased(RippleView ripple){
		return ripple.released;
	}

	public static long getRippleDuration(RippleView ripple){
		return ripple.rippleDuration;
	}

	public static View getView(RippleView ripple){
		return ripple.view;
	}

	public static Paint getRipplePaint(RippleView ripple){
		return ripple.ripplePaint;
	}

	public static RippleStateListener getStateListener(RippleView ripple){
		return ripple.stateListener;
	}

	public static ValueAnimator getFadeInAnimator(RippleView ripple){
		return ripple.fadeInAnimator;
	}

	public static Paint getBackgroundPaint(RippleView ripple){
		return ripple.backgroundPaint;
	}

	public static Handler getHandler(RippleView ripple){
		return ripple.handler;
	}

	public static boolean isSkipDelay(RippleView ripple){
		return ripple.skipDelay;
	}

	public static long getFadeOutDelay(RippleView ripple){
		return ripple.fadeOutDelay;
	}

	public static View.OnClickListener getClickListener(RippleView ripple){
		return ripple.clickListener;
	}

	public static void triggerExpand(RippleView ripple, long duration){
		ripple.startExpand(duration);
	}

	public static float setRadius(RippleView ripple, float value){
		ripple.radius = value;
		return value;
	}

	public static boolean setTapPending(RippleView ripple, boolean value){
		ripple.tapPending = value;
		return value;
	}

	public static float setCenterY(RippleView ripple, float value){
		ripple.centerY = value;
		return value;
	}

	public static void triggerFadeIn(RippleView ripple, long duration){
		ripple.startFadeIn(duration);
	}

	public static float setCenterX(RippleView ripple, float value){
		ripple.centerX = value;
		return value;
	}
	
	/**
	 * Called on each ACTION_DOWN. It clears released so the new gesture can release once, zeroes
	 * the radius so expansion starts from a point, and hides both circles.
	 */
	public final void reset(){
		released = false;
		radius = 0.0f;
		
		if ( backgroundPaint != null ) backgroundPaint.setAlpha(0);
		if ( ripplePaint != null ) ripplePaint.setAlpha(0);
	}
	
	/**
	 * Removes a pending PressDelayRunnable but leaves tapPending as it is for the caller to
	 * manage.
	 */
	public final void cancelPress(){
        view.removeCallbacks( pressRunnable );
	}
	
	/**
	 * Both paints start fully transparent, so draw skips them until an animator raises their
	 * alpha.
	 */
	public final void initPaints(){
		backgroundPaint = new Paint();
		backgroundPaint.setColor( backgroundColor );
		backgroundPaint.setAntiAlias(true);
		backgroundPaint.setAlpha(0);
		
		ripplePaint = new Paint();
		ripplePaint.setColor( rippleColor );
		ripplePaint.setAntiAlias(true);
		ripplePaint.setAlpha(0);
		
		// InvalidateTask becomes the state listener that the animator listeners notify.
		stateListener = new InvalidateTask(this);
	}
	
	/**
	 * Sets the background and ripple colors
	 */
	public void setColors(int backgroundColor, int rippleColor){
		this.backgroundColor = backgroundColor;
		this.rippleColor = rippleColor;
		
		if ( backgroundPaint != null ) {
			int alpha = backgroundPaint.getAlpha();
			backgroundPaint.setColor( this.backgroundColor );
			backgroundPaint.setAlpha( alpha );
		}
		if ( ripplePaint != null ) {
			int alpha = ripplePaint.getAlpha();
			ripplePaint.setColor( this.rippleColor );
			ripplePaint.setAlpha( alpha );
		}
	}

	/**
	 * Sets the duration in milliseconds for the fade in/out and ripple animations
	 */
	public void setDurations(long fadeOutDuration, long fadeOutDelay, long rippleDuration, long releaseDuration ){
		// The new durations only affect animators started afterwards; running ones keep theirs.
		this.fadeOutDuration = fadeOutDuration;
		this.fadeOutDelay = fadeOutDelay;
		this.rippleDuration = rippleDuration;
		this.releaseDuration = releaseDuration;
	}
	
	
 	/**
 	 * Ends the gesture. fromUp is true only for ACTION_UP. A cancel or a move out of bounds passes
 	 * false, which also sets the static enabled flag back to true.
 	 */
 	public final void release( boolean fromUp ){
		touching = false;
		if ( !fromUp ) RippleView.enabled = true;
		
		// This branch runs while the fade-in or the expansion is still going. The else branch runs
		// once both have finished.
		if ( ( centerXAnimator != null && centerXAnimator.isRunning() )
				|| ( fadeInAnimator != null && fadeInAnimator.isRunning() ) ) {
			//animations still running: cancel them and finish from the current state
			boolean expandRunning = false;
			if ( centerXAnimator != null && centerXAnimator.isRunning() ) expandRunning = true;
			float remaining = 1.0f;
			if ( fadeOutAnimator != null ) fadeOutAnimator.cancel();
			if ( fadeInAnimator != null ) fadeInAnimator.cancel();
			if ( centerXAnimator != null ) centerXAnimator.cancel();
			if ( centerYAnimator != null ) centerYAnimator.cancel();
			if ( radiusAnimator != null ) {
				if ( radiusAnimator.isRunning() ) {
					// Example: a radius animation 40% done gives remaining = 0.6, so a 250 ms
					// fadeOutDuration becomes 150 ms.
					remaining = 1.0f - radiusAnimator.getAnimatedFraction();
				}
				radiusAnimator.cancel();
			}
			
			if ( ripplePaint != null ) ripplePaint.setAlpha(fadeOutFrom);
			
			// Expansion restarts from the current centre and radius so that it finishes within the
			// shortened time. With alwaysAnimate false, a cancel during the fade-in skips it and
			// only fades out.
			if ( fromUp || expandRunning || alwaysAnimate ) {
				startExpand( (long)(fadeOutDuration * remaining) );
			}
			// startFadeOut takes its arguments in the order duration, start delay, autoHide. Here
			// fadeOutDelay is passed as the duration and the scaled fadeOutDuration as the delay.
			startFadeOut( fadeOutDelay, (long)(fadeOutDuration*remaining), fromUp );
			
		} else {
			//animate the ripple out
			if ( fadeOutAnimator != null ) fadeOutAnimator.cancel();
			if ( fadeInAnimator != null ) fadeInAnimator.cancel();
			// The background is hidden at once and a change is reported before the ripple fades
			// out.
			if ( backgroundPaint != null ){
				backgroundPaint.setAlpha(0);
				stateListener.onStateChanged(false);
			}
			// The fade-out lasts releaseDuration, with no start delay.
			startFadeOut( releaseDuration, 0, fromUp );
		}
	}
	
 	/**
 	 * Sets the size for the ripple drawing.
 	 * 
 	 * @param h Height of the ripple area
 	 * @param w Width of the ripple area
 	 */
	public void setSize(float h, float w){
		height = h;
		width = w;
		// For example, with h 100 and w 300, the non-circular radius is dist / 2 ≈ 316.2 / 2 ≈
		// 158.1, while the circular radius is 100 / 2.2 ≈ 45.5. maxRadius and circleRadius always
		// get the same value.
		float dist = (float)Math.sqrt((Math.abs(height) * Math.abs(height)) + (Math.abs(width) * Math.abs(width)));
		maxRadius = circular ? Math.min(height, width) / 2.2f : dist / 2.0f;
		circleRadius = circular ? Math.min(height, width) / 2.2f : dist/2.0f;
		onRadiusChanged( circleRadius );
		// These bounds span from (clipLeft, boundsTop) to (width, height), and onTouchEvent uses
		// them to decide when a move has left the view.
		bounds.set( clipLeft, boundsTop, width, height );
		
		view.invalidate();
	}
	
	/**
	 * Empty hook that setSize calls with the new circle radius; subclasses can override it.
	 */
	public void onRadiusChanged(float radius){
		
	}
	
	/**
	 * Animates the release ripple animation
	 */
	public final void startFadeOut( long duration, long startDelay, boolean autoHide ){
		
		// Each call builds a new animator and replaces the field, so release cancels the previous
		// one before calling this.
		fadeOutAnimator = ValueAnimator.ofInt(fadeOutFrom, fadeOutTo).setDuration(duration);
		fadeOutAnimator.setInterpolator(new LinearInterpolator());
		fadeOutAnimator.setStartDelay(startDelay);
		fadeOutAnimator.addUpdateListener(new AlphaUpdateListener2(this));
		fadeOutAnimator.addListener(new FadeAnimatorListener(this, autoHide));
		fadeOutAnimator.start();
	}
	
	
	/**
	 * Call in your custom View onTouchEvent()
	 */
	public void onTouchEvent(MotionEvent event){
		// Returns early when another gesture has cleared the static flag, unless this instance is
		// itself mid-gesture.
		if ( !RippleView.enabled && !touching ) return;
		// The external touch listener sees each event that gets this far, before any state change,
		// and its return value is ignored.
		if ( touchListener != null ) touchListener.onTouch( view, event );
		switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				touching = true;
				// Clears the shared flag, so other ripples ignore new touches during this gesture.
				enabled = false;
				reset();
				centerX = event.getX();
				centerY = event.getY();
				// A runnable still pending from an earlier gesture is removed before the new one
				// is posted.
				if ( tapPending ) cancelPress();
				tapPending = true;
				// The fade-in starts only after the system tap timeout, unless ACTION_UP runs the
				// runnable earlier.
				view.postDelayed(pressRunnable, ViewConfiguration.getTapTimeout());
				break;

			case MotionEvent.ACTION_MOVE:
				// The first move outside the bounds ends the ripple. Later moves are ignored
				// because released is now set.
				if ( !released && !bounds.contains( event.getX(), event.getY() ) ) {
					cancelPress();
					released = true;
					release(false);
				}
				break;
			case MotionEvent.ACTION_UP:
				if ( !released ) {
					// A tap shorter than the tap timeout starts the fade-in now, so release finds
					// it running and takes its first branch.
					if ( tapPending ) {
						cancelPress();
						pressRunnable.run();
					}
					released = true;
					release( true );
				}
				break;
				
			case MotionEvent.ACTION_CANCEL:
				// On cancel, the pending fade-in is always dropped, even if the gesture was
				// already released.
				if ( tapPending ) cancelPress();
				if ( !released ) {
					released = true;
					release( false );
				}
				break;
				
		}
	}
	
	/**
	 * Animates the release ripple animation
	 */
	public final void startExpand( long duration ){
		// The ripple is made fully opaque first. Then three linear animators of equal length move
		// the centre toward half the width and height and grow the radius to maxRadius. For
		// example, centerX 20 with width 200 ends at 100.
		ripplePaint.setAlpha(fadeOutFrom);
		
		centerXAnimator = ValueAnimator.ofFloat(centerX, width / 2).setDuration(duration);
		centerXAnimator.setInterpolator( new LinearInterpolator() );
		centerXAnimator.addUpdateListener(new CenterXUpdateListener(this));
		centerXAnimator.start();
		
		centerYAnimator = ValueAnimator.ofFloat(centerY, height / 2).setDuration(duration);
		centerYAnimator.setInterpolator( new LinearInterpolator() );
		centerYAnimator.addUpdateListener(new CenterYUpdateListener(this));
		centerYAnimator.start();
		
		radiusAnimator = ValueAnimator.ofFloat(radius, maxRadius).setDuration(duration);
		radiusAnimator.setInterpolator(new LinearInterpolator());
		radiusAnimator.addUpdateListener( new RadiusUpdateListener( this ) );
		radiusAnimator.start();
	}

	/**
	 * Animates the initial background fade in for the ripple
	 * @param duration Duration of the fade in
	 */
	public final void startFadeIn( long duration ){
		// The fade-in starts at alpha 70, not 0. Its end listener starts the expansion unless the
		// gesture has already been released.
		fadeInAnimator = ValueAnimator.ofInt(fadeInFrom, fadeInTo).setDuration(duration);
		fadeInAnimator.setInterpolator(new LinearInterpolator());
		fadeInAnimator.addUpdateListener(new AlphaUpdateListener(this));
		fadeInAnimator.addListener(new FadeOutAnimatorListener(this));
		fadeInAnimator.start();
	}
	
	public void setOnClickListener( View.OnClickListener listener ){
		clickListener = listener;
	}
	
	public View.OnClickListener getOnClickListener(){
		return clickListener;
	}
	
	public void setOnTouchListener( View.OnTouchListener listener ){
		touchListener = listener;
	}
	
	public void draw(Canvas canvas){
		draw(canvas, true);
	}
		
	/**
	 * Draw the ripple to the provided Canvas. Must be called in the owner View's onDraw() method
	 */
	public void draw(Canvas canvas,boolean needCliped){
		// save and restore keep the clip from leaking past this call.
		canvas.save();		
		// With a corner radius set, only a rounded bar spanning centerX ± radius across the full
		// height is drawn, with no clip and no background circle.
		if ( cornerRadius > 0 ) {
			RectF rect = new RectF(centerX-radius, 0, centerX+radius, height);
			canvas.drawRoundRect(rect, cornerRadius, cornerRadius, ripplePaint);

		} else {
			// The clip is inset by clipLeft on both sides. A circle whose paint alpha is 0 is not
			// drawn.
			canvas.clipRect(clipLeft, clipTop, width - clipLeft, height);
			if ( backgroundPaint != null && backgroundPaint.getAlpha() != 0 )
				canvas.drawCircle(width / 2, height / 2, circleRadius, backgroundPaint);
			if ( ripplePaint != null && ripplePaint.getAlpha() != 0  )
				canvas.drawCircle(centerX, centerY, radius, ripplePaint);
		}
		canvas.restore();
	}

}
