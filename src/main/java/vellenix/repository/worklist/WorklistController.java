/*
 * Spring Data REST controller mapped to /worklists that produces HAL JSON and is registered as the
 * link source for Worklist resources; it declares no handlers.
 */
package vellenix.repository.worklist;

import vellenix.model.worklist.Worklist;
import vellenix.repository.util.MediaTypes;

import org.springframework.data.rest.webmvc.RepositoryRestController;
import org.springframework.hateoas.ExposesResourceFor;
import org.springframework.web.bind.annotation.RequestMapping;

@RepositoryRestController
@RequestMapping(value="/worklists", produces=MediaTypes.APPLICATION_HAL_JSON)
@ExposesResourceFor(Worklist.class)
public class WorklistController {

}
