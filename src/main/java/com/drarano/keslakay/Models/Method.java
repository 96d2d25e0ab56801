package com.drarano.keslakay.Models;

import com.google.gson.annotations.SerializedName;
import com.google.gson.annotations.Expose;
import io.objectbox.annotation.Entity;

/**
 * Its id stays null until MethodCursor.put assigns it and writes it back.
 */
@Entity
public class Method{

    @Expose
    @SerializedName("id")
    public Long id;

    @Expose
    @SerializedName("name")
    public String name;
}
