/*
 * Adds a download link to each ImageGroup resource rendered over REST, pointing at
 * ImageGroupController's download endpoint for that group.
 */
package vellenix.repository.image;

import vellenix.model.image.ImageGroup;

import org.springframework.hateoas.Resource;
import org.springframework.hateoas.ResourceProcessor;
import org.springframework.hateoas.mvc.ControllerLinkBuilder;
import org.springframework.stereotype.Component;

@Component
public class ImageGroupProcessor implements ResourceProcessor<Resource<ImageGroup>> {

	@Override
	public Resource<ImageGroup> process(Resource<ImageGroup> resource) {
		ImageGroup imageGroup = resource.getContent();

		// methodOn records the call on a proxy to build the URL; download itself does not run
		// here.
		resource.add(ControllerLinkBuilder.linkTo(ControllerLinkBuilder.methodOn(ImageGroupController.class).download(imageGroup)).withRel("download"));

		return resource;
	}
}
