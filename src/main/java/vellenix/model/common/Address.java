/*
 * Holds a street, a zip code and a city as plain strings; because it is embeddable, its fields
 * become columns of whichever entity embeds it, and it has no identity of its own.
 */
package vellenix.model.common;

import javax.persistence.Embeddable;

/**
 * Postal address embedded into patients and operating sites.
 */
@Embeddable
public class Address {

	private String street;

	private String zip;

	private String city;

	public String getStreet() {
		return street;
	}

	public void setStreet(String street) {
		this.street = street;
	}

	public String getZip() {
		return zip;
	}

	public void setZip(String zip) {
		this.zip = zip;
	}

	public String getCity() {
		return city;
	}

	public void setCity(String city) {
		this.city = city;
	}
}
