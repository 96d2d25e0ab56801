/*
 * Holds a legal text as an ObjectBox entity whose id, position, title, subject and contents Gson
 * maps to JSON keys.
 */
package com.drarano.keslakay.Models;

import com.google.gson.annotations.SerializedName;
import annotations.Property;
import io.objectbox.annotation.Entity;

import java.io.Serializable;

@Entity
public class Legal implements Serializable{

    @Property
    @SerializedName("id")
    public Long id;

    @Property
    @SerializedName("position")
    public Integer position;

    @Property
    @SerializedName("title")
    public String title;

    @Property
    @SerializedName("subject")
    public String subject;

    @Property
    @SerializedName("contents")
    public String contents;

    /**
     * Starts TRUE for a new object; LegalCursor stores true as 1, false as 0, and skips null.
     */
    public Boolean sync = Boolean.TRUE;
}
