/*
 * Spring converter bean that turns any Identifiable with a UUID id into the id's string form; a
 * null id throws.
 */
package vellenix;

import java.util.UUID;

import org.springframework.core.convert.converter.Converter;
import org.springframework.hateoas.Identifiable;
import org.springframework.stereotype.Component;

@Component
public class IdentifiableStringConverter implements Converter<Identifiable<UUID>,String> {

    @Override
    public String convert(Identifiable<UUID> src) {
        return src.getId().toString();
    }
}
