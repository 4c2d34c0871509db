/*
 * Exposes the CubeOS file exchange over REST under /cubeos, to callers with the admin role only.
 * It reads and posts configurations, posts and lists actions, reads action statuses, and reports
 * hardware health and CPU load. Each handler passes straight through to one of three injected
 * components, and any exceptions they throw leave the handler uncaught.
 */
package vellenix.cubeconfig;

import vellenix.cubeconfig.generated.CubeActionStatusType;
import vellenix.cubeconfig.generated.CubeActionType;
import vellenix.cubeconfig.generated.CubeConfigStatusType;
import vellenix.cubeconfig.generated.CubeConfigType;
import vellenix.security.EnumGrantedAuthority;

import java.util.List;
import java.util.UUID;

import javax.annotation.security.RolesAllowed;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RolesAllowed(EnumGrantedAuthority.ADMIN_VALUE)
@RequestMapping("/cubeos")
public class CubeOSController {

	@Autowired
	private CubeOSConfigFiles cubeConfigFiles;
	
	@Autowired
	private CubeOSActions cubeConfigActions;
	
	@Autowired
	private CubeOSHardware cubeOSHardware;
	
	@RequestMapping(value = "/currentconfig" ,method = RequestMethod.GET)
	public CubeConfigType getCurrentConfig() throws Exception{
		return cubeConfigFiles.getCurrentConfig();
	}
	
	@RequestMapping(value = "/currentconfig" ,method = RequestMethod.POST)
	public CubeConfigStatusType setCurrentConfig(@RequestBody  CubeConfigType config) throws Exception{
		// Holds the request thread until CubeOS writes a status carrying the new configuration's
		// id; there is no timeout.
		return cubeConfigFiles.setNewConfig(config);
	}
	
	@RequestMapping(value = "/action" ,method = RequestMethod.GET)
	public List<CubeActionType> getActions() throws Exception{
		return cubeConfigActions.getAllActions();
	}
	
	@RequestMapping(value = "/action" ,method = RequestMethod.POST)
	public void startAction(@RequestBody CubeActionType action) throws Exception{
		// No body is returned, so an id that startAction generates can be seen only through GET
		// /action.
		cubeConfigActions.startAction(action);
	}
	
	@RequestMapping(value = "/actionstatus", method = RequestMethod.GET)
	public List<CubeActionStatusType> getAllActionStatus() throws Exception{
		return cubeConfigActions.getAllActionStatus();
	}
	
	@RequestMapping(value = "/actionstatus/{id}", method = RequestMethod.GET)
	public CubeActionStatusType getActionStatus(@PathVariable("id") UUID id) throws Exception{
		// Spring converts the path segment to a UUID before this runs, so a malformed id fails
		// early; an unknown id gives a null result.
		return cubeConfigActions.getActionStatus(id);
	}
	
	@RequestMapping(value = "/health", method = RequestMethod.GET)
	public CubeOSEntity getCubeOS() throws Exception{
		return cubeOSHardware.getStatus();
	}
	
	@RequestMapping(value = "/health/load", method = RequestMethod.GET)
	public double getCurrentCPULoad() throws Exception{
		return cubeOSHardware.getCurrentCPULoad();
	}
	
}
