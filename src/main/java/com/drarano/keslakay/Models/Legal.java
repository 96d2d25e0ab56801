package com.drarano.keslakay.Models;

import annotations.NameInDb;
import annotations.Property;
import io.objectbox.annotation.Entity;

import java.io.Serializable;

/**
 * Serializable entity. Position is nullable and is stored only when set.
 */
@Entity
public class Legal implements Serializable{

    @Property
    @NameInDb("id")
    public Long id;

    @Property
    @NameInDb("position")
    public Integer position;

    @Property
    @NameInDb("title")
    public String title;

    @Property
    @NameInDb("subject")
    public String subject;

    @Property
    @NameInDb("contents")
    public String contents;

    /**
     * Defaults to TRUE, so new Legal rows start with sync set, unlike CustomerLog.
     */
    public Boolean sync = Boolean.TRUE;
}
