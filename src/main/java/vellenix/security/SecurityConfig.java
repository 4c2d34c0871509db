/*
 * Configures Spring Security for the web layer. Requests under /security and /version pass without
 * login, and every other request needs an authenticated user or a valid remember-me token. Logins
 * are checked against UserService with BCrypt-hashed passwords. A remember-me provider accepts
 * tokens from the remember-me service, and both are built with the same key. Method-level @Secured
 * and JSR-250 annotations are switched on.
 */
package vellenix.security;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.core.annotation.Order;
import org.springframework.security.authentication.AuthenticationManager;
import org.springframework.security.authentication.RememberMeAuthenticationProvider;
import org.springframework.security.config.annotation.authentication.builders.AuthenticationManagerBuilder;
import org.springframework.security.config.annotation.method.configuration.EnableGlobalMethodSecurity;
import org.springframework.security.config.annotation.web.builders.HttpSecurity;
import org.springframework.security.config.annotation.web.configuration.EnableWebSecurity;
import org.springframework.security.config.annotation.web.configuration.WebSecurityConfigurerAdapter;
import org.springframework.security.crypto.bcrypt.BCryptPasswordEncoder;
import org.springframework.security.crypto.password.PasswordEncoder;

@Configuration
@EnableWebSecurity
@EnableGlobalMethodSecurity(jsr250Enabled = true, securedEnabled = true)
@Order(1)
public class SecurityConfig extends WebSecurityConfigurerAdapter
{
	/**
	 * The remember-me service and the provider must hold the same string; a token built with one
	 * key fails in a provider holding another.
	 */
	private static final String REMEMBER_ME_KEY = "REMEMBER_ME_KEY_PLACEHOLDER";
    @Autowired
    private UserService userService;
    @Autowired
    private RememberMeAuthenticationProvider rememberMeAuthenticationProvider;
    @Autowired
    private CustomTokenBasedRememberMeService tokenBasedRememberMeService;
    
    @Override
    protected void configure(HttpSecurity http) throws Exception
    {
        // Rules match in the order given, so the permitAll paths must stay before anyRequest.
        http.csrf().disable()
        	.authorizeRequests()
        	.antMatchers("/security/**").permitAll()
        	.antMatchers("/version/**").permitAll()
        	.anyRequest().authenticated()
        	.and().rememberMe().rememberMeServices(tokenBasedRememberMeService);
    }

    @Override
    protected void configure(AuthenticationManagerBuilder auth) throws Exception
    {
        // Password logins load employees through UserService and compare passwords with BCrypt;
        // the remember-me provider is registered after it as a second provider.
        auth.userDetailsService(userService).passwordEncoder(passwordEncoder());
        auth.authenticationProvider(rememberMeAuthenticationProvider);
    }

    /**
     * Publishes the built AuthenticationManager as a bean, which SecurityController uses to
     * authenticate login requests itself.
     */
    @Override
    @Bean
    public AuthenticationManager authenticationManagerBean() throws Exception
    {
        return super.authenticationManagerBean();
    }

    @Bean
    public CustomTokenBasedRememberMeService tokenBasedRememberMeService()
	{
		// always issue a remember-me token, regardless of request parameters
		CustomTokenBasedRememberMeService tokenBasedService = new CustomTokenBasedRememberMeService(REMEMBER_ME_KEY, userService);
		tokenBasedService.setAlwaysRemember(true);
		return tokenBasedService;
	}

	@Bean
	RememberMeAuthenticationProvider rememberMeAuthenticationProvider()
	{
		return new RememberMeAuthenticationProvider(REMEMBER_ME_KEY);
	}

    @Bean
    public PasswordEncoder passwordEncoder() 
    {
        return new BCryptPasswordEncoder();
    }
}
