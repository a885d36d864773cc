// Stand-in for androidx core-animation (androidx.core.animation): hands the animation to the platform's ObjectAnimator.
package androidx.core.animation;

public class ObjectAnimator {
    public static final int INFINITE = android.animation.ValueAnimator.INFINITE;
    public static final int RESTART = android.animation.ValueAnimator.RESTART;

    private final android.animation.ObjectAnimator animator;

    private ObjectAnimator(android.animation.ObjectAnimator animator) {
        this.animator = animator;
    }

    public static ObjectAnimator ofFloat(Object target, String propertyName, float... values) {
        return new ObjectAnimator(android.animation.ObjectAnimator.ofFloat(target, propertyName, values));
    }

    public void setDuration(long duration) {
        animator.setDuration(duration);
    }

    public void setInterpolator(LinearInterpolator interpolator) {
        animator.setInterpolator(interpolator);
    }

    public void setRepeatCount(int count) {
        animator.setRepeatCount(count);
    }

    public void setRepeatMode(int mode) {
        animator.setRepeatMode(mode);
    }

    public void start() {
        animator.start();
    }

    public void pause() {
        animator.pause();
    }

    public void cancel() {
        animator.cancel();
    }

    public void end() {
        animator.end();
    }

    public boolean isRunning() {
        return animator.isRunning();
    }

    public boolean isStarted() {
        return animator.isStarted();
    }

    public boolean isPaused() {
        return animator.isPaused();
    }
}
