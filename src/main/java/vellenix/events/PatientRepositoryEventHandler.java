/*
 * Before Spring Data REST saves a patient, sets both the update time and the last-viewed time to
 * the current moment and increments the version.
 */
package vellenix.events;

import vellenix.model.patient.Patient;

import java.util.Date;

import org.springframework.data.rest.core.annotation.HandleBeforeSave;
import org.springframework.data.rest.core.annotation.RepositoryEventHandler;
import org.springframework.stereotype.Component;

@Component
@RepositoryEventHandler(Patient.class)
public class PatientRepositoryEventHandler {

	@HandleBeforeSave
	public void handleBeforePatientSave(Patient patient) {
		patient.setUpdatedAt(new Date());
		patient.setLastViewed(new Date());
		patient.incrementVersion();
	}

}
