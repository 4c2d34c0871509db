package vellenix.security;

import org.springframework.security.web.authentication.rememberme.TokenBasedRememberMeServices;

/**
 * Remember-me cookie service whose users come from the employees (UserService).
 */
public class CustomTokenBasedRememberMeService extends TokenBasedRememberMeServices
{
    /**
     * The key signs the cookies, so a different key makes cookies already issued invalid.
     */
    public CustomTokenBasedRememberMeService(String key, UserService userService)
    {
        super(key, userService);
    }
}
