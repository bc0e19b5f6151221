// Stand-in for DataFixerUpper, written for the SpecCiv build (not Mojang's code).
package com.mojang.datafixers.kinds;

/** Marker for "F applied to A". */
public interface App<F, A> {
}
