/*
 * Fans each UI callback out to a chain of handlers kept in a singly linked list. The head comes
 * from newHolder with no handler, and addHandler stores the first handler in the head and appends
 * later ones as new nodes at the tail. Each callback walks the chain from the node it is called on
 * and forwards to every non-null handler in insertion order.
 */
package com.garveno.ptr;

import com.garveno.ptr.indicator.PtrIndicator;

class PtrUIHandlerHolder implements PtrUIHandler {
    private PtrUIHandler handler;
    private PtrUIHandlerHolder next;

    private PtrUIHandlerHolder() {
    }

    /**
     * Adding the same instance twice is ignored, because the walk checks each node by identity
     * before it reaches the tail; null arguments do nothing.
     */
    public static void addHandler(PtrUIHandlerHolder current, PtrUIHandler handler) {

        if (handler == null || current == null){
            return;
        }

        if (current.handler != null) {

            while (true) {
                if (current.isSameHandler(handler)){
                    return;
                }

                if (current.next == null){
                    break;
                }else{
                    current = current.next;
                }

            }

            PtrUIHandlerHolder newHolder = PtrUIHandlerHolder.newHolder();
            newHolder.handler = handler;
            current.next = newHolder;

        }else{
            // An empty head takes the handler directly, so only the head can ever hold a null
            // handler.
            current.handler = handler;
        }

    }

    /**
     * Identity (==), not equals, decides whether two handlers are the same.
     */
    private boolean isSameHandler(PtrUIHandler handler) {
        return this.handler != null && this.handler == handler;
    }

    public static PtrUIHandlerHolder newHolder() {
        return new PtrUIHandlerHolder();
    }

    private PtrUIHandler getHandler() {
        return handler;
    }

    @Override
    public void onUIReset(PtrFrameLayout frame) {

        PtrUIHandlerHolder current = this;

        // The do-while visits this node even when its own handler is null, then follows next until
        // it is null.
        do {
            PtrUIHandler uiHandler = current.getHandler();
            if(uiHandler != null){
                uiHandler.onUIReset(frame);
            }

            current = current.next;

        } while (current != null);

    }

    @Override
    public void onUIPositionChange(PtrFrameLayout frame, boolean isUnderTouch, byte status,
                                   PtrIndicator ptrIndicator) {

        PtrUIHandlerHolder current = this;

        do {
            PtrUIHandler uiHandler = current.getHandler();
            if(uiHandler != null){
                uiHandler.onUIPositionChange(frame, isUnderTouch, status, ptrIndicator);
            }

            current = current.next;

        } while (current != null);

    }

    public boolean hasHandler() {
        return handler != null;
    }

    @Override
    public void onUIRefreshBegin(PtrFrameLayout frame) {

        PtrUIHandlerHolder current = this;
        // Skips the walk when this node has no handler; because the head is filled first, an empty
        // head means an empty chain.
        if (hasHandler()) {

            do {
                PtrUIHandler h = current.getHandler();
                if(h != null){
                    h.onUIRefreshBegin(frame);
                }

                current = current.next;
            } while (current != null);
        }

    }

    @Override
    public void onUIRefreshComplete(PtrFrameLayout frame) {

        PtrUIHandlerHolder current = this;
        do {
            PtrUIHandler h = current.getHandler();
            if(h != null){
                h.onUIRefreshComplete(frame);
            }

            current = current.next;
        } while (current != null);

    }

    @Override
    public void onUIRefreshPrepare(PtrFrameLayout frame) {

        PtrUIHandlerHolder current = this;
        do {
            PtrUIHandler h = current.getHandler();
            if(h != null){
                h.onUIRefreshPrepare(frame);
            }
            current = current.next;
        } while (current != null);

    }

}
