/*
 * Plain data holder for a business and its contact person: name, prefix, address, ids, phone and
 * email pairs, logo path and two timestamps. All fields are public and nullable, and
 * BusinessCursor copies every one into the store, skipping those left null.
 */
package com.drarano.keslakay.Models;

import io.objectbox.annotation.Entity;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * ObjectBox entity. Each field also carries @SerializedName with its snake_case key, and the timestamps are
 * plain strings, not Date.
 */
@Entity

public class Business {
    /**
     * Left null for a record never saved; BusinessCursor.put then sends 0 as the key and writes
     * the new id back into this field.
     */
    @Expose
    @SerializedName("id")
    public Long id;
    @Expose
    @SerializedName("name")
    public String name;
    @Expose
    @SerializedName("prefix")
    public String prefix;
    @Expose
    @SerializedName("address")
    public String address;
    @Expose
    @SerializedName("uid")
    public String uid;
    @Expose
    @SerializedName("email")
    public String email;
    @Expose
    @SerializedName("phone")
    public String phone;
    @Expose
    @SerializedName("contact_full_name")
    public String contactName;
    @Expose
    @SerializedName("contact_phone")
    public String contactPhone;
    @Expose
    @SerializedName("contact_email")
    public String contactMail;
    @Expose
    @SerializedName("contact_id")
    public String contactUid;
    @Expose
    @SerializedName("logo_path")
    public String logoPath;
    @Expose
    @SerializedName("created_at")
    public String createdAt;
    @Expose
    @SerializedName("updated_at")
    public String updatedAt;
}
