/*
 * Spring Data REST calls these hooks on employees before a REST create or save. Create fills in a
 * missing operating site and stores only the encoded password. Save stamps the update time and
 * bumps the version.
 */
package vellenix.events;

import vellenix.model.employee.Employee;
import vellenix.repository.operatingsite.OperatingSiteRepository;

import java.util.Date;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.rest.core.annotation.HandleBeforeCreate;
import org.springframework.data.rest.core.annotation.HandleBeforeSave;
import org.springframework.data.rest.core.annotation.RepositoryEventHandler;
import org.springframework.security.crypto.password.PasswordEncoder;
import org.springframework.stereotype.Component;

@Component
@RepositoryEventHandler(Employee.class)
public class EmployeeRepositoryEventHandler {

	@Autowired
	private OperatingSiteRepository operatingSiteRepository;

	@Autowired
	private PasswordEncoder passwordEncoder;

	@HandleBeforeCreate
	public void handleBeforeEmployeeCreate(Employee employee) {
		// An employee sent without a site gets the first one findAll returns; with no sites
		// stored, get(0) throws and the create fails.
		if (employee.getOperatingSite() == null)
			employee.setOperatingSite(operatingSiteRepository.findAll().get(0));

		if (employee.getPassword() != null) {
			employee.setPassword(passwordEncoder.encode(employee.getPassword()));
		}
	}

	@HandleBeforeSave
	public void handleBeforeEmployeeSave(Employee employee) {
		employee.setUpdatedAt(new Date());
		employee.incrementVersion();
	}

}
