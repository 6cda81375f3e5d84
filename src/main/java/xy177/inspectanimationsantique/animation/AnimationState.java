package xy177.inspectanimationsantique.animation;

/**
 * One player's inspection animation: which one plays, the time into the current loop and the loop
 * count. Times are whole milliseconds; loops run from 0 up to maxLoops inclusive.
 */
public final class AnimationState {
    private InspectAnimation animation = InspectAnimation.NONE;
    private int playtime;
    private int duration;
    private int loops;
    private int maxLoops;

    public InspectAnimation getAnimation() {
        return animation;
    }

    public int getPlaytime() {
        return playtime;
    }

    public int getDuration() {
        return duration;
    }

    public int getLoops() {
        return loops;
    }

    public int getMaxLoops() {
        return maxLoops;
    }

    /**
     * Starts the animation from the beginning of loop 0, replacing any that plays.
     */
    public void start(InspectAnimation animation, int duration, int maxLoops) {
        this.animation = animation;
        this.duration = duration;
        this.maxLoops = maxLoops;
        this.playtime = 0;
        this.loops = 0;
    }

    public void stop() {
        start(InspectAnimation.NONE, 0, 0);
    }

    /**
     * Moves the animation on by the elapsed time. Time past the end of a loop carries into the
     * next one, and the animation ends once the last loop is over.
     */
    public void advance(long elapsed) {
        if (animation == InspectAnimation.NONE) {
            return;
        }
        long time = playtime + elapsed;
        while (time >= duration) {
            // A zero duration would never leave the loop, so it ends the animation at once.
            if (loops >= maxLoops || duration <= 0) {
                stop();
                return;
            }
            time -= duration;
            loops++;
        }
        playtime = (int) time;
    }
}
