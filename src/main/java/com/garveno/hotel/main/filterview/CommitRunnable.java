/*
 * Hands the view's filter params to its commit listener when the posted runnable runs, if a
 * listener is set.
 */
package com.garveno.hotel.main.filterview;

class CommitRunnable implements Runnable {

    final HotelFilterView owner;

    CommitRunnable(HotelFilterView owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        if(owner.commitListener != null){
            owner.commitListener.onCommit(owner.filterParams);
        }
    }

}
