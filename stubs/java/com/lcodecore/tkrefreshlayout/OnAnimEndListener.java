/*
 * Stand-in for the pull-to-refresh library's end-of-animation callback (not served): the header
 * calls it when its finish animation is over.
 */
package com.lcodecore.tkrefreshlayout;

public interface OnAnimEndListener {
    void onAnimEnd();
}
