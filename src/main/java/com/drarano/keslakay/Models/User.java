/*
 * Holds a user account that is both an ObjectBox entity and a Gson-mapped object whose JSON keys
 * are set by @SerializedName.
 */
package com.drarano.keslakay.Models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import io.objectbox.annotation.Entity;

import java.util.Date;

@Entity
public class User {
    @Expose
    @SerializedName("id")
    public Long id;
    @Expose
    @SerializedName("uid")
    public String uid;
    @Expose
    @SerializedName("username")
    public String username;
    @Expose
    @SerializedName("full_name")
    public String fullName;
    @Expose
    @SerializedName("password")
    public String password;
    @Expose
    @SerializedName("email")
    public String email;
    @Expose
    @SerializedName("phone")
    public String phone;
    @Expose
    @SerializedName("role_id")
    public int roleId;
    @Expose
    @SerializedName("rate_id")
    public int rateId;

    /**
     * Starts at 10.0 whenever a User is made with its no-argument constructor, which Gson also
     * uses, so JSON without discount_limit leaves the value at 10.0.
     */
    @Expose
    @SerializedName("discount_limit")
    public Double discountLimit = 10.0;

    @Expose
    @SerializedName("status")
    public boolean status;
    @Expose
    @SerializedName("created_at")
    public String createdAt;
    @Expose
    @SerializedName("updated_at")
    public String updatedAt;
    /**
     * Has no Gson annotations, so it is left out of JSON when Gson handles only exposed fields.
     */
    public Date savedAt;
    @Expose
    @SerializedName("role")
    public Role role;
}
