package com.drarano.keslakay.Models;

import io.objectbox.annotation.Entity;

/**
 * ObjectBox entity. Each field also carries p4.c_2 with its snake_case key, and the timestamps are
 * plain strings, not Date.
 */
@Entity

public class Business {
    @p4.a_2
    @p4.c_2("id")
    public Long id;
    @p4.a_2
    @p4.c_2("name")
    public String name;
    @p4.a_2
    @p4.c_2("prefix")
    public String prefix;
    @p4.a_2
    @p4.c_2("address")
    public String address;
    @p4.a_2
    @p4.c_2("uid")
    public String uid;
    @p4.a_2
    @p4.c_2("email")
    public String email;
    @p4.a_2
    @p4.c_2("phone")
    public String phone;
    @p4.a_2
    @p4.c_2("contact_full_name")
    public String contactName;
    @p4.a_2
    @p4.c_2("contact_phone")
    public String contactPhone;
    @p4.a_2
    @p4.c_2("contact_email")
    public String contactMail;
    @p4.a_2
    @p4.c_2("contact_id")
    public String contactUid;
    @p4.a_2
    @p4.c_2("logo_path")
    public String logoPath;
    @p4.a_2
    @p4.c_2("created_at")
    public String createdAt;
    @p4.a_2
    @p4.c_2("updated_at")
    public String updatedAt;
}
