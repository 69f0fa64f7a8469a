/*
 * Gson target for the update-check response, mapping each snake_case JSON key onto a field.
 */
package com.dalbevia.iphone_ringtones_remix.data.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CheckUpdate {

    @Expose
    @SerializedName("min_ver")
    public Integer minVer;

    @Expose
    @SerializedName("view_count_mode")
    public int viewCountMode;

    @Expose
    @SerializedName("description")
    public String description;
}
