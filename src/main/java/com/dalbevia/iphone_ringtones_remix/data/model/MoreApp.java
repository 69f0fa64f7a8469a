/*
 * One app entry as Gson reads it: each public string field is filled from the JSON key named in
 * its SerializedName.
 */
package com.dalbevia.iphone_ringtones_remix.data.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class MoreApp {

    @Expose
    @SerializedName("avatar")
    public String avatar;

    @Expose
    @SerializedName("name")
    public String name;

    @Expose
    @SerializedName("description")
    public String description;

    @Expose
    @SerializedName("link")
    public String link;
}
