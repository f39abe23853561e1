/*
 * Holds one store record read from JSON by Gson and derives display data from it: address, map
 * position, opening hours and category-based icons. Subclasses supply the category id and name,
 * and each icon method switches on that name. Weekly hours arrive as seven sets of open time,
 * close time and closed flag, and four paths read them. getIsOpenedOnDay reads only the flags,
 * getIsOpened goes through a map of days that have both times positive, getCloseTimeOfStore
 * formats today's line, and getStoreOpenHours builds the weekly list. Coordinates, the LatLng, the
 * hours map and the weekly list are built on first use and then reused.
 */
package com.belvevex.android.v2.rest.models;

import android.content.Context;
import android.util.Log;

import com.belvevex.android.R;
import com.belvevex.android.models.StoreOpenHour;
import com.belvevex.android.utils.LocalizationUtils;
import com.belvevex.android.utils.StoreCategoryNameProvider;
import com.belvevex.android.v2.utils.DateUtilsCurrent;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.JsonAdapter;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.TimeZone;

/**
 * Abstract because getCategoryId and getCategoryName come from subclasses, and every icon method
 * depends on the category name. Being Serializable, every non-transient field, the lazily built
 * caches included, goes along when an instance is serialized.
 */
public abstract class StoreBase implements Serializable {

    private final String ACTIVE_MODE = "active";
    private final String INACTIVE_MODE = "inactive";

    /**
     * Marker anchors are fractions of the icon's width and height measured from its top-left
     * corner, so 0.5 centres the pin horizontally and 0.78775 puts the anchor about four fifths of
     * the way down. These fields are static and not final, so any assignment changes them for
     * every caller.
     */
    public static float STORE_MAP_PIN_X_ANCHOR = 0.5f;
    public static float STORE_MAP_PIN_Y_ANCHOR = 0.78775f;

    /**
     * Switching on a String throws NullPointerException when category is null, and the Boolean
     * arguments are unboxed, so none of the three arguments may be null. The method is static so
     * it can be called without a store instance, given the category name and flags.
     */
    public static BitmapDescriptor getMarkerIconForStoreByCategory(Boolean isActive, Boolean hasItems, String category) {
        Log.d("StoreBaseTest", "category = " + category);
        // Only exact, case-sensitive matches pick a special icon. A name such as "farm" falls to
        // the default branch.
        switch (category) {
            case "Bulk Warehouse":
                int iconId = isActive ? R.drawable.icon_maker_warehouse_green : R.drawable.icon_maker_warehouse_not_active;
                return BitmapDescriptorFactory.fromResource(iconId);
            case "Farm":
                iconId = isActive ? R.drawable.icon_marker_farm_green : R.drawable.icon_marker_farm_not_active;
                return BitmapDescriptorFactory.fromResource(iconId);
            case "Grocery Store":
            case "Grocery":
                // For grocery stores hasItems is checked first. A store without items gets the
                // unavailable pin whether or not it is active, for example hasItems=false with
                // isActive=true still gives ic_store_pin_unavailable.
                iconId = hasItems ? (isActive ? R.drawable.ic_store_pin_active : R.drawable.ic_store_pin_inactive) : R.drawable.ic_store_pin_unavailable;
                return BitmapDescriptorFactory.fromResource(iconId);
            case "Greenhouse":
                iconId = isActive ? R.drawable.icon_marker_greenhouse_green : R.drawable.icon_marker_greenhouse_not_active;
                return BitmapDescriptorFactory.fromResource(iconId);
            // Any other category, including one not listed, uses the same three-way choice as
            // grocery stores.
            default:
                iconId = hasItems ? (isActive ? R.drawable.ic_store_pin_active : R.drawable.ic_store_pin_inactive) : R.drawable.ic_store_pin_unavailable;
                return BitmapDescriptorFactory.fromResource(iconId);
        }
    }

    // common
    @Expose
    @SerializedName("addr1")
    private String addr1;
    @Expose
    @SerializedName("addr2")
    private String addr2;
    @Expose
    @SerializedName("city")
    private String city;
    @Expose
    @SerializedName("contact_phone")
    private String contactPhone;
    @Expose
    @SerializedName("contact_rep")
    private String contactRep;
    @Expose
    @SerializedName("banner")
    private String banner;
    @Expose
    @SerializedName("country")
    private String country;
    @Expose
    @SerializedName("currency_code")
    private String currencyCode;
    @Expose
    @SerializedName("image")
    private Image image;
    @Expose
    @SerializedName("intime")
    private String intime;
    @Expose
    @SerializedName("items_available")
    private Long itemsAvailable;
    @Expose
    @SerializedName("instructions_checkout")
    private String instructionsCheckout;
    @Expose
    @SerializedName("instructions_pickup")
    private String instructionsPickup;
    @Expose
    @SerializedName("mode")
    private String mode;
    @Expose
    @SerializedName("name")
    private String name;
    @SerializedName("items_images")
    private ArrayList<String> images;

    @Expose
    @SerializedName("email")
    private String email;
    @Expose
    @SerializedName("web_site")
    private String website;
    @Expose
    @SerializedName("salt")
    private String salt;
    @Expose
    @SerializedName("store_auth_key")
    private String storeAuthKey;
    @Expose
    @SerializedName("hours_saturday_close_time")
    private Integer hoursSaturdayCloseTime;
    @Expose
    @SerializedName("hours_saturday_open_time")
    private Integer hoursSaturdayOpenTime;
    @Expose
    @SerializedName("hours_saturday_closed")
    private Boolean hoursSaturdayClosed;
    @Expose
    @SerializedName("hours_friday_close_time")
    private Integer hoursFridayCloseTime;
    @Expose
    @SerializedName("hours_friday_open_time")
    private Integer hoursFridayOpenTime;
    @Expose
    @SerializedName("hours_friday_closed")
    private Boolean hoursFridayClosed;

    public String getEmail() {
        return email;
    }

    public String getWebsite() {
        return website;
    }

    @Expose
    @SerializedName("hours_thursday_close_time")
    private Integer hoursThursdayCloseTime;
    @Expose
    @SerializedName("hours_thursday_open_time")
    private Integer hoursThursdayOpenTime;
    @Expose
    @SerializedName("hours_thursday_closed")
    private Boolean hoursThursdayClosed;
    @Expose
    @SerializedName("hours_wednesday_close_time")
    private Integer hoursWednesdayCloseTime;
    @Expose
    @SerializedName("hours_wednesday_open_time")
    private Integer hoursWednesdayOpenTime;
    @Expose
    @SerializedName("hours_wednesday_closed")
    private Boolean hoursWednesdayClosed;

    public ArrayList<String> getImages() {
        return images;
    }

    /**
     * Cached copies of entries in loc, filled on first read. They are not transient, so once
     * filled they stay with a serialized copy.
     */
    private Double lat;
    private Double lng;
    /**
     * Transient, so it is null after Java deserialization and getLatLng rebuilds it from lat and
     * lng.
     */
    private transient LatLng latLng;

    /**
     * Precondition: when lat has not been cached, loc must be non-null and hold at least two
     * entries. Index 1 is read as latitude, so loc = [-73.5, 45.5] yields 45.5.
     */
    public Double getLat() {
        if (lat == null) {
            lat = loc.get(1);
        }
        return lat;
    }

    /**
     * Index 0 of loc is read as longitude, the reverse of the order the names might suggest. With
     * loc = [-73.5, 45.5] this returns -73.5.
     */
    public Double getLng() {
        if (lng == null) {
            lng = loc.get(0);
        }
        return lng;
    }

    /**
     * Built once from the two getters, so the preconditions on loc apply on the first call.
     */
    public LatLng getLatLng() {
        if (latLng == null) {
            latLng = new LatLng(getLat(), getLng());
        }
        return latLng;
    }

    @Expose
    @SerializedName("hours_tuesday_close_time")
    private Integer hoursTuesdayCloseTime;
    @Expose
    @SerializedName("hours_tuesday_open_time")
    private Integer hoursTuesdayOpenTime;
    @Expose
    @SerializedName("hours_tuesday_closed")
    private Boolean hoursTuesdayClosed;
    @Expose
    @SerializedName("hours_monday_close_time")
    private Integer hoursMondayCloseTime;
    @Expose
    @SerializedName("hours_monday_open_time")
    private Integer hoursMondayOpenTime;
    @Expose
    @SerializedName("hours_monday_closed")
    private Boolean hoursMondayClosed;
    @Expose
    @SerializedName("hours_sunday_close_time")
    private Integer hoursSundayCloseTime;
    @Expose
    @SerializedName("hours_sunday_open_time")
    private Integer hoursSundayOpenTime;
    @Expose
    @SerializedName("hours_sunday_closed")
    private Boolean hoursSundayClosed;
    @Expose
    @SerializedName("postal_code")
    private String postalCode;
    @Expose
    @SerializedName("receipt_details")
    private String receiptDetails;

    /**
     * The adapter named here accepts either a JSON object or a plain string for account_id.
     * Because it is attached to this field and not to the AccountId type, context.deserialize
     * inside it uses AccountId's normal adapter.
     */
    @Expose
    @JsonAdapter(AccIdAdapter.class)
    @SerializedName("account_id")
    private AccountId accountId;

    @Expose
    @SerializedName("_id")
    private String id;

    @Expose
    @SerializedName("__v")
    private Long v;

    /**
     * Expected to hold longitude then latitude, as read by getLng and getLat.
     */
    @Expose
    @SerializedName("loc")
    private List<Double> loc = null;

    @Expose
    @SerializedName("state")
    private String state;
    /**
     * Always returns null even when the departments field is set. Localized department names are
     * available through getLocalizedDepartments.
     */
    @Deprecated
    public Departments getDepartments() {
        return null;
    }

    public String getId() {
        return id;
    }

    public List<Double> getLoc() {
        return loc;
    }

    public AccountId getAccountId() {
        return accountId;
    }

    public Long getV() {
        return v;
    }

    public String getReceiptDetails() {
        return receiptDetails;
    }

    public String getIntime() {
        return intime;
    }

    public String getSalt() {
        return salt;
    }

    public String getStoreAuthKey() {
        return storeAuthKey;
    }

    public Long getItemsAvailable() {
        return itemsAvailable;
    }

    public Boolean getHoursSaturdayClosed() {
        return hoursSaturdayClosed;
    }

    public Integer getHoursSaturdayCloseTime() {
        return hoursSaturdayCloseTime;
    }

    public Integer getHoursSaturdayOpenTime() {
        return hoursSaturdayOpenTime;
    }

    public Boolean getHoursFridayClosed() {
        return hoursFridayClosed;
    }

    public Integer getHoursFridayCloseTime() {
        return hoursFridayCloseTime;
    }

    public Integer getHoursFridayOpenTime() {
        return hoursFridayOpenTime;
    }

    public Boolean getHoursThursdayClosed() {
        return hoursThursdayClosed;
    }

    public Integer getHoursThursdayCloseTime() {
        return hoursThursdayCloseTime;
    }

    public Integer getHoursThursdayOpenTime() {
        return hoursThursdayOpenTime;
    }

    public Boolean getHoursWednesdayClosed() {
        return hoursWednesdayClosed;
    }

    public Integer getHoursWednesdayCloseTime() {
        return hoursWednesdayCloseTime;
    }

    public Integer getHoursWednesdayOpenTime() {
        return hoursWednesdayOpenTime;
    }

    public Boolean getHoursTuesdayClosed() {
        return hoursTuesdayClosed;
    }

    public Integer getHoursTuesdayCloseTime() {
        return hoursTuesdayCloseTime;
    }

    public Integer getHoursTuesdayOpenTime() {
        return hoursTuesdayOpenTime;
    }

    public Boolean getHoursMondayClosed() {
        return hoursMondayClosed;
    }

    public Integer getHoursMondayCloseTime() {
        return hoursMondayCloseTime;
    }

    public Integer getHoursMondayOpenTime() {
        return hoursMondayOpenTime;
    }

    public Boolean getHoursSundayClosed() {
        return hoursSundayClosed;
    }

    public Integer getHoursSundayCloseTime() {
        return hoursSundayCloseTime;
    }

    public Integer getHoursSundayOpenTime() {
        return hoursSundayOpenTime;
    }

    public String getContactPhone() {
        return contactPhone;
    }

    public String getContactRep() {
        return contactRep;
    }

    public String getPostalCode() {
        return postalCode;
    }

    public String getCurrencyCode() {
        return currencyCode;
    }

    public String getCountry() {
        return country;
    }

    public String getState() {
        return state;
    }

    public String getCity() {
        return city;
    }

    public String getAddr2() {
        return addr2;
    }

    public String getAddr1() {
        return addr1;
    }

    /**
     * Falls back to addr2 only when addr1 is null. An empty addr1 is still returned as it is.
     */
    public String getAddress() {
        return addr1 == null ? addr2 : addr1;
    }

    public String getMode() {
        return mode;
    }

    /**
     * True only when the images list is present and non-empty. This is the hasItems value passed
     * on by getMarkerIconForStore.
     */
    public boolean isStoreHasItems() {
        return images != null && !images.isEmpty();
    }

    public String getName() {
        return name;
    }

    public String getInstructionsCheckout() {
        return instructionsCheckout;
    }

    public String getInstructionsPickup() {
        return instructionsPickup;
    }

    @Expose
    @SerializedName("departments")
    private Departments departments;

    /**
     * Returns a new empty list only when departments itself is missing. When departments exists,
     * the chosen language list is returned as is and may be null.
     */
    public List<String> getLocalizedDepartments() {
        if (departments != null) {
            return departments.getLocalizedDepartments();
        }
        return new ArrayList<String>();
    }

    /**
     * Nested value read from the image object. Only the brand string is mapped.
     */
    public static class Image implements Serializable {
        @Expose
        @SerializedName("brand")
        private String brand;

        public String getBrand() {
            return brand;
        }

        public void setBrand(String brand) {
            this.brand = brand;
        }
    }

    public String getBanner() {
        return banner;
    }

    public Image getImage() {
        return image;
    }

    /**
     * Supplied by each subclass. Nothing in this class calls it.
     */
    public abstract String getCategoryId();

    /**
     * Supplies the name that every icon method switches on, so it must not return null or the
     * switch throws.
     */
    public abstract String getCategoryName(StoreCategoryNameProvider storeCategoryNameProvider);

    /**
     * Holds the department names in two languages, keyed en and fr in the JSON.
     */
    public static class Departments implements Serializable {

        @Expose
        @SerializedName("en")
        private List<String> englishDepartments;

        @Expose
        @SerializedName("fr")
        private List<String> franceDepartments;

        /**
         * Picks a list on each call according to the current locale. The French list is used only
         * when LocalizationUtils reports a French locale, and the English list otherwise.
         */
        public List<String> getLocalizedDepartments() {
            return LocalizationUtils.isCurrentLocaleFrench() ? franceDepartments : englishDepartments;
        }
    }

    /**
     * One day's hours. The day is a Calendar day constant, and the two times keep the same units
     * as the hours fields they were copied from.
     */
    public static class WorkingHours implements Serializable {
        private int dayOfTheWeek;
        private int openingHoursTime;
        private int closingHoursTime;

        WorkingHours(int dayOfTheWeek, int openingHoursTime, int closingHoursTime) {
            this.dayOfTheWeek = dayOfTheWeek;
            this.openingHoursTime = openingHoursTime;
            this.closingHoursTime = closingHoursTime;
        }

        public int getDayOfTheWeek() {
            return dayOfTheWeek;
        }

        public int getOpeningHoursTime() {
            return openingHoursTime;
        }

        public int getClosingHoursTime() {
            return closingHoursTime;
        }
    }

    /**
     * Values outside Calendar.SUNDAY..SATURDAY count as not open. A missing closed flag counts as
     * open.
     */
    public boolean getIsOpenedOnDay(int weekday) {
        // A closed flag counts only when it is exactly Boolean.TRUE, so a null or false flag
        // leaves the day open. Open and close times are not consulted here, which is why this can
        // report a day as open while getIsOpened reports false for a day whose times are missing
        // or zero.
        boolean dayNotWorking;
        switch (weekday) {
            case Calendar.SUNDAY:
                dayNotWorking = Boolean.TRUE.equals(getHoursSundayClosed());
                break;
            case Calendar.MONDAY:
                dayNotWorking = Boolean.TRUE.equals(getHoursMondayClosed());
                break;
            case Calendar.TUESDAY:
                dayNotWorking = Boolean.TRUE.equals(getHoursTuesdayClosed());
                break;
            case Calendar.WEDNESDAY:
                dayNotWorking = Boolean.TRUE.equals(getHoursWednesdayClosed());
                break;
            case Calendar.THURSDAY:
                dayNotWorking = Boolean.TRUE.equals(getHoursThursdayClosed());
                break;
            case Calendar.FRIDAY:
                dayNotWorking = Boolean.TRUE.equals(getHoursFridayClosed());
                break;
            case Calendar.SATURDAY:
                dayNotWorking = Boolean.TRUE.equals(getHoursSaturdayClosed());
                break;
            default:
                // Any int outside Calendar.SUNDAY..SATURDAY (1 to 7) lands here and counts as not
                // open.
                dayNotWorking = true;
        }
        return !dayNotWorking;
    }

    /**
     * Returns false when today has no entry in the working-hours map or the current time is
     * outside today's hours.
     */
    public boolean getIsOpened() {

        // Only the times matter here. The closed flags are not read, so the result depends
        // entirely on whether getWorkingHoursMap kept an entry for today.
        WorkingHours todayHours = getTodayWorkingHours();
        if (todayHours == null) return false;

        // The current time is read fresh on each call. Only the working-hours map is cached.
        Date now = new Date();
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(now);

        return DateUtilsCurrent.isTimeWithinHours(calendar, todayHours.getOpeningHoursTime(),
                todayHours.getClosingHoursTime());
    }

    /**
     * The map is keyed by Calendar day constants, so getTodayWeekDay must return one of those
     * constants for a match to be found.
     */
    public WorkingHours getTodayWorkingHours() {
        return getWorkingHoursForDay(DateUtilsCurrent.getTodayWeekDay());
    }

    /**
     * Returns null for a day with no entry, such as a day whose open or close time is null or not
     * positive, or any key that is not a Calendar day constant.
     */
    public WorkingHours getWorkingHoursForDay(int dayOfTheWeek) {
        return getWorkingHoursMap().get(dayOfTheWeek);
    }

    /**
     * Built on the first call to getWorkingHoursMap and kept afterwards. It is not transient, so a
     * serialized store carries the filled map with it.
     */
    private HashMap<Integer, WorkingHours> workingHoursMap;

    /**
     * Each day is added only when both times are non-null and greater than zero. An open time of 0
     * therefore drops the day entirely: Monday open=0 and close=64800 gives no Monday entry, and
     * getIsOpened returns false all Monday.
     */
    private HashMap<Integer, WorkingHours> getWorkingHoursMap() {
        if (workingHoursMap == null) {
            workingHoursMap = new HashMap<>();
            // The days are independent checks, so the map can hold anywhere from zero to seven
            // entries, one per Calendar day key.
            if (hoursMondayCloseTime != null && hoursMondayOpenTime != null
                    && hoursMondayCloseTime > 0 && hoursMondayOpenTime > 0) {
                WorkingHours workingHours = new WorkingHours(Calendar.MONDAY, hoursMondayOpenTime, hoursMondayCloseTime);
                workingHoursMap.put(workingHours.getDayOfTheWeek(), workingHours);
            }
            if (hoursTuesdayCloseTime != null && hoursTuesdayOpenTime != null
                    && hoursTuesdayCloseTime > 0 && hoursTuesdayOpenTime > 0) {
                WorkingHours workingHours = new WorkingHours(Calendar.TUESDAY, hoursTuesdayOpenTime, hoursTuesdayCloseTime);
                workingHoursMap.put(workingHours.getDayOfTheWeek(), workingHours);
            }
            if (hoursWednesdayCloseTime != null && hoursWednesdayOpenTime != null
                    && hoursWednesdayCloseTime > 0 && hoursWednesdayOpenTime > 0) {
                WorkingHours workingHours = new WorkingHours(Calendar.WEDNESDAY, hoursWednesdayOpenTime, hoursWednesdayCloseTime);
                workingHoursMap.put(workingHours.getDayOfTheWeek(), workingHours);
            }
            if (hoursThursdayCloseTime != null && hoursThursdayOpenTime != null
                    && hoursThursdayCloseTime > 0 && hoursThursdayOpenTime > 0) {
                WorkingHours workingHours = new WorkingHours(Calendar.THURSDAY, hoursThursdayOpenTime, hoursThursdayCloseTime);
                workingHoursMap.put(workingHours.getDayOfTheWeek(), workingHours);
            }
            if (hoursFridayCloseTime != null && hoursFridayOpenTime != null
                    && hoursFridayCloseTime > 0 && hoursFridayOpenTime > 0) {
                WorkingHours workingHours = new WorkingHours(Calendar.FRIDAY, hoursFridayOpenTime, hoursFridayCloseTime);
                workingHoursMap.put(workingHours.getDayOfTheWeek(), workingHours);
            }
            if (hoursSaturdayCloseTime != null && hoursSaturdayOpenTime != null
                    && hoursSaturdayCloseTime > 0 && hoursSaturdayOpenTime > 0) {
                WorkingHours workingHours = new WorkingHours(Calendar.SATURDAY, hoursSaturdayOpenTime, hoursSaturdayCloseTime);
                workingHoursMap.put(workingHours.getDayOfTheWeek(), workingHours);
            }

            if (hoursSundayCloseTime != null && hoursSundayOpenTime != null
                    && hoursSundayCloseTime > 0 && hoursSundayOpenTime > 0) {
                WorkingHours workingHours = new WorkingHours(Calendar.SUNDAY, hoursSundayOpenTime, hoursSundayCloseTime);
                workingHoursMap.put(workingHours.getDayOfTheWeek(), workingHours);
            }
        }
        return workingHoursMap;
    }

    /**
     * Identity depends only on the _id value and the exact runtime class. Two different subclasses
     * with the same id are not equal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        StoreBase store = (StoreBase) o;
        // Two stores of the same class that both lack an id compare as equal.
        return this.id != null ? this.id.equals(store.id) : store.id == null;
    }

    @Override
    public int hashCode() {
        // Matches equals by hashing only the id, with 0 for a missing id, so stores kept in hash
        // sets or as map keys collapse by id.
        return id != null ? id.hashCode() : 0;
    }

    /**
     * Builds today's close-time text and puts it, after the given string, into the store_info
     * format resource as its two arguments.
     */
    public String getCloseTimeOfStore(Context context, String tomorrow) {
        String closeTime = getCloseTimeOfStore(context);
        return context.getString(R.string.store_info, tomorrow, closeTime);
    }

    /**
     * Returns one line for today: the closed text when the day's closed flag is TRUE, the 24-hour
     * text when open and close times are equal, and otherwise the open-until text with the
     * formatted close time.
     */
    public String getCloseTimeOfStore(Context context) {

        String result = "";
        String storeIsOpenUntil = context.getString(R.string.store_open_until);

        // Holds the current DAY_OF_WEEK (1 to 7), not an hour, and selects which day's fields are
        // read.
        int activityCurrentHour = Calendar.getInstance().get(Calendar.DAY_OF_WEEK);
        switch (activityCurrentHour) {
            case Calendar.SUNDAY:
                // Only an explicit TRUE flag gives the closed text. A null flag goes on to compare
                // the times.
                if (Boolean.TRUE.equals(getHoursSundayClosed())) {
                    result = context.getString(R.string.store_is_closed);
                } else {
                    // The times are unboxed through equals and getCloseFromHours, so on a day that
                    // is not flagged closed both times must be present. Equal values, for example
                    // 0 and 0, are shown as open 24 hours.
                    if (getHoursSundayCloseTime().equals(getHoursSundayOpenTime())) {
                        String format = context.getString(R.string.store_open_24_hours);
                        String value = context.getString(R.string.store_open_24_hours_time);
                        result = String.format(format, value);
                    } else {
                        // The close time goes through getCloseFromHours, so 64800 comes out as
                        // 06:00 PM under the arithmetic traced there.
                        result = String.format(storeIsOpenUntil, getCloseFromHours(getHoursSundayCloseTime()));
                    }
                }
                break;
            case Calendar.MONDAY:
                if (Boolean.TRUE.equals(getHoursMondayClosed())) {
                    result = context.getString(R.string.store_is_closed);
                } else {
                    if (getHoursMondayCloseTime().equals(getHoursMondayOpenTime())) {
                        String format = context.getString(R.string.store_open_24_hours);
                        String value = context.getString(R.string.store_open_24_hours_time);
                        result = String.format(format, value);
                    } else {
                        result = String.format(storeIsOpenUntil, getCloseFromHours(getHoursMondayCloseTime()));
                    }
                }
                break;
            case Calendar.TUESDAY:
                if (Boolean.TRUE.equals(getHoursTuesdayClosed())) {
                    result = context.getString(R.string.store_is_closed);
                } else {
                    if (getHoursTuesdayCloseTime().equals(getHoursTuesdayOpenTime())) {
                        String format = context.getString(R.string.store_open_24_hours);
                        String value = context.getString(R.string.store_open_24_hours_time);
                        result = String.format(format, value);
                    } else {
                        result = String.format(storeIsOpenUntil, getCloseFromHours(getHoursTuesdayCloseTime()));
                    }
                }
                break;
            case Calendar.WEDNESDAY:
                if (Boolean.TRUE.equals(getHoursWednesdayClosed())) {
                    result = context.getString(R.string.store_is_closed);
                } else {
                    if (getHoursWednesdayCloseTime().equals(getHoursWednesdayOpenTime())) {
                        String format = context.getString(R.string.store_open_24_hours);
                        String value = context.getString(R.string.store_open_24_hours_time);
                        result = String.format(format, value);
                    } else {
                        result = String.format(storeIsOpenUntil, getCloseFromHours(getHoursWednesdayCloseTime()));
                    }
                }
                break;
            case Calendar.THURSDAY:
                if (Boolean.TRUE.equals(getHoursThursdayClosed())) {
                    result = context.getString(R.string.store_is_closed);
                } else {
                    if (getHoursThursdayCloseTime().equals(getHoursThursdayOpenTime())) {
                        String format = context.getString(R.string.store_open_24_hours);
                        String value = context.getString(R.string.store_open_24_hours_time);
                        result = String.format(format, value);
                    } else {
                        result = String.format(storeIsOpenUntil, getCloseFromHours(getHoursThursdayCloseTime()));
                    }
                }
                break;
            case Calendar.FRIDAY:
                if (Boolean.TRUE.equals(getHoursFridayClosed())) {
                    result = context.getString(R.string.store_is_closed);
                } else {
                    if (getHoursFridayCloseTime().equals(getHoursFridayOpenTime())) {
                        String format = context.getString(R.string.store_open_24_hours);
                        String value = context.getString(R.string.store_open_24_hours_time);
                        result = String.format(format, value);
                    } else {
                        result = String.format(storeIsOpenUntil, getCloseFromHours(getHoursFridayCloseTime()));
                    }
                }
                break;
            case Calendar.SATURDAY:
                if (Boolean.TRUE.equals(getHoursSaturdayClosed())) {
                    result = context.getString(R.string.store_is_closed);
                } else {
                    if (getHoursSaturdayCloseTime().equals(getHoursSaturdayOpenTime())) {
                        String format = context.getString(R.string.store_open_24_hours);
                        String value = context.getString(R.string.store_open_24_hours_time);
                        result = String.format(format, value);
                    } else {
                        result = String.format(storeIsOpenUntil, getCloseFromHours(getHoursSaturdayCloseTime()));
                    }
                }
                break;
            // Calendar always yields 1 to 7 here, so in practice an empty result comes only from
            // this branch.
            default:
                break;
        }
        return result;
    }

    /**
     * Cache for getStoreOpenHours. Once filled, it is returned unchanged on later calls.
     */
    private ArrayList<StoreOpenHour> hourList = new ArrayList<>();

    /**
     * Builds seven entries in the fixed order Sunday through Saturday. A closed day gets the flag
     * true, the localized closed label in the open-time slot and an empty close-time string, while
     * an open day gets both times converted and lower-cased.
     */
    public ArrayList<StoreOpenHour> getStoreOpenHours(Context context) {
        // Returns the cached list as soon as it holds any entry. Strings resolved with the first
        // Context are kept, so a later call with a different Context or locale gets the same text.
        if (!hourList.isEmpty()) {
            return hourList;
        }

        // A null closed flag counts as open, so the open and close times are passed straight to
        // getTimeFromHours.
        if (!Boolean.TRUE.equals(getHoursSundayClosed())) {
            StoreOpenHour storeHours = new StoreOpenHour(false, context.getString(R.string.common_day_sunday), DateUtilsCurrent.getTimeFromHours(getHoursSundayOpenTime()).toLowerCase(), DateUtilsCurrent.getTimeFromHours(getHoursSundayCloseTime()).toLowerCase());
            hourList.add(storeHours);
        } else {
            // For a closed day the open-time slot carries the closed label and the close-time slot
            // is left empty.
            StoreOpenHour storeHours = new StoreOpenHour(true, context.getString(R.string.common_day_sunday), context.getString(R.string.common_closed), "");
            hourList.add(storeHours);
        }

        if (!Boolean.TRUE.equals(getHoursMondayClosed())) {
            StoreOpenHour storeHours = new StoreOpenHour(false, context.getString(R.string.common_day_monday), DateUtilsCurrent.getTimeFromHours(getHoursMondayOpenTime()).toLowerCase(), DateUtilsCurrent.getTimeFromHours(getHoursMondayCloseTime()).toLowerCase());
            hourList.add(storeHours);
        } else {
            StoreOpenHour storeHours = new StoreOpenHour(true, context.getString(R.string.common_day_monday), context.getString(R.string.common_closed), "");
            hourList.add(storeHours);
        }

        if (!Boolean.TRUE.equals(getHoursTuesdayClosed())) {
            StoreOpenHour storeHours = new StoreOpenHour(false, context.getString(R.string.common_day_tuesday), DateUtilsCurrent.getTimeFromHours(getHoursTuesdayOpenTime()).toLowerCase(), DateUtilsCurrent.getTimeFromHours(getHoursTuesdayCloseTime()).toLowerCase());
            hourList.add(storeHours);
        } else {
            StoreOpenHour storeHours = new StoreOpenHour(true, context.getString(R.string.common_day_tuesday), context.getString(R.string.common_closed), "");
            hourList.add(storeHours);
        }

        if (!Boolean.TRUE.equals(getHoursWednesdayClosed())) {
            StoreOpenHour storeHours = new StoreOpenHour(false, context.getString(R.string.common_day_wednesday), DateUtilsCurrent.getTimeFromHours(getHoursWednesdayOpenTime()).toLowerCase(), DateUtilsCurrent.getTimeFromHours(getHoursWednesdayCloseTime()).toLowerCase());
            hourList.add(storeHours);
        } else {
            StoreOpenHour storeHours = new StoreOpenHour(true, context.getString(R.string.common_day_wednesday), context.getString(R.string.common_closed), "");
            hourList.add(storeHours);
        }

        if (!Boolean.TRUE.equals(getHoursThursdayClosed())) {
            StoreOpenHour storeHours = new StoreOpenHour(false, context.getString(R.string.common_day_thursday), DateUtilsCurrent.getTimeFromHours(getHoursThursdayOpenTime()).toLowerCase(), DateUtilsCurrent.getTimeFromHours(getHoursThursdayCloseTime()).toLowerCase());
            hourList.add(storeHours);
        } else {
            StoreOpenHour storeHours = new StoreOpenHour(true, context.getString(R.string.common_day_thursday), context.getString(R.string.common_closed), "");
            hourList.add(storeHours);
        }

        if (!Boolean.TRUE.equals(getHoursFridayClosed())) {
            StoreOpenHour storeHours = new StoreOpenHour(false, context.getString(R.string.common_day_friday), DateUtilsCurrent.getTimeFromHours(getHoursFridayOpenTime()).toLowerCase(), DateUtilsCurrent.getTimeFromHours(getHoursFridayCloseTime()).toLowerCase());
            hourList.add(storeHours);
        } else {
            StoreOpenHour storeHours = new StoreOpenHour(true, context.getString(R.string.common_day_friday), context.getString(R.string.common_closed), "");
            hourList.add(storeHours);
        }

        if (!Boolean.TRUE.equals(getHoursSaturdayClosed())) {
            StoreOpenHour storeHours = new StoreOpenHour(false, context.getString(R.string.common_day_saturday), DateUtilsCurrent.getTimeFromHours(getHoursSaturdayOpenTime()).toLowerCase(), DateUtilsCurrent.getTimeFromHours(getHoursSaturdayCloseTime()).toLowerCase());
            hourList.add(storeHours);
        } else {
            StoreOpenHour storeHours = new StoreOpenHour(true, context.getString(R.string.common_day_saturday), context.getString(R.string.common_closed), "");
            hourList.add(storeHours);
        }

        return hourList;
    }

    /**
     * The int is read as seconds and turned into milliseconds, then shifted by the negated raw
     * offset of the default time zone before being formatted as hh:mm a.
     */
    private String getCloseFromHours(int closeHour) {
        // Multiplying by 1000L promotes the product to long, so large second counts do not
        // overflow int. For example 64800 becomes 64,800,000 ms.
        long timeInMillis = closeHour * 1000L;
        // getRawOffset leaves out daylight saving. In a zone at UTC-5 the raw offset is
        // -18,000,000, so timeZoneDiff is +18,000,000 and the example sum is 82,800,000 ms.
        long timeZoneDiff = TimeZone.getDefault().getRawOffset() * -1;

        long timeWithTZone = timeInMillis + timeZoneDiff;

        // The long is formatted as epoch milliseconds with a formatter built by DateUtilsCurrent
        // for the 12-hour pattern with AM/PM marker.
        return DateUtilsCurrent.createDateFormatter("hh:mm a").format(timeWithTZone);
    }

    /**
     * Combines the subclass category name with this store's item state and hands both to the
     * static marker choice, so the same preconditions on non-null arguments apply.
     */
    public BitmapDescriptor getMarkerIconForStore(Boolean isActive, StoreCategoryNameProvider storeCategoryNameProvider) {
        String category = getCategoryName(storeCategoryNameProvider);

        return getMarkerIconForStoreByCategory(isActive, isStoreHasItems(), category);
    }

    /**
     * Unlike the marker method, item state is ignored here: only the category and the active flag
     * choose between the green and black variants. isActive is unboxed and must not be null.
     */
    public int getIconForStore(Boolean isActive, StoreCategoryNameProvider storeCategoryNameProvider) {
        String category = getCategoryName(storeCategoryNameProvider);
        int iconId;
        // Grocery names and unknown categories share the same store icon pair.
        switch (category) {
            case "Bulk Warehouse":
                iconId = isActive ? R.drawable.icon_warehouse_green : R.drawable.icon_warehouse_black;
                break;
            case "Farm":
                iconId = isActive ? R.drawable.icon_farm_green : R.drawable.icon_farm_black;
                break;
            case "Grocery":
            case "Grocery Store":
                iconId = isActive ? R.drawable.icon_store_green : R.drawable.icon_store_black;
                break;
            case "Greenhouse":
                iconId = isActive ? R.drawable.icon_greenhouse_green : R.drawable.icon_greenhouse_black;
                break;
            default:
                iconId = isActive ? R.drawable.icon_store_green : R.drawable.icon_store_black;
                break;
        }
        return iconId;
    }

    /**
     * Single-variant icons chosen only by category name. Unknown names fall back to the plain
     * store icon.
     */
    public int getIconForStore(StoreCategoryNameProvider storeCategoryNameProvider) {
        String category = getCategoryName(storeCategoryNameProvider);
        int iconId;
        switch (category) {
            case "Bulk Warehouse":
                iconId = R.drawable.icon_warehouse;
                break;
            case "Farm":
                iconId = R.drawable.icon_farm;
                break;
            case "Grocery":
            case "Grocery Store":
                iconId = R.drawable.icon_store;
                break;
            case "Greenhouse":
                iconId = R.drawable.icon_greenhouse;
                break;
            default:
                iconId = R.drawable.icon_store;
                break;
        }
        return iconId;
    }

    /**
     * Deserializes account_id in two shapes and rejects anything else. It is declared as an inner
     * class, so its instances belong to an enclosing StoreBase.
     */
    public class AccIdAdapter implements JsonDeserializer<AccountId> {
        @Override
        public AccountId deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
            // A JSON object is passed back to Gson for normal field-by-field mapping into
            // AccountId.
            if (json.isJsonObject()) {
                // The annotation sits on the field and not on the AccountId type, so this call
                // uses AccountId's normal adapter and does not come back here.
                return context.deserialize(json, typeOfT);
            } else if (json.isJsonPrimitive()) {
                // Any primitive is accepted. getAsString also turns a number or boolean into its
                // text, so an id sent as 42 becomes "42".
                return new AccountId(json.getAsString());
            } else {
                // Arrays reach this branch. With @JsonAdapter's default null handling, a JSON null
                // is dealt with by Gson before this method is called.
                throw new JsonParseException("account_id should be object or string");
            }
        }
    }
}
