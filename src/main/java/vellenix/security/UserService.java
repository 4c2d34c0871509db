/*
 * Builds Spring Security user details from the Employee with the given login, so password and
 * remember-me checks run against employee records.
 */
package vellenix.security;

import vellenix.model.employee.Employee;
import vellenix.repository.employee.EmployeeRepository;

import java.util.HashSet;
import java.util.Set;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.security.core.GrantedAuthority;
import org.springframework.security.core.userdetails.User;
import org.springframework.security.core.userdetails.UserDetails;
import org.springframework.security.core.userdetails.UserDetailsService;
import org.springframework.security.core.userdetails.UsernameNotFoundException;
import org.springframework.stereotype.Service;

@Service
public class UserService implements UserDetailsService
{
    @Autowired
    private EmployeeRepository employeeRepository;

    @Override
    public UserDetails loadUserByUsername(String username) throws UsernameNotFoundException
    {
        Employee employee = employeeRepository.findByLogin(username);
        if (employee == null)
            throw new UsernameNotFoundException(username);
        // Every employee gets AUTHORIZED_USER, and DOCTOR and ADMIN come from the employee's
        // flags; a doctor who is not an admin ends up with two authorities.
        Set<GrantedAuthority> authorities = new HashSet<GrantedAuthority>();
        authorities.add(new EnumGrantedAuthority(EnumGrantedAuthority.Authorities.AUTHORIZED_USER));
        if (employee.isDoctor())
            authorities.add(new EnumGrantedAuthority(EnumGrantedAuthority.Authorities.DOCTOR));
        if (employee.isAdmin())
            authorities.add(new EnumGrantedAuthority(EnumGrantedAuthority.Authorities.ADMIN));

        // The third argument is the enabled flag, so a deleted employee loads as disabled and
        // fails authentication; the three true values keep the account unexpired, the credentials
        // unexpired and the account unlocked.
        return new User(employee.getLogin(), employee.getPassword(), !employee.isDeleted(), true, true, true, authorities);
    }
}
