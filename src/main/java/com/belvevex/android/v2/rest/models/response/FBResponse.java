/*
 * Gson maps the profile's id, email and first and last name keys onto these fields, leaving null
 * any the profile did not return. The fields carry no @Expose, so a Gson set to require that
 * annotation would skip them.
 */
package com.belvevex.android.v2.rest.models.response;

import com.google.gson.annotations.SerializedName;

/**
 * The Facebook profile fields the sign-in asks for.
 */
public class FBResponse {
    @SerializedName("id")
    private String id;
    @SerializedName("email")
    private String email;
    @SerializedName("first_name")
    private String firstName;
    @SerializedName("last_name")
    private String lastName;

    public String getId() {
        return id;
    }

    public String getEmail() {
        return email;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getLastName() {
        return lastName;
    }
}
