/*
 * Gets a frame time in milliseconds from FrameDispatcher, which ignores the returned boolean.
 */
package app.animation;

public interface FrameListener {

	boolean onFrame(long frameTime);

}
