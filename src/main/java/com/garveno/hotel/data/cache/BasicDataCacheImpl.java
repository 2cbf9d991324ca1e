/*
 * Keeps the basic-data ApiResponse as JSON in a file under the app cache directory, and records
 * the save time separately through FileManager. saveCache writes the file and then the timestamp.
 * clearIfExpired compares that timestamp with now and deletes the file once more than ten minutes
 * have passed. loadCache reads and parses the file again on every subscription. hasCache checks
 * only that the file exists, so it reports an old file as present until clearIfExpired removes it.
 */
package com.garveno.hotel.data.cache;

import android.content.Context;

import com.garveno.hotel.data.model.entity.BasicEntity;
import com.garveno.hotel.data.model.response.ApiResponse;
import com.garveno.hotel.data.util.JsonSerializer;

import java.io.File;

import rx.Observable;
import rx.Subscriber;

public class BasicDataCacheImpl  implements BasicDataCache {

    private final Context context;
    private final File cacheDir;
    private final FileManager fileManager;
    //cache for 10 min
    public BasicDataCacheImpl(Context context){
        this.context = context;
        this.cacheDir = context.getCacheDir();
        this.fileManager = new FileManager();
    }

    private File getCacheFile(){
        return new File(cacheDir.getPath() + File.separator + "basicData");
    }

    private void recordUpdateTime(){
        long currentMillis = System.currentTimeMillis();
        fileManager.saveLong(context, "cacheSetting", "basic_last_cache_update", currentMillis );
    }

    private long getLastUpdateTime(){
        return fileManager.getLong(context, "cacheSetting", "basic_last_cache_update");
    }

    @Override
    public Observable<ApiResponse<BasicEntity>> loadCache() {
        return Observable.create(new Observable.OnSubscribe<ApiResponse<BasicEntity>>() {
            @Override
            public void call(Subscriber<? super ApiResponse<BasicEntity>> subscriber) {
                File cacheFile = BasicDataCacheImpl.this.getCacheFile();
                String fileContent = BasicDataCacheImpl.this.fileManager.readFile(cacheFile);
                ApiResponse<BasicEntity> response = JsonSerializer.fromJson(fileContent, BasicEntity.class);
                // A null parse result reaches the subscriber as an error, not as an empty
                // completion.
                if(response!=null){
                    // Each emission is guarded separately, so a subscriber that unsubscribes after
                    // onNext gets no onCompleted.
                    if(!subscriber.isUnsubscribed()){
                        subscriber.onNext(response);
                    }
                    if(!subscriber.isUnsubscribed()){
                        subscriber.onCompleted();
                    }
                }else{
                    if(!subscriber.isUnsubscribed()){
                        subscriber.onError(new NullPointerException());
                    }
                }
            }
        });
    }

    @Override
    public void saveCache(ApiResponse<BasicEntity> entity) {
        if(entity == null){
            return;
        }
        File cacheFile = getCacheFile();
        String jsonStr = JsonSerializer.toJson(entity);
        fileManager.writeFile(cacheFile, jsonStr);
        // The time is written only after the file write, so the timestamp follows the stored
        // content.
        recordUpdateTime();
    }

    @Override
    public boolean hasCache() {
        File cacheFile = getCacheFile();
        return fileManager.exists(cacheFile);
    }

    @Override
    public boolean clearIfExpired() {
        //10 min
        boolean expired = System.currentTimeMillis() - getLastUpdateTime() > 10*60*1000 ;
        File cacheFile = getCacheFile();
        // Example: saved at 1,000,000 ms and checked at 1,600,001 ms, the gap 600,001 exceeds
        // 600,000 (10*60*1000), so the file is deleted; a gap of exactly 600,000 keeps it.
        if(expired){
            fileManager.deleteFile(cacheFile);
        }
        return expired;
    }

}
