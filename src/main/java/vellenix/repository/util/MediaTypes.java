/*
 * Holds the HAL JSON media type string for REST controller mappings.
 */
package vellenix.repository.util;

public interface MediaTypes
{
    public static final String APPLICATION_HAL_JSON = "application/hal+json";
}
