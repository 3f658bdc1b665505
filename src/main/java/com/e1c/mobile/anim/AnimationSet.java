package com.e1c.mobile.anim;

/** A set of animations that the runtime starts on an {@link com.e1c.mobile.AnimationHost}. */
public class AnimationSet {
}
