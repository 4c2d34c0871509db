/*
 * Handles login and logout under /security, a path the security configuration leaves open to
 * anonymous callers. login authenticates the posted credentials through the shared
 * AuthenticationManager and stores the result in the security context. It then loads the user
 * through UserService and returns the login and authorities. checkPassword uses the same manager
 * to test an employee's password without changing the context.
 */
package vellenix.security;

import vellenix.model.employee.Employee;

import java.util.HashSet;

import javax.servlet.http.HttpServletResponse;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.ResponseEntity;
import org.springframework.security.authentication.AuthenticationManager;
import org.springframework.security.authentication.UsernamePasswordAuthenticationToken;
import org.springframework.security.core.Authentication;
import org.springframework.security.core.context.SecurityContextHolder;
import org.springframework.security.core.userdetails.UserDetails;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;

@Controller
@RequestMapping("/security")
public class SecurityController
{
    @Autowired
    private AuthenticationManager authenticationManager;
    @Autowired
    private UserService userService;

    @RequestMapping(value = "/login", method = RequestMethod.POST)
    public ResponseEntity<LoginEntity> login(@RequestParam("user") String username, @RequestParam("password") String password, HttpServletResponse response)
    {
        // Authenticate
        UsernamePasswordAuthenticationToken authenticationToken = new UsernamePasswordAuthenticationToken(username,
                password);
        // Bad credentials or a disabled account throw an AuthenticationException here, so the
        // following lines run only for a valid login.
        Authentication authentication = authenticationManager.authenticate(authenticationToken);
        // Set authentication context
        SecurityContextHolder.getContext().setAuthentication(authentication);
        // Get authorities and create response entity
        UserDetails user = userService.loadUserByUsername(username);
        LoginEntity loginEntity = new LoginEntity();
        loginEntity.setLogin(user.getUsername());
        loginEntity.setAuthorities(new HashSet<>(user.getAuthorities()));
        return ResponseEntity.ok(loginEntity);
    }

    @RequestMapping(value = "/logout", method = RequestMethod.GET)
    public void logout(HttpServletResponse response)
    {
        // Clears only the authentication in the current thread's security context; remember-me
        // cookies are not touched.
        SecurityContextHolder.getContext().setAuthentication(null);
    }
    
    public boolean checkPassword(Employee employee, String password)
    {
    	// Any failure, such as a wrong password, an unknown login or a null employee, prints a
    	// stack trace and returns false instead of propagating.
    	try
    	{
    		UsernamePasswordAuthenticationToken authenticationToken = new UsernamePasswordAuthenticationToken(employee.getLogin(), password);
    		Authentication authentication = authenticationManager.authenticate(authenticationToken);
    		return authentication.isAuthenticated();
    	}
    	catch(Exception e)
    	{
    		e.printStackTrace();
    		return false;
    	}
    }
}
