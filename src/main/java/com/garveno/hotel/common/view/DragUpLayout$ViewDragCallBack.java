package com.garveno.hotel.common.view;

import android.support.v4.view.ViewCompat;
import android.support.v4.widget.ViewDragHelper;
import android.view.View;

import com.garveno.hotel.common.util.LogUtil;

public class DragUpLayout$ViewDragCallBack extends ViewDragHelper.Callback {
   final DragUpLayout dragLayout;

   public DragUpLayout$ViewDragCallBack(DragUpLayout dragLayout) {
      this.dragLayout = dragLayout;
   }

   public int clampViewPositionVertical(View child, int top, int dy) {
      // This keeps top between -maxDragOffset, fully dragged up, and 0, at rest.
      return Math.max(-this.dragLayout.maxDragOffset, Math.min(top, 0));
   }

   public void onEdgeDragStarted(int edgeFlags, int pointerId) {
      // A bottom-edge swipe always captures the content view.
      this.dragLayout.dragHelper.captureChildView(this.dragLayout.contentView, pointerId);
   }

   public void onViewCaptured(View capturedChild, int activePointerId) {
      super.onViewCaptured(capturedChild, activePointerId);
      LogUtil.logError("onViewCaptured", "activePointerId"+activePointerId);
   }

   public void onViewDragStateChanged(int state) {
      super.onViewDragStateChanged(state);
      LogUtil.logError("onViewDragStateChanged", "state"+state);
   }

   public void onViewPositionChanged(View changedView, int left, int top, int dx, int dy) {
      super.onViewPositionChanged(changedView, left, top, dx, dy);
      LogUtil.logError("onViewPositionChanged", "left"+left+"  top"+top+" dx"+dx+"  dy"+dy);
      this.dragLayout.invalidate();
      // The content moves with the header's offset. For example, a header top of -120 shifts the
      // content up 120 px.
      this.dragLayout.contentView.setTranslationY((float)this.dragLayout.headerView.getTop());
   }

   public void onViewReleased(View releasedChild, float xvel, float yvel) {
      super.onViewReleased(releasedChild, xvel, yvel);
      LogUtil.logError("onViewReleased","top"+releasedChild.getTop());
      // This is the distance dragged upward, which is positive when moved up.
      int offset = -releasedChild.getTop();
      int targetTop;
      if(this.dragLayout.isOpen) {
         // When open, it stays open only if offset is at least maxDragOffset*(1-threshold) and not
         // exactly maxDragOffset. With 1000 and 0.1, a release at 900..999 stays open, and a
         // release below 900 or at 1000 closes.
         if(!((float)offset < (float)this.dragLayout.maxDragOffset * (1.0F - this.dragLayout.dragThreshold))&&offset != this.dragLayout.maxDragOffset) {
            targetTop = -this.dragLayout.maxDragOffset;
            this.dragLayout.isOpen = true;
         } else {
            this.dragLayout.isOpen = false;
            targetTop = 0;
         }
      } else if((float)offset > (float)this.dragLayout.maxDragOffset * this.dragLayout.dragThreshold) {
         targetTop = -this.dragLayout.maxDragOffset;
         this.dragLayout.isOpen = true;
      } else {
         this.dragLayout.isOpen = false;
         targetTop = 0;
      }
      int scrollTop = targetTop;
      LogUtil.logError("onViewReleased","scrollTop"+scrollTop);
      // This returns true while settling is still needed. computeScroll then drives the rest of
      // the animation.
      if(this.dragLayout.dragHelper.smoothSlideViewTo(releasedChild, 0, scrollTop)) {
         ViewCompat.postInvalidateOnAnimation(this.dragLayout);
      }

      this.dragLayout.invalidate();
   }

   public boolean tryCaptureView(View child, int pointerId) {
      // A direct touch can capture either the header or the content.
      return child == this.dragLayout.contentView || child == this.dragLayout.headerView;
   }
}
