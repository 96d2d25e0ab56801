package com.drarano.keslakay.Models;

import io.objectbox.annotation.Entity;

import java.io.Serializable;

@Entity

public class Category implements Serializable
{
    @p4.a_2
    @p4.c_2("id")
    public Long id;
    @p4.a_2
    @p4.c_2("name")
    public String name;
    /**
     * New objects default to true. A null value is stored as absent.
     */
    public Boolean sync = Boolean.TRUE;
}
