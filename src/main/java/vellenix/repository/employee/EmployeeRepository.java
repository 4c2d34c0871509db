/*
 * Exposes employees as a Spring Data REST resource keyed by UUID, with a lookup by login and a
 * paged search. The search does a case-insensitive substring match on surname, given name, login
 * and email. A password update query is kept out of the REST export, so it can only be called from
 * server code such as the password-change controller.
 */
package vellenix.repository.employee;

import vellenix.model.employee.Employee;

import java.util.UUID;

import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;
import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.data.jpa.repository.Modifying;
import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.query.Param;
import org.springframework.data.rest.core.annotation.RepositoryRestResource;
import org.springframework.data.rest.core.annotation.RestResource;
import org.springframework.transaction.annotation.Transactional;

@RepositoryRestResource(collectionResourceRel = Employee.REST_COLLECTION_RESOURCE_REL, path = Employee.REST_PATH)
public interface EmployeeRepository extends JpaRepository<Employee, UUID> {

    /**
     * Derived query that matches the login exactly and returns one employee, or null when none
     * matches.
     */
    Employee findByLogin(@Param("login") String login);

    /**
     * Each column is lower-cased and wrapped in wildcards, so for example the name "SMI" matches
     * the surname "Smith". An empty name gives the pattern "%%", which matches every non-null
     * value.
     */
    @Query("SELECT e FROM Employee e WHERE LOWER(e.surname) like '%' || LOWER(:name) || '%' OR " +
            "LOWER(e.givenname) like '%' || LOWER(:name) || '%' OR LOWER(e.login) like '%' || LOWER(:name) || '%' OR " +
            "LOWER(e.email) like '%' || LOWER(:name) || '%'")
    Page<Employee> find(@Param("name") String name, Pageable pageable);

    // modifying data queries

    @RestResource(exported = false)
    @Modifying
    @Transactional
    @Query("UPDATE Employee e SET e.password = :password WHERE e = :employee")
    void setPassword(@Param("employee") Employee employee, @Param("password") String password);
}
