package xy177.inspectanimationsantique.animation;

/**
 * The inspection animations. NONE means that no animation plays.
 */
public enum InspectAnimation {
    NONE,
    TURN,
    TOSS,
    FLIP,
    FLOURISH,
    JUGGLE,
    DOMINION;

    /**
     * Two-handed animations move both arms, so the off-hand item is hidden while they play.
     */
    public boolean isTwoHanded() {
        return this == FLOURISH || this == JUGGLE || this == DOMINION;
    }

    /**
     * These draw the items that Weapon Master shows on the body, so they can only run with it.
     */
    public boolean isWeaponMasterOnly() {
        return this == JUGGLE || this == DOMINION;
    }
}
