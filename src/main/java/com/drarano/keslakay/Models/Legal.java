package com.drarano.keslakay.Models;

import com.google.gson.annotations.SerializedName;
import com.google.gson.annotations.Expose;
import io.objectbox.annotation.Entity;

import java.io.Serializable;

/**
 * Serializable entity. Position is nullable and is stored only when set.
 */
@Entity
public class Legal implements Serializable{

    @Expose
    @SerializedName("id")
    public Long id;

    @Expose
    @SerializedName("position")
    public Integer position;

    @Expose
    @SerializedName("title")
    public String title;

    @Expose
    @SerializedName("subject")
    public String subject;

    @Expose
    @SerializedName("contents")
    public String contents;

    /**
     * Defaults to TRUE, so new Legal rows start with sync set, unlike CustomerLog.
     */
    public Boolean sync = Boolean.TRUE;
}
