/*
 * Produces one CityListModel per subscription. It reads the towns raw resource in one go, decodes
 * it as UTF-8 and parses the JSON with the shared Gson instance. CityListRepository creates it
 * with its context and runs it on an io scheduler. A successful read emits onNext then
 * onCompleted, an IOException goes to onError, and an opened stream is closed in the finally
 * block.
 */
package com.garveno.hotel.city.list;

import android.content.Context;

import com.garveno.hotel.R;
import com.garveno.hotel.city.model.CityListModel;
import com.garveno.hotel.common.util.GsonUtil;

import java.io.IOException;
import java.io.InputStream;

import rx.Observable;
import rx.Subscriber;

class RawCityListOnSubscribe implements Observable.OnSubscribe<CityListModel> {
    final CityListRepository repository;
    final Context context;

    RawCityListOnSubscribe(CityListRepository repository, Context context) {
        this.repository = repository;
        this.context = context;
    }

    @Override
    public void call(Subscriber<? super CityListModel> subscriber) {
        // A subscriber that has already gone receives no callbacks, and the resource is not read.
        if (subscriber.isUnsubscribed()) {
            return;
        }
        InputStream in = null;
        try {
            in = context.getResources().openRawResource(R.raw.towns);
            byte[] b = new byte[in.available()];
            in.read(b);
            String result = new String(b, "utf-8");
            // The decoded text has to be JSON shaped like CityListModel for Gson to fill it.
            CityListModel listModel = GsonUtil.getGson().fromJson(result, CityListModel.class);

            // Checked again because the subscriber may have unsubscribed while the file was being
            // read and parsed.
            if (!subscriber.isUnsubscribed()) {
                subscriber.onNext(listModel);
                subscriber.onCompleted();
            }
        } catch (IOException e) {
            if (!subscriber.isUnsubscribed()) {
                subscriber.onError(e);
            }
        } finally {
            // in stays null if openRawResource never returned, so close is only tried on a stream
            // that was opened. A failure while closing is dropped.
            if (in != null) {
                try {
                    in.close();
                } catch (IOException ignored) {
                }
            }
        }
    }
}
