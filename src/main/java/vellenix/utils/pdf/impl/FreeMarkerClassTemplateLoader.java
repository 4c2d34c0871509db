/*
 * FreeMarker class-path template loader whose equality is defined by its anchor class and base
 * package path.
 */
package vellenix.utils.pdf.impl;

import freemarker.cache.ClassTemplateLoader;

public class FreeMarkerClassTemplateLoader extends ClassTemplateLoader
{
    public FreeMarkerClassTemplateLoader(Class<?> resourceLoaderClass, String basePackagePath)
    {
        super(resourceLoaderClass, basePackagePath);
    }

    @Override
    public boolean equals(Object obj)
    {
        // The second check already covers the first, so any ClassTemplateLoader with the same
        // non-null anchor class and base path compares equal. Null fails both checks and returns
        // false.
        if(obj instanceof FreeMarkerClassTemplateLoader ||
            obj instanceof ClassTemplateLoader)
        {
            ClassTemplateLoader ctlObj = (ClassTemplateLoader)obj;
            if(getResourceLoaderClass() != null &&
               getResourceLoaderClass().equals(ctlObj.getResourceLoaderClass()) &&
               getBasePackagePath() != null &&
               getBasePackagePath().equals(ctlObj.getBasePackagePath()))
                return true;
        }
        return false;
    }
}
