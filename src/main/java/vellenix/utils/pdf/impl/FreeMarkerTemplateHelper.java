package vellenix.utils.pdf.impl;

import freemarker.cache.TemplateLoader;
import freemarker.template.Configuration;
import freemarker.template.Template;
import freemarker.template.TemplateExceptionHandler;

import java.io.OutputStream;
import java.io.OutputStreamWriter;

import org.apache.commons.io.output.ByteArrayOutputStream;
import org.springframework.stereotype.Component;

/**
 * Shared FreeMarker configuration for the PDF templates; template errors are rethrown instead of
 * being written into the output.
 */
@Component
class FreeMarkerTemplateHelper
{
    private Configuration cfg = new Configuration(Configuration.VERSION_2_3_23)
    {{
            setTemplateExceptionHandler(TemplateExceptionHandler.RETHROW_HANDLER);
            setDefaultEncoding("UTF-8");
            // installed here, before any thread renders, so that concurrent first renders share it
            setTemplateLoader(new FreeMarkerMultiTemplateLoader());
    }};

    public FreeMarkerTemplateHelper()
    {
    }

    void render(Object data, OutputStream os, Class<?> templateAnchorClass, String sTemplateName,
            String sTemplateBasePath) throws Exception
    {
        TemplateLoader templateLoader = cfg.getTemplateLoader();
        // The multi-loader is installed with the configuration, and every call adds its loader to
        // that same instance, so templates from several packages can be looked up by name.
        ((FreeMarkerMultiTemplateLoader)templateLoader).addLoader(
                new FreeMarkerClassTemplateLoader(templateAnchorClass,
                sTemplateBasePath != null ? sTemplateBasePath : ""));
        Template template = cfg.getTemplate(sTemplateName);
        // The writer is not flushed here, so the caller's stream may miss buffered output.
        template.process(data, new OutputStreamWriter(os));
    }
    
    String renderToString(Object data, Class<?> templateAnchorClass, String sTemplateName,
            String sTemplateBasePath) throws Exception
    {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        render(data, baos, templateAnchorClass, sTemplateName, sTemplateBasePath);
        // Decodes with the platform default charset, not the configured UTF-8.
        return baos.toString();
    }
}
