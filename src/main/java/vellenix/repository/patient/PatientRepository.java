/*
 * Exposes Patient entities keyed by UUID over Spring Data REST, with two paged searches and with
 * deletion hidden from the REST layer. The custom find query matches any substring of surname or
 * given name, ignoring case, so a name of ann matches Hanna.
 */
package vellenix.repository.patient;

import vellenix.model.patient.Patient;

import java.util.UUID;

import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;
import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.query.Param;
import org.springframework.data.rest.core.annotation.RepositoryRestResource;
import org.springframework.data.rest.core.annotation.RestResource;

@RepositoryRestResource(collectionResourceRel = Patient.REST_COLLECTION_RESOURCE_REL, path = Patient.REST_PATH)
public interface PatientRepository extends JpaRepository<Patient, UUID> {

	/**
	 * A derived query that matches the surname exactly, taking the value from the request
	 * parameter called name.
	 */
	public Page<Patient> findBySurname(@Param("name") String name, Pageable pageable);
	
	// TODO Performance!
    @Query("SELECT p FROM Patient p WHERE LOWER(p.surname) like '%' || LOWER(:name) || '%' OR LOWER(p.givenname) like '%' || LOWER(:name) || '%'")
	public Page<Patient> find(@Param("name") String name, Pageable pageable);
	
	
    /**
     * Deleting patients is not exported via REST.
     */
    @RestResource(exported = false)
    @Override
    public void delete(UUID id);
    
    /**
     * The entity overload is hidden too, so neither delete variant is exposed.
     */
    @RestResource(exported = false)
    @Override
    public void delete(Patient patient);

}
