package vellenix.utils.pdf.impl;

import freemarker.cache.TemplateLoader;

import java.io.IOException;
import java.io.Reader;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Template loader over a growing list of loaders; a template is looked up in each loader in the
 * order they were added.
 */
public class FreeMarkerMultiTemplateLoader implements TemplateLoader
{
    /**
     * Copy-on-write, so lookups can iterate while another thread adds a loader, without locking.
     */
    private final List<TemplateLoader> loaders = new CopyOnWriteArrayList<>();

    /**
     * A loader equal to one already present is not added again.
     */
    public void addLoader(TemplateLoader loader)
    {
        // Checked with equals, so when two loaders are equal the earlier one keeps its place in
        // the order.
        if(!loaders.contains(loader))
            loaders.add(loader);
    }

    @Override
    public Object findTemplateSource(String name) throws IOException
    {
        // The first loader that knows the name wins; later loaders are not asked.
        for(TemplateLoader loader : loaders)
        {
            Object source = loader.findTemplateSource(name);
            if(source != null)
                return new LoaderSource(loader, source);
        }
        // Null tells FreeMarker that no loader has this template.
        return null;
    }

    @Override
    public long getLastModified(Object templateSource)
    {
        // Only objects returned by findTemplateSource reach here, so the cast holds.
        LoaderSource ls = (LoaderSource)templateSource;
        return ls.loader.getLastModified(ls.source);
    }

    @Override
    public Reader getReader(Object templateSource, String encoding) throws IOException
    {
        LoaderSource ls = (LoaderSource)templateSource;
        return ls.loader.getReader(ls.source, encoding);
    }

    @Override
    public void closeTemplateSource(Object templateSource) throws IOException
    {
        LoaderSource ls = (LoaderSource)templateSource;
        ls.loader.closeTemplateSource(ls.source);
    }

    /**
     * A found template together with the loader that found it; equal when both are equal, as the
     * template cache requires.
     */
    private static final class LoaderSource
    {
        private final TemplateLoader loader;
        private final Object source;

        LoaderSource(TemplateLoader loader, Object source)
        {
            this.loader = loader;
            this.source = source;
        }

        @Override
        public boolean equals(Object obj)
        {
            return obj instanceof LoaderSource && loader.equals(((LoaderSource)obj).loader) &&
                   source.equals(((LoaderSource)obj).source);
        }

        @Override
        public int hashCode()
        {
            // Hashing the source alone agrees with equals, which also requires equal sources.
            return source.hashCode();
        }
    }
}
