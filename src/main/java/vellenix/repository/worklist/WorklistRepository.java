/*
 * Spring Data JPA repository for Worklist entries keyed by UUID and exported over REST. It offers
 * paged and sorted lookups by day, optionally narrowed to one employee. Entries carry an integer
 * pos within a day. The unexported queries return the entries above a position, or inside the
 * range an entry crosses when it moves. JpaSpecificationExecutor adds criteria-based queries.
 */
package vellenix.repository.worklist;

import vellenix.model.employee.Employee;
import vellenix.model.worklist.Worklist;

import java.util.Date;
import java.util.List;
import java.util.UUID;

import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;
import org.springframework.data.domain.Sort;
import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.data.jpa.repository.JpaSpecificationExecutor;
import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.query.Param;
import org.springframework.data.rest.core.annotation.RepositoryRestResource;
import org.springframework.data.rest.core.annotation.RestResource;

@RepositoryRestResource(collectionResourceRel = Worklist.REST_COLLECTION_RESOURCE_REL, path = Worklist.REST_PATH)
public interface WorklistRepository extends JpaRepository<Worklist, UUID>, JpaSpecificationExecutor<Worklist> {

	/**
	 * Case-insensitive substring match on the patient's surname or given name; for example, "ann"
	 * matches the surname "Hanna". The name is concatenated into the LIKE pattern, so any % or _
	 * it contains acts as a wildcard.
	 */
	@Query("SELECT w FROM Worklist w WHERE w.patient IN (SELECT p FROM Patient p WHERE LOWER(p.surname) like '%' || LOWER(:name) || '%' OR LOWER(p.givenname) like '%' || LOWER(:name) || '%')")
	Page<Worklist> find(
			@Param("name") String name, 
			Pageable page);
	
	Page<Worklist> findByDay(
			@Param("day") Date day, 
			Pageable page);

	Page<Worklist> findByDayAndEmployee(
			@Param("day") Date day, 
			@Param("employee") Employee employee,
			Pageable pageable);
	
	List<Worklist> findAllByDay(
			@Param("day") Date day, 
			Sort sort);
	
	List<Worklist> findAllByDayAndEmployee(
			@Param("day") Date day, 
			@Param("employee") Employee employee,
			Sort sort);

	/**
	 * Hidden from REST; returns the day's entries with pos strictly greater than the argument, in
	 * the given sort order.
	 */
	@RestResource(exported = false)
	List<Worklist> findAllByDayAndPosGreaterThan(
			@Param("day") Date day, 
			@Param("pos") int pos,
			Sort sort);

	@RestResource(exported = false)
	List<Worklist> findAllByDayAndEmployeeAndPosGreaterThan(
			@Param("day") Date day, 
			@Param("employee") Employee employee, 
			@Param("pos") int pos,
			Sort sort);
	
	/**
	 * For a move to a larger position, this returns entries after oldPos up to and including
	 * newPos; a move from 2 to 5 yields positions 3, 4 and 5.
	 */
	@RestResource(exported = false)
	@Query("SELECT w FROM Worklist w WHERE w.day = :day AND w.pos > :oldPos AND w.pos <= :newPos")
	List<Worklist> findWorklistReorderDown(
			@Param("day") Date day,
			@Param("oldPos") int oldPos,
			@Param("newPos") int newPos);
	
	@RestResource(exported = false)
	@Query("SELECT w FROM Worklist w WHERE w.day = :day AND w.employee = :employee AND w.pos > :oldPos AND w.pos <= :newPos")
	List<Worklist> findWorklistReorderDown(
			@Param("day") Date day,
			@Param("employee") Employee employee,
			@Param("oldPos") int oldPos,
			@Param("newPos") int newPos);
	
	/**
	 * Mirror of the downward case: positions from newPos up to but excluding oldPos, so a move
	 * from 5 to 2 yields 2, 3 and 4.
	 */
	@RestResource(exported = false)
	@Query("SELECT w FROM Worklist w WHERE w.day = :day AND w.pos < :oldPos AND w.pos >= :newPos")
	List<Worklist> findWorklistReorderUp(
			@Param("day") Date day,
			@Param("oldPos") int oldPos,
			@Param("newPos") int newPos);
	
	@RestResource(exported = false)
	@Query("SELECT w FROM Worklist w WHERE w.day = :day AND w.employee = :employee AND w.pos < :oldPos AND w.pos >= :newPos")
	List<Worklist> findWorklistReorderUp(
			@Param("day") Date day,
			@Param("employee") Employee employee,
			@Param("oldPos") int oldPos,
			@Param("newPos") int newPos);
}
