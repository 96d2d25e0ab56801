/*
 * A named category that is Serializable; its sync flag starts as TRUE on each new instance.
 */
package com.drarano.keslakay.Models;

import io.objectbox.annotation.Entity;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

@Entity

public class Category implements Serializable
{
    @Expose
    @SerializedName("id")
    public Long id;
    @Expose
    @SerializedName("name")
    public String name;
    public Boolean sync = Boolean.TRUE;
}
