/*
 * Adds avatar download links to each Patient resource rendered by Spring HATEOAS, but only when
 * the patient has an avatar that holds an image. Each link is derived by reflection from a
 * PatientController method, with the patient id filling the first parameter.
 */
package vellenix.repository.patient;

import vellenix.model.patient.Patient;

import javax.servlet.http.HttpServletResponse;

import org.springframework.hateoas.Resource;
import org.springframework.hateoas.ResourceProcessor;
import org.springframework.hateoas.mvc.ControllerLinkBuilder;
import org.springframework.stereotype.Component;

@Component
public class PatientProcessor implements ResourceProcessor<Resource<Patient>> {

	@Override
	public Resource<Patient> process(Resource<Patient> resource) {
		// add some more links
		Patient patient = resource.getContent();
		
		if (patient.getAvatar() != null && patient.getAvatar().getImage() != null) {
			
			try {
				// The id string fills the Patient parameter and the other arguments are null. If a
				// getMethod lookup fails, the stack trace is printed and the resource is returned
				// with whatever links were already added.
				resource.add(ControllerLinkBuilder.linkTo(
																	 PatientController.class, 
																	 PatientController.class.getMethod("downloadAvatarThumbnail", Patient.class, HttpServletResponse.class), 
																	 patient.getId().toString(), null).withRel("downloadAvatarThumbnail"));
				resource.add(ControllerLinkBuilder.linkTo(
																	 PatientController.class, 
																	 PatientController.class.getMethod("downloadAvatar", Patient.class, String.class, String.class, HttpServletResponse.class), 
																	 patient.getId().toString(), null, null, null).withRel("downloadAvatar"));				
			} catch (NoSuchMethodException e) {
				e.printStackTrace();
			} catch (SecurityException e) {
				e.printStackTrace();
			}
		}
		
		return resource;
	}

}
