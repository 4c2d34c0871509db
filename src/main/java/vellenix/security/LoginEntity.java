/*
 * Response body for a successful login, holding the login name and its authorities; Jackson
 * serializes the fields directly and ignores the getters.
 */
package vellenix.security;

import com.fasterxml.jackson.annotation.JsonAutoDetect;

import java.util.HashSet;

import org.springframework.security.core.GrantedAuthority;

@JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.ANY, isGetterVisibility = JsonAutoDetect.Visibility.NONE, getterVisibility = JsonAutoDetect.Visibility.NONE)
public class LoginEntity
{
    private String login;
    /**
     * Serialized as a JSON array in which each EnumGrantedAuthority appears as its role string.
     */
    private HashSet<? extends GrantedAuthority> authorities;

    public void setLogin(String login)
    {
        this.login = login;
    }
    public String getLogin()
    {
        return login;
    }
    public void setAuthorities(HashSet<? extends GrantedAuthority> authorities)
    {
        this.authorities = authorities;
    }
    public HashSet<? extends GrantedAuthority> getAuthorities()
    {
        return authorities;
    }

}
