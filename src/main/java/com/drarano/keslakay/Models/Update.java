/*
 * A Serializable ObjectBox entity whose four fields map to the snake_case JSON keys given by
 * @SerializedName.
 */
package com.drarano.keslakay.Models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import io.objectbox.annotation.Entity;

import java.io.Serializable;

@Entity
public class Update implements Serializable {
    @Expose
    @SerializedName("id")
    public Long id;
    @Expose
    @SerializedName("version_name")
    public String versionName;
    @Expose
    @SerializedName("version_code")
    public String versionCode;
    @Expose
    @SerializedName("url")
    public String url;
}
