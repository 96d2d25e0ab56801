/*
 * Holds a group as an ObjectBox entity with an id and a name, both mapped to JSON keys by Gson.
 */
package com.drarano.keslakay.Models;

import com.google.gson.annotations.SerializedName;
import annotations.Property;
import io.objectbox.annotation.Entity;

@Entity
public class Group{

    @Property
    @SerializedName("id")
    public Long id;

    @Property
    @SerializedName("name")
    public String name;
}
