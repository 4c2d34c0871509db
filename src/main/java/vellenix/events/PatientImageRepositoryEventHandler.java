/*
 * Registers a before-save hook that Spring Data REST runs on each patient image update; its body
 * is empty, so images are saved unchanged.
 */
package vellenix.events;

import vellenix.model.image.PatientImage;

import org.springframework.data.rest.core.annotation.HandleBeforeSave;
import org.springframework.data.rest.core.annotation.RepositoryEventHandler;
import org.springframework.stereotype.Component;

@Component
@RepositoryEventHandler(PatientImage.class)
public class PatientImageRepositoryEventHandler {

	@HandleBeforeSave
	public void handleBeforePatientImageSave(PatientImage patientImage) {

	}

}
