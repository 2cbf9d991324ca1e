// Stand-in for afinal's AjaxCallBack (net.tsz.afinal.http): the callbacks of a download.
package net.tsz.afinal.http;

public abstract class AjaxCallBack<T> {

    public void onStart() {
    }

    /** count: total bytes (-1 when the server does not say), current: bytes so far. */
    public void onLoading(long count, long current) {
    }

    public void onSuccess(T t) {
    }

    /** errorNo: the HTTP status of a failed response, 0 for an I/O failure. */
    public void onFailure(Throwable t, int errorNo, String strMsg) {
    }
}
