package com.drarano.keslakay.Models;

import annotations.NameInDb;
import annotations.Property;
import io.objectbox.annotation.Entity;

/**
 * Its id stays null until MethodCursor.put assigns it and writes it back.
 */
@Entity
public class Method{

    @Property
    @NameInDb("id")
    public Long id;

    @Property
    @NameInDb("name")
    public String name;
}
