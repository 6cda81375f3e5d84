package xy177.inspectanimationsantique.animation;

/**
 * Implemented by every client player through a mixin, so each player carries its own animation.
 */
public interface IAnimationState {
    AnimationState inspectAnimationsAntique$getAnimationState();
}
