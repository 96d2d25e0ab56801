package com.drarano.keslakay.Models;

import com.google.gson.annotations.SerializedName;
import com.google.gson.annotations.Expose;
import io.objectbox.annotation.Entity;

/**
 * Its id stays null until GroupCursor.put assigns it and writes it back.
 */
@Entity
public class Group{

    @Expose
    @SerializedName("id")
    public Long id;

    @Expose
    @SerializedName("name")
    public String name;
}
