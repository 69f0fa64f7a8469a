/*
 * Gson target for one entry of an extra.json list: a display name, a url and hot and new flags.
 */
package com.dalbevia.iphone_ringtones_remix.data.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class RingtoneExtra {

    @Expose
    @SerializedName("name")
    public String name;

    @Expose
    @SerializedName("url")
    public String url;

    /**
     * Absent flags default to false.
     */
    @Expose
    @SerializedName("is_hot")
    public boolean isHot;

    @Expose
    @SerializedName("is_new")
    public boolean isNew;
}
