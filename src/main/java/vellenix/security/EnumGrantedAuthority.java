/*
 * Spring Security authority backed by the Authorities enum, which maps each of its three constants
 * to a ROLE_ string. Jackson reads fields rather than getters, and getAuthority is marked as the
 * JSON value, so an instance serializes as its plain role string. Equality and hashing follow the
 * enum constant.
 */
package vellenix.security;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonFormat;
import com.fasterxml.jackson.annotation.JsonUnwrapped;
import com.fasterxml.jackson.annotation.JsonValue;

import org.springframework.security.core.GrantedAuthority;
import org.springframework.util.Assert;

@JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.ANY, isGetterVisibility = JsonAutoDetect.Visibility.NONE, getterVisibility = JsonAutoDetect.Visibility.NONE)
public class EnumGrantedAuthority  implements GrantedAuthority 
{
	private static final long serialVersionUID = 400L;
	
    @JsonUnwrapped
	private Authorities authority;
    
    public static final String AUTHORIZED_USER_VALUE = "ROLE_AUTHORIZED_USER";
    public static final String DOCTOR_VALUE = "ROLE_DOCTOR";
    public static final String ADMIN_VALUE = "ROLE_ADMIN";
	
    @JsonFormat(shape=JsonFormat.Shape.STRING)
	public static enum Authorities {
		AUTHORIZED_USER(AUTHORIZED_USER_VALUE), DOCTOR(DOCTOR_VALUE), ADMIN(ADMIN_VALUE);

		private String sValue;

		private Authorities(String sValue) {
			this.sValue = sValue;
		}

		public final String getValue() {
			return sValue;
		}

		/**
		 * Linear scan comparing role strings; an unknown or null value returns null rather than
		 * throwing.
		 */
		public static Authorities getByValue(final String sValue) {
			for (final Authorities p : values()) {
				if (p.getValue().equals(sValue)) {
					return p;
				}
			}
			return null;
		}
	}

	/**
	 * Constructor
	 *
	 * @param authority
	 * the actual authority granted
	 */
	public EnumGrantedAuthority(Authorities authority) {
		// A null argument throws IllegalArgumentException, so the later methods can dereference
		// authority without checks.
		Assert.notNull(authority,
				"A granted authority enum representation is required");
		this.authority = authority;
	}

	/**
	 * @return the value of this granted authority
	 */
	public Authorities getAuthorityEnum() {
		return this.authority;
	}

	/**
	 * @see org.springframework.security.core.GrantedAuthority#getAuthority()
	 */
	@JsonValue
	public String getAuthority() {
		return this.authority.getValue();
	}

	/**
	 * @see java.lang.Object#equals(java.lang.Object)
	 */
	@Override
	public boolean equals(Object obj) {
		// Enum constants are singletons, so identity comparison is enough; a subclass instance
		// holding the same constant also compares equal.
		if (obj instanceof EnumGrantedAuthority) {
			if (authority == ((EnumGrantedAuthority) obj).getAuthorityEnum())
				return true;
			else
				return false;
		} else
			return false;
	}

	/**
	 * @see java.lang.Object#hashCode()
	 */
	@Override
	public int hashCode() {
		// Consistent with equals, because equal instances hold the same constant and therefore
		// share its hash.
		return this.authority.hashCode();
	}

	/**
	 * @see java.lang.Object#toString()
	 */
	@Override
	public String toString() {
		return this.authority.getValue();
	}
}
