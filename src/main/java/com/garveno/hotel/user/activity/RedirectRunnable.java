/*
 * Run on the UI thread for a 200 login response, it opens the activity's confirm dialog with the
 * response URL and the phone.
 */
package com.garveno.hotel.user.activity;

class RedirectRunnable implements Runnable {
  final LoginResponseCallback outer;
  final String url;

  RedirectRunnable(LoginResponseCallback outer, String url) {
    this.outer = outer;
    this.url = url;
  }

  @Override
  public void run() {
    outer.activity.showConfirmDialog(url, outer.phone);
  }
}
