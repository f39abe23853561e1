/*
 * Holds one user's account record as parsed from JSON, with each field filled from the JSON key
 * named in its SerializedName annotation rather than from its Java name. Most fields are read-only
 * from outside, while a few profile values have setters for local updates. createUser is the entry
 * point that turns an org.json object into a User, using the shared Gson from DateUtilsLegacy so
 * that the Date fields are parsed by that instance's settings.
 */
package com.belvevex.android.v2.rest.models;

import android.text.TextUtils;

import com.belvevex.android.utils.DateUtilsLegacy;
import com.google.gson.Gson;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import com.newrelic.agent.android.instrumentation.GsonInstrumentation;
import com.newrelic.agent.android.instrumentation.JSONObjectInstrumentation;

import java.lang.reflect.Type;
import java.util.Date;

import org.json.JSONObject;

public class User {

    /**
     * The server key is "_id", so renaming this field in Java does not change parsing, but
     * changing the annotation value does.
     */
    @SerializedName("_id")
    @Expose
    private String id;

    @SerializedName("firstname")
    @Expose
    private String firstname;

    @SerializedName("lastname")
    @Expose
    private String lastname;

    @SerializedName("email")
    @Expose
    private String email;

    /**
     * This and the other Date fields are filled only if the Gson doing the parsing can read the
     * server's date text, which is why createUser uses the shared DateUtilsLegacy instance.
     */
    @SerializedName("last_login_date")
    @Expose
    private Date lastLoginDate;

    @SerializedName("registration_date")
    @Expose
    private Date registrationDate;

    @SerializedName("username")
    @Expose
    private String username;

    @SerializedName("birthday")
    @Expose
    private String birthday;

    @SerializedName("pronoun")
    @Expose
    private String pronoun;

    @SerializedName("auth_token")
    @Expose
    private String authToken;

    @SerializedName("facebook_id")
    @Expose
    private String facebookId;

    @SerializedName("google_id")
    @Expose
    private String googleId;

    @SerializedName("intime")
    @Expose
    private Date intime;

    @SerializedName("hashed_password")
    @Expose
    private String hashedPassword;

    @SerializedName("salt")
    @Expose
    private String salt;

    @SerializedName("device_token")
    @Expose
    private String deviceToken;

    @SerializedName("profile_image_url")
    @Expose
    private String profileImageUrl;

    @SerializedName("stripe_customer_id")
    @Expose
    private String stripeCustomerId;

    @SerializedName("referral_code")
    @Expose
    private String referralCode;

    @SerializedName("identity_provider_id")
    @Expose
    private String identityProviderId;

    /**
     * Filled from the "__v" key and exposed unchanged through getV.
     */
    @SerializedName("__v")
    @Expose
    private Integer v;

    public String getReferralCode() {
        return referralCode;
    }

    public String getIdentityProviderId() {
        return identityProviderId;
    }

    /**
    * @return The id
    */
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

    public void setProfileImageUrl(String profileImageUrl) {
        this.profileImageUrl = profileImageUrl;
    }

    public String getGoogleId() {
        return googleId;
    }

    public String getFacebookId() {
        return facebookId;
    }

    public String getAuthToken() {
        return this.authToken;
    }

    /**
     * Changes only this in-memory object; nothing here writes the token anywhere else.
     */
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

    public String getUsername() {
        // Falls back to firstname, one space, then lastname when username is null or empty, so a
        // user with no username but firstname "A" and lastname "B" yields "A B", while a non-empty
        // username is returned as is.
        return TextUtils.isEmpty(username) ? firstname + " " + lastname : username;
    }

    public String getPronoun() {
        return this.pronoun;
    }

    public void setPronoun(String pronoun) {
        this.pronoun = pronoun;
    }

    public String getBirthday() {
        return this.birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    /**
     *
     * @return The email
     */
    public String getEmail() {
        return email;
    }

    /**
     *
     * @return The lastname
     */
    public String getLastname() {
        return lastname;
    }

    /**
     *
     * @return The firstname
     */
    public String getFirstname() {
        return firstname;
    }

    /**
     *
     * @param firstname The firstname
     */
    public void setFirstname(String firstname) {
        this.firstname = firstname;
    }

    /**
     *
     * @param lastname The lastname
     */
    public void setLastname(String lastname) {
        this.lastname = lastname;
    }


    /**
     *
     * @param email The email
     */
    public void setEmail(String email) {
        this.email = email;
    }

    public static User createUser(JSONObject jsonObject) {
        // The shared Gson is used instead of a plain new Gson() so that date parsing matches the
        // rest of the app.
        Gson gson = DateUtilsLegacy.getGson();
        // The anonymous TypeToken subclass captures User as a reflective Type for the fromJson
        // call.
        Type type = new TypeToken<User>(){}.getType();
        // The JSONObject is first turned back into a JSON string, then parsed into a new User;
        // keys not mapped by any field are ignored, and fields whose keys are missing stay null.
        return (User) GsonInstrumentation.fromJson(gson, JSONObjectInstrumentation.toString(jsonObject), type);
    }
}
