/*
 * Names the indicator animation kinds, NONE among them.
 */
package indicator.animation;

public enum AnimationType {
    NONE, COLOR, SCALE, WORM, SLIDE
}
