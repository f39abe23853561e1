/*
 * Holds a user's account record as Gson maps it from the JSON keys named in each SerializedName.
 * Every field carries Expose, so a Gson that requires Expose still reads and writes all of them.
 * Most fields are only read after parsing. Profile image, auth token, pronoun, birthday, first and
 * last names and email have setters for local changes. getUsername falls back to a name built from
 * the first and last names when username is empty.
 */
package com.belvevex.android.v2.rest.models;

import android.text.TextUtils;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.Date;

public class UserData {

    @Expose
    @SerializedName("pronoun")
    private String pronoun;

    /**
     * Kept as raw text, unlike the Date fields, so its format is whatever the JSON or setBirthday
     * supplies.
     */
    @Expose
    @SerializedName("birthday")
    private String birthday;

    /**
     * Maps the JSON key "__v"; being an Integer, a missing value stays null instead of becoming
     * zero.
     */
    @Expose
    @SerializedName("__v")
    private Integer v;
    /**
     * Maps the JSON key "_id", which getId returns unchanged.
     */
    @Expose
    @SerializedName("_id")
    private String id;
    @Expose
    @SerializedName("referral_code")
    private String referralCode;
    @Expose
    @SerializedName("identity_provider_id")
    private String identityProviderId;
    @Expose
    @SerializedName("device_token")
    private String deviceToken;
    @Expose
    @SerializedName("auth_token")
    private String authToken;
    @Expose
    @SerializedName("facebook_id")
    private String facebookId;
    @Expose
    @SerializedName("google_id")
    private String googleId;
    @Expose
    @SerializedName("profile_image_url")
    private String profileImageUrl;
    @Expose
    @SerializedName("lastname")
    private String lastname;
    @Expose
    @SerializedName("firstname")
    private String firstname;
    @Expose
    @SerializedName("username")
    private String username;
    @Expose
    @SerializedName("email")
    private String email;
    @Expose
    @SerializedName("hashed_password")
    private String hashedPassword;
    @Expose
    @SerializedName("salt")
    private String salt;
    @Expose
    @SerializedName("stripe_customer_id")
    private String stripeCustomerId;
    /**
     * Parsed into a Date using whatever date format the Gson instance is set up with; the same
     * holds for registrationDate and intime.
     */
    @Expose
    @SerializedName("last_login_date")
    private Date lastLoginDate;
    @Expose
    @SerializedName("registration_date")
    private Date registrationDate;
    @Expose
    @SerializedName("intime")
    private Date intime;


    public String getReferralCode() {
        return referralCode;
    }

    public String getIdentityProviderId() {
        return identityProviderId;
    }

    public String getId() {
        return id;
    }

    public Integer getV() {
        return v;
    }

    public Date getIntime() {
        return intime;
    }

    public String getProfileImageUrl() {
        return profileImageUrl;
    }

    public void setProfileImageUrl(String profileImageUrl){
        this.profileImageUrl=profileImageUrl;
    }

    public String getGoogleId() {
        return googleId;
    }

    public String getFacebookId() {
        return facebookId;
    }

    public String getAuthToken() {
        return authToken;
    }

    public void setAuthToken(String authToken) {
        this.authToken = authToken;
    }

    public String getDeviceToken() {
        return deviceToken;
    }

    public String getSalt() {
        return salt;
    }

    public String getStripeCustomerId() {
        return stripeCustomerId;
    }

    public Date getLastLoginDate() {
        return lastLoginDate;
    }

    public Date getRegistrationDate() {
        return registrationDate;
    }

    public String getHashedPassword() {
        return hashedPassword;
    }

    /**
     * TextUtils.isEmpty treats null and "" alike, so both trigger the fallback; for example
     * username "" with firstname "Ana" and lastname "Ruiz" returns "Ana Ruiz".
     */
    public String getUsername() {
        return TextUtils.isEmpty(username) ? firstname + " " + lastname : username;
    }

    public String getPronoun() {
        return pronoun;
    }

    public void setPronoun(String pronoun) {
        this.pronoun = pronoun;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getEmail() {
        return email;
    }

    public String getLastname() {
        return lastname;
    }

    public String getFirstname() {
        return firstname;
    }

    public void setFirstname(String firstname) {
        this.firstname = firstname;
    }

    public void setLastname(String lastname) {
        this.lastname = lastname;
    }

    public void setEmail(String email) {
        this.email = email;
    }
}
