/*
 * Builds the body of a sign-up call through static factories. Each factory starts from the
 * three-argument createRequest and then sets only the fields its flow needs. Email flows set
 * password, marketing and terms, and one variant also sets gender and birthday. The Google and
 * Facebook flows set a social id, a profile URL and a type tag. Gson names the JSON keys through
 * SerializedName, and the transient type field stays out of both Gson output and Java
 * serialization. getRegistrationType turns type into a readable label.
 */
package com.belvevex.android.v2.rest.models.request;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A registration request which will be used
 * as the data model for starting a registration flow
 * from a sign up operation.
 */
public class RegistrationRequest implements Serializable {

    /**
     * Values for type; the field starts at 0, which equals DEFAULT, and getRegistrationType
     * reports anything other than GOOGLE or FACEBOOK as Email.
     */
    public static final transient int DEFAULT = 0;
    public static final transient int GOOGLE = 1;
    public static final transient int FACEBOOK = 2;

    /**
     * The social id and profile URL fields stay null in email requests, and with Gson's default
     * settings null fields are left out of the output.
     */
    @SerializedName("facebook_id")
    private String facebookId;

    @SerializedName("facebook_profile_url")
    private String facebookProfileUrl;

    @SerializedName("google_id")
    private String googleId;

    @SerializedName("google_profile_url")
    private String googleProfileUrl;

    @SerializedName("firstname")
    private String firstName;

    @SerializedName("lastname")
    private String lastName;

    @SerializedName("email")
    private String email;

    /**
     * Null, and so left out of the request, for every factory that never calls setPassword,
     * including all the social ones.
     */
    @SerializedName("password")
    private String password;

    /**
     * Defaults to the text "true", so the three-argument createRequest and the social factories
     * without a marketingAccept argument send "true" unless setMarketingAccept changes it.
     */
    @SerializedName("marketingAccept")
    private String marketingAccept = "true";

    /**
     * Every factory that takes a terms flag sets this field. acceptedTermsOfService is set
     * alongside it only by the social factories that take a flag, so email requests leave that one
     * false. Neither field has a SerializedName, so Gson falls back to its field naming policy for
     * both.
     */
    private boolean isTermsAccepted = false;

    private boolean acceptedTermsOfService = false;

    /**
     * Sent under the key pronoun; the empty default is not null, so Gson still writes the key when
     * nothing sets it, and only the eight-argument createRequestV2 does.
     */
    @SerializedName("pronoun")
    private String gender = "";

    /**
     * Sent under the key birthdate; like gender, only the eight-argument createRequestV2 fills it.
     */
    @SerializedName("birthdate")
    private String birthday = "";

    /**
     * Transient, so Gson never writes it; it only feeds getType and getRegistrationType.
     */
    private transient int type = 0;

    /**
     * Private, so requests come only from the static factories, each of which starts with the
     * three-argument createRequest.
     */
    private RegistrationRequest() {
        // New request data

    }

    /**
     * Creates a data structure request for
     * initiating a registration sequence
     */
    public static RegistrationRequest createRequest(String firstName,
                                                    String lastName, String email) {
        // Every other factory calls this first, so names and email are set before any field for a
        // specific flow; fields left unset keep their declared defaults.
        RegistrationRequest request = new RegistrationRequest();
        request.setFirstName(firstName);
        request.setLastName(lastName);
        request.setEmail(email);
        return request;
    }

    /**
     * A create request method for registering using the
     * email mode
     */
    public static RegistrationRequest createRequest(String firstName,
                                                    String lastName,
                                                    String email, String password, String marketingAccept,
                                                    boolean isTermsAccepted) {
        // type stays DEFAULT, so getRegistrationType reports Email for this request.
        RegistrationRequest request = RegistrationRequest.createRequest(firstName,
                lastName, email);
        request.setPassword(password);
        request.setMarketingAccept(marketingAccept);
        request.setTermsAccepted(isTermsAccepted);
        return request;
    }

    /**
     * Creates an email registration request that also carries
     * gender and birthday.
     */
    public static RegistrationRequest createRequestV2(String firstName, String lastName,
                                                      String email, String password, String gender,
                                                      String birthday, String marketingAccept, boolean isTermsAccepted) {
        // Sets the same fields as the six-argument email factories, plus gender and birthday.
        RegistrationRequest request = RegistrationRequest.createRequest(firstName, lastName, email);
        request.setPassword(password);
        request.setMarketingAccept(marketingAccept);
        request.setTermsAccepted(isTermsAccepted);
        request.setGender(gender);
        request.setBirthday(birthday);
        return request;
    }

    /**
     * Creates a social network
     * registration type for Google
     */
    public static RegistrationRequest createRequestSNGoogle(String googleId,
                                                            String googleProfileUrl, String firstName,
                                                            String lastName, String email) {
        RegistrationRequest request = RegistrationRequest.createRequest(firstName,
                lastName, email);
        request.setGoogleId(googleId);
        request.setGoogleProfileUrl(googleProfileUrl);
        // With type GOOGLE, getRegistrationType returns Google; password, both terms flags and
        // marketingAccept keep their defaults here.
        request.setType(GOOGLE);
        return request;
    }

    /**
     * Creates a social network
     * registration type for Facebook
     */
    public static RegistrationRequest createRequestSNFacebook(String facebookId,
                                                              String facebookProfileUrl, String firstName,
                                                              String lastName, String email) {
        RegistrationRequest request = RegistrationRequest.createRequest(firstName,
                lastName, email);
        request.setFacebookId(facebookId);
        request.setFacebookProfileUrl(facebookProfileUrl);
        request.setType(FACEBOOK);
        return request;

    }

    /**
     * Creates a social network
     * registration type for Facebook
     */
    public static RegistrationRequest createRequestSNFacebook(String facebookId,
                                                              String facebookProfileUrl, String firstName,
                                                              String lastName, String email,
                                                              String password,
                                                              String gender, String birthday, boolean acceptedTerms) {
        // Copies the one acceptedTerms value into both terms fields; marketingAccept keeps its
        // "true" default.
        RegistrationRequest request = RegistrationRequest.createRequest(firstName, lastName, email);
        request.setFacebookId(facebookId);
        request.setFacebookProfileUrl(facebookProfileUrl);
        request.setType(FACEBOOK);
        request.setTermsAccepted(acceptedTerms);
        request.acceptedTermsOfService = acceptedTerms;
        return request;
    }

    /**
     * Sets exactly the same fields as the six-argument createRequest, so gender and birthday stay
     * empty.
     */
    public static RegistrationRequest createRequestV2(String firstname, String lastName, String email,
                                                      String password, String marketingAccept, boolean isTermsAccepted) {
        RegistrationRequest request = RegistrationRequest.createRequest(firstname,
                lastName, email);
        request.setPassword(password);
        request.setMarketingAccept(marketingAccept);
        request.setTermsAccepted(isTermsAccepted);
        return request;

    }

    /**
     * Like the five-argument Google factory, but also copies isTermsAccepted into both terms
     * fields and replaces the default marketingAccept with the given text.
     */
    public static RegistrationRequest createRequestSNGoogle(String googleId,
                                                            String googleProfileUrl, String firstName,
                                                            String lastName, String email,
                                                            String marketingAccept, boolean isTermsAccepted) {
        RegistrationRequest request = RegistrationRequest.createRequest(firstName,
                lastName, email);
        request.setGoogleId(googleId);
        request.setGoogleProfileUrl(googleProfileUrl);
        request.setType(GOOGLE);
        request.acceptedTermsOfService = isTermsAccepted;
        request.setTermsAccepted(isTermsAccepted);
        request.setMarketingAccept(marketingAccept);
        return request;
    }

    /**
     * Takes the same steps as the seven-argument Google factory, with the Facebook id, profile URL
     * and type in place of Google's.
     */
    public static RegistrationRequest createRequestSNFacebook(String facebookId,
                                                              String facebookProfileUrl, String firstName,
                                                              String lastName, String email,
                                                              String marketingAccept, boolean isTermsAccepted) {
        RegistrationRequest request = RegistrationRequest.createRequest(firstName,
                lastName, email);
        request.setFacebookId(facebookId);
        request.setFacebookProfileUrl(facebookProfileUrl);
        request.setType(FACEBOOK);
        request.acceptedTermsOfService = isTermsAccepted;
        request.setTermsAccepted(isTermsAccepted);
        request.setMarketingAccept(marketingAccept);
        return request;
    }


    public String getFacebookId() {
        return facebookId;
    }

    public void setFacebookId(String facebookId) {
        this.facebookId = facebookId;
    }

    public String getFacebookProfileUrl() {
        return facebookProfileUrl;
    }

    public void setFacebookProfileUrl(String facebookProfileUrl) {
        this.facebookProfileUrl = facebookProfileUrl;
    }

    public String getGoogleId() {
        return googleId;
    }

    public void setGoogleId(String googleId) {
        this.googleId = googleId;
    }

    public String getGoogleProfileUrl() {
        return googleProfileUrl;
    }

    public void setGoogleProfileUrl(String googleProfileUrl) {
        this.googleProfileUrl = googleProfileUrl;
    }

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getMarketingAccept() {
        return marketingAccept;
    }

    public void setMarketingAccept(String marketingAccept) {
        this.marketingAccept = marketingAccept;
    }

    public int getType() {
        return type;
    }

    /**
     * Accepts any int without a check.
     */
    public void setType(int type) {
        this.type = type;
    }

    public boolean isTermsAccepted() {
        return isTermsAccepted;
    }

    public void setTermsAccepted(boolean isTermsAccepted) {
        this.isTermsAccepted = isTermsAccepted;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    /**
     * Returns a readable name for the
     * registration type
     */
    public String getRegistrationType() {
        // Checks FACEBOOK before GOOGLE; every other value, such as DEFAULT or a 5 passed to
        // setType, returns Email.
        if (type == FACEBOOK) {
            return "Facebook";
        } else if (type == GOOGLE) {
            return "Google";
        } else {
            return "Email";
        }
    }

}
