/*
 * Takes over the REST listing of employees and adds an endpoint for changing an employee's
 * password. The listing reads one page from the repository, wraps it as HAL paged resources with
 * navigation links, and adds a search link. The password change first reads the caller's roles
 * from the security context. Unless the caller is a doctor or an admin, it also requires the
 * current password. It then hashes the new password with the encoder and writes it through the
 * repository's update query. The order of the checks decides the status returned: 403 with no
 * authentication, 401 without a known role, 403 for a wrong old password, 404 for a missing
 * employee and 400 for mismatched passwords.
 */
package vellenix.repository.employee;

import vellenix.model.employee.Employee;
import vellenix.repository.util.MediaTypes;
import vellenix.security.EnumGrantedAuthority;
import vellenix.security.SecurityController;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;
import org.springframework.data.rest.webmvc.PersistentEntityResourceAssembler;
import org.springframework.data.rest.webmvc.RepositoryRestController;
import org.springframework.data.rest.webmvc.support.RepositoryEntityLinks;
import org.springframework.data.web.PagedResourcesAssembler;
import org.springframework.hateoas.ExposesResourceFor;
import org.springframework.hateoas.Link;
import org.springframework.hateoas.PagedResources;
import org.springframework.http.HttpStatus;
import org.springframework.http.ResponseEntity;
import org.springframework.security.core.Authentication;
import org.springframework.security.core.GrantedAuthority;
import org.springframework.security.core.context.SecurityContextHolder;
import org.springframework.security.crypto.password.PasswordEncoder;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;

/**
 * Controller to handle employee entity requests.
 */
@RepositoryRestController
@ExposesResourceFor(Employee.class)
public class EmployeeController {

	/**
	 * Hashes the new password before it is stored, so plain text never reaches the repository.
	 */
	@Autowired
	private PasswordEncoder passwordEncoder;

	/**
	 * Supplies the paged employee query and the update query that writes the password column.
	 */
	@Autowired
	private EmployeeRepository employeeRepository;

	/**
	 * Checks the supplied old password against the employee's stored credentials for callers
	 * without a privileged role.
	 */
	@Autowired
	private SecurityController securityController;

	/**
	 * Builds the self and search links from the repository's exported REST mapping.
	 */
	@Autowired
	private RepositoryEntityLinks entityLinks;

	/**
	 * Turns a Page into HAL paged resources with first, prev, next and last links.
	 */
	@Autowired
	private PagedResourcesAssembler pagedResourcesAssembler;

	/**
	 * Delegates so that both "/employees" and "/employees/" return the same paged listing.
	 */
	@SuppressWarnings("unchecked")
	@RequestMapping(value = "/employees", method = RequestMethod.GET, produces = MediaTypes.APPLICATION_HAL_JSON)
	public ResponseEntity<?> getEmployees(Pageable pageable, PersistentEntityResourceAssembler assembler) {
		return getEmployeesSlash(pageable, assembler);
	}

	/**
	 * @param pageable  the pageable (url parameters), like {@code page=100&size=100}
	 * @param assembler for creation of returned resources
	 * @return HTTP OK and a paged list of employees
	 */
	@SuppressWarnings("unchecked")
	@RequestMapping(value = "/employees/", method = RequestMethod.GET, produces = MediaTypes.APPLICATION_HAL_JSON)
	public ResponseEntity<?> getEmployeesSlash(Pageable pageable, PersistentEntityResourceAssembler assembler) {
		// The pageable is folded into the base link, so the page links keep the requested size and
		// sort.
		Link baseLink = entityLinks.linkToPagedResource(Employee.class, pageable);

		Page<Employee> page = employeeRepository.findAll(pageable);

		PagedResources resources;
		// With no base link, the assembler derives its links from the current request instead.
		if (baseLink == null)
			resources = pagedResourcesAssembler.toResource(page, assembler);
		else
			resources = pagedResourcesAssembler.toResource(page, assembler, baseLink);

		// add link to search for employees by (partial) name
		resources.add(entityLinks.linkFor(Employee.class).slash("search").withRel("search"));

		// The search link is added before the response is built, so it appears next to the paging
		// links.
		return new ResponseEntity<>(resources, HttpStatus.OK);
	}

	/**
	 * Change the password of an employee, if the acting user is allowed.
	 */
	@RequestMapping(value = "/employees/{employeeId}/changePassword", method = RequestMethod.POST)
	public ResponseEntity<Employee> changePassword(@PathVariable("employeeId") Employee employee,
												   @RequestParam(value = "oldPassword", required = false) String oldPassword,
												   @RequestParam("password") String password, @RequestParam("password2") String password2) {
		// check whether user is authenticated and allowed
		Authentication auth = SecurityContextHolder.getContext().getAuthentication();
		// A request without any authentication object is refused before any role is inspected.
		if (auth == null)
			return new ResponseEntity<>(HttpStatus.FORBIDDEN);

		// Each flag is set once a matching role is found, and a caller may hold several roles at
		// the same time.
		boolean bIsAuthenticatedUser = false;
		boolean bIsDoctor = false;
		boolean bIsAdmin = false;
		for (GrantedAuthority grantedAuthority : auth.getAuthorities()) {
			// Authorities of other types are skipped and count as no role.
			if (grantedAuthority instanceof EnumGrantedAuthority) {
				if (((EnumGrantedAuthority) grantedAuthority).getAuthorityEnum() == EnumGrantedAuthority.Authorities.AUTHORIZED_USER) {
					bIsAuthenticatedUser = true;
				}
				if (((EnumGrantedAuthority) grantedAuthority).getAuthorityEnum() == EnumGrantedAuthority.Authorities.DOCTOR) {
					bIsDoctor = true;
				}
				if (((EnumGrantedAuthority) grantedAuthority).getAuthorityEnum() == EnumGrantedAuthority.Authorities.ADMIN) {
					bIsAdmin = true;
				}
			}
		}
		// A caller holding none of the three roles gets 401, whatever the other parameters are.
		if (!bIsAuthenticatedUser && !bIsDoctor && !bIsAdmin)
			return new ResponseEntity<>(HttpStatus.UNAUTHORIZED);

        // check old password, if not admin or doctor
		if (!bIsDoctor && !bIsAdmin && (oldPassword == null || oldPassword.isEmpty() || !securityController.checkPassword(employee, oldPassword)))
			return new ResponseEntity<>(HttpStatus.FORBIDDEN);

		// check whether employee exists
		if (employee == null)
			return new ResponseEntity<>(HttpStatus.NOT_FOUND);

		// check new passwords
		if (password == null || !password.equals(password2))
			return new ResponseEntity<>(HttpStatus.BAD_REQUEST);

		// set new password for employee
		String encryptedPassword = passwordEncoder.encode(password);
		// The hash is written by a JPQL update rather than by saving the entity, so only the
		// password column changes.
		employeeRepository.setPassword(employee, encryptedPassword);

		// A success returns 200 with no body.
		return new ResponseEntity<>(HttpStatus.OK);
	}
}
