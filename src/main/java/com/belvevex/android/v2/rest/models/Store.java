/*
 * Holds one store parsed by Gson from a JSON record and derives display and map data from it.
 * Coordinates come from the loc list and are cached as lat, lng and a LatLng. The per-day closed
 * flags and open and close times feed three views: a lazily built map of WorkingHours keyed by
 * Calendar day constants, which getIsOpened uses; a localized "open until" or "closed" string for
 * today; and a cached seven-row StoreOpenHour list. The map pin icon depends on whether the store
 * lists any item images. Equality uses only id, and AccIdAdapter accepts account_id as either an
 * object or a string.
 */
package com.belvevex.android.v2.rest.models;

import android.content.Context;

import com.belvevex.android.R;
import com.belvevex.android.models.StoreOpenHour;
import com.belvevex.android.utils.LocalizationUtils;
import com.belvevex.android.utils.Logger;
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
 * Serializable, so the lazily filled caches (lat, lng, workingHoursMap, hourList) travel with the
 * object, while the transient latLng is dropped and rebuilt on the next getLatLng call.
 */
public class Store implements Serializable {
	private static Logger logger = new Logger();
	/**
	 * Pin anchor points given as fractions of the icon's width and height, where 0.5 on X is the
	 * horizontal centre. Nothing in this class reads them.
	 */
	public static float STORE_MAP_PIN_Y_ANCHOR = 0.78775f;
	public static float STORE_MAP_PIN_X_ANCHOR = 0.5f;
	@SerializedName("is_ebt_enabled")
	private Boolean isEbtEnabled;
	/**
	 * A missing or null JSON value reads as false, so callers never receive null from this getter.
	 * getEbtCashEnabled below follows the same rule.
	 */
	public Boolean getEbtEnabled() {
		return isEbtEnabled != null ? isEbtEnabled : false;
	}
	public void setEbtEnabled(Boolean ebtEnabled) {
		isEbtEnabled = ebtEnabled;
	}
	@SerializedName("is_ebt_cash_enabled")
	private Boolean isEbtCashEnabled;
	public Boolean getEbtCashEnabled() {
		return isEbtCashEnabled != null ? isEbtCashEnabled : false;
	}
	public void setEbtCashEnabled(Boolean ebtCashEnabled) {
		isEbtCashEnabled = ebtCashEnabled;
	}

	/**
	 * hasItems is unboxed, so it must not be null. isActive is unboxed only when hasItems is true.
	 * For example, hasItems false gives the unavailable pin even when isActive is null.
	 */
	public static BitmapDescriptor getMarkerIconForStoreByCategory(Boolean isActive, Boolean hasItems) {
		int iconId;
		if (hasItems) {
			iconId = isActive ? R.drawable.ic_store_pin_active : R.drawable.ic_store_pin_inactive;
		} else {
			iconId = R.drawable.ic_store_pin_unavailable;
		}
		return BitmapDescriptorFactory.fromResource(iconId);
	}

	@Expose
	@SerializedName("_id")
	private String id;
	@Expose
	@SerializedName("loc")
	private List<Double> loc = null;
	@Expose
	@SerializedName("name")
	private String name;
	@SerializedName("items_images")
	private ArrayList<String> images;
	@Expose
	@SerializedName("web_site")
	private String website = "";
	@Expose
	@SerializedName("email")
	private String email = "";
	@Expose
	@SerializedName("account_id")
	@JsonAdapter(AccIdAdapter.class)
	private AccountId accountId;
	@Expose
	@SerializedName("__v")
	private Long v = 0L;
	@Expose
	@SerializedName("receipt_details")
	private String receiptDetails = "";
	@Expose
	@SerializedName("intime")
	private String intime;
	@Expose
	@SerializedName("salt")
	private String salt = "";
	@Expose
	@SerializedName("store_auth_key")
	private String storeAuthKey = "";
	@Expose
	@SerializedName("items_available")
	private Long itemsAvailable = v;
	@Expose
	@SerializedName("instructions_checkout")
	private String instructionsCheckout;
	@Expose
	@SerializedName("instructions_pickup")
	private String instructionsPickup;
	/**
	 * Each weekday has three fields: a closed flag and open and close times. The times are read as
	 * seconds, because getCloseFromHours multiplies them by 1000 before formatting. A null closed
	 * flag counts as not closed everywhere below.
	 */
	@Expose
	@SerializedName("hours_saturday_closed")
	private Boolean hoursSaturdayClosed;
	@Expose
	@SerializedName("hours_saturday_close_time")
	private Integer hoursSaturdayCloseTime;
	@Expose
	@SerializedName("hours_saturday_open_time")
	private Integer hoursSaturdayOpenTime;
	@Expose
	@SerializedName("hours_friday_closed")
	private Boolean hoursFridayClosed;
	@Expose
	@SerializedName("hours_friday_close_time")
	private Integer hoursFridayCloseTime;
	@Expose
	@SerializedName("hours_friday_open_time")
	private Integer hoursFridayOpenTime;
	@Expose
	@SerializedName("hours_thursday_closed")
	private Boolean hoursThursdayClosed;
	@Expose
	@SerializedName("hours_thursday_close_time")
	private Integer hoursThursdayCloseTime;
	@Expose
	@SerializedName("hours_thursday_open_time")
	private Integer hoursThursdayOpenTime;
	@Expose
	@SerializedName("hours_wednesday_closed")
	private Boolean hoursWednesdayClosed;
	@Expose
	@SerializedName("hours_wednesday_close_time")
	private Integer hoursWednesdayCloseTime;
	@Expose
	@SerializedName("hours_wednesday_open_time")
	private Integer hoursWednesdayOpenTime;
	@Expose
	@SerializedName("hours_tuesday_closed")
	private Boolean hoursTuesdayClosed;
	@Expose
	@SerializedName("hours_tuesday_close_time")
	private Integer hoursTuesdayCloseTime;
	@Expose
	@SerializedName("hours_tuesday_open_time")
	private Integer hoursTuesdayOpenTime;
	@Expose
	@SerializedName("hours_monday_closed")
	private Boolean hoursMondayClosed;
	@Expose
	@SerializedName("hours_monday_close_time")
	private Integer hoursMondayCloseTime;
	@Expose
	@SerializedName("hours_monday_open_time")
	private Integer hoursMondayOpenTime;
	@Expose
	@SerializedName("hours_sunday_closed")
	private Boolean hoursSundayClosed;
	@Expose
	@SerializedName("hours_sunday_close_time")
	private Integer hoursSundayCloseTime;
	@Expose
	@SerializedName("hours_sunday_open_time")
	private Integer hoursSundayOpenTime;
	@Expose
	@SerializedName("contact_phone")
	private String contactPhone = "";
	@Expose
	@SerializedName("contact_rep")
	private String contactRep = "";
	@Expose
	@SerializedName("postal_code")
	private String postalCode = "";
	@Expose
	@SerializedName("currency_code")
	private String currencyCode = "";
	@Expose
	@SerializedName("country")
	private String country;
	@Expose
	@SerializedName("state")
	private String state = "";
	@Expose
	@SerializedName("city")
	private String city;
	@Expose
	@SerializedName("addr2")
	private String addr2 = "";
	@Expose
	@SerializedName("addr1")
	private String addr1 = "";
	@Expose
	@SerializedName("mode")
	private String mode = "";
	@Expose
	@SerializedName("banner")
	private String banner;
	@Expose
	@SerializedName("image")
	private Image image;
	public String getEmail() {
		return email;
	}
	public String getWebsite() {
		return website;
	}
	public ArrayList<String> getImages() {
		return images;
	}
	@Expose
	@SerializedName("departments")
	private Departments departments = new Departments();

	public static class Departments implements Serializable {
		@Expose
		@SerializedName("en")
		private List<String> englishDepartments;
		@Expose
		@SerializedName("fr")
		private List<String> franceDepartments;
		/**
		 * There is no fallback between languages. A store that sends only "en" returns null here
		 * when the current locale is French.
		 */
		public List<String> getLocalizedDepartments() {
			if (LocalizationUtils.isCurrentLocaleFrench()) {
				return franceDepartments;
			} else {
				return englishDepartments;
			}

		}
	}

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

	/**
	 * Filled lazily from loc by getLat and getLng. Once a value is non-null it is returned without
	 * reading loc again.
	 */
	private Double lat;
	private Double lng;
	/**
	 * Transient, so Java serialization and Gson both skip it. It is rebuilt from lat and lng on
	 * demand.
	 */
	private transient LatLng latLng;
	public Double getLat() {
		// When lat is still null, loc must be non-null and hold at least two values, or this
		// throws. For example, loc [2.35, 48.85] gives lat 48.85 and lng 2.35.
		if (lat == null) {
			lat = loc.get(1);
		}
		return lat;
	}
	public Double getLng() {
		if (lng == null) {
			lng = loc.get(0);
		}
		return lng;
	}
	/**
	 * Created once from getLat and getLng, so it triggers their loc lookup if that has not run
	 * yet. The same instance is returned on every later call.
	 */
	public LatLng getLatLng(){
		if (latLng == null) {
			latLng = new LatLng(getLat(), getLng());
		}

		return latLng;
	}
	public String getId() {
		return id;
	}
	public List<Double> getLoc() {
		return loc;
	}
	/**
	 * Returns null whatever was parsed. The parsed departments are reached only through
	 * getLocalizedDepartments.
	 */
	@Deprecated
	public Departments getDepartments() {
		return null;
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
	 * Falls back to addr2 only when addr1 is null. addr1 starts as "", so an empty addr1 is
	 * returned as is: addr1 "" with addr2 "Unit 4" yields "", while a JSON null for addr1 yields
	 * "Unit 4".
	 */
	public String getAddress() {
		return addr1 == null ? addr2 : addr1;
	}
	public String getMode() {
		return mode;
	}
	/**
	 * True only when the images list exists and has at least one entry. This decides the pin
	 * choice in getMarkerIconForStore.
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
	/**
	 * Returns an empty list only when departments itself is null. When departments is present, the
	 * delegated call can still return null.
	 */
	public List<String> getLocalizedDepartments() {
		if (departments != null) {
			return departments.getLocalizedDepartments();
		} else {
			return new ArrayList<String>();
		}
	}

	public String getBanner() {
		return banner;
	}

	public Image getImage() {
		return image;
	}

	/**
	 * result holds the day's closed flag and is negated on return. Unset or false flags mean open.
	 * A number outside Calendar.SUNDAY..SATURDAY keeps the initial true, so the method returns
	 * false. For example, 0 returns false, while Calendar.MONDAY with a null Monday flag returns
	 * true.
	 */
	public boolean getIsOpenedOnDay(int dayNumber) {
		boolean result = true;
		switch (dayNumber) {
			case Calendar.SUNDAY:
				result = Boolean.TRUE.equals(getHoursSundayClosed());
				break;
			case Calendar.MONDAY:
				result = Boolean.TRUE.equals(getHoursMondayClosed());
				break;
			case Calendar.TUESDAY:
				result = Boolean.TRUE.equals(getHoursTuesdayClosed());
				break;
			case Calendar.WEDNESDAY:
				result = Boolean.TRUE.equals(getHoursWednesdayClosed());
				break;
			case Calendar.THURSDAY:
				result = Boolean.TRUE.equals(getHoursThursdayClosed());
				break;
			case Calendar.FRIDAY:
				result = Boolean.TRUE.equals(getHoursFridayClosed());
				break;
			case Calendar.SATURDAY:
				result = Boolean.TRUE.equals(getHoursSaturdayClosed());
				break;
		}
		return !result;
	}

	/**
	 * Returns false when today has no WorkingHours entry, meaning a time is missing or is not
	 * positive. Otherwise it asks DateUtilsCurrent whether the current moment falls between
	 * today's opening and closing values.
	 */
	public boolean getIsOpened() {
		WorkingHours workingHours = getTodayWorkingHours();
		if (workingHours == null) {
			return false;
		}
		Date now = new Date();
		final Calendar calendar = Calendar.getInstance();
		calendar.setTime(now);
		return DateUtilsCurrent.isTimeWithinHours(calendar, workingHours.getOpeningHoursTime(),
				workingHours.getClosingHoursTime());
	}

	public WorkingHours getTodayWorkingHours() {
		return getWorkingHoursForDay(DateUtilsCurrent.getTodayWeekDay());
	}

	/**
	 * Keys are the Calendar day constants, so any other number, or a day left out of the map,
	 * gives null.
	 */
	public WorkingHours getWorkingHoursForDay(int dayNumberOfTheWeek) {
		return getWorkingHoursMap().get(dayNumberOfTheWeek);
	}

	/**
	 * Built once by getWorkingHoursMap and never rebuilt, so it reflects the hour fields as they
	 * were at the first call.
	 */
	private HashMap<Integer, WorkingHours> workingHoursMap;

	/**
	 * Only the open and close times decide inclusion. The closed flags are not read here, and a
	 * day needs both times non-null and above zero. For example, Monday with open 28800 and close
	 * 72000 gets an entry. Open 0 gets none, so getIsOpened returns false on that day.
	 */
	private HashMap<Integer, WorkingHours> getWorkingHoursMap() {
		if (workingHoursMap == null) {
			workingHoursMap = new HashMap<>();
			if (hoursMondayCloseTime != null && hoursMondayOpenTime != null
					&& hoursMondayCloseTime > 0 && hoursMondayOpenTime > 0) {
				WorkingHours workingHours = new WorkingHours(Calendar.MONDAY, hoursMondayOpenTime, hoursMondayCloseTime);
				workingHoursMap.put(Calendar.MONDAY, workingHours);
			}
			// Each day's times are checked for null before comparing.
			if (hoursTuesdayCloseTime != null && hoursTuesdayOpenTime != null
					&& hoursTuesdayCloseTime > 0 && hoursTuesdayOpenTime > 0) {
				WorkingHours workingHours = new WorkingHours(Calendar.TUESDAY, hoursTuesdayOpenTime, hoursTuesdayCloseTime);
				workingHoursMap.put(Calendar.TUESDAY, workingHours);
			}
			if (hoursWednesdayCloseTime != null && hoursWednesdayOpenTime != null
					&& hoursWednesdayCloseTime > 0 && hoursWednesdayOpenTime > 0) {
				WorkingHours workingHours = new WorkingHours(Calendar.WEDNESDAY, hoursWednesdayOpenTime, hoursWednesdayCloseTime);
				workingHoursMap.put(Calendar.WEDNESDAY, workingHours);
			}
			if (hoursThursdayCloseTime != null && hoursThursdayOpenTime != null
					&& hoursThursdayCloseTime > 0 && hoursThursdayOpenTime > 0) {
				WorkingHours workingHours = new WorkingHours(Calendar.THURSDAY, hoursThursdayOpenTime, hoursThursdayCloseTime);
				workingHoursMap.put(Calendar.THURSDAY, workingHours);
			}
			if (hoursFridayCloseTime != null && hoursFridayOpenTime != null
					&& hoursFridayCloseTime > 0 && hoursFridayOpenTime > 0) {
				WorkingHours workingHours = new WorkingHours(Calendar.FRIDAY, hoursFridayOpenTime, hoursFridayCloseTime);
				workingHoursMap.put(Calendar.FRIDAY, workingHours);
			}
			if (hoursSaturdayCloseTime != null && hoursSaturdayOpenTime != null
					&& hoursSaturdayCloseTime > 0 && hoursSaturdayOpenTime > 0) {
				WorkingHours workingHours = new WorkingHours(Calendar.SATURDAY, hoursSaturdayOpenTime, hoursSaturdayCloseTime);
				workingHoursMap.put(Calendar.SATURDAY, workingHours);
			}
			if (hoursSundayCloseTime != null && hoursSundayOpenTime != null
					&& hoursSundayCloseTime > 0 && hoursSundayOpenTime > 0) {
				WorkingHours workingHours = new WorkingHours(Calendar.SUNDAY, hoursSundayOpenTime, hoursSundayCloseTime);
				workingHoursMap.put(Calendar.SUNDAY, workingHours);
			}
		}
		return workingHoursMap;
	}

	/**
	 * Plain holder of one day's times, copied from the Integer fields when the map is built. Its
	 * fields are not changed after the constructor runs.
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
	 * Two stores with the same id are equal whatever their other fields are. Two stores with a
	 * null id are also equal to each other.
	 */
	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
		if (o == null || getClass() != o.getClass()) return false;
		Store store = (Store) o;
		return id != null ? id.equals(store.id) : store.id == null;
	}

	/**
	 * Matches equals: a null id hashes to 0, the same value for every store without an id.
	 */
	@Override
	public int hashCode() {
		return id != null ? id.hashCode() : 0;
	}

	/**
	 * Wraps the single-argument result in the store_info string, with storeCloseTime as the first
	 * format argument and today's status text as the second.
	 */
	public String getCloseTimeOfStore(Context context, String storeCloseTime) {
		return context.getString(R.string.store_info, storeCloseTime, getCloseTimeOfStore(context));
	}

	/**
	 * Picks today's branch from the device calendar. A true closed flag gives store_is_closed.
	 * Equal open and close times give the 24-hours text, for example 0 and 0. Otherwise the close
	 * time is formatted through getCloseFromHours.
	 */
	public String getCloseTimeOfStore(Context context) {
		String result = "";
		String template = context.getString(R.string.store_open_until);
		// Calendar.getInstance uses the default time zone, so the weekday is the device's local
		// day.
		final Calendar calendar = Calendar.getInstance();
		int weekDayNubmer = calendar.get(Calendar.DAY_OF_WEEK);
		/**
		 * Note in java 'week' starts from 1 (SUNDAY) and ends with 7 (SATURDAY)
		 * We use Calendar constants instead of numeric values to make code more readable
		 */
		switch (weekDayNubmer) {
			case Calendar.SUNDAY:
				if (Boolean.TRUE.equals(getHoursSundayClosed())) {
					result = context.getString(R.string.store_is_closed);
				} else if (getHoursSundayCloseTime().equals(getHoursSundayOpenTime())) {
					result = String.format(context.getString(R.string.store_open_24_hours), context.getString(R.string.store_open_24_hours_time));
				} else {
					result = String.format(template, getCloseFromHours(getHoursSundayCloseTime()));
				}
				break;
			case Calendar.MONDAY:
				if (Boolean.TRUE.equals(getHoursMondayClosed())) {
					result = context.getString(R.string.store_is_closed);
				} else if (getHoursMondayCloseTime().equals(getHoursMondayOpenTime())) {
					result = String.format(context.getString(R.string.store_open_24_hours), context.getString(R.string.store_open_24_hours_time));
				} else {
					result = String.format(template, getCloseFromHours(getHoursMondayCloseTime()));
				}
				break;
			case Calendar.TUESDAY:
				if (Boolean.TRUE.equals(getHoursTuesdayClosed())) {
					result = context.getString(R.string.store_is_closed);
				} else if (getHoursTuesdayCloseTime().equals(getHoursTuesdayOpenTime())) {
					result = String.format(context.getString(R.string.store_open_24_hours), context.getString(R.string.store_open_24_hours_time));
				} else {
					result = String.format(template, getCloseFromHours(getHoursTuesdayCloseTime()));
				}
				break;
			case Calendar.WEDNESDAY:
				if (Boolean.TRUE.equals(getHoursWednesdayClosed())) {
					result = context.getString(R.string.store_is_closed);
				} else if (getHoursWednesdayCloseTime().equals(getHoursWednesdayOpenTime())) {
					result = String.format(context.getString(R.string.store_open_24_hours), context.getString(R.string.store_open_24_hours_time));
				} else {
					result = String.format(template, getCloseFromHours(getHoursWednesdayCloseTime()));
				}
				break;
			case Calendar.THURSDAY:
				if (Boolean.TRUE.equals(getHoursThursdayClosed())) {
					result = context.getString(R.string.store_is_closed);
				} else if (getHoursThursdayCloseTime().equals(getHoursThursdayOpenTime())) {
					result = String.format(context.getString(R.string.store_open_24_hours), context.getString(R.string.store_open_24_hours_time));
				} else {
					result = String.format(template, getCloseFromHours(getHoursThursdayCloseTime()));
				}
				break;
			case Calendar.FRIDAY:
				if (Boolean.TRUE.equals(getHoursFridayClosed())) {
					result = context.getString(R.string.store_is_closed);
				} else if (getHoursFridayCloseTime().equals(getHoursFridayOpenTime())) {
					result = String.format(context.getString(R.string.store_open_24_hours), context.getString(R.string.store_open_24_hours_time));
				} else {
					result = String.format(template, getCloseFromHours(getHoursFridayCloseTime()));
				}
				break;
			case Calendar.SATURDAY:
				if (Boolean.TRUE.equals(getHoursSaturdayClosed())) {
					result = context.getString(R.string.store_is_closed);
				} else if (getHoursSaturdayCloseTime().equals(getHoursSaturdayOpenTime())) {
					result = String.format(context.getString(R.string.store_open_24_hours), context.getString(R.string.store_open_24_hours_time));
				} else {
					result = String.format(template, getCloseFromHours(getHoursSaturdayCloseTime()));
				}
				break;
		}
		return result;
	}
	/**
	 * Cache for getStoreOpenHours. Because it is not transient, a Java-serialized copy keeps the
	 * rows already built.
	 */
	private ArrayList<StoreOpenHour>  hourList = new  ArrayList<>();
	public  ArrayList<StoreOpenHour>  getStoreOpenHours(Context context) {
		// Once filled, the list is returned as is. Day names and the closed text are therefore
		// resolved with the first Context passed in. The returned list is this cache itself, so
		// callers that modify it also change later results.
		if(!hourList.isEmpty()){
			return hourList;
		}

		// Sunday
		if(!Boolean.TRUE.equals(getHoursSundayClosed())){
			hourList.add(new StoreOpenHour(false, context.getResources().getString(R.string.common_day_sunday), DateUtilsCurrent.getTimeFromHours(getHoursSundayOpenTime()).toLowerCase(),DateUtilsCurrent.getTimeFromHours(getHoursSundayCloseTime()).toLowerCase()));
		} else {
			hourList.add(new StoreOpenHour(true, context.getResources().getString(R.string.common_day_sunday), context.getResources().getString(R.string.common_closed), ""));
		}

		// Monday
		if(!Boolean.TRUE.equals(getHoursMondayClosed())){
			hourList.add(new StoreOpenHour(false, context.getResources().getString(R.string.common_day_monday), DateUtilsCurrent.getTimeFromHours(getHoursMondayOpenTime()).toLowerCase(),DateUtilsCurrent.getTimeFromHours(getHoursMondayCloseTime()).toLowerCase()));
		} else {
			hourList.add(new StoreOpenHour(true, context.getResources().getString(R.string.common_day_monday), context.getResources().getString(R.string.common_closed), ""));
		}

		// Tuesday
		if(!Boolean.TRUE.equals(getHoursTuesdayClosed())){
			hourList.add(new StoreOpenHour(false, context.getResources().getString(R.string.common_day_tuesday), DateUtilsCurrent.getTimeFromHours(getHoursTuesdayOpenTime()).toLowerCase(),DateUtilsCurrent.getTimeFromHours(getHoursTuesdayCloseTime()).toLowerCase()));
		} else {
			hourList.add(new StoreOpenHour(true, context.getResources().getString(R.string.common_day_tuesday), context.getResources().getString(R.string.common_closed), ""));
		}

		// Wednesday
		if(!Boolean.TRUE.equals(getHoursWednesdayClosed())){
			hourList.add(new StoreOpenHour(false, context.getResources().getString(R.string.common_day_wednesday), DateUtilsCurrent.getTimeFromHours(getHoursWednesdayOpenTime()).toLowerCase(),DateUtilsCurrent.getTimeFromHours(getHoursWednesdayCloseTime()).toLowerCase()));
		} else {
			hourList.add(new StoreOpenHour(true, context.getResources().getString(R.string.common_day_wednesday), context.getResources().getString(R.string.common_closed), ""));
		}

		// Thursday
		if(!Boolean.TRUE.equals(getHoursThursdayClosed())){
			hourList.add(new StoreOpenHour(false, context.getResources().getString(R.string.common_day_thursday), DateUtilsCurrent.getTimeFromHours(getHoursThursdayOpenTime()).toLowerCase(),DateUtilsCurrent.getTimeFromHours(getHoursThursdayCloseTime()).toLowerCase()));
		} else {
			hourList.add(new StoreOpenHour(true, context.getResources().getString(R.string.common_day_thursday), context.getResources().getString(R.string.common_closed), ""));
		}

		// Friday
		if(!Boolean.TRUE.equals(getHoursFridayClosed())){
			hourList.add(new StoreOpenHour(false, context.getResources().getString(R.string.common_day_friday), DateUtilsCurrent.getTimeFromHours(getHoursFridayOpenTime()).toLowerCase(),DateUtilsCurrent.getTimeFromHours(getHoursFridayCloseTime()).toLowerCase()));
		} else {
			hourList.add(new StoreOpenHour(true, context.getResources().getString(R.string.common_day_friday), context.getResources().getString(R.string.common_closed), ""));
		}

		// Saturday
		if(!Boolean.TRUE.equals(getHoursSaturdayClosed())){
			hourList.add(new StoreOpenHour(false, context.getResources().getString(R.string.common_day_saturday), DateUtilsCurrent.getTimeFromHours(getHoursSaturdayOpenTime()).toLowerCase(),DateUtilsCurrent.getTimeFromHours(getHoursSaturdayCloseTime()).toLowerCase()));
		} else {
			hourList.add(new StoreOpenHour(true, context.getResources().getString(R.string.common_day_saturday), context.getResources().getString(R.string.common_closed), ""));
		}

		return hourList;
	}

	/**
	 * The value is treated as seconds: 72000 becomes 72,000,000 ms, which is 20 hours past the
	 * epoch.
	 */
	private String getCloseFromHours(int hours) {
		long millis = hours * 1000L;
		TimeZone tz = TimeZone.getDefault();
		// Subtracting the zone's raw offset cancels the shift that a formatter working in the
		// default zone adds back. For example, in UTC+1 the value 72,000,000 minus 3,600,000 is
		// 68,400,000 ms, 19:00 UTC, which prints as 08:00 PM local.
		millis += (-1 * tz.getRawOffset());
		// "hh" is the 1-12 hour field, so noon prints as "12:00 PM" and midnight as "12:00 AM".
		return DateUtilsCurrent.createDateFormatter("hh:mm a").format(Long.valueOf(millis));
	}
	/**
	 * The pin depends on whether the store has images, so isActive only matters, and is only
	 * unboxed, for stores that have them.
	 */
	public BitmapDescriptor getMarkerIconForStore(Boolean isActive) {
		return getMarkerIconForStoreByCategory(isActive, isStoreHasItems());
	}

	/**
	 * Lets account_id be either a full object or a bare identifier string.
	 */
	public class AccIdAdapter implements JsonDeserializer<AccountId> {
		@Override
		public AccountId deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
			// This delegation does not re-enter the adapter, because the @JsonAdapter annotation
			// sits on the field, not on the AccountId type.
			if (json.isJsonObject()) {
				return context.deserialize(json, typeOfT);
			} else if (json.isJsonPrimitive()) {
				return new AccountId(json.getAsString());
			} else {
				throw new JsonParseException("account_id should be object or string");
			}
		}
	}
}
