/*
 * Retrofit declaration of the remote calls: each method maps to a GET resolved against END_POINT
 * and returns an RxJava 1 Observable that emits the parsed body. Most paths fetch JSON lists or
 * the update check, while downloadRingtone takes a full URL instead of a fixed path.
 */
package com.dalbevia.iphone_ringtones_remix.data.remote;

import com.dalbevia.iphone_ringtones_remix.data.model.CheckUpdate;
import com.dalbevia.iphone_ringtones_remix.data.model.MoreApp;
import com.dalbevia.iphone_ringtones_remix.data.model.RingtoneExtra;
import com.dalbevia.iphone_ringtones_remix.data.model.RingtoneItem;

import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Response;
import retrofit2.http.GET;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

import rx.Observable;

public interface RingtoneService {

    /**
     * Base URL that the relative paths resolve against; it ends in a slash so the paths join
     * without one.
     */
    String END_POINT = "https://ringtone-host.example/";

    @GET("resources/marimba_hot/extra.json")
    Observable<List<RingtoneExtra>> getTopRingtones();

    @GET("resources/marimba_on_demand/extra.json")
    Observable<List<RingtoneExtra>> getDemandRingtones();

    @GET("resources/marimba_on_cloud/extra.json")
    Observable<List<RingtoneExtra>> getCloudRingtones();

    @GET("resources/marimba_original_cut/extra.json")
    Observable<List<RingtoneExtra>> getOriginalCutRingtones();

    @GET("iphone_ringtones_remix/update_ringtones_top_hit.json")
    Observable<CheckUpdate> checkUpdate();

    /**
     * Streaming leaves the body unbuffered, so the caller must read and close it; wrapping it in
     * Response also exposes the status and headers.
     */
    @Streaming
    @GET
    Observable<Response<ResponseBody>> downloadRingtone(@Url String url);

    @GET("iphone_ringtones_remix/hot_ringtones_top_hit.json")
    Observable<List<RingtoneItem>> getHotRingtones();

    @GET("iphone_ringtones_remix/new_ringtones_tophit.json")
    Observable<List<RingtoneItem>> getNewRingtones();

    @GET("iphone_ringtones_remix/more_app_ringtones_top_hit.json")
    Observable<List<MoreApp>> getMoreApps();
}
