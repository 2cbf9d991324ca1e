/*
 * Holds recycled page views in SparseArray piles, one per view type, keyed by the position each
 * view last showed, so a request for the same position gets that view back. setViewTypeCount must
 * run first. It builds the piles and points currentScrap at pile 0, the only pile used when there
 * is one type. scrapActiveViews moves each non-null active view into the pile for its type, and
 * trimScrap then cuts every pile down to the number of active views.
 */
package com.garveno.hotel.common.view.myviewpager;

import android.os.Build;
import android.util.SparseArray;
import android.view.View;

public class RecycleBin {
    /**
     * Views that are currently active; they are moved to the scrap piles by scrapActiveViews().
     */
    private View[] activeViews = new View[0];

    /** Unsorted views that can be used by the adapter as a convert view, one pile per view type. */
    private SparseArray<View>[] scrapViews;

    /** Scrap pile used when there is only one view type. */
    private SparseArray<View> currentScrap;

    /**
     * Set only by setViewTypeCount, which must run before any scrap call because the piles do not
     * exist until then.
     */
    private int viewTypeCount;

    /**
     * Keeps mapping between activeView positions and their types.
     */
    private int[] activeViewTypes = new int[0];

    /**
     * Takes the view stored under the exact position if there is one, otherwise the entry with the
     * highest key (SparseArray keeps its keys sorted), and removes whichever it returns. Example:
     * with keys {2, 5, 9}, position 5 returns the view at 5 and position 7 returns the view at 9.
     * Returns null for an empty pile.
     */
    static  View  retrieveFromScrap(SparseArray<View> scrapViews, int position) {
        int size = scrapViews.size();
        if (size > 0) {
            // See if we still have a view for this position.
            // Failing that, take the last one.
            for (int i = 0; i < size; i++) {
                int fromPosition = scrapViews.keyAt(i);
                View view = scrapViews.get(fromPosition);
                if (fromPosition == position) {
                    scrapViews.remove(fromPosition);
                    return view;
                }
            }
            int index = size - 1;
            View scrap = scrapViews.valueAt(index);
            scrapViews.remove(scrapViews.keyAt(index));
            return scrap;
        }
        return null;
    }
    /**
     * Drops entries from the high-key end of each pile until its size equals activeViews.length.
     * When a pile is already that small, scrapCount is zero or negative and nothing is removed.
     * Example: 5 entries and 3 active views drop the two highest keys.
     */
    private void trimScrap(){
        final int activeViewCount = activeViews.length;
        final int typeCount = viewTypeCount;
        final SparseArray<View>[] scrap = scrapViews;

        // Trim each scrap pile down to the number of active views
        for (int typeIndex = 0; typeIndex < typeCount; ++typeIndex) {
            final SparseArray<View> scrapPile = scrap[typeIndex];
            final int scrapCount = scrapPile.size()-activeViewCount;
            final int size=scrapPile.size();
            int index=size-1;
            for (int i=0;i<scrapCount;i++){
                scrapPile.remove(scrapPile.keyAt(index--));
            }
        }

    }
    /**
     * With one type the type argument is ignored; otherwise a type outside the pile array returns
     * null instead of throwing.
     */
    View getScrapView(int position, int type){
        if(viewTypeCount==1){
            return retrieveFromScrap(currentScrap, position);
        }else if(type>=0&&type<scrapViews.length){
            return retrieveFromScrap(scrapViews[type], position);
        }
        return null;
    }
    /**
     * Walks active views from the end, clearing each slot and its type so nothing is scrapped
     * twice, and files each view under its array index as the position key.
     */
    void scrapActiveViews() {
        final View[] activeViews = this.activeViews;
        final int[] activeViewTypes = this.activeViewTypes;
        final boolean multipleScraps = viewTypeCount > 1;

        SparseArray<View> scrapViews = currentScrap;

        final int count = activeViews.length;
        for (int i = count - 1; i >= 0; i--) {
            final View victim = activeViews[i];
            if (victim != null) {
                int whichScrap = activeViewTypes[i];

                activeViews[i] = null;
                activeViewTypes[i] = -1;

                    // A view with an invalid type is still cleared from the active list but is not
                    // kept as scrap.
                    if (!isViewTypeValid(whichScrap)) {
                        continue;
                    }

                    if (multipleScraps) {
                        // With a single type the pile stays currentScrap.
                        scrapViews = this.scrapViews[whichScrap];
                    }

                    scrapViews.put(i, victim);

                    // Clears any accessibility delegate so a recycled view carries none from its
                    // earlier use.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
                        victim.setAccessibilityDelegate(null);
                    }
            }
        }

        trimScrap();
    }
    /**
     * Only non-negative types pass; subclasses may override this.
     */
    protected boolean isViewTypeValid(int viewType){
        return viewType>=0;
    }
    /**
     * Throws for counts below 1; replaces every pile, so any views already scrapped are discarded.
     */
    public void setViewTypeCount(int viewTypeCount){
        if(viewTypeCount<1){
            throw new IllegalArgumentException("Can't have a viewTypeCount < 1");
        }
        SparseArray<View>[] scrapViews=new SparseArray[viewTypeCount];
        for (int i=0;i<viewTypeCount;i++){
            scrapViews[i]=new SparseArray<>();
        }
        this.viewTypeCount=viewTypeCount;
        currentScrap=scrapViews[0];
        this.scrapViews=scrapViews;
    }
    /**
     * With several types, viewType indexes scrapViews directly and must lie in 0..viewTypeCount-1;
     * a view already stored for the same position in that pile is replaced.
     */
    void addScrapView(View view, int position,int viewType) {
        if(viewTypeCount==1){
            currentScrap.put(position, view);
        }else{
            scrapViews[viewType].put(position, view);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            view.setAccessibilityDelegate(null);
        }
    }

}
