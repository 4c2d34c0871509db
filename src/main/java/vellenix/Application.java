/*
 * Starts the Spring Boot application, either standalone through main or as a servlet deployment
 * through configure. Both paths first add a URL stream handler factory to Tomcat, so that URLs
 * with the "dummydata" protocol are handled by URLDummyDataHandler; for any other protocol the
 * factory returns null.
 */
package vellenix;

import vellenix.db.URLDummyDataHandler;

import org.apache.catalina.webresources.TomcatURLStreamHandlerFactory;
import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;
import org.springframework.boot.builder.SpringApplicationBuilder;
import org.springframework.boot.context.web.SpringBootServletInitializer;

@SpringBootApplication
public class Application extends SpringBootServletInitializer{

	@Override
	protected SpringApplicationBuilder configure(SpringApplicationBuilder application) {
		// Register custom URL protocol handler for the "dummydata" protocol
		TomcatURLStreamHandlerFactory.getInstance().addUserFactory(protocol->{return protocol.equals("dummydata") ? new URLDummyDataHandler() : null;});
		// Only the servlet deployment forces the production profile; main leaves profiles to its
		// arguments and configuration.
		application.profiles("production");
		return application.sources(Application.class);
	}

    public static void main(String[] args) {
		// Register custom URL protocol handler for the "dummydata" protocol
		TomcatURLStreamHandlerFactory.getInstance().addUserFactory(protocol->{return protocol.equals("dummydata") ? new URLDummyDataHandler() : null;});
        SpringApplication.run(Application.class, args);
    }
}
