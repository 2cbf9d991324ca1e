/*
 * Scrolls the fragment's ScrollView back to the vertical offset saved when its previous view was
 * destroyed, with horizontal offset zero.
 */
package com.garveno.hotel.user.fragment;

class ScrollRestoreRunnable implements Runnable {

    final UserCenterFragment fragment;

    ScrollRestoreRunnable(UserCenterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.mScrollView.scrollTo(0, fragment.scrollPosition);
    }
}
