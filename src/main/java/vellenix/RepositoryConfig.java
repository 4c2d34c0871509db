/*
 * Configures Spring Data REST by listing the entity types whose ids appear in REST output, and
 * switches on caching. When formatters are registered, it also copies every Converter bean from
 * the context into a conversion service held in a static field of a Spring HATEOAS class, which it
 * reaches through reflection.
 */
package vellenix;

import vellenix.model.common.Country;
import vellenix.model.employee.Employee;
import vellenix.model.image.Avatar;
import vellenix.model.image.CubeFile;
import vellenix.model.image.Image;
import vellenix.model.image.ImageGroup;
import vellenix.model.image.PatientImage;
import vellenix.model.image.PatientImageAttribute;
import vellenix.model.image.PatientImageSeverity;
import vellenix.model.image.Thumbnail;
import vellenix.model.patient.Patient;
import vellenix.model.settings.OperatingSite;
import vellenix.model.settings.Settings;
import vellenix.model.worklist.Worklist;

import java.lang.reflect.Field;

import org.springframework.beans.factory.ListableBeanFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.cache.annotation.EnableCaching;
import org.springframework.context.annotation.Configuration;
import org.springframework.core.convert.converter.Converter;
import org.springframework.data.rest.core.config.RepositoryRestConfiguration;
import org.springframework.data.rest.webmvc.config.RepositoryRestMvcConfiguration;
import org.springframework.format.FormatterRegistry;
import org.springframework.format.support.DefaultFormattingConversionService;

/*
 * Configuration for all repositories. The entities with exposed IDs are set here.
 *
 */
@Configuration
@EnableCaching
public class RepositoryConfig extends RepositoryRestMvcConfiguration {

    /**
     * Searched in addFormatters for every Converter bean, such as IdentifiableStringConverter.
     */
    @Autowired
    ListableBeanFactory beanFactory;

    @Override
    protected void configureRepositoryRestConfiguration(RepositoryRestConfiguration config) {
        // Spring Data REST leaves ids out of resource bodies unless the type is listed here, so a
        // new entity type needs its own line for its id to appear.
        config.exposeIdsFor(Country.class);
        config.exposeIdsFor(OperatingSite.class);
        config.exposeIdsFor(Employee.class);
        config.exposeIdsFor(CubeFile.class);
        config.exposeIdsFor(Thumbnail.class);
        config.exposeIdsFor(Image.class);
        config.exposeIdsFor(PatientImage.class);
        config.exposeIdsFor(Avatar.class);
        config.exposeIdsFor(Patient.class);
        config.exposeIdsFor(Settings.class);
        config.exposeIdsFor(ImageGroup.class);
        config.exposeIdsFor(PatientImageSeverity.class);
        config.exposeIdsFor(PatientImageAttribute.class);
        config.exposeIdsFor(Worklist.class);
    }

    @Override
    public void addFormatters(FormatterRegistry formatterRegistry) {
        super.addFormatters(formatterRegistry);

        //register all user converters in the static CONVERSION_SERVICE
        //of AnnotatedParametersParameterAccessor via reflection
        try {
            // The nested class is looked up by its binary name, with $ before the inner class
            // name.
            Class cl = Class.forName("org.springframework.hateoas.mvc.AnnotatedParametersParameterAccessor$BoundMethodParameter");
            Field field = cl.getDeclaredField("CONVERSION_SERVICE");
            // Allows reading the field whatever its access modifier; get(null) below works because
            // the field is static.
            field.setAccessible(true);

            // If the field holds any other type of service, this throws ClassCastException, which
            // is wrapped below.
            DefaultFormattingConversionService service = (DefaultFormattingConversionService) field.get(null);
            for (Converter converter : beanFactory.getBeansOfType(Converter.class).values()) {
                service.addConverter(converter);
            }
        } catch (Exception ex) {
            // Any failure, such as the class or field no longer existing in the library, stops
            // configuration with an unchecked exception.
            throw new RuntimeException(ex);
        }
    }
}
